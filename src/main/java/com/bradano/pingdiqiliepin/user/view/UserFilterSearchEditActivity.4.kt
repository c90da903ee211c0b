package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceCAPAdapter

class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Option source for every filter group. While it is null, bindDigital changes nothing.
     */
    private var DataComBean: ComBean.DataBean? = null

    /**
     * The next two pick page-specific behaviour: the report preselection and the team-size title
     * depend on them.
     */
    private var class_name: String = ""
    private var class_name_tab: String = ""
    /**
     * Preselected filter ids, compared by exact string match against item ids. Empty means nothing
     * is preselected. welfare may hold several ids joined by commas.
     */
    private var rv_job_salary_id: String = ""
    private var welfare: String = ""
    private var edu: String = ""
    private var mun: String = ""
    private var report: String = ""
    private var exp: String = ""

    private var welfare_name: String = ""

    private var MunItemList: MutableList<MunItemBean> = ArrayList()
    private var ReportItemList: MutableList<ReportItemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    private var HotSalaryItemList: MutableList<SalaryitemBean> = ArrayList()

    private lateinit var adapter_work_experience: JobItemWorkExperienceCAPAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryCAPAdapter
    private lateinit var adapter_job_salary: JobItemSalaryCAPAdapter
    private lateinit var adapter_edu: JobItemEduCAPAdapter
    private lateinit var adapter_edu_h: JobItemHotEduCAPAdapter
    private lateinit var adapter_welfare: JobItemWelfareCAPAdapter
    private lateinit var adapter_team: JobItemTeamCAPAdapter
    private lateinit var adapter_report: JobItemReportCAPAdapter

    /**
     * Fills the option lists from DataComBean, marks the items matching the preselected ids,
     * writes their names into the summary labels, then hands every list to its adapter. The
     * adapters must be initialised before this runs, or the lateinit access throws.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            if (SalaryItemList != null) {
                SalaryItemList.clear()
            }
            if (SalaryItemList != null) {
                HotSalaryItemList.clear()
            }
            if (ExpBeanList != null) {
                ExpBeanList.clear()
            }

            //经验
            if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                // exp.id and exp.name are parallel lists read at the same index, so name must be
                // at least as long as id. Each element is cast to String, and a non-string element
                // throws ClassCastException here, outside any try.
                val size = DataComBean!!.exp.id.size
                for (i in 0 until size) {
                    val bean = ExpItemBean()
                    bean.id = DataComBean!!.exp.id.get(i) as String
                    bean.name = DataComBean!!.exp.name.get(i) as String
                    ExpBeanList.add(bean)
                }
            }
            //薪资待遇
            if (DataComBean!!.salary != null && DataComBean!!.salary.id != null && DataComBean!!.salary.id.size > 0) {
                // The hot list always starts with a "不限" entry with id "0", so a preselected
                // salary of "0" matches it.
                run {
                    val bean = SalaryitemBean()
                    bean.id = "0"
                    bean.name = "不限"
                    HotSalaryItemList.add(bean)
                }

                val size = DataComBean!!.salary.id.size
                for (i in 0 until size) {
                    val bean = SalaryitemBean()
                    bean.id = DataComBean!!.salary.id.get(i) as String
                    bean.name = DataComBean!!.salary.name_select.get(i) as String
                    SalaryItemList.add(bean)

                    // Only the first five salary tiers go into the hot list. With 8 tiers,
                    // SalaryItemList holds 8 items and HotSalaryItemList holds 6 (the "不限" entry
                    // plus tiers 0 to 4). Hot index i therefore matches salary index i - 1.
                    if (i < 5) {
                        val bean1 = SalaryitemBean()
                        bean1.id = DataComBean!!.salary.id.get(i) as String
                        bean1.name = DataComBean!!.salary.name_select.get(i) as String
                        HotSalaryItemList.add(bean1)
                    }
                }
            }
            //到岗时间
            if (DataComBean!!.report.id != null && DataComBean!!.report.id.size > 0) {
                val size = DataComBean!!.report.id.size
                for (i in 0 until size) {
                    val bean = ReportItemBean()
                    bean.id = DataComBean!!.report.id.get(i) as String
                    bean.name = DataComBean!!.report.name.get(i) as String
                    ReportItemList.add(bean)
                }
            }
            //团队规模
            if (DataComBean!!.mun.id != null && DataComBean!!.mun.id.size > 0) {
                val size = DataComBean!!.mun.id.size
                for (i in 0 until size) {
                    val bean = MunItemBean()
                    bean.id = DataComBean!!.mun.id.get(i) as String
                    bean.name = DataComBean!!.mun.name.get(i) as String
                    MunItemList.add(bean)
                }
            }
            //福利待遇福利
            if (DataComBean!!.welfare != null && DataComBean!!.welfare.size > 0) {
                // A "不限" entry with id "0" leads the welfare list, ahead of the server items.
                run {
                    val bean = WelfareItemBean()
                    bean.id= "0"
                    bean.name = "不限"
                    WelfareItemList.add(bean)
                }

                val size = DataComBean!!.welfare.size
                for (i in 0 until size) {
                    val bean = WelfareItemBean()
                    bean.id = DataComBean!!.welfare.get(i).id
                    bean.name = DataComBean!!.welfare.get(i).name
                    WelfareItemList.add(bean)
                }
            }
            //学历要求
            if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                val size = DataComBean!!.edu.id.size
                for (i in 0 until size) {
                    val bean = EduItemBean()
                    bean.id = DataComBean!!.edu.id.get(i) as String
                    bean.name = DataComBean!!.edu.name.get(i) as String
                    EduItemList.add(bean)
                }
            }

            //判断福利待遇
            if (!TextUtils.isEmpty(welfare)) {
                // Any exception while matching is swallowed. Labels and selections already set
                // stay as they are, and the following groups still run.
                try {
                    // Several ids arrive comma-separated. Every item whose id appears is selected,
                    // and the names are joined with no separator. For example, "3,5" with names
                    // "A" and "B" shows "AB". A single id takes the else branch and shows just
                    // that name.
                    if (welfare.contains(",")) {
                        val Arraywelfare = welfare.split(",".toRegex()).toTypedArray()
                        if (WelfareItemList != null && WelfareItemList.size > 0) {
                            val size = WelfareItemList.size
                            var names = ""
                            for (i in 0 until size) {
                                // Each item is cleared before matching, so only ids present in
                                // welfare end up selected.
                                WelfareItemList.get(i).select = false
                                if (Arraywelfare != null && Arraywelfare.size > 0) {
                                    for (s in Arraywelfare) {
                                        if (s == WelfareItemList.get(i).id) {
                                            names = names + WelfareItemList.get(i).name
                                            WelfareItemList.get(i).select = true
                                        }
                                    }
                                }
                            }
                            // The label is written even when no id matched, leaving it empty.
                            welfare_name = names
                            findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                        }
                    } else {
                        if (WelfareItemList != null && WelfareItemList.size > 0) {
                            val size = WelfareItemList.size
                            for (i in 0 until size) {
                                WelfareItemList.get(i).select = false
                                if (!TextUtils.isEmpty(welfare)) {
                                    if (welfare == WelfareItemList.get(i).id) {
                                        WelfareItemList.get(i).select = true
                                        welfare_name = WelfareItemList.get(i).name
                                        findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }

            //判断学历要求
            if (!TextUtils.isEmpty(edu)) {
                try {
                    if (EduItemList != null && EduItemList.size > 0) {
                        val size = EduItemList.size
                        for (i in 0 until size) {
                            EduItemList.get(i).select = false
                            if (!TextUtils.isEmpty(edu)) {
                                if (edu == EduItemList.get(i).id) {
                                    EduItemList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_education).text =
                                        EduItemList.get(i).name
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //判断团队规模
            if (!TextUtils.isEmpty(mun)) {
                try {
                    if (MunItemList != null && MunItemList.size > 0) {
                        val size = MunItemList.size
                        for (i in 0 until size) {
                            MunItemList.get(i).select = false
                            if (!TextUtils.isEmpty(mun)) {
                                if (mun == MunItemList.get(i).id) {
                                    MunItemList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_team).text = MunItemList.get(i).name
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //到岗时间
            if (!TextUtils.isEmpty(report)) {
                try {
                    // The arrival-time preselection only applies on HomeEnterpriseFragment tab
                    // "0". Elsewhere, report is ignored, and no item or label is set.
                    if (class_name.equals("HomeEnterpriseFragment")
                        && class_name_tab.equals("0")
                    ) {
                        if (ReportItemList != null && ReportItemList.size > 0) {
                            val size = ReportItemList.size
                            for (i in 0 until size) {
                                ReportItemList.get(i).select = false
                                if (!TextUtils.isEmpty(report)) {
                                    if (report == ReportItemList.get(i).id) {
                                        ReportItemList.get(i).select = true
                                        findViewById<TextView>(R.id.tv_duty_time).text =
                                            ReportItemList.get(i).name
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //判断工作经验
            if (!TextUtils.isEmpty(exp)) {
                try {
                    if (ExpBeanList != null && ExpBeanList.size > 0) {
                        val size = ExpBeanList.size
                        for (i in 0 until size) {
                            ExpBeanList.get(i).select = false
                            if (!TextUtils.isEmpty(exp)) {
                                if (exp == ExpBeanList.get(i).id) {
                                    ExpBeanList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_work_experience).text =
                                        ExpBeanList.get(i).name
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //判断期望月薪
            if (!TextUtils.isEmpty(rv_job_salary_id)) {
                try {
                    if (HotSalaryItemList != null && HotSalaryItemList.size > 0) {
                        val size = HotSalaryItemList.size
                        for (i in 0 until size) {
                            HotSalaryItemList.get(i).select = false
                            if (!TextUtils.isEmpty(rv_job_salary_id)) {
                                if (rv_job_salary_id == HotSalaryItemList.get(i).id) {
                                    HotSalaryItemList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text =
                                        HotSalaryItemList.get(i).name
                                    // Gives the hot-salary adapter the chosen id as well as the
                                    // select flag.
                                    adapter_job_hot_salary.id = HotSalaryItemList.get(i).id

                                    SalaryItemList.get(i).select = true
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Runs only after all selections above are marked.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            // HomeUserFragment tab "2" titles this group as company size. Every other page titles
            // it as team size.
            if (class_name.equals("HomeUserFragment")
                && class_name_tab.equals("2")
            ) {
                findViewById<TextView>(R.id.tv_team_).text = "公司规模"
                MunToastView("公司规模")
            } else {
                findViewById<TextView>(R.id.tv_team_).text = "团队规模"
                MunToastView("团队规模")
            }
            WelfareToastView("福利范围")
            ReportToastView("到岗时间")
            WorkExperienceToastView("工作经验")

            adapter_work_experience!!.updatalist(ExpBeanList)
            adapter_job_salary!!.updatalist(SalaryItemList)
            adapter_job_hot_salary!!.updatalist(HotSalaryItemList)
            adapter_edu!!.updatalist(EduItemList)
            // Both education adapters receive the same list instance, so select flags set on it
            // are seen by both.
            adapter_edu_h!!.updatalist(EduItemList)
            adapter_welfare!!.updatalist(WelfareItemList)
            adapter_team!!.updatalist(MunItemList)
            adapter_report!!.updatalist(ReportItemList)
        }
    }

}
