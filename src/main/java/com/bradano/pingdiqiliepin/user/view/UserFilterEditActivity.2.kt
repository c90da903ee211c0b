package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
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
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceAdapter

/**
 * Filter editing screen. The sections it shows depend on the "class_name" and "class_name_tab"
 * extras. It handles clicks on the section headers and on back, confirm and reset.
 */
class UserFilterEditActivity: MBaseActivity(), View.OnClickListener {


    private lateinit var adapter_job_h: JobItemHotFAdapter
    /**
     * This stays null until the cached "all_com" JSON is parsed in initView.
     */
    private var DataComBean: ComBean.DataBean? = null
    private lateinit var adapter_cert: JobItemCertAdapter
    private lateinit var adapter_edu_h: JobItemHotEduAdapter
    private lateinit var adapter_report: JobItemReportAdapter
    private lateinit var adapter_social: JobItemSocialAdapter
    private lateinit var adapter_team: JobItemTeamAdapter
    private lateinit var adapter_welfare: JobItemWelfareAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_hot_city: ItemHotCityAdapter
    private lateinit var adapter_cert_salary: JobItemCertSalaryAdapter
    private lateinit var adapter_cert_status: JobItemCertStateAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var job_name: String = ""
    private var cityname: String = ""
    private var rv_job_salary_id: String = ""
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryAdapter
    private var salary_n: String = ""
    private var city_classid: String = ""
    private var class_name: String = ""
    private var class_name_tab: String = ""
    private lateinit var adapter_work_experience: JobItemWorkExperienceAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusAdapter

    /**
     * Each of these lists backs one grid, and initView hands the list to that grid's adapter.
     */
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()

    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
    private var SocialItemList: MutableList<SocialItemBean> = ArrayList()
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = ArrayList()
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private var MunItemList: MutableList<MunItemBean> = ArrayList()
    private var ReportItemList: MutableList<ReportItemBean> = ArrayList()
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = ArrayList()
    private var CertItemList: MutableList<CertItemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()
    private var HotSalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    private var HotCityItemList: MutableList<HotCityBean.DataBean> = ArrayList()
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()

    /**
     * This is filled from the "tagClass" extra and stays "" when the extra is absent or empty.
     */
    private var tagClass: String = ""


    /**
     * Reads the launch extras, picks which filter sections are visible for the calling screen and
     * tab, and wires a three-column grid for each section. It then sizes the grids once after the
     * first layout and loads the shared option data from the cache or, when the cache is empty,
     * through loadDataCom.
     */
    private fun initView() {
        findViewById<ConstraintLayout>(R.id.cl_certificate_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_desired_city).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_welfare).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_team).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_duty_time).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_certificate).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_social_security_period).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).setOnClickListener(this)


        // Each extra replaces its field's "" default only when it is non-null and non-empty. An
        // empty extra therefore behaves like a missing one and leaves the matching label text as
        // it is in the layout.
        if (!TextUtils.isEmpty(intent.getStringExtra("tagClass"))) {
            tagClass = intent.getStringExtra("tagClass").toString()
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid"))) {
            city_classid = intent.getStringExtra("city_classid").toString()
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cityname"))) {
            cityname = intent.getStringExtra("cityname").toString()
            findViewById<TextView>(R.id.tv_desired_city).text = cityname
        }

        // The "salary" extra is kept as rv_job_salary_id, separate from the "salary_n" text that
        // goes into the labels.
        if (!TextUtils.isEmpty(intent.getStringExtra("salary"))) {
            rv_job_salary_id = intent.getStringExtra("salary").toString()
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("salary_n"))) {
            salary_n = intent.getStringExtra("salary_n").toString()
            // The same salary_n text fills both the expected-salary and the certificate-salary
            // labels. Which one is seen depends on the section visibility set below.
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = salary_n
            findViewById<TextView>(R.id.tv_cer_salary).text = salary_n
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("job_name"))) {
            job_name = intent.getStringExtra("job_name").toString()
            findViewById<TextView>(R.id.tv_job_title).text = job_name
        }

        // The certificate-salary section starts hidden for every caller. Only
        // HomeEnterpriseFragment with tab "1" and HomeEnterpriseLietouFragment with tab "2" turn
        // it back on below.
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_cer_salary).visibility = View.GONE
        // All the section visibility below depends on class_name. When that extra is missing or
        // empty, class_name_tab is not read, and only the certificate-salary hiding above changes
        // the layout defaults.
        if (!TextUtils.isEmpty(intent.getStringExtra("class_name"))) {
            class_name = intent.getStringExtra("class_name").toString()

            if (!TextUtils.isEmpty(intent.getStringExtra("class_name_tab"))) {
                class_name_tab = intent.getStringExtra("class_name_tab").toString()

                // This switch sets the base sections for the tab. The class_name checks below run
                // afterwards and override it, so each view ends in whichever state was set last. A
                // tab other than "0", "1" or "2" skips this step and keeps the layout defaults.
                when (class_name_tab) {
                    "0" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).visibility = View.GONE
                        // Tab "0" shows job title, education, welfare, team and work experience,
                        // and hides certificate and cooperation method.
                        findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_job).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_education).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_education).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_team).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.VISIBLE
                    }
                    "1" -> {
                        // Tab "1" is the reverse of tab "0": certificate and cooperation method
                        // are shown and the five tab "0" sections are hidden.
                        findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).visibility = View.VISIBLE

                        findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_job).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_education).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_education).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                    }
                    "2" -> {
                        // Tab "2" hides every section this switch controls, including the
                        // expected-salary header and grid. It leaves only the team header visible.
                        findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_job).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_education).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_education).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_salary).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.VISIBLE
                    }
                }
            }





            if (!TextUtils.isEmpty(class_name)) {
                // This runs after the tab "0" base, so welfare and team, which were just made
                // visible, end up hidden, and duty time is shown in their place.
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.VISIBLE
                }
                // Work experience stays visible from the tab "0" base, duty time is hidden, and
                // the city label switches to txt_desired_city2.
                if (class_name == "HomeUserFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)

                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.GONE

                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.VISIBLE
                }
                // Registration status is added on top of the tab "1" base.
                if (class_name == "HomeUserFragment" && class_name_tab == "1") {
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_registration_status).visibility = View.VISIBLE
                }
                // The labels match HomeUserFragment tab "0", but work experience is hidden here,
                // which reverses the tab "0" base.
                if (class_name == "MyJobFairActivityDetailsActivity" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)

                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.GONE

                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                }
                // The certificate-salary section hidden at the start is shown again and the
                // certificate header is relabelled. Welfare, team, expected salary and
                // social-security period give way to certificate status, cooperation years,
                // certificate and registration status.
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "1") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cer_salary).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_certificate_).text = "证书类型"
                    findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_salary).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate_status).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_social_security_period).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_certificate_type).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_registration_status).visibility = View.VISIBLE

                }
                // This uses the same section set as HomeEnterpriseFragment tab "1" but starts from
                // the tab "2" base. The certificate grid hidden there is therefore shown again
                // here.
                if (class_name == "HomeEnterpriseLietouFragment" && class_name_tab == "2") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cer_salary).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_certificate_).text = "证书类型"
                    findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_salary).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate_status).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_social_security_period).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_certificate_type).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_registration_status).visibility = View.VISIBLE

                }
                // Tab "3" has no case in the switch above, so only these six views change. Every
                // other section keeps its layout default.
                if (class_name == "HomeEnterpriseLietouFragment" && class_name_tab == "3") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                }

            }
        }

        // Every grid is set up the same way: three columns, with dp_10 spacing drawn in co_tr. The
        // posted blocks below size each grid by rows of three, so they rely on that column count.
        adapter_cert_salary = JobItemCertSalaryAdapter(this.context,CertSalaryItemList)
        findViewById<RecyclerView>(R.id.rv_cer_salary).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_cer_salary).adapter = adapter_cert_salary
        // addItemDecoration adds a new decoration on each call. initView has to run once per
        // activity, or the spacing on every grid stacks up.
        findViewById<RecyclerView>(R.id.rv_cer_salary).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        // The certificate-status grid is backed by CertStateItemList.
        adapter_cert_status = JobItemCertStateAdapter(this.context,CertStateItemList)
        findViewById<RecyclerView>(R.id.rv_certificate_status).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_certificate_status).adapter = adapter_cert_status
        findViewById<RecyclerView>(R.id.rv_certificate_status).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_registration_status = JobItemRegistrationStatusAdapter(this.context,RegistrationStatusItemList)
        findViewById<RecyclerView>(R.id.rv_registration_status).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_registration_status).adapter = adapter_registration_status
        findViewById<RecyclerView>(R.id.rv_registration_status).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )



        adapter_work_experience = JobItemWorkExperienceAdapter(this.context,ExpBeanList)
        findViewById<RecyclerView>(R.id.rv_work_experience).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_work_experience).adapter = adapter_work_experience
        findViewById<RecyclerView>(R.id.rv_work_experience).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_welfare = JobItemWelfareAdapter(this.context,WelfareItemList)
        findViewById<RecyclerView>(R.id.rv_welfare).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_welfare).adapter = adapter_welfare
        findViewById<RecyclerView>(R.id.rv_welfare).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )
        adapter_edu_h = JobItemHotEduAdapter(this.context,EduItemList)
        findViewById<RecyclerView>(R.id.rv_education).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_education).adapter = adapter_edu_h
        findViewById<RecyclerView>(R.id.rv_education).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_report = JobItemReportAdapter(this.context,ReportItemList)
        // The duty-time grid is driven by the report adapter and ReportItemList.
        findViewById<RecyclerView>(R.id.rv_duty_time).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_duty_time).adapter = adapter_report
        findViewById<RecyclerView>(R.id.rv_duty_time).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        // The team grid is backed by MunItemList.
        adapter_team = JobItemTeamAdapter(this.context,MunItemList)
        findViewById<RecyclerView>(R.id.rv_team).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_team).adapter = adapter_team
        findViewById<RecyclerView>(R.id.rv_team).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_cert = JobItemCertAdapter(this.context,CertItemList)
        findViewById<RecyclerView>(R.id.rv_certificate).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_certificate).adapter = adapter_cert
        findViewById<RecyclerView>(R.id.rv_certificate).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_cooperation = JobItemCooperationAdapter(this.context,CooperationItemList)
        findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_cooperation_method).adapter = adapter_cooperation
        findViewById<RecyclerView>(R.id.rv_cooperation_method).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        // The desired-city grid shows HotCityItemList.
        adapter_hot_city = ItemHotCityAdapter(this.context,HotCityItemList)
        findViewById<RecyclerView>(R.id.rv_desired_city).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_desired_city).adapter = adapter_hot_city
        findViewById<RecyclerView>(R.id.rv_desired_city).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_job_h = JobItemHotFAdapter(this.context,HotItemList)
        findViewById<RecyclerView>(R.id.rv_job).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_job).adapter = adapter_job_h
        findViewById<RecyclerView>(R.id.rv_job).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_job_hot_salary = JobItemHotSalaryAdapter(this.context,HotSalaryItemList)
        findViewById<RecyclerView>(R.id.rv_salary).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_salary).adapter = adapter_job_hot_salary
        findViewById<RecyclerView>(R.id.rv_salary).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_social = JobItemSocialAdapter(this.context,SocialItemList)
        findViewById<RecyclerView>(R.id.rv_social_security_period).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_social_security_period).adapter = adapter_social
        findViewById<RecyclerView>(R.id.rv_social_security_period).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        // The cooperation-years grid is backed by JoinYearsItemList.
        adapter_join_years = JobItemJoinYearsAdapter(this.context,JoinYearsItemList)
        findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_cooperation_years).adapter = adapter_join_years
        findViewById<RecyclerView>(R.id.rv_cooperation_years).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        // After layout, size each grid to fit the number of rows it shows
        findViewById<RecyclerView>(R.id.rv_certificate_status)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate_status)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate_status)?.height}")

            // getChildCount counts the item views the RecyclerView has laid out when this posted
            // block runs, not the adapter's item count, so the size depends on what data the
            // adapter held at that moment. With three columns, 3, 6, 9, 12 and 15 children mean
            // one to five full rows. Any other count, including 0 or a partial last row such as 4,
            // matches no branch and the layout height stays as it was. A null view matches nothing
            // either.
            when (findViewById<RecyclerView>(R.id.rv_certificate_status)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    // Heights follow 70dp plus 60dp per row of three. For example, 1 row is 70 +
                    // 60 = 130dp, 2 rows are 190dp, 3 rows 250dp, 4 rows 310dp and 5 rows 370dp.
                    // Keep that step in line with the item height and the dp_10 spacing, or rows
                    // will clip or leave gaps.
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    // Assigning layoutParams back is what requests a new layout. Changing height
                    // on the existing params object alone would not resize the view until
                    // something else triggered layout.
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
                12-> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
                15 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(370)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
            }
        }
        // This uses the same row sizing as the certificate-status grid and covers one to five
        // rows.
        findViewById<RecyclerView>(R.id.rv_work_experience)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_work_experience)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_work_experience)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_work_experience)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
                12-> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
                15 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(370)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
            }
        }

        // This uses the same row sizing and covers one to five rows.
        findViewById<RecyclerView>(R.id.rv_registration_status)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_registration_status)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_registration_status)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_registration_status)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
                12-> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
                15 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(370)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
            }
        }

        // From here on, most grids are sized for only one or two rows, that is 3 or 6 children.
        // With more children the grid keeps its layout height.
        findViewById<RecyclerView>(R.id.rv_cooperation_years)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_years)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_years)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_cooperation_years)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_social_security_period)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_social_security_period)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_social_security_period)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_social_security_period)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_cooperation_method)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_method)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_method)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_cooperation_method)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_duty_time)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_duty_time)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_duty_time)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_duty_time)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_certificate)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_certificate)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_education)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_education)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_education)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_education)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_education)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_education)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_education)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_education)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_education)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_welfare)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_welfare)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_welfare)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_welfare)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_team)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_team)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_team)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_team)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_team)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_team)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_team)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_team)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_team)?.layoutParams = params
                }
            }
        }
        // The certificate-salary grid is sized for up to four rows (12 children). With 15 children
        // its height stays as it was.
        findViewById<RecyclerView>(R.id.rv_cer_salary)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cer_salary)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cer_salary)?.height}")

            when (findViewById<RecyclerView>(R.id.rv_cer_salary)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }

                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }
                12 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }
            }
        }

        // The cached "all_com" JSON is used in preference to a network load. If parsing or
        // bindDigital throws, the exception is dropped and loadDataCom is not tried in its place.
        val all_com = ShareUtil(this.context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {}
        } else {
            loadDataCom()
        }

    }
}
