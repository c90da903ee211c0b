package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceCAPAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Edit screen for search filters. Each filter keeps its chosen id or ids as strings, and the lists
 * behind its adapters carry the select flags. All changes arrive as EventBus events on the main
 * thread.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {

    private var salaryitemBean: SalaryitemBean? = null


    private var expItemBean: ExpItemBean? = null


    /**
     * Set only by a left-category pick, and kept when that event carries no data.
     */
    private var rv_job_l_id = ""


    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null

    private var rv_cert_l_id = ""
    /**
     * Derived state: one JobListBean per left category, with job_r holding the chosen child ids.
     * It is rebuilt from LeftItemList on every right-hand or hot pick.
     */
    private var rvJobList: MutableList<JobListBean> = arrayListOf()

    private var rv_job_r_id: MutableList<String> = arrayListOf()

    /**
     * Written by the hot-salary, salary and cert-salary picks alike.
     */
    private var rv_job_salary_id = ""

    /**
     * Set only by a hot-city pick. Cleared by both the hot-city and the hot-job picks.
     */
    private var rv_city_id = ""


    /**
     * Holds either the hot-city id or the left-column city id, whichever was picked last.
     */
    private var city_classid_l = ""

    /**
     * This is the hot city's keyid or the left city's pid. It is reset at the start of either city
     * event.
     */
    private var rovince_id = ""

    /**
     * Comma-joined ids of the selected welfare entries, with no trailing comma.
     */
    private var welfare = ""

    /**
     * Names in the same order as welfare's ids.
     */
    private var welfare_name = ""

    private var edu = ""

    private var exp = ""

    private var mun = ""

    private var join_years = ""
    private var report = ""
    private var join_type = ""
    private var social_time = ""
    private var reg_situation = ""


    // Applies a selection made in one of the filter lists to the matching
    // selection state, labels and adapters.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // Each scode names the list that sent the pick. An unknown code or a null event
            // changes nothing.
            when (event.scode) {

                "rv_job_cert_l_cap" -> {
                    // With null data the previous category id and item are kept, but the list is
                    // still rebound.
                    if (event.data != null) {
                        val leftItem = event.data as CertCategoryBean.DataBean.CertBean
                        rv_cert_l_id = leftItem.id
                        this.leftCertItem = leftItem
                        // Every right-hand cert selection is cleared on a new category, so no pick
                        // carries over from the previous category.
                        if (AllRightCertItemList != null && AllRightCertItemList.size > 0) {
                            for (i in 0 until AllRightCertItemList.size) {
                                AllRightCertItemList.get(i).isSelect = false
                            }
                        }
                    }
                    bindCertDataList("")
                }
                "rv_job_cert_r_cap" -> {
                    // A null pick returns early, so neither cert list is touched.
                    if (event.data == null) return
                    val leftItem = event.data as CertCategoryBean.DataBean.CertBean.ListBeanX
                    // The full cert list copies the tapped item's isSelect, which may be false on
                    // a deselect. The visible list below always marks its match true.
                    if (AllRightCertItemList != null && AllRightCertItemList.size > 0) {
                        for (i in 0 until AllRightCertItemList.size) {
                            AllRightCertItemList.get(i).isSelect = false
                        }
                        for (i in 0 until AllRightCertItemList.size) {
                            if (leftItem.id.equals(AllRightCertItemList.get(i).id)) {
                                AllRightCertItemList.get(i).isSelect = leftItem.isSelect
                                break
                            }
                        }
                    }

                    if (RightCertItemList != null && RightCertItemList.size > 0) {
                        for (i in 0 until RightCertItemList.size) {
                            RightCertItemList.get(i).isSelect = false
                        }
                        for (i in 0 until RightCertItemList.size) {
                            if (leftItem.id.equals(RightCertItemList.get(i).id)) {
                                RightCertItemList.get(i).isSelect = true
                                break
                            }
                        }
                    }
                    // Only the visible right cert list is redrawn. AllRightCertItemList has no
                    // adapter of its own.
                    adapter_cert_r.updatalist(RightCertItemList)
                }
                "rv_job_l_cap" -> {
                    if (event.data != null) {
                        val leftItem = event.data as MultiJobBean.DataBean.JobBean.ListBeanX
                        rv_job_l_id = leftItem.id
                        this.leftItem = leftItem
                    }
                    // This runs even with null data, rebinding with the last category id.
                    bindDataList("")
                }
                "rv_job_r_cap" -> {
                    if (event.data != null) {
                        // The tapped job is kept in rightItem because the hot-job branch reads it
                        // later.
                        rightItem = event.data as MultiJobBean.DataBean.JobBean.ListBeanX.ListBean
                        // All of the syncing below runs only when AllRightItemList is non-empty.
                        if (AllRightItemList != null && AllRightItemList.size > 0) {
                            for (i in 0 until AllRightItemList.size) {
                                AllRightItemList.get(i).isSelect = false
                            }
                            // Within every selected left category, each child is cleared and only
                            // the one whose id equals the tapped job is set again, so at most one
                            // right-hand job stays selected across those categories. Example:
                            // category A is selected with a1 on; tapping a2 leaves a1 off and a2
                            // on.
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList.get(i).select && LeftItemList.get(i).list != null && LeftItemList.get(
                                            i
                                        ).list.size > 0
                                    ) {
                                        for (ii in 0 until LeftItemList.get(i).list.size) {
                                            LeftItemList.get(i).list[ii].isSelect = false
                                            if (LeftItemList.get(i).list[ii].id == rightItem!!.id) {
                                                LeftItemList.get(i).list[ii].isSelect = true
                                            }
                                        }
                                    }
                                }
                            }
                            for (i in 0 until AllRightItemList.size) {
                                if (rightItem!!.id.equals(AllRightItemList.get(i).id)) {
                                    AllRightItemList.get(i).isSelect = true
                                    break
                                }
                            }
                            if (RightItemList != null && RightItemList.size > 0) {
                                for (i in 0 until RightItemList.size) {
                                    RightItemList.get(i).isSelect = false
                                    if (rightItem!!.id.equals(RightItemList.get(i).id)) {
                                        RightItemList.get(i).isSelect = true
                                    }
                                }
                            }
                        }
                        // rvJobList is rebuilt from scratch out of LeftItemList on every
                        // right-hand pick. First there is one entry per selected category, then
                        // each entry's job_r is filled with that category's selected child ids.
                        // Example: A selected with a2 on and B selected with nothing on gives [A:
                        // job_r=[a2], B: job_r=[]].
                        if (LeftItemList != null && LeftItemList.size > 0) {
                            rvJobList.clear()
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList[i].select) {
                                        // c1 stops a second entry for the same job_l when
                                        // LeftItemList repeats a category id.
                                        var c1 = false
                                        if (rvJobList != null && rvJobList.size > 0) {
                                            for (ic in 0 until rvJobList.size) {
                                                if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                                    c1 = true
                                                }
                                            }
                                        }
                                        if (!c1) {
                                            rvJobList.add(JobListBean(LeftItemList[i].id))
                                        }
                                    }
                                }
                            }

                            for (i in 0 until LeftItemList.size) {
                                if (rvJobList != null && rvJobList.size > 0) {
                                    for (ic in 0 until rvJobList.size) {
                                        if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                            // job_r can arrive null from the JobListBean
                                            // constructor, so it is created here. It is cleared
                                            // because an entry matched twice would otherwise
                                            // collect the same ids twice.
                                            if (rvJobList.get(ic).job_r == null) {
                                                rvJobList.get(ic).job_r = arrayListOf()
                                            }
                                            rvJobList.get(ic).job_r.clear()
                                            if (LeftItemList[i].list != null && LeftItemList[i].list.size > 0) {
                                                for (ii in 0 until LeftItemList[i].list.size) {
                                                    if (LeftItemList[i].list.get(ii).isSelect) {
                                                        rvJobList.get(ic).job_r.add(
                                                            LeftItemList[i].list.get(ii).id
                                                        )
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }

                    // Only categories that have children get their count reset. Categories without
                    // children keep whatever mun they had.
                    if (LeftItemList != null && LeftItemList.size > 0) {
                        for (i in 0 until LeftItemList.size) {
                            if (LeftItemList[i].list != null && LeftItemList[i].list.size > 0) {
                                LeftItemList[i].mun = ""
                            }
                        }
                    }


                    // mun becomes the string count of selected children for each category in
                    // rvJobList. In the example above A shows "1" and B shows "0".
                    if (rvJobList != null && rvJobList.size > 0) {
                        for (i in 0 until rvJobList.size) {
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i_r in 0 until LeftItemList.size) {
                                    if (rvJobList[i].job_l == LeftItemList[i_r].id) {
                                        if (LeftItemList[i_r].list != null && LeftItemList[i_r].list.size > 0) {
                                            LeftItemList[i_r].mun = ""
                                            LeftItemList[i_r].mun =
                                                rvJobList[i].job_r.size.toString()
                                        }
                                    }
                                }

                            }
                        }
                    }


                    // Mark the hot jobs whose ids are among the chosen right-hand jobs
                    val job_r_ids = ArrayList<String>()
                    for (i in 0 until rvJobList.size) {
                        if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                            for (ii in 0 until rvJobList[i].job_r.size) {
                                job_r_ids.add(rvJobList[i].job_r[ii])
                            }
                        }
                    }
                    // All hot jobs are deselected first, so a hot job that is no longer chosen is
                    // cleared even when job_r_ids ends up empty.
                    if (HotItemList != null && HotItemList.size > 0) {
                        for (i in 0 until HotItemList.size) {
                            HotItemList.get(i).select = false
                        }
                    }
                    if (job_r_ids.size > 0) {
                        if (HotItemList != null && HotItemList.size > 0) {
                            for (i in 0 until HotItemList.size) {
                                HotItemList.get(i).select = false
                                for (ii in 0 until job_r_ids.size) {
                                    // Hot jobs and right-hand jobs are matched by plain id
                                    // equality, so the two lists must use the same ids for a job.
                                    if (HotItemList.get(i).id == job_r_ids.get(ii)) {
                                        HotItemList.get(i).select = true
                                    }
                                }
                            }
                        }
                    }

                    // All three job adapters are refreshed because one pick changes flags in
                    // right, hot and left lists.
                    adapter_r.updatalist(RightItemList)
                    adapter_job_h.updatalist(HotItemList)
                    adapter_l.updatalist(LeftItemList)
                }

                "rv_hot_city_cap" -> {
                    findViewById<TextView>(R.id.tv_desired_city).text = ""

                    rovince_id = ""
                    rv_city_id = ""
                    city_classid_l = ""
                    if (event.data != null) {
                        val data = event.data as HotCityBean.DataBean
                        if (!TextUtils.isEmpty(data.id)) {
                            rv_city_id = data.id
                            // A hot city fills both rv_city_id and city_classid_l with the same
                            // id.
                            city_classid_l = data.id
                        }
                        if (!TextUtils.isEmpty(data.keyid)) {
                            rovince_id = data.keyid
                        }


                        findViewById<TextView>(R.id.tv_desired_city).text = data.name

                        // The hot-city adapter is handed only the chosen id, and only when data is
                        // present.
                        adapter_hot_city.setId(rv_city_id)
                    }
                }

                "switch_city_right_l_cap" -> {
                    rovince_id = ""
                    if (event.data != null) {
                        val data = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (!TextUtils.isEmpty(data.id)) {
                            city_classid_l = data.id
                            // pid is taken only when the city id is non-empty.
                            if (!TextUtils.isEmpty(data.pid)) {
                                rovince_id = data.pid
                            }

                            // With an empty name the label keeps its previous text.
                            if (!TextUtils.isEmpty(data.name)) {
                                findViewById<TextView>(R.id.tv_desired_city).text = data.name
                            }


                        }
                    }
                }

                "rv_job_h_cap" -> {
                    // Picking a hot job always clears the job label, rv_city_id and rv_job_r_id,
                    // even when data is null.
                    findViewById<TextView>(R.id.tv_job_title).text = ""
                    rv_city_id = ""
                    rv_job_r_id.clear()
                    if (event.data != null) {
                        val data = event.data as MultiJobBean.DataBean.HotJobBean
                        if (HotItemList != null && HotItemList.size > 0) {
                            for (i in 0 until HotItemList.size) {
                                HotItemList.get(i).select = false
                                if (data.id == HotItemList.get(i).id) {
                                    HotItemList.get(i).select = true
                                }
                            }
                        }
                        if (RightItemList != null && RightItemList.size > 0) {
                            for (i in 0 until RightItemList.size) {
                                RightItemList.get(i).isSelect = false
                                // rightItem!! is read here, so rightItem must be set by an earlier
                                // right-hand pick whenever RightItemList is non-empty, or this
                                // throws NullPointerException.
                                if (rightItem!!.id.equals(RightItemList.get(i).id)) {
                                    RightItemList.get(i).isSelect = true
                                }
                            }
                        }
                        // AllRightItemList ends up with only the hot job's id selected. This
                        // brings the full right list into line with the single hot pick.
                        if (AllRightItemList != null && AllRightItemList.size > 0) {
                            for (i in 0 until AllRightItemList.size) {
                                AllRightItemList.get(i).isSelect = false
                                if (data.id.equals(AllRightItemList.get(i).id)) {
                                    AllRightItemList.get(i).isSelect = true
                                }
                            }
                        }



                        // The label lists the selected right-hand names, then the selected hot
                        // names. A hot name is skipped when it already occurs anywhere in the
                        // string, including as a substring of an earlier name.
                        var tv_job_ms = ""
                        for (i in 0 until AllRightItemList.size) {
                            if (AllRightItemList.get(i).isSelect) {
                                tv_job_ms += AllRightItemList.get(i).name + ","
                            }
                        }
                        for (i in 0 until HotItemList.size) {
                            if (HotItemList.get(i).select) {
                                if (!TextUtils.isEmpty(tv_job_ms) && tv_job_ms.contains(
                                        HotItemList.get(
                                            i
                                        ).name
                                    )
                                ) {
                                    continue
                                } else {
                                    tv_job_ms += HotItemList.get(i).name + ","
                                }

                            }
                        }
                        // Every name was appended with ',', so the string ends in a separator
                        // before this call.
                        tv_job_ms = MyUtil.trimBothEndsChars(tv_job_ms, ",")
                        findViewById<TextView>(R.id.tv_job_title).text = tv_job_ms


                        if (LeftItemList != null && LeftItemList.size > 0) {
                            for (ip in 0 until LeftItemList.size) {
                                if (LeftItemList[ip].list != null && LeftItemList[ip].list.size > 0) {
                                    LeftItemList[ip].mun = ""
                                }
                            }
                        }

                        if (rvJobList != null && rvJobList.size > 0) {
                            for (ic in 0 until rvJobList.size) {
                                if (LeftItemList != null && LeftItemList.size > 0) {
                                    for (ip in 0 until LeftItemList.size) {
                                        if (rvJobList[ic].job_l == LeftItemList[ip].id) {
                                            if (LeftItemList[ip].list != null && LeftItemList[ip].list.size > 0) {
                                                LeftItemList[ip].mun = ""
                                                LeftItemList[ip].mun =
                                                    rvJobList[ic].job_r.size.toString()
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // The ids of the selected hot jobs are switched on in every left category
                        // child with the same id. Nothing is switched off here, so earlier child
                        // selections stay.
                        var str_s = ArrayList<String>()
                        if (HotItemList != null && HotItemList.size > 0) {
                            for (i in 0 until HotItemList.size) {
                                if (HotItemList[i].select) {
                                    str_s.add(HotItemList.get(i).id)
                                }
                            }
                        }
                        if (str_s != null && str_s.size > 0) {
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (ip in 0 until str_s.size) {
                                    for (iz in 0 until LeftItemList.size) {
                                        if (LeftItemList[iz].list != null && LeftItemList.get(iz).list.size > 0) {
                                            for (ik in 0 until LeftItemList.get(iz).list.size) {
                                                if (str_s.get(ip) == LeftItemList.get(iz).list[ik].id) {
                                                    LeftItemList.get(iz).list[ik].isSelect = true
                                                }

                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // This rebuild includes a category whenever any of its children is
                        // selected, whatever its own select flag says. The right-pick rebuild goes
                        // by the category flag instead.
                        if (LeftItemList != null && LeftItemList.size > 0) {
                            rvJobList.clear()
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList[i].list != null && LeftItemList.get(i).list.size > 0) {
                                        for (ii in 0 until LeftItemList.get(i).list.size) {
                                            if (LeftItemList.get(i).list[ii].isSelect) {
                                                var c1 = false
                                                if (rvJobList != null && rvJobList.size > 0) {
                                                    for (ic in 0 until rvJobList.size) {
                                                        if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                                            c1 = true
                                                        }
                                                    }
                                                }
                                                if (!c1) {
                                                    rvJobList.add(JobListBean(LeftItemList[i].id))
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            for (i in 0 until LeftItemList.size) {
                                if (rvJobList != null && rvJobList.size > 0) {
                                    for (ic in 0 until rvJobList.size) {
                                        if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                            if (rvJobList.get(ic).job_r == null) {
                                                rvJobList.get(ic).job_r = arrayListOf()
                                            }
                                            rvJobList.get(ic).job_r.clear()
                                            if (LeftItemList[i].list != null && LeftItemList[i].list.size > 0) {
                                                for (ii in 0 until LeftItemList[i].list.size) {
                                                    if (LeftItemList[i].list.get(ii).isSelect) {
                                                        rvJobList.get(ic).job_r.add(
                                                            LeftItemList[i].list.get(ii).id
                                                        )
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }


                        adapter_job_h.updatalist(HotItemList)

                        adapter_l.updatalist(LeftItemList)
                        adapter_r.updatalist(RightItemList)
                    }
                }

                "rv_job_hot_salary_cap" -> {
                    if (event.data != null) {
                        val data = event.data as SalaryitemBean
                        rv_job_salary_id = data.id

                        findViewById<TextView>(R.id.tv_expected_monthly_salary).text =
                            data.name

                    }
                    adapter_job_hot_salary.setId(rv_job_salary_id)
                }

                "rv_job_salary_cap" -> {
                    if (event.data == null) return
                    salaryitemBean = event.data as SalaryitemBean
                    if (salaryitemBean != null) {
                        if (SalaryItemList != null && SalaryItemList.size > 0) {
                            for (i in 0 until SalaryItemList.size) {
                                SalaryItemList.get(i).isSelect = false
                            }
                        }

                        for (i in 0 until SalaryItemList.size) {
                            // rv_job_salary_id changes only when the picked id exists in
                            // SalaryItemList.
                            if (SalaryItemList.get(i).id.equals(salaryitemBean!!.id)) {
                                rv_job_salary_id = salaryitemBean!!.id
                                SalaryItemList.get(i).isSelect = true
                                findViewById<TextView>(R.id.tv_team).text =
                                    salaryitemBean!!.name
                                break
                            }
                        }
                        adapter_job_salary.updatalist(
                            SalaryItemList
                        )
                    }
                }
                "rv_cert_state_cap" -> {
                    // Single-choice pattern, repeated in the branches below: clear the label and
                    // the id, clear every flag, then select the first entry whose id matches. If
                    // no entry matches, the id stays "" and the label stays empty.
                    findViewById<TextView>(R.id.tv_certificate_status).text = ""
                    cert_state = ""
                    if (event.data != null) {
                        val bean = event.data as JoinCertStateItemBean
                        for (i in 0 until CertStateItemList.size) {
                            CertStateItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until CertStateItemList.size) {
                            if (CertStateItemList.get(i).id.equals(bean.id)) {
                                cert_state = bean.id
                                CertStateItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_certificate_status).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_cert_status.updatalist(
                            CertStateItemList
                        )
                    }
                }
                "rv_job_cert_salary_cap" -> {
                    findViewById<TextView>(R.id.tv_cer_salary).text = ""
                    // rv_job_salary_id is shared with the hot-salary and salary lists, so this
                    // clears their pick as well. The last of the three to fire wins.
                    rv_job_salary_id = ""
                    if (event.data != null) {
                        val bean = event.data as CertSalaryItemBean
                        for (i in 0 until CertSalaryItemList.size) {
                            CertSalaryItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until CertSalaryItemList.size) {
                            if (CertSalaryItemList.get(i).id.equals(bean.id)) {
                                rv_job_salary_id = bean.id
                                CertSalaryItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_cer_salary).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_cert_salary.updatalist(
                            CertSalaryItemList
                        )
                    }
                }

                "rv_job_reg_situation_cap" -> {
                    findViewById<TextView>(R.id.tv_registration_status).text = ""
                    reg_situation = ""
                    if (event.data != null) {
                        val bean = event.data as RegistrationStatusItemBean
                        for (i in 0 until RegistrationStatusItemList.size) {
                            RegistrationStatusItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until RegistrationStatusItemList.size) {
                            if (RegistrationStatusItemList.get(i).id.equals(bean.id)) {
                                reg_situation = bean.id
                                RegistrationStatusItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_registration_status).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_registration_status.updatalist(
                            RegistrationStatusItemList
                        )
                    }
                }
                "rv_join_years_cap" -> {
                    findViewById<TextView>(R.id.tv_cooperation_years).text = ""
                    join_years = ""
                    if (event.data != null) {
                        val bean = event.data as JoinYearsItemBean
                        for (i in 0 until JoinYearsItemList.size) {
                            JoinYearsItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until JoinYearsItemList.size) {
                            if (JoinYearsItemList.get(i).id.equals(bean.id)) {
                                join_years = bean.id
                                JoinYearsItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_cooperation_years).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_join_years.updatalist(
                            JoinYearsItemList
                        )
                    }
                }
                "rv_job_cooperation_cap" -> {
                    findViewById<TextView>(R.id.tv_cooperation_method).text = ""
                    join_type = ""
                    if (event.data != null) {
                        val bean = event.data as CooperationItemBean
                        for (i in 0 until CooperationItemList.size) {
                            CooperationItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until CooperationItemList.size) {
                            if (CooperationItemList.get(i).id.equals(bean.id)) {
                                join_type = bean.id
                                CooperationItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_cooperation_method).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_cooperation.updatalist(
                            CooperationItemList
                        )
                    }
                }


                "rv_job_social_cap" -> {
                    findViewById<TextView>(R.id.tv_social_security_period).text = ""
                    social_time = ""
                    if (event.data != null) {
                        val bean = event.data as SocialItemBean
                        for (i in 0 until SocialItemList.size) {
                            SocialItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until SocialItemList.size) {
                            if (SocialItemList.get(i).id.equals(bean.id)) {
                                social_time = bean.id
                                SocialItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_social_security_period).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_social.updatalist(
                            SocialItemList
                        )
                    }
                }

                "rv_job_team_cap" -> {
                    findViewById<TextView>(R.id.tv_team).text = ""
                    mun = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as MunItemBean
                        for (i in 0 until MunItemList.size) {
                            MunItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until MunItemList.size) {
                            if (MunItemList.get(i).id.equals(premisesTypeItem.id)) {
                                mun = premisesTypeItem.id
                                MunItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_team).text = premisesTypeItem.name
                                break
                            }
                        }
                        // This adapter is given the chosen id rather than the updated list.
                        adapter_team.setId(mun)
                    }
                }

                "rv_job_report_cap" -> {
                    findViewById<TextView>(R.id.tv_duty_time).text = ""
                    report = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as ReportItemBean
                        for (i in 0 until ReportItemList.size) {
                            ReportItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until ReportItemList.size) {
                            if (ReportItemList.get(i).id.equals(premisesTypeItem.id)) {
                                report = premisesTypeItem.id
                                ReportItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_duty_time).text =
                                    premisesTypeItem.name
                                break
                            }
                        }
                        adapter_report.setId(report)
                    }
                }

                "rv_job_edu_cap" -> {
                    findViewById<TextView>(R.id.tv_education).text = ""
                    edu = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as EduItemBean
                        for (i in 0 until EduItemList.size) {
                            EduItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until EduItemList.size) {
                            if (EduItemList.get(i).id.equals(premisesTypeItem.id)) {
                                edu = premisesTypeItem.id
                                EduItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_education).text =
                                    premisesTypeItem.name
                                break
                            }
                        }
                        adapter_edu.updatalist(
                            EduItemList
                        )
                    }


                    // The hot education adapter is refreshed from the same EduItemList even when
                    // data is null, so both education lists show the same flags.
                    adapter_edu_h.updatalist(
                        EduItemList
                    )


                }


                "rv_job_welfare_cap" -> {
                    findViewById<TextView>(R.id.tv_welfare).text = ""
                    welfare = ""
                    welfare_name = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as WelfareItemBean
                        for (i in 0 until WelfareItemList.size) {
                            // The tapped item carries its own new select state, so this copies a
                            // toggle onto the matching entry instead of forcing it on. That makes
                            // welfare the one multi-choice list here.
                            if (WelfareItemList.get(i).id.equals(premisesTypeItem.id)) {
                                WelfareItemList.get(i).select = premisesTypeItem.select
                            }
                        }

                        // Picking any entry other than "不限" switches off the first entry, so the
                        // first entry of WelfareItemList must be the "不限" one. An empty list
                        // throws here.
                        if (premisesTypeItem.name != "不限"
                            && premisesTypeItem.select == true
                        ) {
                            WelfareItemList.get(0).select = false
                        }
                        // Picking "不限" clears every other welfare choice and leaves only the first
                        // entry selected.
                        if (premisesTypeItem.name == "不限"
                            && premisesTypeItem.select == true
                        ) {
                            for (i in 0 until WelfareItemList.size) {
                                WelfareItemList.get(i).select = false
                            }
                            WelfareItemList.get(0).select = true
                        }


                        // Selected ids and names are joined in list order, each followed by ','.
                        // Example: ids 3 and 5 selected give "3,5," before trimming and "3,5"
                        // after.
                        for (i in 0 until WelfareItemList.size) {
                            if (WelfareItemList.get(i).select) {

                                welfare += WelfareItemList.get(i).id + ","
                                welfare_name += WelfareItemList.get(i).name + ","

                            }

                        }


                        welfare = MyUtil.trimBothEndsChars(welfare, ",")
                        welfare_name = MyUtil.trimBothEndsChars(welfare_name, ",")
                        findViewById<TextView>(R.id.tv_welfare).text =
                            welfare_name


                        adapter_welfare.updatalist(
                            WelfareItemList
                        )
                    }

                }

                "rv_job_exp_cap" -> {
                    if (event.data == null) return
                    expItemBean = event.data as ExpItemBean
                    if (expItemBean != null) {
                        if (ExpBeanList != null && ExpBeanList.size > 0) {
                            for (i in 0 until ExpBeanList.size) {
                                ExpBeanList.get(i).isSelect = false
                            }
                        }

                        for (i in 0 until ExpBeanList.size) {
                            if (ExpBeanList.get(i).id.equals(expItemBean!!.id)) {
                                exp = expItemBean!!.id
                                ExpBeanList.get(i).isSelect = true
                                findViewById<TextView>(R.id.tv_work_experience).text =
                                    expItemBean!!.name
                                break
                            }
                        }
                        adapter_work_experience.updatalist(
                            ExpBeanList
                        )
                        // The adapter is set again after updatalist, which makes the RecyclerView
                        // rebind every row.
                        findViewById<RecyclerView>(R.id.rv_work_experience).adapter =
                            adapter_work_experience
                    }
                }


            }
        }
    }

    /**
     * The visible right column. AllRightItemList holds right-hand jobs of every category, and the
     * two are kept in step by id.
     */
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        arrayListOf()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        arrayListOf()
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        arrayListOf()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        arrayListOf()

    /**
     * Last tapped right-hand job. It is set only by the right-hand pick.
     */
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null


    private var CooperationItemList: MutableList<CooperationItemBean> = arrayListOf()
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = arrayListOf()
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = arrayListOf()
    private var SocialItemList: MutableList<SocialItemBean> = arrayListOf()
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = arrayListOf()
    private var MunItemList: MutableList<MunItemBean> = arrayListOf()
    private var ReportItemList: MutableList<ReportItemBean> = arrayListOf()
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = arrayListOf()
    private var EduItemList: MutableList<EduItemBean> = arrayListOf()
    private var ExpBeanList: MutableList<ExpItemBean> = arrayListOf()
    /**
     * The first entry must be the "不限" one, and the list must not be empty when a welfare pick
     * arrives.
     */
    private var WelfareItemList: MutableList<WelfareItemBean> = arrayListOf()
    private var SalaryItemList: MutableList<SalaryitemBean> = arrayListOf()
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = arrayListOf()
    /**
     * Each entry's list holds its right-hand jobs, and its mun holds the selected-child count as a
     * string.
     */
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = arrayListOf()


    /**
     * These must be assigned before the first event arrives. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter_l: JobItemLeftCAPAdapter
    private lateinit var adapter_r: JobItemRightCAPAdapter


    private lateinit var adapter_hot_city: ItemHotCityCAPAdapter

    private lateinit var adapter_work_experience: JobItemWorkExperienceCAPAdapter
    private lateinit var adapter_social: JobItemSocialCAPAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsCAPAdapter
    private lateinit var adapter_report: JobItemReportCAPAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusCAPAdapter
    private lateinit var adapter_edu: JobItemEduCAPAdapter
    private lateinit var adapter_welfare: JobItemWelfareCAPAdapter
    private lateinit var adapter_team: JobItemTeamCAPAdapter
    private lateinit var adapter_job_salary: JobItemSalaryCAPAdapter
    private lateinit var adapter_cert_status: JobItemCertStateCAPAdapter
    private lateinit var adapter_cooperation: JobItemCooperationCAPAdapter
    private lateinit var adapter_cert_salary: JobItemCertSalaryCAPAdapter
    private lateinit var adapter_job_h: JobItemHotFCAPAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryCAPAdapter
    private lateinit var adapter_cert_r: CertItemRightFCAPAdapter
    private lateinit var adapter_edu_h: JobItemHotEduCAPAdapter

    /**
     * Id of the chosen certificate status, or "" when none matches.
     */
    private var cert_state = ""

    /**
     * Kept true because onEventReceived is an EventBus subscriber and only receives events while
     * the activity is registered.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
