/*
 * Runs the enterprise-side home screen. Five tab fragments share one container, and switching tabs
 * only hides and shows them, while changeTab keeps the bottom bar icons and colours in step. Every
 * resume refetches the company profile with the stored token and copies its fields into ShareUtil
 * storage. Then, if a uid is stored, it logs into the chat account built from that uid,
 * registering the account first when the server reports it missing. EventBus events link the
 * parts: the profile load triggers the badge refresh, and a "prompt_to_log_in" event clears stored
 * data and opens the login dialog. Leaving needs two back presses within two seconds, and the
 * second one kills the app.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.bradano.pingdiqiliepin.headhunting.view.MassageEnterpriseLietouFragment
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

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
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

import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enterprise home.
 * Responsibilities:
 * 1. Manage enterprise-side home, company, community, message, and profile tabs.
 * 2. Manage enterprise login profile loading, enterprise review status, and Huanxin account initialization.
 * 3. Manage system messages, unread message reminders, logout, and secondary back-press exit behavior.
 */
class MainEnterpriseActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate only after the base URLs are chosen and the cached Retrofit instance is
     * cleared, so it targets the URL picked there; loadData relies on it being initialised.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Registered in onCreate for the "myBroadcastReceiver" action and unregistered and nulled in
     * onDestroy, so its lifetime matches the activity.
     */
    var mbcr: MyBroadcastReceiver? = null
    private var checkCompanyStatusDialog: MainListItemDialog? = null
    /**
     * Built lazily on the first ToastNotiView call and reused afterwards; onDestroy dismisses it.
     */
    private var showNotiDialog: MainListItemDialog? = null
    /**
     * Built lazily by ToastViewLogin2 and reused on later login prompts; onDestroy dismisses it.
     */
    private var showSwitchDialog2: MainListItemDialog? = null
    /**
     * Index 0–4 into fragments, taken from the "home_tab" extra in onCreate and onNewIntent; tab
     * clicks and EventBus tab switches do not update it.
     */
    var tab = 0

    /**
     * Fragment
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var usertype = "2"

    private var type = ""

    private var is_register = ""

    /**
     * Both view models are fetched in huanxin() from ViewModelProvider(this), so repeated resumes
     * reuse the same instances rather than creating new ones.
     */
    var mViewModel: LoginViewModel? = null
    var mFragmentViewModel: LoginFragmentViewModel? = null

    /**
     * Chat user name in the form "pdq" + uid + "_com", e.g. uid "123" gives "pdq123_com"; the same
     * string is passed as both user name and password to login and register.
     */
    var hx_name = ""

    /**
     * Initializes the enterprise home page: server address, tab fragments, default tab and the broadcast receiver.
     * @param savedInstanceState previously saved UI state, or null for a fresh launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref: SharedPreferences = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        // Marks the stored session as the enterprise user type "2" before anything else reads it.
        ShareUtil(context).SetContent("usertype", "2")
        pref.getBoolean("FIRST", true)
        //测试
        if (!TextUtils.isEmpty(Constant.isTEST) && Constant.isTEST == "1") {
            // With Constant.isTEST equal to "1" the test URLs are used, and the headhunter URLs
            // replace them when Constant.isheadhunter is also "1"; any other isTEST value, empty
            // included, selects the dev URLs.
            Constant.url_local = Constant.url_local_test
            Constant.url_local_ = Constant.url_local_test_
            if (Constant.isheadhunter == "1") {
                Constant.url_local = Constant.url_local_lietou
                Constant.url_local_ = Constant.url_local_lietou_
            }
        } else {
            Constant.url_local = Constant.url_local_dev
            Constant.url_local_ = Constant.url_local_dev_
        }
        // The cached Retrofit instance is cleared right after the URLs are switched and only then
        // is the service created; keep this order if URL selection moves.
        RetrofitUtils.retrofit = null
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        if (intent != null) {
            // A missing extra gives tab 0; a value outside 0–4 matches no branch of the when
            // below, so no hide/show transaction or changeTab call runs.
            tab = intent.getIntExtra("home_tab", 0)
        }
        setContentView(R.layout.activity_main_enterprise)
        //常规设置和绑定监听器
        findViewById<TextView>(R.id.tv_community).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_personal_center).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_massage).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_company).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_home).setOnClickListener(this)
        //绑定Fragment
        if (savedInstanceState != null) {
            // After a restore, the FragmentManager has already re-attached the old fragments to
            // frameLayout; they are removed synchronously with commitNow so the five fresh
            // instances added below do not stack on top of them.
            val staleTransaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.frameLayout }.forEach { staleTransaction.remove(it) }
            staleTransaction.commitNow()
        }
        // List order fixes the tab index used by every switch in this class: 0 home, 1 company, 2
        // community, 3 message, 4 mine, matching tv_home, tv_company, tv_community, tv_massage and
        // tv_personal_center.
        fragments.add(HomeEnterpriseFragment())
        fragments.add(CompanyEnterpriseFragment())
        fragments.add(CommunityFragment())
        fragments.add(MassageEnterpriseLietouFragment())
        fragments.add(MineEnterpriseFragment())
        //先将fragment 全部add 进容器
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[0]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[1]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[2]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[3]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[4]).commit()
        // Each branch hides the other four fragments and shows the selected one in a single
        // transaction, then highlights the matching tab; onNewIntent repeats the same mapping.
        when (tab) {
            0 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .show(fragments[0])
                    .commit()
                // commit() is applied asynchronously, but changeTab updates the bar at once, so
                // the icons may change a frame before the fragment does.
                changeTab(findViewById<TextView>(R.id.tv_home))
            }
            1 -> {
                // Only the onCreate path into the company tab clears the stored "DescriptionOfJob"
                // value; onNewIntent, onClick and the EventBus switch to this tab leave it
                // unchanged.
                ShareUtil(context).SetContent("DescriptionOfJob","")
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[0])
                    .show(fragments[1])
                    .commit()//提交显示
                changeTab(findViewById(R.id.tv_company))
            }
            2 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[2])
                    .commit()//显示
                changeTab(findViewById(R.id.tv_community))
            }
            3 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[3])
                    .commit()//显示
                changeTab(findViewById(R.id.tv_massage))
            }
            4 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[4])
                    .commit()//显示
                changeTab(findViewById(R.id.tv_personal_center))
            }
        }

//        !-->监听广播onReceive
        mbcr = MyBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("myBroadcastReceiver")
        registerReceiver(mbcr, intentFilter)

//        !-->检测是否关闭推送权限
        val b = ShareUtil(context).GetContent("welcome_in")
        if (!TextUtils.isEmpty(b) && b == "1") {
            // The check runs 3000 ms later on the main thread, and shows the prompt only when
            // "FIRST" in the "Sysini" preferences is false and notifications are disabled; a
            // missing flag counts as true, so no prompt appears.
            Handler().postDelayed({
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val sharedPreferences: SharedPreferences = context.getSharedPreferences("Sysini", Context.MODE_PRIVATE)
                    val firstLogin = sharedPreferences.getBoolean("FIRST", true)
                    if (!firstLogin) {
                        //校验并弹窗提示如何设置
                        if (!NotificationSetUtil.isNotificationEnabled(context)) {
                            ToastNotiView(context)
                        }
                    }
                }
            }, 3000)
        }
    }

    /**
     * 环信登录
     */
    override fun onResume() {
        super.onResume()
        // The profile request is asynchronous, so the uid check below sees the value stored before
        // this response arrives; a uid written by this load is only used on a later resume.
        loadData()
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
            this.huanxin()
        }
    }

    /**
     * Logs in to Huanxin only; failures must not block the local enterprise business flow.
     */
    private fun huanxin() {
        // Any exception while wiring the observers or starting the first login is swallowed, so a
        // chat failure never stops the enterprise screens from working.
        try {
            //环信层
            mViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
            mFragmentViewModel = ViewModelProvider(this).get(LoginFragmentViewModel::class.java)
            // Old observers are removed before observing again; without this, each onResume would
            // add another callback and a single login result would be handled several times.
            mFragmentViewModel!!.getLoginObservable().removeObservers(this)
            mFragmentViewModel!!.getLoginObservable().observe(this) { response ->
                parseResource(response, object : OnResourceParseCallback<EaseUser>(true) {
                    override fun onSuccess(data: EaseUser?) {
                        onDialogEnd()
                        ShareUtil(context).GetContent("usertype")
                        // Rebuilt from the stored uid and saved as "hx_name" so other code reads
                        // the same account name.
                        hx_name = "pdq" + ShareUtil(context).GetContent("uid") + "_com"
                        ShareUtil(context).SetContent("hx_name", hx_name)
                        // init failures are ignored so that exHuanxin still runs and clears
                        // sessions on the other account names.
                        DemoHelper.getInstance().setAutoLogin(true)
                        try {
                            DemoHelper.getInstance().init(this@MainEnterpriseActivity)
                        } catch (e: Exception) {
                        }
                        exHuanxin()
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        onDialogEnd()
                        // Error code 202 ends handling with no retry, no registration and no
                        // logout.
                        if (code == 202) {
                            return
                        } else if (message.equals("User dosn't exist", ignoreCase = false)) {
                            var hx_name2 = "pdq" + ShareUtil(context).GetContent("uid").toString() + "_com"
                            mViewModel!!.register(hx_name2, hx_name2)
                        } else { //auth server
                            // When the account is already logged in, the local and SDK sessions
                            // are logged out first, then the per-user database is set up and the
                            // login is retried under the same uid-derived name.
                            if (message!!.contains("User is already login")) {
                                try {
                                    DemoHelper.getInstance().logoutSuccess()
                                    EMClient.getInstance().logout(true)
                                } catch (ignored: Exception) {
                                }
                                val uid = ShareUtil(context).GetContent("uid")
                                if (!TextUtils.isEmpty(uid)) {
                                    hx_name = "pdq" + uid + "_com"
                                    // initDb for the account name comes before login here, in the
                                    // same order as the first login at the end of huanxin().
                                    DemoDbHelper.getInstance(mContext).initDb(hx_name)
                                    mFragmentViewModel!!.login(hx_name, hx_name, false)
                                }
                                try {
                                    DemoHelper.getInstance().init(this@MainEnterpriseActivity)
                                } catch (e: Exception) {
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
            // The register observer follows the same remove-then-observe pattern, so each
            // registration result triggers exactly one follow-up login.
            mViewModel!!.registerObservable.removeObservers(this)
            mViewModel!!.registerObservable.observe(this) { response ->
                parseResource(response, object : OnResourceParseCallback<String>(true) {
                    override fun onSuccess(data: String?) {
                        onDialogEnd()
                        // After a successful registration the name is rebuilt from the stored uid
                        // and used at once as both user name and password for login.
                        hx_name = "pdq" + ShareUtil(context).GetContent("uid")?.toString() + "_com"
                        mFragmentViewModel!!.login(hx_name, hx_name, false)
                    }

                    override fun onError(code: Int, message: String?) {
                        // A failed registration only closes the progress dialog; no login is
                        // attempted, so nothing retries until the next resume.
                        onDialogEnd()
                    }

                    override fun onLoading(data: String?) {
                        super.onLoading(data)
                    }

                    override fun hideLoading() {
                        super.hideLoading()
                    }
                })
            }
            // This is the first login attempt; with no stored uid nothing is sent, but the
            // observers above are still attached.
            val uid = ShareUtil(context).GetContent("uid")
            if (!TextUtils.isEmpty(uid)) {
                hx_name = "pdq" + uid.toString() + "_com"
                DemoDbHelper.getInstance(mContext).initDb(hx_name)
                mFragmentViewModel!!.login(hx_name, hx_name, false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 数据加载的方法
     */
    private fun loadData() {
        // Request parameters go in a sorted map; "xcxtype" is "2", and putAddConstantParams
        // supplies the shared parameters before the token is added.
        val mTreeMap = TreeMap<String, String>()
        mTreeMap["xcxtype"] = "2"
        val mMap: TreeMap<String, String> = Constant.putAddConstantParams(mTreeMap) as TreeMap<String, String>
        var token = ShareUtil(this).GetContent("token")
        // With no stored token no request is sent and only the progress dialog is closed, so
        // stored profile values stay as they were.
        if (!TextUtils.isEmpty(token)) {
            mMap["token"] = token
            Constant.token = token
            retrofitHttpService.getMCompanyIndex(mMap).enqueue(object : Callback<MCompanyIndexBean?> {
                override fun onResponse(call: Call<MCompanyIndexBean?>, response: Response<MCompanyIndexBean?>) {
                    onDialogEnd()
                    try {
                        // A null body makes the !! here throw; the catch at the end of onResponse
                        // swallows it, and the stored profile values remain unchanged.
                        ShareUtil(context).SetContent("login_code", response.body()!!.code.toString())
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                // Keys that are cleared to "" first and then set only from
                                // non-empty values never keep another account's data. Keys written
                                // without clearing, such as r_status, company_finish or
                                // is_complete, keep their old value when the server sends an empty
                                // one. For example, spid "" is stored as "", while an empty
                                // r_status leaves the previous value.
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    ShareUtil(context).SetContent("spid", data.spid)
                                }
                                ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(data.have_yyzz)) {
                                    ShareUtil(context).SetContent("have_yyzz", data.have_yyzz)
                                }
                                if (!TextUtils.isEmpty(data.r_status)) {
                                    ShareUtil(context).SetContent("r_status", data.r_status)
                                }
                                //联系人
                                ShareUtil(context).SetContent(ShareUtils.linkmanX, "")
                                if (!TextUtils.isEmpty(data.linkman)) {
                                    ShareUtil(context).SetContent(ShareUtils.linkmanX, data.linkman)
                                }
                                ShareUtil(context).SetContent("binding_wx_nickname", "")
                                if (!TextUtils.isEmpty(data.binding_wx_nickname)) {
                                    ShareUtil(context).SetContent("binding_wx_nickname", data.binding_wx_nickname)
                                }
                                ShareUtil(context).SetContent("binding_qq_nickname", "")
                                if (!TextUtils.isEmpty(data.binding_qq_nickname)) {
                                    ShareUtil(context).SetContent("binding_qq_nickname", data.binding_qq_nickname)
                                }
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    ShareUtil(context).SetContent("spid", data.spid)
                                }
                                ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(data.have_yyzz)) {
                                    ShareUtil(context).SetContent("have_yyzz", data.have_yyzz)
                                }
                                if (!TextUtils.isEmpty(data.r_status)) {
                                    ShareUtil(context).SetContent("r_status", data.r_status)
                                }
                                if (!TextUtils.isEmpty(data.company_finish)) {
                                    ShareUtil(context).SetContent("company_finish", data.company_finish)
                                }
                                if (!TextUtils.isEmpty(data.is_complete)) {
                                    ShareUtil(context).SetContent("is_complete", data.is_complete)
                                }
                                ShareUtil(context).SetContent("uid", "")
                                if (!TextUtils.isEmpty(data.uid)) {
                                    ShareUtil(context).SetContent("uid", data.uid)
                                }
                            }
                            if (data != null) {
                                // Address and city keys are written only when non-empty, so an
                                // empty field in the response leaves the earlier stored value in
                                // place.
                                if (!TextUtils.isEmpty(data.address)) {
                                    ShareUtil(context).SetContent("company_address", data.address)
                                }
                                if (!TextUtils.isEmpty(data.provinceid)) {
                                    ShareUtil(context).SetContent("provinceid", data.provinceid)
                                }
                                if (!TextUtils.isEmpty(data.cityid)) {
                                    ShareUtil(context).SetContent("cityid", data.cityid)
                                }
                                if (!TextUtils.isEmpty(data.three_cityid)) {
                                    ShareUtil(context).SetContent("three_cityid", data.three_cityid)
                                }
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    ShareUtil(context).SetContent("spid", data.spid)
                                }
                                ShareUtil(context).SetContent("name", "")
                                ShareUtil(context).SetContent("yyzz_status", "")
                                if (!TextUtils.isEmpty(data.name)) {
                                    ShareUtil(context).SetContent("name", data.name)
                                }
                                if (!TextUtils.isEmpty(data.yyzz_status)) {
                                    ShareUtil(context).SetContent("yyzz_status", data.yyzz_status)
                                }
                                if (!TextUtils.isEmpty(data.job_city_one)) {
                                    ShareUtil(context).SetContent("job_city_one", data.job_city_one)
                                }
                                if (!TextUtils.isEmpty(data.job_city_two)) {
                                    ShareUtil(context).SetContent("job_city_two", data.job_city_two)
                                }
                                if (!TextUtils.isEmpty(data.job_city_three)) {
                                    ShareUtil(context).SetContent("job_city_three", data.job_city_three)
                                }
                                ShareUtil(context).SetContent("join_info_status", "")
                                // join_info is stored as its Gson JSON text; "join_info_status" is
                                // cleared first and set only from a non-empty status. A null
                                // join_info leaves the stored "join_info" JSON as it was.
                                if (data.join_info != null) {
                                    val job_info = Gson().toJson(data.join_info)
                                    ShareUtil(context).SetContent("join_info", job_info)
                                    if (!TextUtils.isEmpty(data.join_info.status)) {
                                        ShareUtil(context).SetContent("join_info_status", data.join_info.status)
                                    }
                                }
                                ShareUtil(context).SetContent("uid", "")
                                // The local uid feeds the stored chat name below; an empty uid
                                // gives "pdq_com".
                                val uid = if (!TextUtils.isEmpty(data.uid)) {
                                    ShareUtil(context).SetContent("uid", data.uid)
                                    data.uid
                                } else {
                                    ""
                                }
                                // sysmsg_num must be stored before the event below is sent,
                                // because setTheNumberOfMessages reads it from storage when that
                                // event arrives on the main thread.
                                ShareUtil(context).SetContent("sysmsg_num", "")
                                if (!TextUtils.isEmpty(data.sysmsg_num)) {
                                    ShareUtil(context).SetContent("sysmsg_num", data.sysmsg_num)
                                }
                                //刷新消息数量
                                EventBusUtil.sendEvent(Event("number_of_refresh_messages", ""))
                                // Avatar and nickname are written unconditionally, so a null or
                                // empty logo or name replaces the stored value.
                                ShareUtil(context).SetContent(ShareUtil.avatar, data.logo)
                                ShareUtil(context).SetContent(ShareUtil.nickname, data.name)
                                ShareUtil(context).GetContent("usertype")
                                ShareUtil(context).SetContent("hx_name", "pdq$uid" + "_com")
                            }
                            //手机号码moblie或者linktel
                            if (!TextUtils.isEmpty(data!!.moblie)) {
                                ShareUtil(this@MainEnterpriseActivity.context).SetContent("mobile", data.moblie)
                            } else if (!TextUtils.isEmpty(data.linktel)) {
                                ShareUtil(this@MainEnterpriseActivity.context).SetContent("mobile", data.linktel)
                            }
                            //email或者linkmail
                            if (!TextUtils.isEmpty(data.email)) {
                                ShareUtil(this@MainEnterpriseActivity.context).SetContent("email", data.email)
                            } else if (!TextUtils.isEmpty(data.linkmail)) {
                                ShareUtil(this@MainEnterpriseActivity.context).SetContent("email", data.linkmail)
                            }
                            // The value is read back from storage after the writes above, so it
                            // reflects this response. Example: have_yyzz "0", yyzz_status "0" and
                            // a null join_info leave the status at "", so "home_join_the_company"
                            // is sent; this class's onEventReceived has no branch for that event.
                            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MainEnterpriseActivity.context).GetContent("join_info_status")
                            if (!TextUtils.isEmpty(data.have_yyzz) && !TextUtils.isEmpty(data.yyzz_status)) {
                                if (data.have_yyzz == "0" && data.yyzz_status == "0" && TextUtils.isEmpty(join_info_status)) {
                                    EventBusUtil.sendEvent(Event("home_join_the_company", ""))
                                }
                            }
                        } else {
                            // Code 10001 is ignored. Code 500 counts only when the message matches
                            // the exact string below; it then sends "prompt_to_log_in", which
                            // onEventReceived handles by clearing the session and opening the
                            // login dialog.
                            if (response.body()!!.code == 10001) {

                            } else if (response.body()!!.code == 500 && !TextUtils.isEmpty(response.body()!!.message) && response.body()!!.message == "用户不存在") {
                                //发送去登录
                                EventBusUtil.sendEvent(com.bradano.pingdiqiliepin.common.bean.Event("prompt_to_log_in", ""))
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }

                // A network failure only closes the progress dialog, and nothing is retried until
                // the next onResume.
                override fun onFailure(call: Call<MCompanyIndexBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
        } else {
            onDialogEnd()
        }
    }

    /**
     * 打开通知设置
     */
    private fun ToastNotiView(context:Context) {
        // The dialog is created once, with the view inflated on that first call, and cannot be
        // dismissed by back or outside taps, so one of its two buttons must be used.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_share2, null, false)
        if (null == showNotiDialog) {
            showNotiDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            showNotiDialog!!.setCancelable(false)
            showNotiDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            // The dialog is shown only if it is not already visible, so repeated calls do not
            // stack windows.
            if (null != showNotiDialog && !showNotiDialog!!.isShowing) showNotiDialog!!.show()
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            cb_service_rules.text = "请前往手机设置允许app通知栏权限"
            tv_hint_1.text = "暂不设置"
            tv_hint_2.text = "确认"
            // tv_hint_1 only closes the dialog; tv_hint_2 opens the system notification settings
            // through NotificationSetUtil and then closes it.
            tv_hint_1.setOnClickListener(View.OnClickListener {
                showNotiDialog?.dismiss()
            })
            tv_hint_2.setOnClickListener {
                NotificationSetUtil.OpenNotificationSetting(context) { }
                showNotiDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs are dismissed so no window stays attached to the finished activity.
        showSwitchDialog2?.dismiss()
        checkCompanyStatusDialog?.dismiss()
        showNotiDialog?.dismiss()
        // This must pair with the registerReceiver call in onCreate.
        unregisterReceiver(mbcr)
        mbcr = null
        // shutdown() accepts no new tasks but lets an exHuanxin task that is already queued or
        // running finish.
        fixedThreadPool.shutdown()
    }

    override fun isRegisterEventBus(): Boolean {
        // onEventReceived relies on this returning true, so that the message badge, tab switch and
        // login prompt events reach this activity.
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see the new extras. A missing "home_tab" here
        // means tab 0, and the fragments are neither re-added nor is "DescriptionOfJob" cleared,
        // unlike onCreate.
        setIntent(intent)
        tab = intent.getIntExtra("home_tab", 0)
        when (tab) {
            0 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .show(fragments[0])
                    .commit()
                changeTab(findViewById(R.id.tv_home))
            }
            1 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[0])
                    .show(fragments[1])
                    .commit()
                changeTab(findViewById(R.id.tv_company))
            }
            2 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[2])
                    .commit()
                changeTab(findViewById(R.id.tv_community))
            }
            3 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[3])
                    .commit()
                changeTab(findViewById(R.id.tv_massage))
            }
            4 -> {
                //然后 hide  true
                supportFragmentManager.beginTransaction().hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[4])
                    .commit()
                changeTab(findViewById(R.id.tv_personal_center))
            }
        }
    }

    //Tab栏
    override fun onClick(v: View?) {
        // Clicks are matched against the current views through findViewById; each branch
        // highlights the tab and then hides four fragments and shows one.
        if (v == findViewById<TextView>(R.id.tv_community)) {
            changeTab(findViewById(R.id.tv_community))
            supportFragmentManager.beginTransaction().hide(fragments[4])
                .hide(fragments[3])
                .hide(fragments[0])
                .hide(fragments[1])
                .show(fragments[2])
                .commit()//显示
        } else if (v == findViewById<TextView>(R.id.tv_home)) {

            changeTab(findViewById(R.id.tv_home))
            supportFragmentManager.beginTransaction().hide(fragments[4])
                .hide(fragments[3])
                .hide(fragments[2])
                .hide(fragments[1])
                .show(fragments[0])
                .commit()//显示

        } else if (v == findViewById<TextView>(R.id.tv_personal_center)) {
            changeTab(findViewById(R.id.tv_personal_center))
            supportFragmentManager.beginTransaction()
                .hide(fragments[3])
                .hide(fragments[2])
                .hide(fragments[1])
                .hide(fragments[0])
                .show(fragments[4])
                .commit()//显示
        } else if (v == findViewById<TextView>(R.id.tv_massage)) { //消息
            // The message tab needs a stored token; without one, a login prompt event is sent and
            // the current tab stays selected.
            val token = ShareUtil(context).GetContent("token")
            if (TextUtils.isEmpty(token)){
                EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                return
            }

            // Sent before the switch so listeners can refresh message data as the message tab
            // appears.
            EventBusUtil.sendEvent(Event("data_update_message_all", ""))
            changeTab(findViewById(R.id.tv_massage))
            supportFragmentManager.beginTransaction()
                .hide(fragments[4])
                .hide(fragments[2])
                .hide(fragments[1])
                .hide(fragments[0])
                .show(fragments[3])
                .commit()//显示
        } else if (v == findViewById<TextView>(R.id.tv_company)) {
            //调用改变Tab的方法
            changeTab(findViewById(R.id.tv_company))
            //显示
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
     * 切换Tab 处理
     */
    private fun changeTab(v: TextView) {
        /**
         * 图标
         */
        val mDrawable1 = ContextCompat.getDrawable(this, R.mipmap.ic_tab_home)
        // setCompoundDrawables draws using each drawable's own bounds, so bounds are set to the
        // intrinsic size first; without them the icons would have empty bounds and not appear.
        mDrawable1!!.setBounds(0, 0, mDrawable1.intrinsicWidth, mDrawable1.intrinsicHeight)
        val mDrawablehome_s = ContextCompat.getDrawable(this, R.mipmap.ic_tab_home_s)
        mDrawablehome_s!!.setBounds(0, 0, mDrawablehome_s.intrinsicWidth, mDrawablehome_s.intrinsicHeight)
        val mDrawablemassage_n = ContextCompat.getDrawable(this, R.mipmap.ic_tab_massage)
        mDrawablemassage_n!!.setBounds(0, 0, mDrawablemassage_n.intrinsicWidth, mDrawablemassage_n.intrinsicHeight)
        val mDrawablemassage_d = ContextCompat.getDrawable(this, R.mipmap.ic_tab_massage_s)
        mDrawablemassage_d!!.setBounds(0, 0, mDrawablemassage_d.intrinsicWidth, mDrawablemassage_d.intrinsicHeight)
        val mDrawablejob_s = ContextCompat.getDrawable(this, R.mipmap.ic_tab_post_a_job)
        mDrawablejob_s!!.setBounds(0, 0, mDrawablejob_s.intrinsicWidth, mDrawablejob_s.intrinsicHeight)
        val mDrawablejob_t = ContextCompat.getDrawable(this, R.mipmap.ic_tab_post_a_job_s)
        mDrawablejob_t!!.setBounds(0, 0, mDrawablejob_t.intrinsicWidth, mDrawablejob_t.intrinsicHeight)
        val mDrawablepersonalcenter_n = ContextCompat.getDrawable(this, R.mipmap.ic_tab_enterprise_center)
        mDrawablepersonalcenter_n!!.setBounds(0, 0, mDrawablepersonalcenter_n.intrinsicWidth, mDrawablepersonalcenter_n.intrinsicHeight)
        val mDrawablepersonalcenter_s = ContextCompat.getDrawable(this, R.mipmap.ic_tab_enterprise_center_s)
        mDrawablepersonalcenter_s!!.setBounds(0, 0, mDrawablepersonalcenter_s.intrinsicWidth, mDrawablepersonalcenter_s.intrinsicHeight)
        // 图片图标信息必须在setCompoundDrawables之前

        val mDrawableDynamic1 = ContextCompat.getDrawable(this, R.mipmap.ic_tab_community)
        mDrawableDynamic1!!.setBounds(0, 0, mDrawableDynamic1.intrinsicWidth, mDrawableDynamic1.intrinsicHeight)
        val mDrawableDynamic2 = ContextCompat.getDrawable(this, R.mipmap.ic_tab_community_s)
        mDrawableDynamic2!!.setBounds(0, 0, mDrawableDynamic2.intrinsicWidth, mDrawableDynamic2.intrinsicHeight)
        //默认值
        findViewById<TextView>(R.id.tv_community).setCompoundDrawables(null, mDrawableDynamic1, null, null)
        findViewById<TextView>(R.id.tv_home).setCompoundDrawables(null, mDrawable1, null, null)
        findViewById<TextView>(R.id.tv_massage).setCompoundDrawables(null, mDrawablemassage_n, null, null)
        findViewById<TextView>(R.id.tv_company).setCompoundDrawables(null, mDrawablejob_s, null, null)
        findViewById<TextView>(R.id.tv_personal_center).setCompoundDrawables(null, mDrawablepersonalcenter_n, null, null)

        findViewById<TextView>(R.id.tv_home).setTextColor(ContextCompat.getColor(this,R.color.black))
        findViewById<TextView>(R.id.tv_personal_center).setTextColor(ContextCompat.getColor(this,R.color.black))
        findViewById<TextView>(R.id.tv_massage).setTextColor(ContextCompat.getColor(this,R.color.black))
        findViewById<TextView>(R.id.tv_company).setTextColor(ContextCompat.getColor(this,R.color.black))
        findViewById<TextView>(R.id.tv_personal_center).compoundDrawablePadding = 5
        findViewById<TextView>(R.id.tv_massage).compoundDrawablePadding = 5

        findViewById<TextView>(R.id.tv_company).compoundDrawablePadding = 5
        findViewById<TextView>(R.id.tv_home).compoundDrawablePadding = 5
        findViewById<TextView>(R.id.tv_community).compoundDrawablePadding = 5
        findViewById<TextView>(R.id.tv_community).setTextColor(ContextCompat.getColor(this,R.color.black))
        findViewById<TextView>(R.id.tv_community).setCompoundDrawables(null, mDrawableDynamic1, null, null)
        if (v === findViewById<TextView>(R.id.tv_community)) {
            //圈子
            findViewById<TextView>(R.id.tv_community).setCompoundDrawables(null, mDrawableDynamic2, null, null)
            findViewById<TextView>(R.id.tv_community).setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
        } else if (v === findViewById<TextView>(R.id.tv_home)) {
            //主页
            findViewById<TextView>(R.id.tv_home).setCompoundDrawables(null, mDrawablehome_s, null, null)
            findViewById<TextView>(R.id.tv_home).setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
        } else if (v === findViewById<TextView>(R.id.tv_massage)) {
            findViewById<TextView>(R.id.tv_massage).setCompoundDrawables(null, mDrawablemassage_d, null, null)
            findViewById<TextView>(R.id.tv_massage).setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
        } else if (v === findViewById<TextView>(R.id.tv_personal_center)) {
            findViewById<TextView>(R.id.tv_personal_center).setCompoundDrawables(null, mDrawablepersonalcenter_s, null, null)
            findViewById<TextView>(R.id.tv_personal_center).setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
        } else if (v === findViewById<TextView>(R.id.tv_company)) {
            findViewById<TextView>(R.id.tv_company).setCompoundDrawables(null, mDrawablejob_t, null, null)
            findViewById<TextView>(R.id.tv_company).setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
        }
    }

    /**
     * 切换登录
     */
    private fun ToastViewLogin2(code: String) {
        // Stored session content is cleared before the dialog appears, so the user is already
        // logged out locally even if they dismiss it.
        ShareUtil(context).ClearContent()
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_login, null, false)
        if (null == showSwitchDialog2) {
            // Built once with the first inflated view; it can be cancelled by back or an outside
            // tap, unlike the notification dialog.
            showSwitchDialog2 = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            showSwitchDialog2!!.setCancelable(true)
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (null != showSwitchDialog2) {
                // hide() then show() redisplays a dialog that is already showing instead of
                // skipping it.
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()
            }
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_hint_1.setOnClickListener {
                showSwitchDialog2!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                showSwitchDialog2!!.dismiss()
                // tv_hint_2 opens the login screen with usertype "2" so it starts on the
                // enterprise side.
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * EventBus 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Events with a null event or null scode are dropped; unknown codes fall through to the
        // empty else branch.
        if (event == null || event.scode == null) {
            return
        }
        when (event.scode) {
            "number_of_refresh_messages" -> {
                //刷新消息数量
                setTheNumberOfMessages()
            }
            "MainEnterpriseActivity_tab_2" -> {
                // Despite the "_tab_2" in its name, this event selects fragments[1], the company
                // tab.
                changeTab(findViewById(R.id.tv_company))
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[0])
                    .show(fragments[1])
                    .commit()
            }
            "prompt_to_log_in" -> { //弹出公共消息，提醒用户登录界面
                // The token is cleared in memory and in storage before the login dialog opens, so
                // requests made after this point carry no token.
                Constant.token = ""
                ShareUtil(context).ClearContent()
                ToastViewLogin2("")
            }
            else -> {}
        }
    }

    /**
     * 二次返回
     */
    private var isExit = 0
    /**
     * Each back press increments isExit, and each low count schedules a decrement 2000 ms later.
     * For example, presses at 0 s and 1 s reach 2 and exit, while presses at 0 s and 2.5 s give 1
     * → 0 → 1 and only show the hint again.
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
     * 退出app
     */
    private fun exit() {
        // Below two presses a hint toast is shown and the decrement is scheduled; at two or more
        // the activity finishes through onBackPressed and DemoHelper kills the app process.
        if (isExit < 2) {
            Toast.makeText(applicationContext, "再按一次退出", Toast.LENGTH_SHORT).show()
            //利用handler延迟发送更改状态信息
            handler.sendEmptyMessageDelayed(0, 2000)
        } else {
            super.onBackPressed()
            DemoHelper.getInstance().killApp()
        }
    }

    /**
     * Created during construction on the main thread, so it runs there; any message it receives
     * undoes one back press.
     */
    var handler: Handler = (object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isExit--
        }
    })

    /**
     * 刷新消息数量
     */
    private fun setTheNumberOfMessages() {
        // The badge count is stored system messages plus unread chat messages, e.g. sysmsg_num "3"
        // and 2 unread give "5". A non-numeric sysmsg_num makes toInt throw, and the catch leaves
        // the badge as it was.
        var count = 0
        try {
            val sysmsg_num = ShareUtil(context).GetContent("sysmsg_num")
            if (!TextUtils.isEmpty(sysmsg_num)) {
                count = sysmsg_num.toInt()
            }
            count = count + DemoHelper.getInstance().chatManager.unreadMessageCount
            val strcount = count.toString()
            MyUtil.isShowPonit(findViewById<TextView>(R.id.tv_massage_count), strcount, this)
            val token = ShareUtil(context).GetContent("token")
            // Without a token the badge is hidden whatever the count.
            if (TextUtils.isEmpty(token)) {
                findViewById<TextView>(R.id.tv_massage_count).visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /*
    利用FixedThreadPool 启线程
     */
    var fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * 释放环信的账号
     */
    fun exHuanxin() {

        // The single-thread pool keeps these SDK calls off the main thread and runs queued calls
        // one at a time in order.
        fixedThreadPool.execute {
            try {
                var l_hx_name = ""
                var l_hx_name1 = ""
                val uid = ShareUtil(context).GetContent("uid")
                if (null != EMClient.getInstance() && !TextUtils.isEmpty(uid)) {
                    // The names kicked are "pdq" + uid and "pdq" + uid + "_hr", e.g. "pdq123" and
                    // "pdq123_hr", each using the name as password; the "_com" account logged in
                    // by huanxin() is not among them.
                    l_hx_name = "pdq$uid"
                    l_hx_name1 = "pdq" + uid + "_hr"
                    // Devices are kicked only when the SDK is initialised and logged in; every
                    // failure is swallowed.
                    if (EMClient.getInstance().isSdkInited && EMClient.getInstance().isLoggedIn) {
                        EMClient.getInstance().kickAllDevices(l_hx_name, l_hx_name)
                        EMClient.getInstance().kickAllDevices(l_hx_name1, l_hx_name1)
                    }
                }
            } catch (e: Exception) {
            }
        }

    }
}
