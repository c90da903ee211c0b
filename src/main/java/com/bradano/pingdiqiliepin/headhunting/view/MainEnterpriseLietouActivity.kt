/*
 * Hosts five tab fragments in one container and switches between them by hiding four and showing
 * one, while changeTab restyles the five bottom-bar text views to match. On creation it stores
 * usertype 3, points Constant's shared base URLs at the lietou values and rebuilds the Retrofit
 * service. Each resume then fetches the company index, copies its fields into ShareUtil storage
 * and, when a uid is stored, drives the chat login through two view models. EventBus events from
 * here and elsewhere refresh the unread badge, select the company tab or clear storage and open a
 * login prompt. Back presses go through a counter that a Handler lowers again after two seconds,
 * giving a double-press exit.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.BaseApplication
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyBroadcastReceiver
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NotificationSetUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper
import com.bradano.pingdiqiliepin.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.bradano.pingdiqiliepin.easeim.section.login.viewmodels.LoginFragmentViewModel
import com.bradano.pingdiqiliepin.easeim.section.login.viewmodels.LoginViewModel
import com.bradano.pingdiqiliepin.user.view.CommunityFragment
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.easeui.utils.ShareUtils

import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so all five bar views share one onClick that tells them
 * apart by comparing against findViewById results.
 */
class MainEnterpriseLietouActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Index of the fragment to show, read from the home_tab extra in onCreate and onNewIntent.
     * Values 0 to 4 pick home, company, community, message and personal center. Any other value
     * matches no branch, so no tab is explicitly shown or highlighted.
     */
    var tab = 0
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Position is meaning: 0 home, 1 company, 2 community, 3 message, 4 mine. Every tab switch in
     * this class indexes the list by number, so reordering the adds in onCreate changes which
     * fragment each bar item shows.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Built on the first ToastViewLogin2 call and reused on later login prompts; dismissed in
     * onDestroy.
     */
    private var showSwitchDialog2: MainListItemDialog? = null
    /**
     * Built on the first ToastNotiView call and reused afterwards; dismissed in onDestroy.
     */
    private var showNotiDialog: MainListItemDialog? = null
    /**
     * Registered in onCreate for the action myBroadcastReceiver; unregistered and set to null in
     * onDestroy, so the two calls pair up once per activity instance.
     */
    var mbcr: MyBroadcastReceiver? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Usertype 3 is the same value ToastViewLogin2 passes to UserLoginActivity.
        ShareUtil(context).SetContent("usertype", "3")
        // Switches the shared base URLs in Constant before RetrofitUtils.retrofit is cleared and
        // getRetrofit is called, so the service built below is created after the switch.
        Constant.url_local = Constant.url_local_lietou
        Constant.url_local_ = Constant.url_local_lietou_
        RetrofitUtils.retrofit = null
        retrofitHttpService = RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
        // With no intent, tab keeps its default of 0 and the home fragment is shown.
        if (intent != null) {
            tab = intent.getIntExtra("home_tab", 0)
        }
        // Must come before the findViewById calls below, which would otherwise find no views.
        setContentView(R.layout.activity_main_enterprise_lietou)

        // All five bar items use onClick. Its branches compare the clicked view against fresh
        // findViewById results, so these ids must stay unique in the layout.
        findViewById<TextView>(R.id.tv_community).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_personal_center).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_massage).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_company).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_home).setOnClickListener(this)


        // After recreation the FragmentManager restores the old fragments into frameLayout. They
        // are removed synchronously with commitNow before fresh instances are added, otherwise the
        // container would hold two sets and the list would control only the new one.
        if (savedInstanceState != null) {
            val staleTransaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.frameLayout }.forEach { staleTransaction.remove(it) }
            staleTransaction.commitNow()
        }
        // The list is rebuilt on each onCreate with new instances. The order of these adds fixes
        // the index meanings used by every later hide and show call.
        fragments.add(HomeEnterpriseLietouFragment())
        fragments.add(CompanyEnterpriseLietouFragment())
        fragments.add(CommunityFragment())
        fragments.add(MassageEnterpriseLietouFragment())
        fragments.add(MineEnterpriseLietouFragment())

        //添加fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, fragments[0])
            .commit()
        // Each fragment is added in its own transaction. All five stay attached for the activity's
        // life and are only hidden or shown afterwards, so each keeps its state across tab
        // switches.
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, fragments[1])
            .commit()
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, fragments[2])
            .commit()
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, fragments[3])
            .commit()
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, fragments[4])
            .commit()

        // Picks the starting tab with the hide-four-show-one pattern that onNewIntent, onClick and
        // onEventReceived repeat. For example, home_tab 3 hides 4, 2, 1 and 0, shows the message
        // fragment and highlights tv_massage.
        when (tab) {
            0 -> {
                //默认显示第一个界面
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .show(fragments[0])
                    .commit()
                val tv_main = findViewById<TextView>(R.id.tv_home)
                changeTab(tv_main)
            }
            1 -> {
                // Only this start-up company branch clears DescriptionOfJob; the company branches
                // in onNewIntent, onClick and onEventReceived leave it untouched.
                ShareUtil(context).SetContent("DescriptionOfJob", "")
                val tv_main = findViewById<TextView>(R.id.tv_company)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[0])
                    .show(fragments[1])
                    .commit()
            }
            2 -> {
                val tv_main = findViewById<TextView>(R.id.tv_community)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[2])
                    .commit()
            }
            3 -> {
                val tv_main = findViewById<TextView>(R.id.tv_massage)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[3])
                    .commit()
            }
            4 -> {
                val tv_main = findViewById<TextView>(R.id.tv_personal_center)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[4])
                    .commit()
            }
        }

        // The receiver is registered at runtime for the single action myBroadcastReceiver, so only
        // broadcasts with that action string reach it.
        mbcr = MyBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction("myBroadcastReceiver")
        registerReceiver(mbcr, filter)
        // Only a stored value of exactly 1 schedules the delayed notification-permission check.
        var mWelcome_in = ShareUtil(context).GetContent("welcome_in");
        if (!TextUtils.isEmpty(mWelcome_in) && mWelcome_in == "1") {
            // A Handler built with no looper argument binds to the current thread's looper, here
            // the main thread, so the check runs on the UI thread 3000 ms after onCreate.
            Handler().postDelayed(Runnable {
                // The runnable returns without checking on API levels below 19, and also while the
                // FIRST flag in the Sysini preferences is still true, which is its default when
                // absent. Only later launches with FIRST set to false reach the notification test.
                if (Build.VERSION.SDK_INT >= 19) {
                    val sysini: SharedPreferences =
                        context!!.getSharedPreferences("Sysini", Context.MODE_PRIVATE)
                    val first = sysini.getBoolean("FIRST", true)
                    if (first) {
                        return@Runnable
                    }
                } else {
                    return@Runnable
                }
                // When notifications are disabled, the non-cancelable dialog from ToastNotiView
                // offers a shortcut to the system settings.
                val isNotify: Boolean = NotificationSetUtil.isNotificationEnabled(context);
                if (!isNotify) {
                    ToastNotiView(context)
                }
            }, 3000)
        }

        // Sets the JPush alias to the stored uid, with sequence 1, only when a uid is stored. Any
        // exception is caught and ignored, so onCreate continues either way.
        try {
            if (TextUtils.isEmpty(
                    ShareUtil(
                        BaseApplication.context
                    ).GetContent("uid")
                )
            ) {
            } else {
                val uid: String =
                    ShareUtil(BaseApplication.context).GetContent("uid")
                JPushInterface.setAlias(BaseApplication.context, 1, uid);
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Runs on every return to the foreground. The uid checked here is whatever is stored before
     * loadData's asynchronous response can rewrite it, so a uid first saved by that response
     * triggers the chat login only on the next resume.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
            huanxin()
        }
    }

    /**
     * Both view models come from ViewModelProvider(this). Repeated huanxin calls therefore get the
     * same instances for as long as this activity's ViewModelStore lives.
     */
    var mViewModel: LoginViewModel? = null
    /**
     * Chat user name built as pdq + uid + _hr; for example, uid 42 gives pdq42_hr. The same string
     * serves as both user name and password for login and register.
     */
    var hx_name = ""
    var mFragmentViewModel: LoginFragmentViewModel? = null
    /**
     * Wires the login and register observers, then starts a login. A successful login runs
     * DemoHelper init and exHuanxin. The error User dosn't exist triggers register, whose success
     * retries the login. An already-logged-in error logs out and logs in again. Any exception
     * during setup is swallowed.
     */
    private fun huanxin() {
        try {

            mViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
            mFragmentViewModel =
                ViewModelProvider(this).get(LoginFragmentViewModel::class.java)
            // onResume calls huanxin every time. Removing this activity's observers first keeps
            // one observer per LiveData; otherwise each resume would add another and one result
            // would run the callback several times.
            mFragmentViewModel!!.getLoginObservable().removeObservers(this)
            mFragmentViewModel!!.getLoginObservable().observe(
                this,
                { response ->
                    parseResource(
                        response,
                        object : OnResourceParseCallback<EaseUser?>(true) {
                            // Reached when the chat login succeeds. It stores hx_name, turns on
                            // auto login, runs DemoHelper init with any exception ignored, then
                            // queues exHuanxin on the single-thread pool.
                            override fun onSuccess(data: EaseUser?) {
                                onDialogEnd()
                                ShareUtil(context).GetContent("usertype")
                                hx_name = "pdq" + ShareUtil(context).GetContent("uid") + "_hr"
                                ShareUtil(context).SetContent("hx_name", hx_name)
                                DemoHelper.getInstance().setAutoLogin(true)
                                try {
                                    DemoHelper.getInstance().init(this@MainEnterpriseLietouActivity);
                                } catch (e: Exception) {
                                }
                                exHuanxin()
                            }

                            // Error code 202 skips every recovery path. For other codes, the
                            // message text chooses between registering a new user and forcing a
                            // logout before logging in again.
                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                                println(
                                     code.toString() + "~~~~~~~~~huanxin~error~~~~~~3~~~~0~~" + message
                                )
                                onDialogEnd()
                                if (code != 202) {
                                    if (message.equals("User dosn't exist")) {
                                        val name =
                                            "pdq" + ShareUtil(context).GetContent(
                                                "uid"
                                            ) + "_hr"
                                        // Registers with the name as its own password. The
                                        // register observer below then logs in with that same
                                        // pair.
                                        mViewModel!!.register(name, name)
                                    } else if (message!!.contains("User is already login")) {
                                        // Logs out of both DemoHelper and EMClient before retrying
                                        // the login, and ignores failures in either, so the retry
                                        // still runs.
                                        try {
                                            DemoHelper.getInstance().logoutSuccess()
                                            EMClient.getInstance().logout(true);
                                        } catch (e: java.lang.Exception) {
                                        }
                                        var uid = ShareUtil(context).GetContent("uid")
                                        if (TextUtils.isEmpty(uid)) {
                                        } else {
                                            hx_name = "pdq" + uid + "_hr"
                                            // The local database is initialised for hx_name before
                                            // login, matching the order used at the end of
                                            // huanxin.
                                            DemoDbHelper.getInstance(mContext).initDb(hx_name)
                                            mFragmentViewModel!!.login(hx_name, hx_name, false)
                                        }
                                        try {
                                            DemoHelper.getInstance().init(this@MainEnterpriseLietouActivity);
                                        } catch (e: java.lang.Exception) {
                                        }

                                    }
                                }
                            }

                            override fun onLoading(data: EaseUser?) {
                                super.onLoading(data)
                            }

                            override fun hideLoading() {
                                super.hideLoading()
                            }

                        })
                }
            )
            // Same remove-then-observe step as for login, for the same reason: one observer per
            // LiveData across repeated resumes.
            mViewModel!!.getRegisterObservable().removeObservers(this)
            mViewModel!!.getRegisterObservable().observe(
                this,
                { response ->
                    parseResource(response, object : OnResourceParseCallback<String?>(true) {
                        // Successful registration immediately logs in with the freshly built pdq +
                        // uid + _hr pair.
                        override fun onSuccess(data: String?) {
                            onDialogEnd()
                            hx_name = "pdq" + ShareUtil(context).GetContent("uid") + "_hr"
                            mFragmentViewModel!!.login(hx_name, hx_name, false)
                        }

                        override fun onError(code: Int, message: String?) {
                            onDialogEnd()
                            println(
                                 code.toString() + "~~~~~~~~~huanxin~error~~~~~3~~~~1~~" + message
                            )
                        }

                        override fun onLoading(data: String?) {
                            super.onLoading(data)
                        }

                        override fun hideLoading() {
                            super.hideLoading()
                        }
                    })
                }
            )
            // Starts the first login attempt after both observers are in place. With no stored
            // uid, nothing is sent and the observers just wait.
            val uid = ShareUtil(context).GetContent("uid")
            if (TextUtils.isEmpty(uid)) {
            } else {
                hx_name = "pdq" + uid + "_hr"
                DemoDbHelper.getInstance(mContext).initDb(hx_name)
                mFragmentViewModel!!.login(hx_name, hx_name, false)
            }
        } catch (e: java.lang.Exception) {

        }

    }
    
    /**
     * Without a stored token, no request is made and only onDialogEnd runs. With one, the request
     * carries xcxtype 3, the parameters added by Constant.putAddConstantParams and the token, and
     * goes to getMCompanyIndexLietou on retrofitHttpServiceLietou. The response fields are copied
     * into ShareUtil storage for other screens.
     */
    private fun loadData() {
        // TreeMap keeps the parameters sorted by key; the cast below requires putAddConstantParams
        // to return a TreeMap.
        val treeMap = TreeMap<String, String>()
        treeMap["xcxtype"] = "3"
        val mMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mMap["token"] = token
            // Copies the stored token into the shared Constant.token so it is available beyond
            // this request.
            Constant.token = token
            retrofitHttpServiceLietou.getMCompanyIndexLietou(mMap)
                .enqueue(object : retrofit2.Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        // Ends the loading dialog for any HTTP response, before the body is even
                        // checked.
                        onDialogEnd()
                        // Any exception in here, such as a null body reaching !!, is caught and
                        // ignored, and the remaining fields are skipped.
                        try {
                            // login_code is stored for every response code, not only 200.
                            ShareUtil(context).SetContent("login_code",response.body()!!.code.toString())
                            if (response.body()!!.code == 200) {
                                // Inside this apply block, unqualified names such as spid or uid
                                // refer to fields of the response data.
                                response.body()!!.data?.apply {
                                    // Pattern used for most keys below: clear to empty first, then
                                    // write only a non-empty server value, so an empty value
                                    // erases the old one. Keys without the clearing step, such as
                                    // r_status or provinceid, keep their previous value when the
                                    // server sends an empty one.
                                    ShareUtil(context).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(spid)) {
                                        ShareUtil(context).SetContent("spid", spid)
                                    }
                                    ShareUtil(context).SetContent("have_yyzz", "")
                                    if (!TextUtils.isEmpty(have_yyzz)) {
                                        ShareUtil(context).SetContent("have_yyzz", have_yyzz)
                                    }
                                    if (!TextUtils.isEmpty(r_status)) {
                                        ShareUtil(context).SetContent("r_status", r_status)
                                    }


                                    // The key name comes from the easeui ShareUtils class, while
                                    // the value is written through this package's ShareUtil.
                                    ShareUtil(context).SetContent(ShareUtils.linkmanX, "")
                                    if (!TextUtils.isEmpty(linkman)) {
                                        ShareUtil(context).SetContent(ShareUtils.linkmanX, linkman)
                                    }

                                    ShareUtil(context).SetContent("binding_wx_nickname", "")
                                    if (!TextUtils.isEmpty(binding_wx_nickname)) {
                                        ShareUtil(context).SetContent(
                                            "binding_wx_nickname",
                                            binding_wx_nickname
                                        )
                                    }

                                    ShareUtil(context).SetContent("binding_qq_nickname", "")
                                    if (!TextUtils.isEmpty(binding_qq_nickname)) {
                                        ShareUtil(context).SetContent(
                                            "binding_qq_nickname",
                                            binding_qq_nickname
                                        )
                                    }


                                    ShareUtil(context).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(spid)) {
                                        ShareUtil(context).SetContent("spid", spid)
                                    }


                                    ShareUtil(context).SetContent("have_yyzz", "")
                                    if (!TextUtils.isEmpty(have_yyzz)) {
                                        ShareUtil(context).SetContent("have_yyzz", have_yyzz)
                                    }
                                    if (!TextUtils.isEmpty(r_status)) {
                                        ShareUtil(context).SetContent("r_status", r_status)
                                    }

                                    // The response field lietou_finish is stored under the key
                                    // company_finish.
                                    if (!TextUtils.isEmpty(lietou_finish)) {
                                        ShareUtil(context).SetContent(
                                            "company_finish",
                                            lietou_finish
                                        )
                                    }
                                    if (!TextUtils.isEmpty(is_complete)) {
                                        ShareUtil(context).SetContent(
                                            "is_complete",
                                            is_complete
                                        )
                                    }
                                    ShareUtil(context).SetContent("uid", "")
                                    if (!TextUtils.isEmpty(uid)) {
                                        ShareUtil(context).SetContent("uid", uid)
                                    }
                                    if (!TextUtils.isEmpty(address)) {
                                        ShareUtil(context).SetContent(
                                            "company_address",
                                            address
                                        )
                                    }
                                    if (!TextUtils.isEmpty(provinceid)) {
                                        ShareUtil(context).SetContent("provinceid", provinceid)
                                    }
                                    if (!TextUtils.isEmpty(cityid)) {
                                        ShareUtil(context).SetContent("cityid", cityid)
                                    }
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        ShareUtil(context).SetContent("three_cityid", three_cityid)
                                    }
                                    ShareUtil(context).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(spid)) {
                                        ShareUtil(context).SetContent("spid", spid)
                                    }
                                    // Both keys are cleared together, so an empty server value
                                    // leaves each one empty rather than stale.
                                    ShareUtil(context).SetContent("name", "")
                                    ShareUtil(context).SetContent("yyzz_status", "")

                                    if (!TextUtils.isEmpty(name)) {
                                        ShareUtil(context).SetContent("name", name)
                                    }
                                    if (!TextUtils.isEmpty(yyzz_status)) {
                                        ShareUtil(context).SetContent(
                                            "yyzz_status",
                                            yyzz_status
                                        )
                                    }
                                    if (!TextUtils.isEmpty(job_city_one)) {
                                        ShareUtil(context).SetContent(
                                            "job_city_one",
                                            job_city_one
                                        )
                                    }
                                    if (!TextUtils.isEmpty(job_city_two)) {
                                        ShareUtil(context).SetContent(
                                            "job_city_two",
                                            job_city_two
                                        )
                                    }
                                    if (!TextUtils.isEmpty(job_city_three)) {
                                        ShareUtil(context).SetContent(
                                            "job_city_three",
                                            job_city_three
                                        )
                                    }

                                    // join_info_status is cleared first, so when join_info is
                                    // absent it stays empty, which the home_join_the_company check
                                    // below relies on. When present, join_info is stored as a Gson
                                    // JSON string.
                                    ShareUtil(context).SetContent("join_info_status", "")
                                    join_info?.apply {
                                        var joinInfo = Gson().toJson(join_info)
                                        ShareUtil(context).SetContent("join_info", joinInfo)
                                        if (!TextUtils.isEmpty(join_info.status)) {
                                            ShareUtil(context).SetContent(
                                                "join_info_status",
                                                join_info.status
                                            )
                                        }
                                    }


                                    // This local uid shadows the field of the same name and feeds
                                    // hxName below. For example, uid 42 gives pdq42_hr, while an
                                    // empty uid leaves the name as pdq_hr.
                                    var uid = ""
                                    ShareUtil(context).SetContent("uid", "")
                                    if (!TextUtils.isEmpty(this.uid)) {
                                        uid= this.uid
                                        ShareUtil(context).SetContent("uid", this.uid)
                                    }

                                    // sysmsg_num is written before the refresh event is sent, so
                                    // setTheNumberOfMessages, run through onEventReceived, reads
                                    // the new value.
                                    ShareUtil(context).SetContent("sysmsg_num", "")
                                    if (!TextUtils.isEmpty(sysmsg_num)) {
                                        ShareUtil(context).SetContent(
                                            "sysmsg_num",
                                            sysmsg_num
                                        )
                                    }

                                    EventBusUtil.sendEvent(
                                        Event(
                                            "number_of_refresh_messages",
                                            ""
                                        )
                                    )

                                    ShareUtil(context).SetContent(ShareUtil.avatar, logo)
                                    ShareUtil(context).SetContent(ShareUtil.nickname, name)
                                    ShareUtil(context).GetContent("usertype")
                                    // Same pdq + uid + _hr format that huanxin builds.
                                    val hxName = "pdq" + uid + "_hr"
                                    ShareUtil(context).SetContent("hx_name", hxName)
                                }
                                // mobile prefers moblie and falls back to linktel. If both are
                                // empty, the previously stored mobile is kept.
                                if (!TextUtils.isEmpty(response.body()!!.data.moblie)) {
                                    ShareUtil(context).SetContent(
                                        "mobile",
                                        response.body()!!.data.moblie
                                    )
                                } else if (!TextUtils.isEmpty(response.body()!!.data.linktel)) {
                                    ShareUtil(context).SetContent(
                                        "mobile",
                                        response.body()!!.data.linktel
                                    )
                                }
                                // email prefers email and falls back to linkmail. If both are
                                // empty, the previously stored email is kept.
                                if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                    ShareUtil(context).SetContent(
                                        "email",
                                        response.body()!!.data.email
                                    )
                                } else if (!TextUtils.isEmpty(response.body()!!.data.linkmail)) {
                                    ShareUtil(context).SetContent(
                                        "email",
                                        response.body()!!.data.linkmail
                                    )
                                }
                                // Reads back the join_info_status just written above, so it
                                // reflects this response.
                                val join_info_status =
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                                        .GetContent("join_info_status")
                                // Fires only when have_yyzz and yyzz_status are both exactly 0 and
                                // no join_info status is stored. For example, 0, 0 and no
                                // join_info sends the event, while yyzz_status 1 does not.
                                if (!TextUtils.isEmpty(response.body()!!.data.have_yyzz)
                                    && !TextUtils.isEmpty(response.body()!!.data.yyzz_status)
                                    && response.body()!!.data.have_yyzz == "0"
                                    && response.body()!!.data.yyzz_status == "0"
                                    && TextUtils.isEmpty(join_info_status)
                                ) {

                                    EventBusUtil.sendEvent(
                                        Event(
                                            "home_join_the_company",
                                            ""
                                        )
                                    )
                                }


                            } else if (response.body()!!.code == 500 && !TextUtils.isEmpty(
                                    response.body()!!.message
                                ) && response.body()!!.message == "用户不存在"
                            ) {
                                // A 500 response carrying that exact message sends
                                // prompt_to_log_in. onEventReceived in this activity handles it by
                                // clearing the token and storage and showing the login dialog.
                                EventBusUtil.sendEvent(
                                    Event(
                                        "prompt_to_log_in",
                                        ""
                                    )
                                )
                            }
                        } catch (ex: Exception) {
                        }
                    }

                    // A network failure only ends the dialog; all stored values keep their
                    // previous contents.
                    override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        } else {
            // Keeps the loading dialog from staying open when there is no token to send.
            onDialogEnd()
        }
    }

    /**
     * Assigned in onCreate right after the base URLs are switched.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Lowers isExit by one per message. exit posts one message 2000 ms after each press that shows
     * the toast, closing the double-press window.
     */
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isExit--
        }
    }

    /**
     * Shows a non-cancelable dialog asking the user to enable notifications. The dialog object is
     * created only on the first call, and show is skipped while it is already visible.
     */
    private fun ToastNotiView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_share2, null, false)
        if (showNotiDialog == null) {
            showNotiDialog =
                MainListItemDialog(
                    context,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            // Both cancel flags are off, so only the two buttons below can close the dialog.
            view.bringToFront()
            showNotiDialog!!.setCancelable(false)
            showNotiDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            if (showNotiDialog != null) {
                if (!showNotiDialog!!.isShowing) {
                    showNotiDialog!!.show()
                }
            }
            val cb_service_rules = view
                .findViewById(R.id.cb_service_rules) as TextView
            val tv_hint_2 = view
                .findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view
                .findViewById(R.id.tv_hint_1) as TextView
            // tv_hint_1 only dismisses. tv_hint_2 opens the notification settings through
            // NotificationSetUtil, with an empty callback, then dismisses.
            cb_service_rules.text = "请前往手机设置允许app通知栏权限"
            tv_hint_1.text = "暂不设置"
            tv_hint_2.text = "确认"
            tv_hint_1.setOnClickListener {
                if (showNotiDialog != null) showNotiDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                NotificationSetUtil.OpenNotificationSetting(
                    context
                ){

                }
                if (showNotiDialog != null) showNotiDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Dismisses both dialogs if created and unregisters the receiver registered in onCreate. It
     * also shuts the executor down, so no new exHuanxin task is accepted while an already queued
     * one may still finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showSwitchDialog2 != null) showSwitchDialog2!!.dismiss()
        if (showNotiDialog != null) showNotiDialog!!.dismiss()
        unregisterReceiver(mbcr)
        mbcr = null
        fixedThreadPool.shutdown()
    }

    /**
     * setIntent makes later getIntent calls see the new extras. A missing home_tab defaults to 0,
     * so the home fragment is shown.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        tab = intent.getIntExtra("home_tab", 0)
        when (tab) {
            0 -> {
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .show(fragments[0])
                    .commit()
                val tv_main = findViewById<TextView>(R.id.tv_home)
                changeTab(tv_main)
            }
            1 -> {
                val tv_main = findViewById<TextView>(R.id.tv_company)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[0])
                    .show(fragments[1])
                    .commit()
            }
            2 -> {
                val tv_main = findViewById<TextView>(R.id.tv_community)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[2])
                    .commit()
            }
            3 -> {
                val tv_main = findViewById<TextView>(R.id.tv_massage)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[3])
                    .commit()
            }
            4 -> {
                val tv_main = findViewById<TextView>(R.id.tv_personal_center)
                changeTab(tv_main)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[4])
                    .commit()
            }
        }
    }

    /**
     * Message is the only tab with a precondition: with no token, the click sends prompt_to_log_in
     * and the tab does not change.
     */
    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_community)) {
            val tv_main = findViewById<TextView>(R.id.tv_community)
            changeTab(tv_main)
            supportFragmentManager.beginTransaction()
                .hide(fragments[4]) //个人中心
                .hide(fragments[3])
                .hide(fragments[0])
                .hide(fragments[1])
                .show(fragments[2])
                .commit()
        } else if (v == findViewById<TextView>(R.id.tv_home)) {
            val tv_main = findViewById<TextView>(R.id.tv_home)
            changeTab(tv_main)
            supportFragmentManager.beginTransaction()
                .hide(fragments[4])
                .hide(fragments[3])
                .hide(fragments[2])
                .hide(fragments[1])
                .show(fragments[0])
                .commit()
        } else if (v == findViewById<TextView>(R.id.tv_personal_center)) {
            val tv_main = findViewById<TextView>(R.id.tv_personal_center)
            changeTab(tv_main)
            supportFragmentManager.beginTransaction()
                .hide(fragments[3])
                .hide(fragments[2])
                .hide(fragments[1])
                .hide(fragments[0])
                .show(fragments[4])
                .commit()
        } else if (v == findViewById<TextView>(R.id.tv_massage)) {
            // The return skips the tab switch, so the message fragment never becomes visible while
            // logged out. With a token, data_update_message_all is sent before the switch.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                return
            } else {
                EventBusUtil.sendEvent(
                    Event(
                        "data_update_message_all",
                        ""
                    )
                )
            }
            val tv_main = findViewById<TextView>(R.id.tv_massage)
            changeTab(tv_main)
            supportFragmentManager.beginTransaction()
                .hide(fragments[4])
                .hide(fragments[2])
                .hide(fragments[1])
                .hide(fragments[0])
                .show(fragments[3])
                .commit()
        } else if (v == findViewById<TextView>(R.id.tv_company)) {
            val tv_main = findViewById<TextView>(R.id.tv_company)
            changeTab(tv_main)
            supportFragmentManager.beginTransaction()
                .hide(fragments[4])
                .hide(fragments[3])
                .hide(fragments[2])
                .hide(fragments[0])
                .show(fragments[1])
                .commit()
        }
    }

    /**
     * Resets all five bar items to their unselected icon, black text and padding, then gives v its
     * selected _s icon and colorAccent text. A view that is not one of the five leaves every item
     * unselected.
     */
    private fun changeTab(v: TextView) {
        var drawable = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_home
        )
        // setCompoundDrawables draws with each drawable's own bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds. Without these setBounds calls the icons would
        // have empty bounds.
        drawable!!.setBounds(
            0, 0, drawable!!.getIntrinsicWidth(),
            drawable!!.getIntrinsicHeight()
        )

        var drawable0 = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_home_s
        )
        drawable0!!.setBounds(
            0, 0, drawable0!!.getIntrinsicWidth(),
            drawable0!!.getIntrinsicHeight()
        )

        var drawable1 = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_massage
        )
        drawable1!!.setBounds(
            0, 0, drawable1!!.getIntrinsicWidth(),
            drawable1!!.getIntrinsicHeight()
        )

        var drawable2 = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_massage_s
        )
        drawable2!!.setBounds(
            0, 0, drawable2!!.getIntrinsicWidth(),
            drawable2!!.getIntrinsicHeight()
        )

        var drawable4 = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_post_a_job
        )
        drawable4!!.setBounds(
            0, 0, drawable4!!.getIntrinsicWidth(),
            drawable4!!.getIntrinsicHeight()
        )

        var drawable5 = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_post_a_job_s
        )
        drawable5!!.setBounds(
            0, 0, drawable5!!.getIntrinsicWidth(),
            drawable5!!.getIntrinsicHeight()
        )

        var drawable6 = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_enterprise_center
        )
        drawable6!!.setBounds(
            0, 0, drawable6!!.getIntrinsicWidth(),
            drawable6!!.getIntrinsicHeight()
        )

        var drawable7 = ContextCompat.getDrawable(
            this,
            R.mipmap.ic_tab_enterprise_center_s
        )
        drawable7!!.setBounds(
            0, 0, drawable7!!.getIntrinsicWidth(),
            drawable7!!.getIntrinsicHeight()
        )
        var drawable_c = ContextCompat.getDrawable(
                this,
                R.mipmap.ic_tab_community
        )
        drawable_c!!.setBounds(
                0, 0, drawable_c!!.getIntrinsicWidth(),
                drawable_c!!.getIntrinsicHeight()
        )

        var drawabl_cs = ContextCompat.getDrawable(
                this,
                R.mipmap.ic_tab_community_s
        )
        drawabl_cs!!.setBounds(
                0, 0, drawabl_cs!!.getIntrinsicWidth(),
                drawabl_cs!!.getIntrinsicHeight()
        )

        // Every item gets its unselected icon first; the selected one is swapped in below.
        findViewById<TextView>(R.id.tv_community).setCompoundDrawables(null, drawable_c, null, null)
        findViewById<TextView>(R.id.tv_home).setCompoundDrawables(null, drawable, null, null)
        findViewById<TextView>(R.id.tv_massage)
            .setCompoundDrawables(null, drawable1, null, null)
        findViewById<TextView>(R.id.tv_company)
            .setCompoundDrawables(null, drawable4, null, null)
        findViewById<TextView>(R.id.tv_personal_center)
            .setCompoundDrawables(null, drawable6, null, null)

        findViewById<TextView>(R.id.tv_home).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        findViewById<TextView>(R.id.tv_personal_center).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        findViewById<TextView>(R.id.tv_massage).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )

        findViewById<TextView>(R.id.tv_company).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )


        // setCompoundDrawablePadding takes pixels, so the gap of 5 between icon and text is not
        // scaled by screen density.
        findViewById<TextView>(R.id.tv_personal_center).setCompoundDrawablePadding(5)
        findViewById<TextView>(R.id.tv_massage).setCompoundDrawablePadding(5)
        findViewById<TextView>(R.id.tv_company).setCompoundDrawablePadding(5)
        findViewById<TextView>(R.id.tv_home).setCompoundDrawablePadding(5)
        findViewById<TextView>(R.id.tv_community).setCompoundDrawablePadding(5)

        findViewById<TextView>(R.id.tv_community).setTextColor(
            ContextCompat.getColor(
                    this,
                    R.color.black
            )
        )

        findViewById<TextView>(R.id.tv_community).setCompoundDrawables(null, drawable_c, null, null)
        // Only the item matching v is switched to the selected icon and colorAccent, so exactly
        // one item stands out after a match.
        if (v == findViewById<TextView>(R.id.tv_community)) {
            findViewById<TextView>(R.id.tv_community).setCompoundDrawables(null, drawabl_cs, null, null)
            findViewById<TextView>(R.id.tv_community).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        } else if (v == findViewById<TextView>(R.id.tv_home)) {
            findViewById<TextView>(R.id.tv_home).setCompoundDrawables(null, drawable0, null, null)
            findViewById<TextView>(R.id.tv_home).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        } else if (v == findViewById<TextView>(R.id.tv_massage)) {
            findViewById<TextView>(R.id.tv_massage).setCompoundDrawables(null, drawable2, null, null)
            findViewById<TextView>(R.id.tv_massage).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        } else if (v == findViewById<TextView>(R.id.tv_personal_center)) {
            findViewById<TextView>(R.id.tv_personal_center)
                .setCompoundDrawables(null, drawable7, null, null)
            findViewById<TextView>(R.id.tv_personal_center).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )

        } else if (v == findViewById<TextView>(R.id.tv_company)) {
            findViewById<TextView>(R.id.tv_company)
                .setCompoundDrawables(null, drawable5, null, null)
            findViewById<TextView>(R.id.tv_company).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        }
    }

    /**
     * Calls ClearContent before building the dialog, so stored values are cleared even if the user
     * dismisses it. The dialog is cancelable by back or outside touch.
     */
    private fun ToastViewLogin2(data: String) {
        ShareUtil(context).ClearContent()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content_login, null, false)

        if (showSwitchDialog2 == null) {
            showSwitchDialog2 =
                MainListItemDialog(
                    context,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            showSwitchDialog2!!.setCancelable(true)
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (showSwitchDialog2 != null) {
                // Hiding before showing re-displays an already open dialog instead of leaving it
                // as it was.
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()
            }
            val cb_service_rules = view
                .findViewById(R.id.cb_service_rules) as TextView
            val tv_hint_2 = view
                .findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view
                .findViewById(R.id.tv_hint_1) as TextView
            tv_hint_1.setOnClickListener {
                showSwitchDialog2!!.dismiss()
            }
            // The confirm button closes the dialog and opens UserLoginActivity with usertype 3,
            // the same value onCreate stores.
            tv_hint_2.setOnClickListener {
                showSwitchDialog2!!.dismiss()

                startActivity(
                    Intent(context, UserLoginActivity::class.java)
                        .putExtra("usertype", "3")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main thread, so fragment transactions and view changes are allowed. Unknown
     * scodes fall through without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event?.getScode() != null) {
            when (event?.getScode()) {
                "number_of_refresh_messages" -> {
                    setTheNumberOfMessages()
                }
                "MainEnterpriseActivity_tab_2" -> {
                    val tv_main = findViewById<TextView>(R.id.tv_company)
                    changeTab(tv_main)
                    supportFragmentManager.beginTransaction()
                        .hide(fragments[4])
                        .hide(fragments[3])
                        .hide(fragments[2])
                        .hide(fragments[0])
                        .show(fragments[1])
                        .commit()
                }
                "prompt_to_log_in" -> {
                    // Clearing Constant.token as well as storage means later requests no longer
                    // carry the old token.
                    Constant.token = ""
                    ShareUtil(context).ClearContent()
                    ToastViewLogin2("")
                }
            }

        }

    }

    /**
     * Count of recent back presses, raised in onKeyDown and lowered by handler two seconds after
     * each press that shows the toast.
     */
    private var isExit = 0
    /**
     * For the back key, super.onKeyDown is never reached, so the default back handling does not
     * run and exit decides what happens.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit++
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Trace: the first press makes isExit 1, shows the toast and schedules a decrement. A second
     * press within two seconds makes it 2, calls onBackPressed and killApp. If two seconds pass
     * first, the count returns to 0 and the next press starts over.
     */
    private fun exit() {
        if (isExit < 2) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            super.onBackPressed();
            DemoHelper.getInstance().killApp();
        }
    }

    /**
     * The badge shows stored sysmsg_num plus the chat SDK's unread count. For example, sysmsg 3
     * and 2 unread chats pass 5 to MyUtil.isShowPonit. With no token the badge is hidden
     * afterwards. A non-numeric sysmsg_num throws, and the catch leaves the badge unchanged.
     */
    private fun setTheNumberOfMessages() {
        var num = 0
        try {
            var sysmsg_num = ShareUtil(context).GetContent("sysmsg_num")
            if (!TextUtils.isEmpty(sysmsg_num)) {
                num = Integer.parseInt(sysmsg_num)
            }
            var unread_count = (num + DemoHelper.getInstance().chatManager.unreadMessageCount).toString()
            MyUtil.isShowPonit(findViewById<TextView>(R.id.tv_massage_count), unread_count, this)
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                findViewById<TextView>(R.id.tv_massage_count).visibility = View.GONE
            }
        } catch (ex: java.lang.Exception) {
        }
    }


    /**
     * A single thread runs exHuanxin tasks one at a time in submission order; it is shut down in
     * onDestroy.
     */
    var fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * On the pool thread, and only when a uid is stored and the SDK is initialised and logged in,
     * calls kickAllDevices for two ids, each used as its own password. For example, uid 42 gives
     * pdq42 and pdq42_com. Exceptions inside the task are swallowed.
     */
    internal fun exHuanxin() {
        try {
            fixedThreadPool.execute(Runnable {
                try {
                    val uid = ShareUtil(context).GetContent("uid")
                    if (null != EMClient.getInstance()) {
                        if (TextUtils.isEmpty(uid)) {
                        } else {
                            val id = "pdq" + uid
                            val password = "pdq" + uid + "_com"

                            if (EMClient.getInstance().isSdkInited && EMClient.getInstance().isLoggedIn
                            ) {
                                EMClient.getInstance().kickAllDevices(id, id)
                                EMClient.getInstance().kickAllDevices(password, password)
                            }

                        }

                    }
                } catch (e: java.lang.Exception) {
                }
            })
        } catch (e: InterruptedException) {
        }
    }



}
