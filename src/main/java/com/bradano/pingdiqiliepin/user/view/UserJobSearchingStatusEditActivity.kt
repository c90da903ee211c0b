/*
 * Lets the user pick a job-search status and a report option from two two-column grids and saves
 * both choices to the server. Intent extras carry the current ids and labels. The option lists
 * come from JSON stored under "all_com", or from getCom when that is empty or cannot be parsed;
 * getCom also refreshes the stored copy. Selections arrive as event-bus events coded
 * "JobSearchingStatus" and "jobItemDutyTime", which turn a chosen label into its id by position in
 * DataComBean's unfiltered name and id lists. The confirm button sends report and jobstatus
 * through getEditResume and, on code "200", posts "info_update" and closes the screen.
 */
package com.bradano.pingdiqiliepin.user.view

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

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_job_searching_status.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 求职状态编辑
 *
 */
class UserJobSearchingStatusEditActivity : MBaseActivity(),View.OnClickListener {
    /**
     * Created in onCreate before initView runs, because initView may call loadDataCom at once, and
     * loadDataCom uses it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private var salaryitemBean: SalaryitemBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Parsed option data shared by initView, loadDataCom and onEventReceived. Its userjobstatus
     * and report parts each hold a name list and an id list, read by the same index.
     */
    private var DataComBean: ComBean.DataBean? = null
    private lateinit var jobItemJobSearchingStatusAdapter: JobItemJobSearchingStatusAdapter
    /**
     * Labels shown in the status grid: the userjobstatus names with empty entries and "不限"
     * removed. Positions here therefore need not match positions in the id list.
     */
    private val JobSearchingStatusItemList: MutableList<String> = ArrayList()
    private lateinit var jobItemDutyTimeAdapter: JobItemDutyTimeAdapter
    /**
     * Labels shown in the report grid, filtered the same way from report.name.
     */
    private val DutyTimeItemList: MutableList<String> = ArrayList()
    /**
     * report and jobstatus are the ids that ReviseData sends. report_n and jobstatus_n are the
     * matching labels, used for display and for choosing which grid item is highlighted.
     */
    private var report: String = ""
    private var report_n: String = ""
    private var jobstatus: String = ""
    private var jobstatus_n: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_job_searching_status)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        iv_back.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        // Runs after the click listeners and the service are set up, since it may start a network
        // load immediately.
        initView()
    }

    private fun initView() {
        // Each extra is copied only when it is non-empty, so a missing extra keeps its field at ""
        // and leaves its text view unchanged.
        if (!TextUtils.isEmpty(intent.getStringExtra("report"))) {
            report = intent.getStringExtra("report")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("report_n"))) {
            report_n = intent.getStringExtra("report_n")!!
            tv_duty_time.text = report_n
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("jobstatus"))) {
            jobstatus = intent.getStringExtra("jobstatus")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("jobstatus_n"))) {
            jobstatus_n = intent.getStringExtra("jobstatus_n")!!
            tv_expected_monthly_salary.text=jobstatus_n
        }

        // Both grids use two columns and the same dp_10 spacing decoration. The adapters get the
        // list objects that are later cleared and refilled in place.
        jobItemJobSearchingStatusAdapter =
            JobItemJobSearchingStatusAdapter(this@UserJobSearchingStatusEditActivity.context, JobSearchingStatusItemList)
        rv_job_searching_status.layoutManager =
            GridLayoutManager(this@UserJobSearchingStatusEditActivity.context, 2)
        rv_job_searching_status.adapter = jobItemJobSearchingStatusAdapter
        rv_job_searching_status.addItemDecoration(
            NormalVerGLRVDecoration(
                this@UserJobSearchingStatusEditActivity.context.resources.getDimensionPixelSize(
                    R.dimen.dp_10
                ),
                ColorDrawable(ContextCompat.getColor(this@UserJobSearchingStatusEditActivity.context, R.color.co_tr))
            )
        )

        jobItemDutyTimeAdapter = JobItemDutyTimeAdapter(this@UserJobSearchingStatusEditActivity.context, DutyTimeItemList)
        rv_duty_time.layoutManager =
            GridLayoutManager(this@UserJobSearchingStatusEditActivity.context, 2)
        rv_duty_time.adapter = jobItemDutyTimeAdapter
        rv_duty_time.addItemDecoration(
            NormalVerGLRVDecoration(
                this@UserJobSearchingStatusEditActivity.context.resources.getDimensionPixelSize(
                    R.dimen.dp_10
                ),
                ColorDrawable(ContextCompat.getColor(this@UserJobSearchingStatusEditActivity.context, R.color.co_tr))
            )
        )

        // Options are read from the stored "all_com" JSON first. The network is used only when
        // that value is empty or cannot be turned into option lists.
        val all_com = ShareUtil(this@UserJobSearchingStatusEditActivity.context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            // If the cached JSON fails to parse, the options are loaded from the network instead.
            try {
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                if (DataComBean != null) {
                    // Clearing first stops the lists from doubling if they already held content.
                    JobSearchingStatusItemList.clear()
                    DutyTimeItemList.clear()
                    // Example: a name list of ["不限", "", "A"] yields only ["A"] in the grid,
                    // because "不限" and blank entries never become options.
                    if (DataComBean!!.userjobstatus.name != null) {
                        if (DataComBean!!.userjobstatus.name.size > 0) {
                            for (i in 0 until DataComBean!!.userjobstatus.name.size) {
                                if (!TextUtils.isEmpty(DataComBean!!.userjobstatus.name.get(i))) {
                                    if (DataComBean!!.userjobstatus.name.get(i) != "不限") {
                                        JobSearchingStatusItemList.add(
                                            DataComBean!!.userjobstatus.name.get(i)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    if (DataComBean!!.report.name != null) {
                        if (DataComBean!!.report.name.size > 0) {
                            for (i in 0 until DataComBean!!.report.name.size) {
                                if (!TextUtils.isEmpty(DataComBean!!.report.name.get(i))) {
                                    if (DataComBean!!.report.name.get(i) != "不限") {
                                        DutyTimeItemList.add(
                                            DataComBean!!.report.name.get(i)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Refreshes both grids with the filtered lists. The loops below then highlight
                    // the labels that came in with the intent.
                    jobItemJobSearchingStatusAdapter.updatalist(JobSearchingStatusItemList)
                    jobItemDutyTimeAdapter.updatalist(DutyTimeItemList)

                    // The incoming label is highlighted only when it is non-empty and exactly
                    // equals one of the shown options. Otherwise nothing is preselected, although
                    // the text view still shows the label.
                    if (JobSearchingStatusItemList.size > 0) {
                        for (i in 0 until JobSearchingStatusItemList.size) {
                            if (!TextUtils.isEmpty(jobstatus_n) && !TextUtils.isEmpty(JobSearchingStatusItemList.get(i))) {
                                if (JobSearchingStatusItemList.get(i) == jobstatus_n) {
                                    jobItemJobSearchingStatusAdapter.setId(jobstatus_n)
                                    break
                                }
                            }
                        }
                    }

                    if (DutyTimeItemList.size > 0) {
                        for (i in 0 until DutyTimeItemList.size) {
                            if (!TextUtils.isEmpty(report_n) && !TextUtils.isEmpty(DutyTimeItemList.get(i))) {
                                if (DutyTimeItemList.get(i) == report_n) {
                                    jobItemDutyTimeAdapter.setId(report_n)
                                    break
                                }
                            }
                        }
                    }



                }
            } catch (e: Exception) {
                // Any exception thrown while parsing or filling the lists sends the screen to the
                // network load instead.
                loadDataCom()
            }
        } else {
            loadDataCom()
        }
    }

    override fun onClick(v: View?) {
        // Back closes without saving, confirm saves, and reset clears the selection.
        if (v == iv_back) {
            finish()
        } else if (v == tv_determine) {
            ReviseData()
        } else if (v == tv_reset) {
            // Empties both ids and both text views and removes both highlights. A save made after
            // this sends both ids as empty strings.
            report = ""
            jobstatus = ""
            tv_expected_monthly_salary.text = ""
            tv_duty_time.text = ""
            jobItemJobSearchingStatusAdapter.setId("")
            jobItemDutyTimeAdapter.setId("")
            jobItemJobSearchingStatusAdapter.updatalist(JobSearchingStatusItemList)
            jobItemDutyTimeAdapter.updatalist(DutyTimeItemList)
        }
    }

    private fun ReviseData() {
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()

        if (!TextUtils.isEmpty(report)) {
            treeMap.put("report", report)
        }
        // report and jobstatus are always put in the map, so a value that was never chosen goes
        // out as an empty string.
        treeMap.put("report", report)

        if (!TextUtils.isEmpty(jobstatus)) {
            treeMap.put("jobstatus", jobstatus)
        }
        treeMap.put("jobstatus", jobstatus)

        // The map returned by Constant.putAddConstantParams is cast back to TreeMap and used as
        // the request parameters.
        val params = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(this@UserJobSearchingStatusEditActivity.context).GetContent("token"))) {
            params["token"] = ShareUtil(this@UserJobSearchingStatusEditActivity.context).GetContent("token")
        }

        // The progress dialog opened here is closed at the start of both callbacks.
        onDialogStart()
        retrofitHttpService.getEditResume(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    // A null body throws inside the try; the dialog has already been closed and
                    // 保存失败 is shown.
                    try {
                        // Success is the string "200". The server message is shown in both cases,
                        // but only success posts "info_update" and closes the screen.
                        if (response.body()!!.code == "200") {
                            EventBusUtil.sendEvent(Event("info_update", ""))
                            ToastUtil.showToast(
                                this@UserJobSearchingStatusEditActivity.context,
                                response.body()!!.message
                            )
                            finish()
                        } else {
                            ToastUtil.showToast(
                                this@UserJobSearchingStatusEditActivity.context,
                                response.body()!!.message
                            )
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(this@UserJobSearchingStatusEditActivity.context, "保存失败")
                    }
                }

                // A transport failure closes the dialog with no message and leaves the selection
                // in place for another try.
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Requests the option data using only the params from Constant.putAddConstantParams; no token
     * is added here.
     */
    private fun loadDataCom() {
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        val params = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getCom(params)
            .enqueue(object : Callback<ComBean> {
                override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                    onDialogEnd()
                    try {
                        // A non-200 code is ignored silently and a null body shows 数据加载失败;
                        // the grids keep whatever they already held.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // The data is stored back as JSON under "all_com", so the next
                                // initView reads it without a request.
                                val all_com = Gson().toJson(response.body()!!.data)
                                ShareUtil(this@UserJobSearchingStatusEditActivity.context).SetContent("all_com", all_com)
                                DataComBean = data

                                if (DataComBean != null) {
                                    // Uses the same filtering as initView: blanks and "不限" are
                                    // dropped from each grid.
                                    JobSearchingStatusItemList.clear()
                                    DutyTimeItemList.clear()
                                    if (DataComBean!!.userjobstatus.name != null) {
                                        if (DataComBean!!.userjobstatus.name.size > 0) {
                                            for (i in 0 until DataComBean!!.userjobstatus.name.size) {
                                                if (!TextUtils.isEmpty(DataComBean!!.userjobstatus.name.get(i))) {
                                                    if (DataComBean!!.userjobstatus.name.get(i) != "不限") {
                                                        JobSearchingStatusItemList.add(
                                                            DataComBean!!.userjobstatus.name.get(
                                                                i
                                                            )
                                                        )
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    if (DataComBean!!.report.name != null) {
                                        if (DataComBean!!.report.name.size > 0) {
                                            for (i in 0 until DataComBean!!.report.name.size) {
                                                if (!TextUtils.isEmpty(DataComBean!!.report.name.get(i))) {
                                                    if (DataComBean!!.report.name.get(i) != "不限") {
                                                        DutyTimeItemList.add(
                                                            DataComBean!!.report.name.get(
                                                                i
                                                            )
                                                        )
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                            }

                            // These lines run for any code-200 response, even when data is null.
                            // They re-highlight the incoming labels using an exact contains match.
                            jobItemJobSearchingStatusAdapter.updatalist(JobSearchingStatusItemList)
                            jobItemDutyTimeAdapter.updatalist(DutyTimeItemList)
                            if (JobSearchingStatusItemList.contains(jobstatus_n)) jobItemJobSearchingStatusAdapter.setId(jobstatus_n)
                            if (DutyTimeItemList.contains(report_n)) jobItemDutyTimeAdapter.setId(report_n)

                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(this@UserJobSearchingStatusEditActivity.context, "数据加载失败")
                    }
                }

                // On failure the grids keep their contents, which stay empty when there was no
                // stored copy.
                override fun onFailure(call: Call<ComBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Always returns true. The selection handling in onEventReceived depends on this activity
     * getting events from the bus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * MAIN delivers events on the UI thread, so the view and adapter updates in this handler run
     * on the thread Android expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "JobSearchingStatus" -> {
                    if (event.data != null) {
                        // The payload is cast to a String label. Only a label that is present in
                        // the shown list is accepted; any other label just refreshes the grid.
                        val data_yangshi = event.data as String
                        for (i in 0 until JobSearchingStatusItemList.size) {
                            if (JobSearchingStatusItemList.get(i) == data_yangshi) {
                                jobstatus_n=data_yangshi
                                jobItemJobSearchingStatusAdapter.setId(data_yangshi)
                                // The id is found by index in the unfiltered name list, which
                                // lines up with userjobstatus.id even though "不限" was removed from
                                // the grid. Example: names ["不限", "A", "B"] with ids ["0", "1",
                                // "2"]; choosing "B" finds index 2 and sets jobstatus to "2".
                                if (DataComBean!!.userjobstatus.name != null) {
                                    if (DataComBean!!.userjobstatus.name.size > 0) {
                                        // There is no break in this loop, so when names repeat,
                                        // the last matching index decides the id.
                                        for (j in 0 until DataComBean!!.userjobstatus.name.size) {
                                            if (data_yangshi== DataComBean!!.userjobstatus.name.get(j)){
                                                jobstatus=DataComBean!!.userjobstatus.id.get(j)
                                                tv_expected_monthly_salary.text=jobstatus_n
                                            }

                                        }
                                    }
                                }

                                break
                            }
                        }
                        // Refreshes the grid whether or not the label was found, so the adapter's
                        // highlight is redrawn.
                        jobItemJobSearchingStatusAdapter.updatalist(JobSearchingStatusItemList)
                    }
                }
                "jobItemDutyTime" -> {
                    if (event.data != null) {
                        val data_yangshi = event.data as String
                        for (i in 0 until DutyTimeItemList.size) {
                            if (DutyTimeItemList.get(i) == data_yangshi) {
                                report_n=data_yangshi
                                jobItemDutyTimeAdapter.setId(data_yangshi)
                                // The report grid uses the same lookup: the label's index in
                                // report.name picks the id from report.id, and report_n is shown
                                // in tv_duty_time.
                                if (DataComBean!!.report.name != null) {
                                    if (DataComBean!!.report.name.size > 0) {
                                        for (j in 0 until DataComBean!!.report.name.size) {
                                            if (data_yangshi== DataComBean!!.report.name.get(j)){
                                                report=DataComBean!!.report.id.get(j)
                                                tv_duty_time.text=report_n
                                            }

                                        }
                                    }
                                }

                                break
                            }
                        }
                        // Like the status branch, this refreshes the report grid even when the
                        // label matched nothing.
                        jobItemDutyTimeAdapter.updatalist(DutyTimeItemList)
                    }
                }
            }
        }
    }
}
