/*
 * Shows an enterprise user's points screen: balance, sign-in state, two task lists and a short
 * recent points log, and sends each tapped task to the screen that completes it. onResume calls
 * loadData, which fetches the company index and caches status fields in ShareUtil preferences. On
 * any response it chains loadTaskListData, which on any response chains
 * loadExpensesRecordListData, so the three requests run in that order and their callbacks close
 * the progress dialog opened in onCreate. Task taps arrive as EventBus "ac_points_task" events;
 * performTask checks the cached status through isJoinTheCompany and, when the user may not
 * proceed, shows one of the dialog builders instead. The sign-in button calls getAhaxSign and
 * reloads everything on success.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AhaxSignBean
import com.bradano.RetrofitHttpApi.bean.IntegralTaskBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MemberPaylogBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.UserIntegralActivityLogAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserIntegralActivityTaskAdapter
import com.bradano.pingdiqiliepin.user.view.AccountAndSecurityActivity
import com.bradano.pingdiqiliepin.user.view.UserInfoActivity
import com.bradano.pingdiqiliepin.user.view.UserIntegralRecordActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseIntegralActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate, which runs before onResume, so loadData and every later request can use
     * it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Adapter for the novice-task list; it is bound to ItemLogList, and homeOfficeItemPage2 is
     * bound to ItemLogList2 for the daily list.
     */
    private lateinit var homeOfficeItemPage: UserIntegralActivityTaskAdapter
    private lateinit var homeOfficeItemPage2: UserIntegralActivityTaskAdapter
    /**
     * Holds data.taskList from getIntegralTask, while ItemLogList2 holds data.todayList;
     * loadTaskListData clears and refills both on each successful response.
     */
    private val ItemLogList: MutableList<IntegralTaskBean.DataBean.TaskListBean> = ArrayList()
    private val ItemLogList2: MutableList<IntegralTaskBean.DataBean.TaskListBean> = ArrayList()
    private lateinit var userIntegralActivityLogAdapter: UserIntegralActivityLogAdapter
    /**
     * Rows of the points log, filled from the first page of getMemberPaylog with at most four
     * entries per request.
     */
    private val ItemList2: MutableList<MemberPaylogBean.DataBean.ListBean> = ArrayList()
    private var is_zph = "0"
    /**
     * Set only by the baseInfo task, where it takes the cached spid or falls back to the cached
     * uid, and is then passed as the "id" extra.
     */
    var sid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_integral)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_freeCourse).setOnClickListener(this)

        // Must run before any network callback, because the callbacks call updatalist on adapters
        // that are lateinit and are assigned only here.
        initView()
        // Opened once here and closed by onDialogEnd in the request callbacks; when no token is
        // stored, loadData closes it at once.
        onDialogStart()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, so balance, sign-in label and task lists
        // refresh after the user finishes a task in another screen.
        loadData()
    }

    private fun initView() {
        homeOfficeItemPage = UserIntegralActivityTaskAdapter(context, ItemLogList)
        // Each of the three lists gets a vertical LinearLayoutManager and a 0.5dp divider in color
        // co_f3.
        findViewById<RecyclerView>(R.id.rv_view_novice_task).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_novice_task).adapter = homeOfficeItemPage
        findViewById<RecyclerView>(R.id.rv_view_novice_task).addItemDecoration(
            NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(
                ContextCompat.getColor(context, R.color.co_f3)
            ))
        )

        // Daily-task list, driven by the same adapter class as the novice list but backed by its
        // own list.
        homeOfficeItemPage2 = UserIntegralActivityTaskAdapter(context, ItemLogList2)
        findViewById<RecyclerView>(R.id.rv_view_daily_task).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_daily_task).adapter = homeOfficeItemPage2
        findViewById<RecyclerView>(R.id.rv_view_daily_task).addItemDecoration(
            NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(
                ContextCompat.getColor(context, R.color.co_f3)
            ))
        )

        // Points-log list, refreshed by loadExpensesRecordListData.
        userIntegralActivityLogAdapter = UserIntegralActivityLogAdapter(context, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view_record).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_record).adapter = userIntegralActivityLogAdapter
        findViewById<RecyclerView>(R.id.rv_view_record).addItemDecoration(
            NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(
                ContextCompat.getColor(context, R.color.co_f3)
            ))
        )
    }

    /**
     * Compares by identity with a fresh findViewById lookup; the lookup returns the same view
     * instance each time, so === matches the clicked view.
     */
    override fun onClick(v: View?) {
        if (v === findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v === findViewById<TextView>(R.id.tv_more)) {
            // Opens the full record screen, passing "type" "1", the same type value sent in the
            // log request below.
            startActivity(
                Intent(this, UserIntegralRecordActivity::class.java).putExtra("type", "1")
            )
        } else if (v === findViewById<TextView>(R.id.tv_freeCourse)) {
            // The header sign-in button uses the same path as the "signin" task in performTask.
            freeCourse()
        }
    }

    /**
     * Loads both task lists and, once a response arrives, starts the points-log request.
     */
    private fun loadTaskListData() {
        val map = TreeMap<String, String>()

        val finalMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored; otherwise the request goes out with the
        // constant params alone.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            finalMap.put("token", ShareUtil(context).GetContent("token"))
        }
        val jhm = retrofitHttpService.getIntegralTask(finalMap)
        jhm.enqueue(object : Callback<IntegralTaskBean?> {
            override fun onResponse(
                call: Call<IntegralTaskBean?>,
                response: Response<IntegralTaskBean?>
            ) {
                // The dialog is closed and the log request started before the body is inspected,
                // so the log loads even when this response carries an error code or throws.
                onDialogEnd()
                loadExpensesRecordListData()
                try {
                    // A null body makes the !! throw; the catch below turns that into the "加载失败"
                    // toast.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // Lists are cleared only when data is present; with data null they
                            // keep their earlier rows, and the visibility checks below work from
                            // those rows.
                            ItemLogList.clear()
                            ItemLogList2.clear()
                            val taskListBeanList = response.body()!!.data.taskList
                            if (taskListBeanList != null) {
                                if (taskListBeanList.size > 0) {
                                    ItemLogList.addAll(taskListBeanList)
                                }
                            }
                            val todayListBeanList = response.body()!!.data.todayList
                            if (todayListBeanList != null) {
                                if (todayListBeanList.size > 0) {
                                    ItemLogList2.addAll(todayListBeanList)
                                }
                            }
                        }
                        // Each section is hidden when its list is empty. For example, an empty
                        // todayList hides ll_daily_task while the novice section stays shown.
                        if (ItemLogList.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_novice_task).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_novice_task).visibility = View.GONE
                        }
                        if (ItemLogList2.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_daily_task).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_daily_task).visibility = View.GONE
                        }
                        // Passes the same list objects the adapters were built with.
                        homeOfficeItemPage.updatalist(ItemLogList)
                        homeOfficeItemPage2.updatalist(ItemLogList2)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            // On failure the chain stops here, so the points log is not refreshed.
            override fun onFailure(call: Call<IntegralTaskBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Always asks for page 1 with pagesize 4, plus fixed "debug" and "type" values, giving a short
     * preview; tv_more opens the full record.
     */
    private fun loadExpensesRecordListData() {
        val map = TreeMap<String, String>()
        map.put("page", "1")
        map.put("pagesize", "4")
        map.put("debug", "1")
        map.put("type", "1")

        val finalMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            finalMap.put("token", ShareUtil(context).GetContent("token"))
        }
        val jhm = retrofitHttpService.getMemberPaylog(finalMap)
        jhm.enqueue(object : Callback<MemberPaylogBean?> {
            override fun onResponse(
                call: Call<MemberPaylogBean?>,
                response: Response<MemberPaylogBean?>
            ) {
                // The dialog was already closed in the task-list callback; this second call ends
                // the chain.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // As with the task lists, the rows are replaced only when data is
                            // present; an exception anywhere in this handler is ignored without a
                            // toast.
                            ItemList2.clear()
                            val listBeanList = response.body()!!.data.list
                            if (listBeanList != null) {
                                if (listBeanList.size > 0) {
                                    ItemList2.addAll(listBeanList)
                                }
                            }
                        }
                        userIntegralActivityLogAdapter.updatalist(ItemList2)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MemberPaylogBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Sorts one task by flag: the nine listed profile flags go to the novice list and every other
     * flag goes to the daily list.
     */
    private fun setListData(taskListBean: IntegralTaskBean.DataBean.TaskListBean) {
        when (taskListBean.flag) {
            "photo" -> ItemLogList.add(taskListBean)
            "identification" -> ItemLogList.add(taskListBean)
            "logo" -> ItemLogList.add(taskListBean)
            "expectnum" -> ItemLogList.add(taskListBean)
            "baseInfo" -> ItemLogList.add(taskListBean)
            "phoneChecked" -> ItemLogList.add(taskListBean)
            "emailChecked" -> ItemLogList.add(taskListBean)
            "pay_remark" -> ItemLogList.add(taskListBean)
            "yyzz" -> ItemLogList.add(taskListBean)
            else -> ItemLogList2.add(taskListBean)
        }
    }

    /**
     * Rebuilt by each JoinTheCompanyToastView call and dismissed in onDestroy.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null

    /**
     * Daily sign-in request. It opens the progress dialog itself, because it can run long after
     * the dialog from onCreate has closed.
     */
    private fun freeCourse() {
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        val jhm = retrofitHttpService.getAhaxSign(map)
        jhm.enqueue(object : Callback<AhaxSignBean?> {
            override fun onResponse(
                call: Call<AhaxSignBean?>,
                response: Response<AhaxSignBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // Shows the points earned from data.integral; if data is null, a 200
                            // response does nothing visible.
                            ToastUtil.showToast(context, "签到获取" + response.body()!!.data.integral)
                            // "info_update" lets other subscribed screens refresh, and loadData
                            // then updates this screen's balance and sign-in label.
                            EventBusUtil.sendEvent(Event("info_update", ""))
                            loadData()
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "签到失败")
                }
            }

            // A network failure only closes the dialog, with no message.
            override fun onFailure(call: Call<AhaxSignBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Entry point of the request chain. It needs a stored token; without one nothing is requested
     * and the lists keep whatever they held.
     */
    private fun loadData() {
        val map = TreeMap<String, String>()

        val finalMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            finalMap.put("token", ShareUtil(context).GetContent("token"))

            // Also copies the stored token into the shared Constant.token as a side effect.
            Constant.token = ShareUtil(context).GetContent("token")

            val jhm = retrofitHttpService.getMCompanyIndex(finalMap)
            jhm.enqueue(object : Callback<MCompanyIndexBean?> {
                override fun onResponse(
                    call: Call<MCompanyIndexBean?>,
                    response: Response<MCompanyIndexBean?>
                ) {
                    onDialogEnd()
                    try {
                        // Called before the body is checked, so the task lists load even when this
                        // response is an error or its body is null.
                        loadTaskListData()
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                // Each cached field is first reset to "" and written only when the
                                // response has a value, so an empty field clears the old value.
                                // For example, a stored spid "12" becomes "" if this response has
                                // no spid.
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(response.body()!!.data.spid)) {
                                    ShareUtil(context).SetContent(
                                        "spid",
                                        response.body()!!.data.spid
                                    )
                                }
                                // join_info_status is reset, but the "join_info" JSON is only
                                // overwritten when join_info is present, so an older JSON stays
                                // when the field is missing.
                                ShareUtil(context).SetContent("join_info_status", "")
                                if (response.body()!!.data.join_info != null) {
                                    val join_info = Gson().toJson(response.body()!!.data.join_info)
                                    ShareUtil(context).SetContent("join_info", join_info)
                                    if (!TextUtils.isEmpty(response.body()!!.data.join_info.status)) {
                                        ShareUtil(context).SetContent(
                                            "join_info_status",
                                            response.body()!!.data.join_info.status
                                        )
                                    }
                                }

                                // have_yyzz and join_info_status cached here are the inputs read
                                // later by isJoinTheCompany and the checks in performTask.
                                ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(response.body()!!.data.have_yyzz)) {
                                    ShareUtil(context).SetContent(
                                        "have_yyzz",
                                        response.body()!!.data.have_yyzz
                                    )
                                }
                                ShareUtil(context).SetContent("r_status", "")
                                if (!TextUtils.isEmpty(response.body()!!.data.r_status)) {
                                    ShareUtil(context).SetContent(
                                        "r_status",
                                        response.body()!!.data.r_status
                                    )
                                }

                                // Shows "0" when integral is null.
                                findViewById<TextView>(R.id.tv_integral).text = "0"
                                if (response.body()!!.data.integral != null) {
                                    findViewById<TextView>(R.id.tv_integral).text =
                                        response.body()!!.data.integral
                                }
                                // Only "1" changes the label to "已签到"; no branch sets it back, so
                                // it stays for the life of this activity.
                                if (response.body()!!.data.signstate != null) {
                                    if (response.body()!!.data.signstate == "1") {
                                        findViewById<TextView>(R.id.tv_freeCourse).text = "已签到"
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MCompanyIndexBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
        } else {
            // With no token there is no callback to close the dialog, so it is closed here.
            onDialogEnd()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread, because the handlers start activities and show dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            // Logging off elsewhere closes this screen.
            if (event.getScode() == "log_off_successfully") {
                finish()
            } else if (event.getScode() == "ac_points_task") {
                if (event.data != null) {
                    // The payload of "ac_points_task" must be a TaskListBean; any other type makes
                    // this cast throw.
                    val taskBean = event.data as IntegralTaskBean.DataBean.TaskListBean
                    performTask(taskBean.flag)
                }
            }
        }
    }

    /**
     * Maps a task flag to an action. Most flags that create or edit company content first pass the
     * same status check; navigation-only flags open their screens directly, and unknown flags do
     * nothing.
     */
    private fun performTask(flag: String) {
        when (flag) {
            "look_resume", "down_resume", "invite_job", "chat_resume" -> startActivity(
                Intent().setClass(
                    this,
                    MainEnterpriseActivity::class.java
                ).putExtra("home_tab", 0).apply {
                    // The apply block runs while the intent is built, so the preference is written
                    // and "login_refresh" is sent before MainEnterpriseActivity starts. The
                    // "home_tab" extra is 0 in both branches; only the stored value and event
                    // payload ("0" here, "1" for cert tasks) tell them apart.
                    ShareUtil(context).SetContent("home_tab", "0")
                    EventBusUtil.sendEvent(Event("login_refresh", "0"))
                }
            )

            "look_cert", "down_cert", "chat_cert" -> startActivity(
                Intent().setClass(
                    this,
                    MainEnterpriseActivity::class.java
                ).putExtra("home_tab", 0).apply {
                    ShareUtil(context).SetContent("home_tab", "1")
                    EventBusUtil.sendEvent(Event("login_refresh", "1"))
                }
            )

            "add_job" -> {
                // yyzz_status is read from preferences but this activity never writes it, so its
                // value comes from elsewhere in the app.
                val token = ShareUtil(context).GetContent("token")
                val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                val yyzz_status = ShareUtil(context).GetContent("yyzz_status")

                // Without a token the task does nothing at all.
                if (!TextUtils.isEmpty(token)) {
                    // With have_yyzz "1", yyzz_status "0" shows the pending message and "2" shows
                    // the failed message; any other combination falls through to the next check.
                    if (have_yyzz == "1") {
                        if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return@performTask
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                            promptForReviewToastView("审核未通过，请完善资料")
                            return@performTask
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                        }
                    } else if (have_yyzz == "0") {
                    }


                    var spid = ShareUtil(context).GetContent("spid")
                    if (!TextUtils.isEmpty(spid) && spid == "0") {
                    }

                    // join_info_status "0" blocks with the pending message; "1", "2" and other
                    // values fall through.
                    val join_info_status = ShareUtil(context).GetContent("join_info_status")
                    if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                        when (join_info_status) {
                            "0" -> {
                                promptForReviewToastView("企业还未审核，请联系管理员")
                                return@performTask
                            }

                            "1" -> {}
                            "2" -> {}
                        }
                    }

                    // isJoinTheCompany reads the preferences again on each comparison. A result of
                    // 0 opens the join dialog, 3 and 2 show the failed and pending messages, and
                    // only 1 goes on. For example, with have_yyzz "1", yyzz_status "1" and
                    // join_info_status "" the result is 1 and MainEnterpriseActivity opens.
                    if (isJoinTheCompany() == 0) {
                        JoinTheCompanyToastView("0", "")
                        return@performTask
                    } else if (isJoinTheCompany() == 3) {
                        promptForReviewToastView("审核未通过，请完善资料")
                        return@performTask
                    } else if (isJoinTheCompany() == 2) {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return@performTask
                    }


                    val enterpriseStatusBean = Intent()
                    enterpriseStatusBean.setClass(
                        this,
                        MainEnterpriseActivity::class.java
                    )
                    // For this task the stored "home_tab" and the extra are both 1.
                    ShareUtil(context).SetContent("home_tab", "1")
                    enterpriseStatusBean.putExtra("home_tab", 1)
                    startActivity(enterpriseStatusBean)
                }
            }

            "refresh_job" -> {
                // Refreshing jobs needs no status check.
                startActivity(
                    Intent(
                        this, EnterpriseJobManagementActivity::class.java
                    )
                )
            }

            "add_certjob" -> {
                // Same token, license-status and isJoinTheCompany checks as add_job; only the
                // destination differs.
                val token = ShareUtil(context).GetContent("token")
                val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                val yyzz_status = ShareUtil(context).GetContent("yyzz_status")

                if (!TextUtils.isEmpty(token)) {
                    if (have_yyzz == "1") {
                        if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return@performTask
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                            promptForReviewToastView("审核未通过，请完善资料")
                            return@performTask
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                        }
                    } else if (have_yyzz == "0") {
                    }


                    var spid = ShareUtil(context).GetContent("spid")
                    if (!TextUtils.isEmpty(spid) && spid == "0") {
                    }

                    val join_info_status = ShareUtil(context).GetContent("join_info_status")
                    if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                        when (join_info_status) {
                            "0" -> {
                                promptForReviewToastView("企业还未审核，请联系管理员")
                                return@performTask
                            }

                            "1" -> {}
                            "2" -> {}
                        }
                    }

                    if (isJoinTheCompany() == 0) {
                        JoinTheCompanyToastView("0", "")
                        return@performTask
                    } else if (isJoinTheCompany() == 3) {
                        promptForReviewToastView("审核未通过，请完善资料")
                        return@performTask
                    } else if (isJoinTheCompany() == 2) {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return@performTask
                    }


                    startActivity(
                        Intent(
                            context,
                            ReleaseCooperationActivity::class.java
                        )
                    )
                }
            }

            "refresh_certjob" -> {
                // Opens the cert management screen without any check.
                startActivity(Intent(context, EnterpriseCertManagementActivity2::class.java))
            }

            "yyzz" -> {
                // Same check sequence again; it ends on the search screen that the join dialog's
                // button also opens for state 0.
                val token = ShareUtil(context).GetContent("token")
                val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                val yyzz_status = ShareUtil(context).GetContent("yyzz_status")

                if (!TextUtils.isEmpty(token)) {
                    if (have_yyzz == "1") {
                        if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return@performTask
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                            promptForReviewToastView("审核未通过，请完善资料")
                            return@performTask
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                        }
                    } else if (have_yyzz == "0") {
                    }


                    var spid = ShareUtil(context).GetContent("spid")
                    if (!TextUtils.isEmpty(spid) && spid == "0") {
                    }

                    val join_info_status = ShareUtil(context).GetContent("join_info_status")
                    if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                        when (join_info_status) {
                            "0" -> {
                                promptForReviewToastView("企业还未审核，请联系管理员")
                                return@performTask
                            }

                            "1" -> {}
                            "2" -> {}
                        }
                    }

                    if (isJoinTheCompany() == 0) {
                        JoinTheCompanyToastView("0", "")
                        return@performTask
                    } else if (isJoinTheCompany() == 3) {
                        promptForReviewToastView("审核未通过，请完善资料")
                        return@performTask
                    } else if (isJoinTheCompany() == 2) {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return@performTask
                    }


                    startActivity(
                        Intent(
                            context,
                            RecruiterIdentificationSearchActivity::class.java
                        ).putExtra("key", "")
                    )
                }
            }

            "baseInfo" -> {
                // usertype "2" runs the full check before company editing, usertype "1" opens the
                // personal info screen, and any other value does nothing.
                val usertype: String = ShareUtil(this).GetContent("usertype")
                if (!TextUtils.isEmpty(usertype) && usertype == "2") {
                    val token = ShareUtil(context).GetContent("token")
                    val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                    val yyzz_status = ShareUtil(context).GetContent("yyzz_status")

                    if (!TextUtils.isEmpty(token)) {
                        if (have_yyzz == "1") {
                            if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                                promptForReviewToastView("企业还未审核，请联系管理员")
                                return@performTask
                            } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                                promptForReviewToastView("审核未通过，请完善资料")
                                return@performTask
                            } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                            }
                        } else if (have_yyzz == "0") {
                        }


                        var spid = ShareUtil(context).GetContent("spid")
                        if (!TextUtils.isEmpty(spid) && spid == "0") {
                        }

                        val join_info_status = ShareUtil(context).GetContent("join_info_status")
                        if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                            when (join_info_status) {
                                "0" -> {
                                    promptForReviewToastView("企业还未审核，请联系管理员")
                                    return@performTask
                                }

                                "1" -> {}
                                "2" -> {}
                            }
                        }

                        if (isJoinTheCompany() == 0) {
                            JoinTheCompanyToastView("0", "")
                            return@performTask
                        } else if (isJoinTheCompany() == 3) {
                            promptForReviewToastView("审核未通过，请完善资料")
                            return@performTask
                        } else if (isJoinTheCompany() == 2) {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return@performTask
                        }


                        // Uses the cached spid as the company id unless it is empty or "0", in
                        // which case the uid is used. For example, spid "" with uid "35" sends
                        // "id" "35".
                        sid = spid
                        if (TextUtils.isEmpty(sid) || sid == "0") {
                            sid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context,
                                EditingCompanyActivity::class.java
                            ).putExtra("id", sid).putExtra("title", "我的公司")
                        )
                    }
                } else if (!TextUtils.isEmpty(usertype) && usertype == "1") {
                    startActivity(Intent(context, UserInfoActivity::class.java))
                }
            }

            "photo" -> {
                // Lighter check than the other tasks: only states 0 and 3 block, through the
                // one-argument dialog, so a pending company (state 2) still reaches
                // MyCompanyActivity.
                val usertype: String = ShareUtil(this).GetContent("usertype")
                if (!TextUtils.isEmpty(usertype) && usertype == "2") {
                    if (isJoinTheCompany() == 0) {
                        JoinTheCompanyToastView("0")
                        return@performTask
                    } else if (isJoinTheCompany() == 3) {
                        JoinTheCompanyToastView("3")
                        return@performTask
                    }


                    startActivity(Intent(context, MyCompanyActivity::class.java))
                }
            }

            "phoneChecked", "identification", "emailChecked" -> startActivity(
                Intent(context, AccountAndSecurityActivity::class.java)
            )

            "expectnum" -> {}

            "signin" -> {
                // Same sign-in request as the header button.
                freeCourse()
            }
        }
    }


    /**
     * Generic notice dialog whose title, confirm label and confirm action depend on the message
     * text. Each call inflates a new layout and creates a new dialog, replacing the previous
     * reference.
     */
    private fun promptForReviewToastView(str: String) {
        val inflate: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)

        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog =
                MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            // The dialog is shown before its texts are set; the views are filled in right after,
            // inside the same try.
            promptForReviewDialog!!.show()


            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)

            // Defaults: title "提示", confirm "确定", cancel "取消", with the cancel label in the accent
            // color.
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"

            tv_hint_1.text = "取消"

            cb_service_rules.gravity = Gravity.CENTER

            cb_service_rules.gravity
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
                // The message is matched by exact text; only the review-failed string switches the
                // title and button and, below, the confirm action. Callers must pass that exact
                // string for this behavior.
                if (str == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }

            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            // Confirm always dismisses first, then chooses a target.
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()

                // If the token was cleared meanwhile, confirm leads to login with usertype "1"
                // instead of the message-specific screen.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "1"))
                } else {
                    if (str == "审核未通过，请完善资料") {
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        // The review-failed message leads to the certification screen with no
                        // extras.
                        startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                    } else {
                        // Every other message, such as the pending one, opens a chat with the
                        // example support account.
                        ChatUtil.toChatWithActivity(
                            this, "admin_example", "示例在线客服", "", ""
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilt by each promptForReviewToastView call and dismissed in onDestroy.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Dismisses any dialog still open, so no dialog window outlives the activity, and sends
     * "info_update" on exit so listening screens can refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        EventBusUtil.sendEvent(Event("info_update", ""))
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
    }

    /**
     * Join-state dialog keyed by str: "0" offers creating or joining a company, "2" shows an
     * under-review notice with only the confirm button, and "3" asks to complete company data. A
     * non-empty content with "0" shows that text as the reason. In this file it is only called as
     * ("0", "").
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()


            val rl_hint_1 = inflate.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = inflate.findViewById<TextView>(R.id.tv_reason_for_reporting)

            // Baseline before the switch: the left-button row is shown and the reason text is kept
            // in place but hidden; each case below then adjusts it.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE

            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }

                    "2" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"

                        // For the under-review case the left button and its row are removed,
                        // leaving only "我知道了".
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE

                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }

                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"

                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }

            tv_hint_1.setOnClickListener { joinTheCompanyDialog!!.dismiss() }
            // Confirm for "0" opens the search screen with an empty key; for "3" it opens company
            // editing with spid, or uid when spid is empty or "0"; for "2" it only closes the
            // dialog.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()

                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(
                            Intent(
                                context, RecruiterIdentificationSearchActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (str == "3") {
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context, EditingCompanyActivity::class.java
                            ).putExtra("id", spid).putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * One-argument variant used by the photo task. It handles only "0" and "3" and never changes
     * the visibility of rl_hint_1 or the reason text, so those keep the layout's defaults.
     */
    private fun JoinTheCompanyToastView(str: String) {
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()


            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = inflate.findViewById<TextView>(R.id.tv_reason_for_reporting)

            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        cb_service_rules.text = "补充企业资料"
                    }

                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        // Uses different wording from the two-argument variant's "3" case, while
                        // the confirm action below is the same.
                        tv_reason_for_reporting.text = "企业资料审核不通过"
                        cb_service_rules.text = "审核不通过"
                    }
                }
            }

            tv_hint_1.setOnClickListener { joinTheCompanyDialog!!.dismiss() }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(
                            Intent(
                                context, RecruiterIdentificationSearchActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (str == "3") {
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context, EditingCompanyActivity::class.java
                            ).putExtra("id", spid).putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 0 未加入公司 1 可正常使用 2 待审核 3 审核未通过
     */
    private fun isJoinTheCompany(): Int {
        // All inputs are cached preference strings, mostly written by loadData; the result
        // defaults to 0 and stays 0 when no token is stored.
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")

        var is_status = 0

        if (!TextUtils.isEmpty(token)) {
            // A have_yyzz value other than "1" or "0", including "", leaves the result at 0.
            when (have_yyzz) {
                "1" -> {
                    // An empty yyzz_status, or any value other than "0" or "2", counts as usable
                    // (1).
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        is_status = 2
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        is_status = 3
                    } else {
                        is_status = 1
                    }
                }

                "0" -> {
                    is_status = 0
                }
            }


            var spid = ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }

            val join_info_status = ShareUtil(context).GetContent("join_info_status")
            // join_info_status overrides the license result when it is "0" or "1". For example,
            // have_yyzz "1" with yyzz_status "2" gives 3, but join_info_status "1" turns it into
            // 1. With have_yyzz "0" and join_info_status "0" the result is 2.
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                is_status = when (join_info_status) {
                    "0" -> 2
                    "1" -> 1
                    else -> is_status
                }
            }
        }

        // Callers treat only 1 as allowed to proceed, except the photo task, which also lets 2
        // through.
        return is_status
    }
}
