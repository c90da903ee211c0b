package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AhaxSignBean
import com.bradano.RetrofitHttpApi.bean.IntegralTaskBean
import com.bradano.RetrofitHttpApi.bean.MemberPaylogBean
import com.bradano.RetrofitHttpApi.bean.MyMemberInfoBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.UserIntegralActivityLogAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserIntegralActivityTaskAdapter

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the points screen: a points total, a novice task section, a daily task section and a short
 * record list, each filled by a chain of network calls that restarts on every onResume.
 */
class UserIntegralActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Built once in onCreate from the shared Retrofit instance. Every request method below relies
     * on it, so none of them may run before onCreate has assigned it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Adapter for the rv_view_novice_task list. It is built over ItemLogList, so that list's
     * contents are what the novice section shows.
     */
    private lateinit var homeOfficeItemPage: UserIntegralActivityTaskAdapter
    /**
     * Adapter for the rv_view_daily_task list, built over ItemLogList2.
     */
    private lateinit var homeOfficeItemPage2: UserIntegralActivityTaskAdapter
    private lateinit var userIntegralActivityLogAdapter: UserIntegralActivityLogAdapter
    /**
     * Holds the server's taskList. It is cleared and refilled on each successful task response,
     * and its size decides whether ll_novice_task is shown.
     */
    private val ItemLogList: MutableList<IntegralTaskBean.DataBean.TaskListBean> = ArrayList()
    /**
     * Holds the server's todayList. Its size decides whether ll_daily_task is shown.
     */
    private val ItemLogList2: MutableList<IntegralTaskBean.DataBean.TaskListBean> = ArrayList()
    /**
     * Holds at most one page of records, because loadExpensesRecordListData asks for page 1 with
     * pagesize 4.
     */
    private val ItemList2: MutableList<MemberPaylogBean.DataBean.ListBean> = ArrayList()

    override fun onDestroy() {
        super.onDestroy()
        // Posts info_update on every destroy, so other screens can reload member info after points
        // may have changed. freeCourse posts the same event right after a successful sign-in.
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_integral)
        // Must come before initView and before the first onResume, because loadData uses this
        // service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // All three listeners point to this activity, and onClick tells the views apart by
        // comparing against findViewById results.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_freeCourse).setOnClickListener(this)
        // Runs before onResume, so the adapters exist before any network callback calls updatalist
        // on them.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume refreshes the points, tasks and records each time the user comes
        // back from a screen opened by performTask or tv_more. loadData starts a chain of calls:
        // loadData, then loadTaskListData, then loadExpensesRecordListData.
        loadData()
    }

    /**
     * Wires the three RecyclerViews to their adapters and backing lists, each with a vertical
     * layout and a dp_0_5 co_f3 divider. It must run only once, because every call adds another
     * divider decoration.
     */
    private fun initView() {
        homeOfficeItemPage = UserIntegralActivityTaskAdapter(context!!, ItemLogList)
        findViewById<RecyclerView>(R.id.rv_view_novice_task).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_novice_task).adapter = homeOfficeItemPage
        findViewById<RecyclerView>(R.id.rv_view_novice_task).addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_f3))))
        homeOfficeItemPage2 = UserIntegralActivityTaskAdapter(context!!, ItemLogList2)
        findViewById<RecyclerView>(R.id.rv_view_daily_task).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_daily_task).adapter = homeOfficeItemPage2
        findViewById<RecyclerView>(R.id.rv_view_daily_task).addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_f3))))
        userIntegralActivityLogAdapter = UserIntegralActivityLogAdapter(context!!, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view_record).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_record).adapter = userIntegralActivityLogAdapter
        findViewById<RecyclerView>(R.id.rv_view_record).addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_f3))))
    }

    /**
     * Matches by view identity, so a click from any view other than these three does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<TextView>(R.id.tv_more) -> {
                // The extra type "1" matches the type sent by loadExpensesRecordListData, so the
                // full record screen lists the same kind of records as the four-row preview here.
                startActivity(Intent(this, UserIntegralRecordActivity::class.java).putExtra("type", "1"))
            }
            findViewById<TextView>(R.id.tv_freeCourse) -> {
                freeCourse()
            }
        }
    }

    /**
     * Second step of the refresh chain, called from loadData's success callback. With no stored
     * token it sends no request and only closes the dialog.
     */
    private fun loadTaskListData() {
        // Adds the common request parameters to an empty sorted map before the token is put in.
        val params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
            onDialogStart()
            // The response fills both task lists and decides which task sections are visible.
            retrofitHttpService.getIntegralTask(params).enqueue(object : Callback<IntegralTaskBean> {
                override fun onResponse(call: Call<IntegralTaskBean>, response: Response<IntegralTaskBean>) {

                    onDialogEnd()
                    try {
                        // Runs before the response code or body is read, so the record list is
                        // refreshed even when the body is null or the code is not 200.
                        loadExpensesRecordListData()
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // Both lists are cleared only when data is present. A 200 response
                                // with null data leaves the previous tasks in place, and the
                                // visibility checks then use those old sizes.
                                ItemLogList.clear()
                                ItemLogList2.clear()
                                if (data.taskList!=null&&data.taskList.size > 0) {
                                    ItemLogList.addAll(data.taskList)
                                }
                                if (data.todayList!=null&&data.todayList.size > 0) {
                                    ItemLogList2.addAll(data.todayList)
                                }
                            }
                            // Example: a taskList of 0 items and a todayList of 3 items hides
                            // ll_novice_task and shows ll_daily_task.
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
                            // Passes the same list objects the adapters were built with, so the
                            // update refers to lists the adapters already hold.
                            homeOfficeItemPage.updatalist(ItemLogList)
                            homeOfficeItemPage2.updatalist(ItemLogList2)

                        } else
                            ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: Exception) {
                        // Reached when response.body() is null, because the !! throws, or when any
                        // other step in this block throws.
                        ToastUtil.showToast(context, "加载失败")
                    }
                }

                // A network failure only closes the dialog. No message is shown, and the record
                // list is not loaded on this path.
                override fun onFailure(call: Call<IntegralTaskBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
        } else {
            onDialogEnd()
        }

    }

    private fun setListData(data: IntegralTaskBean.DataBean.TaskListBean) {
        data?.let {

            when (data.flag) {
                "pay_remark" -> {
                    //未支付
                    ItemLogList.add(data)
                }
                "baseInfo" -> {
                    //基础信息未完善
                    ItemLogList.add(data)

                }
                "logo" -> {
                    //未设置企业Logo
                    ItemLogList.add(data)
                }
                "yyzz" -> {
                    //未添加企业营业执照
                    ItemLogList.add(data)
                }
                "photo" -> {
                    //照片未完善
                    ItemLogList.add(data)
                }
                "phoneChecked" -> {
                    //未绑定手机
                    ItemLogList.add(data)
                }
                "expectnum" -> {
                    //求职期望信息没有
                    ItemLogList.add(data)
                }
                "identification" -> {
                    //个人认证没有通过
                    ItemLogList.add(data)
                }
                "emailChecked" -> {
                    //没有绑定邮箱
                    ItemLogList.add(data)
                }
                else -> ItemLogList2.add(data)
            }
        }
    }

    /**
     * Loads the first four records of type 1 into ItemList2. It runs only from loadTaskListData's
     * response, never on its own.
     */
    private fun loadExpensesRecordListData() {
        val params = TreeMap<String, String>()
        params["page"] = "1"
        params["pagesize"] = "4"
        params["type"] = "1"
        // The page fields are set before the common parameters are added, so both end up in the
        // same sorted map.
        val newMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newMap["token"] = ShareUtil(context).GetContent("token")!!
            retrofitHttpService.getMemberPaylog(newMap).enqueue(object : Callback<MemberPaylogBean> {
                override fun onResponse(call: Call<MemberPaylogBean>, response: Response<MemberPaylogBean>) {
                    onDialogEnd()
                    try {
                        // A missing body makes the !! throw. The empty catch below then drops the
                        // error without a message and leaves the old records on screen.
                        if (response.body()!!.code == 200) {
                            // When data is null, the list is not cleared, but the adapter is still
                            // updated with the existing ItemList2.
                            response.body()!!.data?.let { it ->
                                ItemList2.clear()
                                if (it.list != null && it.list.size > 0) {
                                    ItemList2.addAll(it.list)
                                }
                            }
                            userIntegralActivityLogAdapter.updatalist(ItemList2)
                        } else
                            ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MemberPaylogBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
        } else {
            onDialogEnd()
        }

    }

    /**
     * Sends the sign-in request. Unlike the loaders, it sends the request even without a stored
     * token, and in that case only the common parameters go out.
     */
    private fun freeCourse() {
        val params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
        }
        // Opens the progress dialog that onResponse or onFailure closes.
        onDialogStart()
        retrofitHttpService.getAhaxSign(params)
                .enqueue(object : Callback<AhaxSignBean> {
                    override fun onResponse(call: Call<AhaxSignBean>, response: Response<AhaxSignBean>) {
                        onDialogEnd()
                        try {
                            if (response.body()!!.code == 200) {
                                // Nothing happens on a 200 response with null data: no toast, no
                                // event and no reload.
                                response.body()!!.data?.let {
                                    // Shows the points earned, taken from the integral field of
                                    // the response.
                                    ToastUtil.showToast(context, "签到获取" + it.integral)
                                    EventBusUtil.sendEvent(Event("info_update", ""))
                                    // Restarts the full chain, so the points total, the sign-in
                                    // label and both task sections pick up the new state.
                                    loadData()
                                }
                            } else
                                ToastUtil.showToast(context, response.body()!!.message)
                        } catch (e: Exception) {
                            // Shown when the body is null or any step above throws.
                            ToastUtil.showToast(context, "签到失败")
                        }
                    }

                    override fun onFailure(call: Call<AhaxSignBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * First step of the refresh chain. It fetches member info, shows the points total, marks the
     * sign-in button, and then goes on to loadTaskListData.
     */
    private fun loadData() {
        //获取个人信息
        val params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
            // Also stores the token in the shared Constant.token field, so the value is available
            // outside this screen's own parameter maps.
            Constant.token = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMyMemberInfo(params)
                    .enqueue(object : Callback<MyMemberInfoBean> {
                        override fun onResponse(call: Call<MyMemberInfoBean>, response: Response<MyMemberInfoBean>) {
                            onDialogEnd()
                            try {
                                // Called before the response code is checked, so the task and
                                // record lists load whether member info succeeded or not, as long
                                // as the response arrives.
                                loadTaskListData()
                                if (response!!.body()!!.code == 200) {
                                    if (response!!.body()!!.data != null) {
                                        // If statis itself is null, this access throws, and the
                                        // empty catch skips the rest of the update.
                                        // loadTaskListData has already been started by then.
                                        if (response.body()!!.data!!.statis.integral != null) {
                                            findViewById<TextView>(R.id.tv_integral).text = response.body()!!.data!!.statis.integral
                                        }
                                        // The label is only ever set to the signed-in text and
                                        // never set back, so it changes only when signstate is
                                        // "1".
                                        if (response.body()!!.data!!.signstate != null && response.body()!!.data!!.signstate =="1") {
                                            findViewById<TextView>(R.id.tv_freeCourse).text = "已签到"
                                        }

                                    }

                                }

                            } catch (e: Exception) {

                            }
                        }

                        // On network failure, the task list and record list are not requested,
                        // because both are started only from successful responses.
                        override fun onFailure(call: Call<MyMemberInfoBean>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Delivered on the main thread, so performTask can start activities and freeCourse can show
     * dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Ignores null events, and ignores any scode other than ac_points_task.
        event?.let<Event<Any>, Unit> {
            when (it.scode) {
                "ac_points_task" -> {
                    // The data is cast to TaskListBean, so the sender of ac_points_task must put a
                    // task item in the event. Only the item's flag is used.
                    event.data?.let { itt ->
                        performTask((itt as IntegralTaskBean.DataBean.TaskListBean).flag)
                    }
                }
            }
        }
    }

    /**
     * Maps a task flag to the screen where the user can complete that task. Flags not listed here,
     * such as pay_remark, logo or yyzz, do nothing.
     */
    private fun performTask(flag: String) {
        when (flag) {
            "baseInfo" -> {
                // The target depends on the stored usertype: "2" opens MyCompanyActivity and "1"
                // opens UserInfoActivity. Any other value, or an empty one, opens nothing.
                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("usertype")) && ShareUtil(context).GetContent("usertype") == "2") {
                    startActivity(Intent(context, com.bradano.pingdiqiliepin.enterprise.view.MyCompanyActivity::class.java))
                } else if (!TextUtils.isEmpty(ShareUtil(context).GetContent("usertype")) && ShareUtil(context).GetContent("usertype") == "1") {
                    startActivity(Intent(context, UserInfoActivity::class.java))
                }

            }
            "photo" -> {
                //照片未完善
                startActivity(Intent(context, UserInfoActivity::class.java))
            }
            "phoneChecked" -> {
                //未绑定手机
                startActivity(Intent(context, AccountAndSecurityActivity::class.java))
            }
            "expectnum" -> {
                //求职期望信息没有
                startActivity(Intent(context, UserMyResumeActivity::class.java))

            }
            "identification" -> {
                //认证
                startActivity(Intent(context, AccountAndSecurityActivity::class.java))
            }
            "emailChecked" -> {
                //没有绑定邮箱
                startActivity(Intent(context, AccountAndSecurityActivity::class.java))
            }
            "look_job" -> {//浏览职位信息
                // Opens MainUserActivity with home_tab extra 0 and also stores "0" under home_tab
                // in ShareUtil.
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "0")
                startActivity(intent2)
            }
            "look_com" -> {//浏览企业信息
                // This is the only browse case that passes extra 1 and leaves the stored home_tab
                // value unchanged.
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 1)
                startActivity(intent2)
            }
            "look_certjob" -> {//浏览招聘会
                // Passes extra 0 like look_job, but stores "1" under home_tab in ShareUtil, so the
                // two cases differ only in the stored value.
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "1")
                startActivity(intent2)
            }
            "send_resume" -> {//投递简历
                // Example of the shared pattern: the flags for resumes, chats, shares and
                // favourites all pass extra 0. Job-related flags store "0" and job-fair-related
                // flags store "1".
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "0")
                startActivity(intent2)
            }
            "send_cert" -> {//投递展位
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "1")
                startActivity(intent2)
            }
            "chat_job" -> {//职位会话
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "0")
                startActivity(intent2)
            }
            "chat_certjob" -> {//招聘会会话
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "1")
                startActivity(intent2)
            }
            "share_job" -> {//分享职位
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "0")
                startActivity(intent2)
            }
            "share_certjob" -> {//分享双选会
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "1")
                startActivity(intent2)
            }
            "fav_job" -> {//收藏职位
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "0")
                startActivity(intent2)
            }
            "fav_certjob" -> {//收藏招聘会
                var intent2 = Intent()
                intent2.setClass(this, MainUserActivity::class.java!!)
                intent2.putExtra("home_tab", 0)
                ShareUtil(context).SetContent("home_tab", "1")
                startActivity(intent2)
            }
            "signin" -> {//签到
                // Signing in from a task item uses the same request as the tv_freeCourse button.
                freeCourse()
            }

        }
    }

    /**
     * Returns true for the base activity's event-bus switch. onEventReceived only gets
     * ac_points_task events while the activity is registered with the event bus.
     */
    override fun isRegisterEventBus() = true
}
