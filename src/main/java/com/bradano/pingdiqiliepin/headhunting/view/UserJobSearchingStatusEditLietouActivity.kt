/*
 * Lets the user edit two resume fields, job-search status and arrival time, by choosing from two
 * grids of options and posting the chosen ids with getEditResumeLietou. The options come from the
 * JSON cached under "all_com" in ShareUtil, or from getCom when that cache is empty or fails to
 * parse; empty entries and "不限" are dropped from both grids. A tapped option arrives as an
 * EventBus event carrying its name, which is turned back into an id through the parallel name and
 * id arrays of DataComBean. The fields report and jobstatus hold ids for the request, while
 * report_n and jobstatus_n hold names used for display and for marking the preselected item.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobItemDutyTimeAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJobSearchingStatusAdapter

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_job_searching_status.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 猎头编辑求职状态Activity
 */
class UserJobSearchingStatusEditLietouActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate before initView runs, because initView may call loadDataCom, which uses
     * it.
     */
    lateinit var  retrofitHttpService: RetrofitHttpService
    /**
     * Set from the cached JSON or from the getCom response; onEventReceived reads its name and id
     * arrays to map a chosen name to its id.
     */
    private var DataComBean: ComBean.DataBean? = null
    private var salaryitemBean: SalaryitemBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private lateinit var jobItemJobSearchingStatusAdapter: JobItemJobSearchingStatusAdapter
    /**
     * The same list instance is handed to the adapter and later cleared and refilled, then passed
     * again through updatalist.
     */
    private val JobSearchingStatusItemList: MutableList<String> = ArrayList()

    private lateinit var jobItemDutyTimeAdapter: JobItemDutyTimeAdapter
    private val DutyTimeItemList: MutableList<String> = ArrayList()

    /**
     * report and jobstatus are ids sent to the server; report_n and jobstatus_n are the matching
     * display names. All start as "" and are filled from intent extras or selection events.
     */
    private var report = ""
    private var report_n = ""
    private var jobstatus = ""
    private var jobstatus_n = ""

    /**
     * Taken from the intent and sent in ReviseData only when non-empty.
     */
    private var eid=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic view properties such as iv_back are touched.
        setContentView(R.layout.activity_user_job_searching_status)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        iv_back.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
        tv_reset.setOnClickListener(this)

        initView()
    }

    private fun initView() {

        // Each extra is copied only when non-empty, so a missing extra leaves the field at "".
        if (!TextUtils.isEmpty(intent!!.getStringExtra("eid"))) {
            eid=intent!!.getStringExtra("eid")!!
        }

        if (!TextUtils.isEmpty(intent!!.getStringExtra("report"))) {
            report = intent!!.getStringExtra("report")!!
        }
        if (!TextUtils.isEmpty(intent!!.getStringExtra("report_n"))) {
            report_n = intent!!.getStringExtra("report_n")!!
            // The arrival-time name given by the caller is shown before any option list is loaded.
            tv_duty_time.text = report_n
        }
        if (!TextUtils.isEmpty(intent!!.getStringExtra("jobstatus"))) {
            jobstatus = intent!!.getStringExtra("jobstatus")!!
        }
        if (!TextUtils.isEmpty(intent!!.getStringExtra("jobstatus_n"))) {
            jobstatus_n = intent!!.getStringExtra("jobstatus_n")!!
            // The job-status name is shown in tv_expected_monthly_salary.
            tv_expected_monthly_salary.text = jobstatus_n
        }

        //求职状态
        jobItemJobSearchingStatusAdapter = JobItemJobSearchingStatusAdapter(context, JobSearchingStatusItemList)
        // Options are laid out two per row.
        rv_job_searching_status.layoutManager = GridLayoutManager(context, 2)
        rv_job_searching_status.adapter = jobItemJobSearchingStatusAdapter
        // Each grid gets the same spacing decoration, dp_10 wide with the co_tr colour.
        val itemDecoration1 = NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr)))
        rv_job_searching_status.addItemDecoration(itemDecoration1)

        //到岗时间
        jobItemDutyTimeAdapter = JobItemDutyTimeAdapter(context, DutyTimeItemList)
        rv_duty_time.layoutManager = GridLayoutManager(context, 2)
        rv_duty_time.adapter = jobItemDutyTimeAdapter
        val itemDecoration2 = NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr)))
        rv_duty_time.addItemDecoration(itemDecoration2)
        // JSON written by loadDataCom after a successful getCom call; an empty value sends control
        // to the network fetch.
        val comString = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(comString)) {
            try {
                // A parse failure, or any exception in the steps after it, is caught below and
                // falls back to loadDataCom.
                DataComBean = Gson().fromJson(comString, ComBean.DataBean::class.java)
                if (DataComBean != null) {
                    // Lists are cleared first so refilling never duplicates entries.
                    if (JobSearchingStatusItemList != null) JobSearchingStatusItemList!!.clear()
                    if (DutyTimeItemList != null) DutyTimeItemList!!.clear()
                    //求职状态
                    if (DataComBean!!.userjobstatus.name != null && DataComBean!!.userjobstatus.name.size > 0)
                        for (i in 0 until DataComBean!!.userjobstatus.name.size) {
                            // Filters the raw names; for example ["不限", "A", "", "B"] becomes
                            // ["A", "B"].
                            if (!TextUtils.isEmpty(DataComBean!!.userjobstatus.name[i]) && DataComBean!!.userjobstatus.name[i] != "不限") {
                                JobSearchingStatusItemList!!.add(DataComBean!!.userjobstatus.name[i])
                            }
                        }
                    //到岗时间
                    if (DataComBean!!.report.name != null && DataComBean!!.report.name.size > 0)
                        for (i in 0 until DataComBean!!.report.name.size) {
                            if (!TextUtils.isEmpty(DataComBean!!.report.name[i]) && DataComBean!!.report.name[i] != "不限") {
                                DutyTimeItemList!!.add(DataComBean!!.report.name[i])
                            }
                        }
                    jobItemJobSearchingStatusAdapter!!.updatalist(JobSearchingStatusItemList)
                    jobItemDutyTimeAdapter!!.updatalist(DutyTimeItemList)
                    //回显求职状态
                    if (JobSearchingStatusItemList != null && JobSearchingStatusItemList.size > 0) {
                        for (j in JobSearchingStatusItemList!!.indices) {
                            if (!TextUtils.isEmpty(jobstatus_n) && !TextUtils.isEmpty(JobSearchingStatusItemList!![j]) && JobSearchingStatusItemList!![j] == jobstatus_n) {
                                jobItemJobSearchingStatusAdapter!!.setId(jobstatus_n)
                                break
                            }
                        }
                    }
                    //回显到岗时间
                    if (DutyTimeItemList != null && DutyTimeItemList.size > 0) {
                        for (i2 in DutyTimeItemList!!.indices) {
                            if (!TextUtils.isEmpty(report_n) && !TextUtils.isEmpty(DutyTimeItemList!![i2]) && DutyTimeItemList!![i2] == report_n) {
                                jobItemDutyTimeAdapter!!.setId(report_n)
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Parsing or filling failed, so the options are fetched again and the cache is
                // rewritten.
                loadDataCom()
            }
        } else {
            loadDataCom()
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is compared by identity against the synthetic view properties.
        when (v) {
            iv_back -> {
                finish()
            }
            tv_determine -> {
                ReviseData()
            }
            tv_reset -> {
                // Reset clears the ids and the grid selections, but report_n, jobstatus_n and both
                // text views keep their old values.
                report = ""
                jobstatus = ""
                jobItemJobSearchingStatusAdapter.setId("")
                jobItemDutyTimeAdapter.setId("")
                jobItemJobSearchingStatusAdapter.updatalist(JobSearchingStatusItemList)
                jobItemDutyTimeAdapter.updatalist(DutyTimeItemList)
            }
        }
    }

    /**
     * 修改简历
     */
    private fun ReviseData() {
        // TreeMap keeps the parameters ordered by key.
        val params: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(report)) params["report"] = report
        // report and jobstatus are always put, so after a reset they are sent as empty strings;
        // eid is sent only when non-empty.
        params["report"] = report
        if (!TextUtils.isEmpty(jobstatus)) params["jobstatus"] = jobstatus
        if (!TextUtils.isEmpty(eid)) params["eid"] = eid
        params["jobstatus"] = jobstatus

        // Adds the shared constant parameters; the result is cast to TreeMap so the token can be
        // added to it below.
        val paramsMap = Constant.putAddConstantParams(params) as TreeMap<String, String>

        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            paramsMap["token"] = ShareUtil(context).GetContent("token")
        }

        // Both callbacks dismiss this progress dialog.
        onDialogStart()
        retrofitHttpService.getEditResumeLietou(paramsMap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // Success is the string code "200"; an "info_update" event with empty data is
                    // posted to subscribers, the server message is shown and the screen closes.
                    if (response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""));
                        ToastUtil.showToast(context, response.body()!!.message)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // Reached when the body is null and the !! throws; the user then sees a
                    // generic save-failure toast.
                    ToastUtil.showToast(context, "保存失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                // A network failure only hides the dialog, without any message to the user.
                onDialogEnd()
            }
        })
    }


    /**
     * Fetches the option lists with only the constant parameters, caches them and fills both
     * grids, then marks the preselected names.
     */
    private fun loadDataCom() {

        val params: MutableMap<String, String> = TreeMap()
        val paramsMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getCom(paramsMap).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    // Here the success code is compared as the integer 200.
                    if (response.body()!!.code == 200) {
                        val data: ComBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            // The data is cached as JSON so the next visit can skip this request.
                            val all_com = Gson().toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", all_com)
                            DataComBean = data
                            if (DataComBean != null) {
                                if (JobSearchingStatusItemList != null) JobSearchingStatusItemList!!.clear()
                                if (DutyTimeItemList != null) DutyTimeItemList!!.clear()
                                //求职状态
                                if (DataComBean!!.userjobstatus.name != null && DataComBean!!.userjobstatus.name.size > 0)
                                    for (i in 0 until DataComBean!!.userjobstatus.name.size) {
                                        if (!TextUtils.isEmpty(DataComBean!!.userjobstatus.name[i]) && DataComBean!!.userjobstatus.name[i] != "不限") {
                                            JobSearchingStatusItemList!!.add(DataComBean!!.userjobstatus.name[i])
                                        }
                                    }
                                //到岗时间
                                if (DataComBean!!.report.name != null && DataComBean!!.report.name.size > 0)
                                    for (i in 0 until DataComBean!!.report.name.size) {
                                        if (!TextUtils.isEmpty(DataComBean!!.report.name[i]) && DataComBean!!.report.name[i] != "不限") {
                                            DutyTimeItemList!!.add(DataComBean!!.report.name[i])
                                        }
                                    }
                            }
                        }
                        // The adapters are refreshed even when data is null, in which case the
                        // lists are unchanged.
                        jobItemJobSearchingStatusAdapter!!.updatalist(JobSearchingStatusItemList)
                        jobItemDutyTimeAdapter!!.updatalist(DutyTimeItemList)
                        // Marks the preselection by name; an empty name never matches, because
                        // empty entries were filtered out.
                        if (JobSearchingStatusItemList.contains(jobstatus_n)) jobItemJobSearchingStatusAdapter!!.setId(jobstatus_n)
                        if (DutyTimeItemList.contains(report_n)) jobItemDutyTimeAdapter!!.setId(report_n)
                    }
                } catch (e: Exception) {
                    // A null body or any other exception in handling the response ends here.
                    ToastUtil.showToast(context, "数据加载失败")
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Answers true to the base class's isRegisterEventBus query; onEventReceived relies on the
     * activity being registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 事件
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            // The event data is the name of the tapped status option, cast to String.
            if (event.scode == "JobSearchingStatus") {  //求职状态
                if (event.data != null) {
                    val newid = event.data as String
                    // Only a name that is present in the grid is accepted; any other name changes
                    // nothing, but the adapter is still refreshed below.
                    for (i in JobSearchingStatusItemList!!.indices) {
                        if (JobSearchingStatusItemList!![i] == newid) {
                            jobstatus_n = newid
                            jobItemJobSearchingStatusAdapter!!.setId(newid)
                            if (DataComBean!!.userjobstatus.name != null && DataComBean!!.userjobstatus.name.size > 0)
                                for (j in 0 until DataComBean!!.userjobstatus.name.size) {
                                    // The position in the name array selects the id; for names
                                    // ["A", "B"] and ids ["1", "2"], choosing "B" sets jobstatus
                                    // to "2". With no break, the last matching name wins.
                                    if (newid == DataComBean!!.userjobstatus.name[j]) {
                                        jobstatus = DataComBean!!.userjobstatus.id[j]
                                        tv_expected_monthly_salary.text = jobstatus_n
                                    }
                                }
                            break
                        }
                    }
                    // Redraws the grid so the new selection shows.
                    jobItemJobSearchingStatusAdapter!!.updatalist(JobSearchingStatusItemList)
                }
            } else if (event.scode == "jobItemDutyTime") {   //到岗时间
                if (event.data != null) {
                    val newid = event.data as String
                    for (i in DutyTimeItemList!!.indices) {
                        if (DutyTimeItemList!![i] == newid) {
                            report_n = newid
                            jobItemDutyTimeAdapter!!.setId(newid)
                            if (DataComBean!!.report.name != null && DataComBean!!.report.name.size > 0)
                                for (j in 0 until DataComBean!!.report.name.size) {
                                    if (newid == DataComBean!!.report.name[j]) {
                                        // The id at the same index as the matching name becomes
                                        // report, which ReviseData sends.
                                        report = DataComBean!!.report.id[j]
                                        tv_duty_time.text = report_n
                                    }
                                }
                            break
                        }
                    }
                    // Redraws the arrival-time grid with the new selection.
                    jobItemDutyTimeAdapter!!.updatalist(DutyTimeItemList)
                }
            }
        }
    }
}
