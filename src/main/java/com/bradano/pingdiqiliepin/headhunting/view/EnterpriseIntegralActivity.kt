/*
 * Shows an enterprise user's points screen: the current balance and sign-in state, novice and
 * daily task lists, and the four latest point records. onResume starts a chain of requests:
 * loadData fetches the company index, stores company status values through ShareUtil and then
 * calls loadTaskListData, whose response in turn calls loadExpensesRecordListData. The loading
 * dialog opened in onCreate is closed by whichever response or failure arrives, or by loadData
 * itself when no token is stored. Task taps arrive as "ac_points_task" events and are routed by
 * flag in performTask. Company-related tasks are first checked against the cached status values,
 * through isJoinTheCompany and two dialog helpers.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each of the three RecyclerViews is bound once in initView to a list owned by this activity.
 * After each load that same list is cleared, refilled in place and handed back to its adapter
 * through updatalist.
 */
class EnterpriseIntegralActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate and used for the task, record and sign-in requests. The company index
     * request goes through retrofitHttpServiceLietou instead.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Adapter for the novice section, backed by ItemLogList. homeOfficeItemPage2 below does the
     * same for the daily section with ItemLogList2.
     */
    private lateinit var homeOfficeItemPage: UserIntegralActivityTaskAdapter
    private lateinit var homeOfficeItemPage2: UserIntegralActivityTaskAdapter

    /**
     * Holds the server's taskList. Whether it is empty decides the visibility of ll_novice_task.
     */
    private val ItemLogList = ArrayList<IntegralTaskBean.DataBean.TaskListBean>()
    /**
     * Holds the server's todayList. Whether it is empty decides the visibility of ll_daily_task.
     */
    private val ItemLogList2 = ArrayList<IntegralTaskBean.DataBean.TaskListBean>()
    private lateinit var userIntegralActivityLogAdapter: UserIntegralActivityLogAdapter
    /**
     * Point records from the paylog request, which asks for page 1 with a page size of 4.
     */
    private val ItemList2 = ArrayList<MemberPaylogBean.DataBean.ListBean>()


    private var is_zph = "0"

    /**
     * setContentView must run before any findViewById, and the service must exist before onResume
     * triggers the first request. onDialogStart opens the loading indicator, which stays up until
     * the first response, a failure, or the no-token early return in loadData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_integral)
        retrofitHttpService = RetrofitUtils.getRetrofit().create<RetrofitHttpService>(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_freeCourse).setOnClickListener(this)
        initView()
        onDialogStart()

    }

    /**
     * Runs after onCreate and every time the screen returns to the front, so the balance, tasks
     * and records are refetched after the user comes back from any screen a task opened.
     */
    override fun onResume() {
        super.onResume()
        loadData();

    }

    /**
     * Each list gets a vertical LinearLayoutManager, its adapter and a divider. The divider's
     * height is the dp_0_5 dimension converted to pixels, and its colour is co_f3.
     */
    private fun initView() {
        homeOfficeItemPage = UserIntegralActivityTaskAdapter(context!!, ItemLogList)
        findViewById<RecyclerView>(R.id.rv_view_novice_task).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv_view_novice_task).setAdapter(homeOfficeItemPage)
        findViewById<RecyclerView>(R.id.rv_view_novice_task).addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_f3))))


        homeOfficeItemPage2 = UserIntegralActivityTaskAdapter(context!!, ItemLogList2)
        findViewById<RecyclerView>(R.id.rv_view_daily_task).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv_view_daily_task).setAdapter(homeOfficeItemPage2)
        findViewById<RecyclerView>(R.id.rv_view_daily_task).addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_f3))))

        userIntegralActivityLogAdapter = UserIntegralActivityLogAdapter(context!!, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view_record).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv_view_record).setAdapter(userIntegralActivityLogAdapter)
        findViewById<RecyclerView>(R.id.rv_view_record).addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_f3))))
    }

    /**
     * Each lookup returns the same view instance inflated in onCreate, so comparing with ==
     * identifies which of the three registered views was tapped.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_more)) {
            // The extra type "1" matches the type sent by loadExpensesRecordListData, so the full
            // record screen continues the same kind of records shown in the preview.
            startActivity(Intent(this, UserIntegralRecordActivity::class.java)  .putExtra("type","1"))
        } else if (v == findViewById<TextView>(R.id.tv_freeCourse)) {
            freeCourse()
        }
    }

    /**
     * The parameters start from the constant parameters in a sorted TreeMap, and the stored token
     * is added only when it is non-empty.
     */
    private fun loadTaskListData() {
        var map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"));
        }
        retrofitHttpService.getIntegralTask(map).enqueue(object : Callback<IntegralTaskBean> {
            override fun onResponse(call: Call<IntegralTaskBean>, response: Response<IntegralTaskBean>) {
                // The record request is started here before the body is examined. The record list
                // is therefore loaded after any answer from this request, even an error code, but
                // not after a network failure.
                onDialogEnd()
                loadExpensesRecordListData()
                try {
                    // A null body throws on !! and the catch shows 加载失败; the lists and their
                    // sections stay as they were.
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            // Both lists are cleared before refilling so that repeated onResume
                            // loads replace rows instead of appending duplicates. A null data
                            // leaves the old rows in place.
                            ItemLogList.clear()
                            ItemLogList2.clear()
                            if (data.taskList != null && data.taskList!!.size > 0) {
                                ItemLogList.addAll(data.taskList!!)
                            }
                            if (data.todayList != null && data.todayList!!.size > 0) {
                                ItemLogList2.addAll(data.todayList!!)
                            }

                        }

                        // Visibility follows list contents. For example, three taskList entries
                        // and an empty todayList show the novice section and hide the daily
                        // section.
                        if (ItemLogList.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_novice_task).setVisibility(View.VISIBLE)
                        } else {
                            findViewById<LinearLayout>(R.id.ll_novice_task).setVisibility(View.GONE)
                        }
                        if (ItemLogList2.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_daily_task).setVisibility(View.VISIBLE)
                        } else {
                            findViewById<LinearLayout>(R.id.ll_daily_task).setVisibility(View.GONE)
                        }
                        // The adapters receive the same list instances they were built with.
                        homeOfficeItemPage.updatalist(ItemLogList)
                        homeOfficeItemPage2.updatalist(ItemLogList2)
                    } else {
                        // A non-200 code shows the server's message. The lists and sections keep
                        // their previous state.
                        ToastUtil.showToast(context, response.body()!!.message);
                    }
                } catch (e: Exception) {
                    // Any exception while handling the response, including a null body, ends here
                    // with a generic "load failed" toast.
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            // A network failure only closes the loading dialog: no toast and no record request
            // follow.
            override fun onFailure(call: Call<IntegralTaskBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Requests the first page of four records of type "1", with debug "1". These keys are put in
     * before the constant parameters are merged, and the token is added last when present.
     */
    private fun loadExpensesRecordListData() {
        var map = TreeMap<String, String>();
        map.put("page", "1");
        map.put("pagesize", "4");
        map.put("debug", "1");
        map.put("type", "1");
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"));
        }
        retrofitHttpService.getMemberPaylog(map).enqueue(object : Callback<MemberPaylogBean> {
            override fun onResponse(call: Call<MemberPaylogBean>, response: Response<MemberPaylogBean>) {
                // This is the second onDialogEnd in the chain; the task response has normally
                // closed the dialog already.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            ItemList2.clear()
                            if (data.list != null && data.list!!.size > 0) {
                                ItemList2.addAll(data.list!!)
                            }

                        }
                        // The adapter is refreshed even when data is null, in which case it simply
                        // shows the previous records again.
                        userIntegralActivityLogAdapter.updatalist(ItemList2)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message);
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MemberPaylogBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Sorts a task by flag: the nine listed flags are appended to the novice list, and every other
     * flag goes to the daily list. Nothing is cleared or refreshed here, and a null argument
     * throws on the !!.
     */
    private fun setListData(data: IntegralTaskBean.DataBean.TaskListBean?) {
        when (data!!.flag) {
            "pay_remark","baseInfo","logo","yyzz","photo","phoneChecked","expectnum","identification","emailChecked" -> {
                ItemLogList.add(data)
            }
            else -> {
                ItemLogList2.add(data)
            }
        }
    }

    /**
     * Sends the daily sign-in request. It is reached from the tv_freeCourse button and from the
     * "signin" task flag, and it opens the loading dialog itself because neither caller does.
     */
    private fun freeCourse() {  //每日签到
        var map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"));
        }
        onDialogStart()
        retrofitHttpService.getAhaxSign(map).enqueue(object : Callback<AhaxSignBean> {
            override fun onResponse(call: Call<AhaxSignBean>, response: Response<AhaxSignBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            // The toast appends the integral value returned by the server to the
                            // "sign-in earned" text.
                            ToastUtil.showToast(context, "签到获取" + data.integral)
                            // Other subscribers are told to refresh with "info_update". loadData
                            // then refetches the balance and the sign-in label, and through the
                            // chain the tasks and records as well. This happens only when data is
                            // non-null.
                            EventBusUtil.sendEvent(Event("info_update", ""))
                            loadData()
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message);
                    }
                } catch (e: Exception) {
                    // Any exception in handling the response, including a null body, shows the
                    // "sign-in failed" toast.
                    ToastUtil.showToast(context, "签到失败")
                }
            }

            override fun onFailure(call: Call<AhaxSignBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Without a stored token, the method closes the loading dialog and returns. No request is
     * made, so the task and record chain does not start and the lists stay as they were.
     */
    private fun loadData() {
        var map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))

            // The current token is also copied into Constant.token on every load.
            Constant.token = ShareUtil(context).GetContent("token")
        } else {
            onDialogEnd()
            return
        }
        retrofitHttpServiceLietou.getMCompanyIndexLietou(map).enqueue(object : Callback<MCompanyIndexBean> {
            override fun onResponse(call: Call<MCompanyIndexBean>, response: Response<MCompanyIndexBean>) {

                onDialogEnd()
                try {
                    // The task request is started before the code check and before the body is
                    // touched. Task loading therefore follows any index response, even one that
                    // throws below.
                    loadTaskListData()
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            // Each cached value is first reset to "" and then overwritten only by
                            // a non-empty server value. A stale spid from an earlier session
                            // cannot survive a response that leaves it empty.
                            ShareUtil(context).SetContent("spid", "")
                            if (!TextUtils.isEmpty(data.spid)) {
                                ShareUtil(context).SetContent("spid", data.spid)
                            }

                            ShareUtil(context).SetContent("join_info_status", "")
                            // join_info is stored as JSON through Gson, and its status separately.
                            // Only join_info_status is reset beforehand; the JSON key is written
                            // only when join_info is present.
                            if (data.join_info != null) {

                                val join_info = Gson().toJson(data.join_info)
                                ShareUtil(context).SetContent("join_info", join_info)
                                if (!TextUtils.isEmpty(data.join_info!!.status)) {
                                    ShareUtil(context).SetContent("join_info_status", data.join_info!!.status)
                                }
                            }
                            ShareUtil(context).SetContent("have_yyzz", "")
                            if (!TextUtils.isEmpty(data.have_yyzz)) {
                                ShareUtil(context).SetContent("have_yyzz", data.have_yyzz)
                            }

                            // have_yyzz, join_info_status and the other values stored here are
                            // what performTask and isJoinTheCompany read to gate company tasks.
                            ShareUtil(context).SetContent("r_status", "")
                            if (!TextUtils.isEmpty(data.r_status)) {
                                ShareUtil(context).SetContent("r_status", data.r_status)
                            }

                            // The balance shows "0" unless the server sends an integral value.
                            findViewById<TextView>(R.id.tv_integral).setText("0")
                            if (data.integral != null) {
                                findViewById<TextView>(R.id.tv_integral).setText(data.integral);
                            }
                            // The label is switched to "signed in" only when signstate is "1".
                            // Nothing here switches it back.
                            if (data.signstate != null  &&  data.signstate == "1") {
                                findViewById<TextView>(R.id.tv_freeCourse).setText("已签到");
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * EventBus delivers these on the main thread. "log_off_successfully" closes the screen, and
     * "ac_points_task" must carry an IntegralTaskBean.DataBean.TaskListBean, because any other
     * data type throws on the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        if (("log_off_successfully" == event.scode)) {
            finish()
        } else if (("ac_points_task" == event.scode)) {
            if (event.data != null) {
                performTask((event.data as IntegralTaskBean.DataBean.TaskListBean).flag)
            }
        }

    }

    /**
     * Routes a task flag to a screen. A flag with no matching branch, and "expectnum", do nothing.
     * The company-related flags pass through the same status gates before navigating.
     */
    private fun performTask(flag: String) {
        when (flag) {


            "look_cert" -> {//查看我的证书
                // The certificate flags all store home_tab "1" and send login_refresh with "1",
                // while putting an int extra of 0 on the intent.
                val intent = Intent()
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                ShareUtil(context).SetContent("home_tab", "1");
                intent.putExtra("home_tab", 0);
                EventBusUtil.sendEvent(Event("login_refresh", "1"))
                startActivity(intent)

            }
            "chat_cert" -> {//收到证书聊天

                val intent = Intent()
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                ShareUtil(context).SetContent("home_tab", "1");
                intent.putExtra("home_tab", 0);
                EventBusUtil.sendEvent(Event("login_refresh", "1"))
                startActivity(intent)

            }
            "down_cert" -> {//下载证书
                val intent = Intent()
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                ShareUtil(context).SetContent("home_tab", "1");
                intent.putExtra("home_tab", 0);
                EventBusUtil.sendEvent(Event("login_refresh", "1"))
                startActivity(intent)

            }

            "chat_resume" -> {//收到简历聊天
                // The resume and invite flags store home_tab "0" and send login_refresh with "0".
                // The intent extra is 0 here as well.
                val intent = Intent()
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                ShareUtil(context).SetContent("home_tab", "0");
                intent.putExtra("home_tab", 0);
                EventBusUtil.sendEvent(Event("login_refresh", "0"))
                startActivity(intent)
            }
            "down_resume" -> {//下载简历
                val intent = Intent()
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                ShareUtil(context).SetContent("home_tab", "0");
                intent.putExtra("home_tab", 0);
                EventBusUtil.sendEvent(Event("login_refresh", "0"))
                startActivity(intent)
            }
            "look_resume" -> {// 浏览简历
                val intent = Intent()
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                ShareUtil(context).SetContent("home_tab", "0");
                intent.putExtra("home_tab", 0);
                EventBusUtil.sendEvent(Event("login_refresh", "0"))
                startActivity(intent)

            }

            "invite_job" -> {//邀请投递
                val intent = Intent()
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                ShareUtil(context).SetContent("home_tab", "0");
                intent.putExtra("home_tab", 0);
                EventBusUtil.sendEvent(Event("login_refresh", "0"))
                startActivity(intent)
            }

            "phoneChecked" -> {//电话认证

                // The phone, email and identity verification flags all open the account security
                // screen.
                startActivity(Intent(this, AccountAndSecurityActivity::class.java))
            }
            "emailChecked" -> {//邮箱认证

                startActivity(Intent(this, AccountAndSecurityActivity::class.java))
            }

            "baseInfo" -> {
                // A usertype of "2" runs the company gates and then opens the company editor. A
                // usertype of "1" opens the personal info screen. Any other usertype, or an empty
                // one, does nothing.
                if (!TextUtils.isEmpty(ShareUtil(this).GetContent("usertype")) && ShareUtil(this).GetContent("usertype") == "2") {
                    var token = ShareUtil(context).GetContent("token");
                    var have_yyzz = ShareUtil(context).GetContent("have_yyzz");
                    var yyzz_status = ShareUtil(context).GetContent("yyzz_status");

                    // Without a token nothing happens. With one, the gates run in order: licence
                    // status, then join_info_status "0", then isJoinTheCompany, whose results 0, 3
                    // and 2 each show a dialog and return.
                    if (!TextUtils.isEmpty(token)) {

                        // With have_yyzz "1", a yyzz_status of "0" shows the "under review" prompt
                        // and a status of "2" shows the "rejected" prompt. Any other value falls
                        // through to the later checks.
                        if (have_yyzz == "1") {
                            if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                                promptForReviewToastView("企业还未审核，请联系管理员");
                                return;
                            } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                                promptForReviewToastView("审核未通过，请完善资料");
                                return;
                            } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {

                            }
                        } else if (have_yyzz == "0") {
                        }
                        var spid = ShareUtil(context).GetContent("spid")
                        if (!TextUtils.isEmpty(spid) && spid == "0") {
                        }
                        var join_info_status = ShareUtil(context).GetContent("join_info_status")
                        if (!TextUtils.isEmpty(join_info_status)) {
                            if (join_info_status != null) {
                                when (join_info_status) {
                                    "0" -> {//审核中
                                        promptForReviewToastView("企业还未审核，请联系管理员");
                                        return;
                                    }

                                    "1" -> {//通过
                                    }

                                    "2" -> {//未通过
                                    }

                                }
                            }
                        }

                        // Only a result of 1 gets past this point. For example, have_yyzz "0" with
                        // join_info_status "1" gives 1 and proceeds.
                        if (isJoinTheCompany() == 0) {

                            JoinTheCompanyToastView("0", "");
                            return;
                        }else if (isJoinTheCompany() == 3) {
                            promptForReviewToastView("审核未通过，请完善资料");
                            return;
                        } else if (isJoinTheCompany() == 2) {
                            promptForReviewToastView("企业还未审核，请联系管理员");
                            return;
                        }
                        // The company id is spid, or uid when spid is empty or "0". It is kept in
                        // the sid field.
                        sid = spid
                        if (TextUtils.isEmpty(sid) || sid == "0") {
                            sid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                                Intent(context, EditingCompanyLietouActivity::class.java)
                                        .putExtra("id", sid)
                                        .putExtra("title", "我的公司"))


                    }


                } else if (!TextUtils.isEmpty(ShareUtil(this).GetContent("usertype")) && ShareUtil(this).GetContent("usertype") == "1") {//求职
                    startActivity(Intent(this, UserInfoActivity::class.java))
                }
            }

            "yyzz" -> {
                // Runs the same gates as baseInfo, then opens the recruiter identification search
                // with an empty key.
                var token = ShareUtil(context).GetContent("token");
                var have_yyzz = ShareUtil(context).GetContent("have_yyzz");
                var yyzz_status = ShareUtil(context).GetContent("yyzz_status");

                if (!TextUtils.isEmpty(token)) {

                    if (have_yyzz == "1") {
                        if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                            promptForReviewToastView("企业还未审核，请联系管理员");
                            return;
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                            promptForReviewToastView("审核未通过，请完善资料");
                            return;
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {

                        }
                    } else if (have_yyzz == "0") {
                    }
                    var spid = ShareUtil(context).GetContent("spid")
                    if (!TextUtils.isEmpty(spid) && spid == "0") {
                    }
                    var join_info_status = ShareUtil(context).GetContent("join_info_status")
                    if (!TextUtils.isEmpty(join_info_status)) {
                        if (join_info_status != null) {
                            when (join_info_status) {
                                "0" -> {//审核中
                                    promptForReviewToastView("企业还未审核，请联系管理员");
                                    return;
                                }

                                "1" -> {//通过
                                }

                                "2" -> {//未通过
                                }

                            }
                        }
                    }

                    if (isJoinTheCompany() == 0) {
                                    JoinTheCompanyToastView("0", "");
                                    return;
                    }else if (isJoinTheCompany() == 3) {
                                    promptForReviewToastView("审核未通过，请完善资料");
                                    return;
                    } else if (isJoinTheCompany() == 2) {
                                    promptForReviewToastView("企业还未审核，请联系管理员");
                                    return;
                    }

                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                    .putExtra("key", ""))
                }
            }
            "photo" -> {
                // Only usertype "2" proceeds, and the single-argument dialog is used. Results 0
                // and 3 stop here, while a result of 2 still opens MyCompanyLietouActivity.
                if (!TextUtils.isEmpty(ShareUtil(this).GetContent("usertype"))) {
                    if (ShareUtil(this).GetContent("usertype") == "2") {

                        if (isJoinTheCompany() == 0) {
                            JoinTheCompanyToastView("0");
                            return;
                        }else if (isJoinTheCompany() == 3) {
                            JoinTheCompanyToastView("3");
                            return;
                        }
                        startActivity(Intent(context, MyCompanyLietouActivity::class.java))
                    }
                }
            }

            "expectnum" -> {
            }
            "add_job" -> {//发布招聘
                // Runs the same gates, then opens the main screen with home_tab stored as "1" and
                // an int extra of 1. Unlike the certificate and resume flags, it sends no
                // login_refresh event.
                var token = ShareUtil(context).GetContent("token");
                var have_yyzz = ShareUtil(context).GetContent("have_yyzz");
                var yyzz_status = ShareUtil(context).GetContent("yyzz_status");

                if (!TextUtils.isEmpty(token)) {

                    if (have_yyzz == "1") {
                        if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                            promptForReviewToastView("企业还未审核，请联系管理员");
                            return;
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                            promptForReviewToastView("审核未通过，请完善资料");
                            return;
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {

                        }
                    } else if (have_yyzz == "0") {
                    }
                    var spid = ShareUtil(context).GetContent("spid")
                    if (!TextUtils.isEmpty(spid) && spid == "0") {
                    }
                    var join_info_status = ShareUtil(context).GetContent("join_info_status")
                    if (!TextUtils.isEmpty(join_info_status)) {
                        if (join_info_status != null) {
                            when (join_info_status) {
                                "0" -> {//审核中
                                    promptForReviewToastView("企业还未审核，请联系管理员");
                                    return;
                                }

                                "1" -> {//通过
                                }

                                "2" -> {//未通过
                                }

                            }
                        }
                    }

                    if (isJoinTheCompany() == 0) {
                        JoinTheCompanyToastView("0", "");
                        return;
                    }else if (isJoinTheCompany() == 3) {
                        promptForReviewToastView("审核未通过，请完善资料");
                        return;
                    } else if (isJoinTheCompany() == 2) {
                        promptForReviewToastView("企业还未审核，请联系管理员");
                        return;
                    }

                                val intent = Intent()
                        intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                                ShareUtil(context).SetContent("home_tab", "1");
                                intent.putExtra("home_tab", 1);
                                startActivity(intent)
                    }
                }

            "add_certjob" -> {//发布证书
                // Runs the same gates, then opens ReleaseCooperationActivity.
                var token = ShareUtil(context).GetContent("token");
                var have_yyzz = ShareUtil(context).GetContent("have_yyzz");
                var yyzz_status = ShareUtil(context).GetContent("yyzz_status");

                if (!TextUtils.isEmpty(token)) {

                    if (have_yyzz == "1") {
                        if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                            promptForReviewToastView("企业还未审核，请联系管理员");
                            return;
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                            promptForReviewToastView("审核未通过，请完善资料");
                            return;
                        } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {

                        }
                    } else if (have_yyzz == "0") {
                    }
                    var spid = ShareUtil(context).GetContent("spid")
                    if (!TextUtils.isEmpty(spid) && spid == "0") {
                    }
                    var join_info_status = ShareUtil(context).GetContent("join_info_status")
                    if (!TextUtils.isEmpty(join_info_status)) {
                        if (join_info_status != null) {
                            when (join_info_status) {
                                "0" -> {//审核中
                                    promptForReviewToastView("企业还未审核，请联系管理员");
                                    return;
                                }

                                "1" -> {//通过
                                }

                                "2" -> {//未通过
                                }

                            }
                        }
                    }

                    if (isJoinTheCompany() == 0) {
                        JoinTheCompanyToastView("0", "");
                        return;
                    }else if (isJoinTheCompany() == 3) {
                        promptForReviewToastView("审核未通过，请完善资料");
                        return;
                    } else if (isJoinTheCompany() == 2) {
                        promptForReviewToastView("企业还未审核，请联系管理员");
                        return;
                    }

                                startActivity(Intent(context, ReleaseCooperationActivity::class.java))
                }
            }
            "refresh_job" -> {

                // The refresh flags open the job or certificate management screens without any
                // status check.
                startActivity(Intent(this, EnterpriseJobManagementLietouActivity::class.java))
            }
            "refresh_certjob" -> {

                startActivity(Intent(context, EnterpriseCertManagementActivity2::class.java))
            }
            "identification" -> {//身份认证

                startActivity(Intent(this, AccountAndSecurityActivity::class.java))
            }
            "signin" -> {//每日签到

                // Shares the sign-in path with the tv_freeCourse button.
                freeCourse()
            }
        }
    }
    /**
     * Kept as a field so that onDestroy can dismiss a dialog that is still showing.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Shows a message dialog with the title "tip" and the buttons "cancel" and "OK", with str as
     * the message. For the "rejected, please complete your details" text, the title and OK button
     * change to prompt the user to complete the company details.
     */
    private fun promptForReviewToastView(str: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Each call builds a new dialog around a freshly inflated layout, and only the most recent
        // one is kept in the field.
        promptForReviewDialog = null
        if (null == promptForReviewDialog) {
            promptForReviewDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            (promptForReviewDialog)!!.setCancelable(true)
            (promptForReviewDialog)!!.setCanceledOnTouchOutside(true)
        } else {
            (promptForReviewDialog)!!.dismiss()
        }
        // Any exception while showing the dialog or binding its views is swallowed, leaving the
        // dialog as far as it got.
        try {
            (promptForReviewDialog)!!.show()

            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)

            // The cancel button is drawn in colorAccent.
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.setGravity(Gravity.CENTER)
            val gravity = cb_service_rules.getGravity()

            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str

                if (str == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"

                }
            }


            tv_hint_1.setOnClickListener {
                (promptForReviewDialog)!!.dismiss()
            }


            // OK always dismisses first. Without a token, it opens login with usertype "3". A
            // rejected status opens company certification. Every other message opens a chat with
            // the fixed customer-service account through ChatUtil.
            tv_hint_2.setOnClickListener {
                (promptForReviewDialog)!!.dismiss()
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {
                    if (str == "审核未通过，请完善资料") {

                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                                startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                    } else {
                        ChatUtil.toChatWithActivity(this,
                                "admin_pdq", "示例在线客服", "", "",
                        )
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Both dialogs are dismissed so that neither outlives the activity window. "info_update" is
     * posted so that other screens refresh after the user leaves this one.
     */
    override fun onDestroy() {
        super.onDestroy()
        joinTheCompanyDialog?.dismiss()
        EventBusUtil.sendEvent(Event("info_update", ""))
        promptForReviewDialog?.dismiss()

    }

    /**
     * Shared by both JoinTheCompanyToastView overloads; each call replaces it with a new dialog.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Holds the company id chosen by the baseInfo task: spid, or uid as a fallback.
     */
    var sid = ""
    /**
     * The str value picks the layout: "0" for no company, "2" for under review, "3" for rejected.
     * The content text appears only in case "0" when it is non-empty. Every caller in this file
     * passes ("0", ""), so the reason line stays invisible.
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog=null
        if (null == joinTheCompanyDialog) {
            joinTheCompanyDialog = MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            (joinTheCompanyDialog)!!.setCancelable(true)
            (joinTheCompanyDialog)!!.setCanceledOnTouchOutside(true)
        }
        try {
            (joinTheCompanyDialog)!!.show()
            val rl_hint_1 = inflate.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = inflate.findViewById<TextView>(R.id.tv_reason_for_reporting)

            // The defaults are applied before the switch: the cancel row is shown and the reason
            // line is hidden. Case "2" hides the cancel row and button, leaving a single
            // acknowledge button.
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
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {//未通过
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }


            tv_hint_1.setOnClickListener {
                (joinTheCompanyDialog)!!.dismiss()
            }


            // The main button dismisses first. Case "0" opens the recruiter identification search.
            // Case "3" opens the company editor with spid, or with uid when spid is empty or "0".
            // Case "2" only closes the dialog.
            tv_hint_2.setOnClickListener {
                (joinTheCompanyDialog)!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    when (str) {
                        "0" -> {

                            startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                    .putExtra("key", ""))
                        }

                        "3" -> {

                            var spid = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                spid = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                        }
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * A shorter variant used by the "photo" task. It sets only the texts for "0" and "3" and
     * leaves the layout's default visibility of the cancel row and the reason line untouched.
     */
    private fun JoinTheCompanyToastView(str: String) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog=null
        if (null == joinTheCompanyDialog) {
            joinTheCompanyDialog = MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            (joinTheCompanyDialog)!!.setCancelable(true)
            (joinTheCompanyDialog)!!.setCanceledOnTouchOutside(true)
        }
        try {
            (joinTheCompanyDialog)!!.show()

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

                    "3" -> {//未通过
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        // Case "3" uses "review not passed" wording in both the title and the
                        // reason line, unlike the two-argument variant.
                        tv_reason_for_reporting.text = "企业资料审核不通过"
                        cb_service_rules.text = "审核不通过"
                    }
                }
            }


            tv_hint_1.setOnClickListener {
                (joinTheCompanyDialog)!!.dismiss()
            }


            // Navigation is the same as in the two-argument variant: the company search for "0",
            // and the company editor for "3".
            tv_hint_2.setOnClickListener {
                (joinTheCompanyDialog)!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    when (str) {
                        "0" -> {
                            startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                    .putExtra("key", ""))
                        }

                        "3" -> {

                            var spid = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                spid = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                        }
                    }
                }
            }


        } catch (e: Exception) {

        }
    }

    // 0: no company, 1: usable, 2: under review, 3: review rejected
    private fun isJoinTheCompany(): Int {
        // Starts at 0, and 0 is also the result when no token is stored.
        var str = 0

        var token = ShareUtil(context).GetContent("token");
        var have_yyzz = ShareUtil(context).GetContent("have_yyzz");
        var yyzz_status = ShareUtil(context).GetContent("yyzz_status");

        if (!TextUtils.isEmpty(token)) {

            // The licence step: have_yyzz "1" gives 2 for yyzz_status "0", 3 for "2", and 1
            // otherwise. Any other have_yyzz gives 0.
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    str=2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    str=3
                } else {
                    str = 1
                }
            } else {
                str=0
            }
            var spid = ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            // join_info_status then overrides the licence result: "0" forces 2 and "1" forces 1,
            // while "2" or other values keep it. For example, have_yyzz "1" with yyzz_status "2"
            // and join_info_status "1" returns 1.
            var join_info_status = ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status)) {
                if (join_info_status != null) {
                    when (join_info_status) {
                        "0" -> {//审核中
                            str=2
                        }

                        "1" -> {//通过
                            str=1
                        }

                        "2" -> {//未通过
                        }

                    }
                }

            }
        }
        // Callers treat 1 as the only value that lets a company task proceed.
        return str

    }
}
