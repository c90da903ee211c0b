/*
 * Runs the user-side home screen. It keeps five tab fragments in one container and switches
 * between them by hiding all but one, and it also manages a floating support-chat icon, login and
 * profile prompts, and a background sync of the member profile and chat login. onCreate picks base
 * URLs, builds the Retrofit service, adds the fragments and registers a receiver. Each onResume
 * then runs loadData, which writes profile fields to ShareUtil storage, and, when a uid is stored,
 * huanxin, which logs in to the chat SDK. Clicks, the "home_tab" intent extra and EventBus events
 * drive the UI, and all of them read shared ShareUtil keys such as "token", "uid" and
 * "login_code".
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyMemberInfoBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.headhunting.view.MassageEnterpriseLietouFragment as MassageUserFragment
import com.bradano.pingdiqiliepin.common.BaseApplication
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyBroadcastReceiver
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NotificationSetUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper
import com.bradano.pingdiqiliepin.easeim.common.db.dao.InviteMessageDao
import com.bradano.pingdiqiliepin.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.bradano.pingdiqiliepin.easeim.common.net.Resource
import com.bradano.pingdiqiliepin.easeim.section.login.viewmodels.LoginFragmentViewModel
import com.bradano.pingdiqiliepin.easeim.section.login.viewmodels.LoginViewModel
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.domain.EaseUser
import com.lzf.easyfloat.EasyFloat

import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.android.synthetic.main.activity_main_user.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener for the five bottom tab views. onClick compares the clicked view
 * against each tab view to decide which fragment to show.
 */
class MainUserActivity : MBaseActivity()
    ,View.OnClickListener{

    /**
     * Tab index read from the "home_tab" extra in onNewIntent. Values 0 to 4 match the indices of
     * fragments, and any other value leaves the screen as it was.
     */
    var tab=0
    /**
     * The order is fixed in onCreate: 0 home, 1 company, 2 community, 3 message, 4 mine. Every tab
     * switch indexes into this list, so adding or reordering fragments must be matched in onClick
     * and onNewIntent.
     */
    private val fragments = mutableListOf<Fragment>()
    private var usertype="1"
    private var type=""
    /**
     * Login prompt dialog. ToastViewLogin2 creates it on first use and reuses it afterwards, and
     * onDestroy dismisses it.
     */
    private var showSwitchDialog2: MainListItemDialog? = null
    /**
     * Receiver for the "myBroadcastReceiver" action. It is registered in onCreate and unregistered
     * and cleared in onDestroy, so the two calls stay paired over the activity's life.
     */
    public var mbcr: MyBroadcastReceiver? = null
    /**
     * Profile-completion dialog. improveInformationToastView builds it once and reuses it on later
     * calls.
     */
    private var improveInformationDialog: MainListItemDialog? = null
    /**
     * Notification-permission dialog. It is built once and made non-cancelable, so only its two
     * buttons close it.
     */
    private var showNotiDialog: MainListItemDialog? = null
    private var is_register=""
    /**
     * Assigned in onCreate after the base URLs are chosen. loadData uses it, which works because
     * onResume always runs after onCreate.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    //聊天室
    var mViewModel: LoginViewModel? = null
    /**
     * mViewModel handles chat registration and this one handles chat login. huanxin creates both
     * and wires their observables to each other.
     */
    var mFragmentViewModel: LoginFragmentViewModel? = null
    /**
     * Chat user name built as "pdq" plus the stored uid. huanxin sets it, and it doubles as the
     * chat password.
     */
    var hx_name=""
    private var inviteMessageDao: InviteMessageDao? = null

    /**
     * The order matters here: URLs first, then the HTTP service, then the fragments, the floating
     * icon, the receiver, and finally the delayed notification check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_user)

        // Writes user type "1" into storage before anything else reads it. Every UserLoginActivity
        // launch here passes the same value.
        ShareUtil(context).SetContent("usertype","1")

        // When isTEST is "1", the test URLs are used, and the headhunter URLs replace them if
        // isheadhunter is also "1". Otherwise the dev URLs are used. Each branch sets both
        // url_local and url_local_.
        if (!TextUtils.isEmpty(Constant.isTEST) && Constant.isTEST == "1") {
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
        // Clears the cached retrofit field right after the base URLs were reassigned, then creates
        // the service from getRetrofit().
        RetrofitUtils.retrofit=null
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        tv_personal_center.setOnClickListener(this)
        tv_massage.setOnClickListener(this)
        tv_company.setOnClickListener(this)
        tv_home.setOnClickListener(this)
        tv_community.setOnClickListener(this)

        // After a process restore, the fragment manager re-creates the old tab fragments in
        // frameLayout. Removing them synchronously with commitNow before the fresh five are added
        // keeps a single set, instead of restored copies stacking under the new ones.
        if (savedInstanceState != null) {
            val staleTransaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.frameLayout }.forEach { staleTransaction.remove(it) }
            staleTransaction.commitNow()
        }
        // Insertion order defines the indices used by every hide/show call below.
        fragments.add(HomeUserFragment())
        fragments.add(CompanyUserFragment())
        fragments.add(CommunityFragment())
        fragments.add(MassageUserFragment())
        fragments.add(MineUserFragment())

        // Each fragment is added in its own transaction. The transaction that follows then hides
        // indices 1 to 4 and shows 0, and queued commits execute in the order they were committed.
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[0]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[1]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[2]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[3]).commit()
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragments[4]).commit()
        supportFragmentManager.beginTransaction()
            .hide(fragments[4])
            .hide(fragments[3])
            .hide(fragments[2])
            .hide(fragments[1])
            .show(fragments[0])
            .commit()
        // Highlights the home tab so the tab bar matches the fragment just shown.
        changeTab(tv_home)
        //悬浮客服
        val metrics = DisplayMetrics()
        //获取屏幕信息
        windowManager.defaultDisplay.getMetrics(metrics)
        // Half the screen height is the float's vertical offset. For example, a 1920 px tall
        // screen places the icon 960 px down on the end edge.
        val hight = metrics.heightPixels
        val width = metrics.widthPixels

        // The support icon floats above this activity. Its layout callback binds the click handler
        // once, when the float view is created.
        EasyFloat.with(this)
            // 设置浮窗的对齐方式和坐标偏移量
            .setGravity(Gravity.END, 0, hight / 2)
            // 设置布局
            .setLayout(R.layout.view_chat_icon) {
                // Click routing works as follows. With no stored token, the login screen opens.
                // With a token and login_code "10001", storage is cleared and the login screen
                // opens. Otherwise chatKefu opens the support chat.
                val iv_log_del = it.findViewById<ImageView>(R.id.iv)
                iv_log_del.setOnClickListener {
                    val login_code=ShareUtil(context).GetContent("login_code")
                    if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){

                        if (login_code == "10001"){
                            ShareUtil(context).ClearContent()
                            startActivity(Intent(this,UserLoginActivity::class.java)
                                .putExtra("usertype","1")
                            )
                        }else{
                            chatKefu()
                        }


                    }else{

                        startActivity(
                            Intent(
                                this,
                                UserLoginActivity::class.java
                            ).putExtra("usertype","1")
                        )
                    }

                }


            }
            .show()
        // The float is built and then hidden immediately, so it only appears once a
        // "chatView_show" event arrives in onEventReceived.
        EasyFloat.hide(this)

        // Listens for the "myBroadcastReceiver" action while the activity exists. onDestroy
        // unregisters it.
        mbcr = MyBroadcastReceiver()
        val filter= IntentFilter()
        filter.addAction("myBroadcastReceiver")
        registerReceiver(mbcr!!,filter)

        // The notification prompt needs "welcome_in" equal to "1" and "FIRST" false in "Sysini1".
        // Three seconds later, "FIRST" in "Sysini" must also be false, which is never the case
        // below KitKat. Only then does ToastNotiView appear, and only if notifications are
        // disabled.
        var welcome_in=ShareUtil(context).GetContent("welcome_in")
        if(!TextUtils.isEmpty(welcome_in) && welcome_in=="1" ){
            var isFirst = this.getSharedPreferences("Sysini1", Context.MODE_PRIVATE).getBoolean("FIRST", true)
            if(!isFirst){
                // The Handler is created on the main thread, so the delayed check runs on the UI
                // thread, where showing the dialog is allowed.
                Handler().postDelayed({
                    val isFirst =
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || this.context.getSharedPreferences(
                            "Sysini",
                            Context.MODE_PRIVATE
                        ).getBoolean("FIRST", true)
                    if (!isFirst) {
                        val is_ = NotificationSetUtil.isNotificationEnabled(context)
                        if (!is_) {
                            ToastNotiView(context)
                        }
                    }
                },3000)
            }
        }

    }
    /**
     * Runs on every onResume that has a uid. The login observer calls register when the user is
     * missing, and the register observer calls login again, so the two observers together close a
     * register-then-login loop.
     */
    private fun huanxin(){
        try{
            mViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
            mFragmentViewModel = ViewModelProvider(this)[LoginFragmentViewModel::class.java]
            // Observers are removed before being re-added because this method runs on each resume.
            // Without the removal, one login result would fire onSuccess once per past resume.
            mFragmentViewModel!!.getLoginObservable().removeObservers(this)
            mFragmentViewModel!!.getLoginObservable().observe(this) { response: Resource<EaseUser> ->
                parseResource(response, object : OnResourceParseCallback<EaseUser?>(true) {
                    override fun onSuccess(data: EaseUser?) {
                        onDialogEnd()
                        ShareUtil(context).GetContent("usertype")
                        // For example, uid "42" gives the name "pdq42", which is used as both the
                        // chat user name and the password.
                        hx_name="pdq"+ShareUtil(context).GetContent("uid")
                        ShareUtil(context).SetContent("hx_name",hx_name)
                        DemoHelper.getInstance().setAutoLogin(true)
                        try{
                            DemoHelper.getInstance().init(this@MainUserActivity)
                        }catch (e:Exception){}
                        // exHuanxin is started only after a successful login, because its SDK
                        // calls require a logged-in client.
                        exHuanxin()
                    }

                    override fun onLoading(data: EaseUser?) { super.onLoading(data) }

                    override fun hideLoading() { super.hideLoading() }

                    override fun onError(error: Int, errorMsg: String?) {
                        super.onError(error, errorMsg)
                        onDialogEnd()
                        // Error code 202 is ignored. The exact message "User dosn't exist"
                        // triggers registration with the name as the password. A message
                        // containing "User is already login" re-initialises the helper instead of
                        // logging in again.
                        if (error != 202) {
                            if (errorMsg.equals("User dosn't exist", ignoreCase = false)) {
                                ShareUtil(context).GetContent("usertype")
                                val userName="pdq"+ShareUtil(context).GetContent("uid")
                                mViewModel!!.register(userName,userName)

                            }
                            else if(errorMsg!!.contains("User is already login")){
                                try{
                                    DemoHelper.getInstance().setAutoLogin(true)
                                    DemoHelper.getInstance().init(this@MainUserActivity)
                                }catch (e:Exception){}

                            }
                        }
                    }
                })
            }
            //注册
            mViewModel!!.getRegisterObservable().removeObservers(this)
            // Registration result observer. On success it retries login with the same "pdq"+uid
            // name. On failure it only ends the loading dialog.
            mViewModel!!.getRegisterObservable().observe(this) { response: Resource<String?> ->
                parseResource(response, object : OnResourceParseCallback<String?>(true) {
                    override fun onSuccess(data: String?) {
                        onDialogEnd()
                        ShareUtil(context).GetContent("usertype")
                        hx_name="pdq"+ShareUtil(context).GetContent("uid")
                        mFragmentViewModel!!.login(hx_name,hx_name,false)
                    }

                    override fun onLoading(data: String?) { super.onLoading(data) }

                    override fun hideLoading() { super.hideLoading() }

                    override fun onError(error: Int, errorMsg: String?) { onDialogEnd() }
                })
            }
            // Login starts only when a uid is stored. The local chat database for that user name
            // is opened before the login call.
            val userId = ShareUtil(context).GetContent("uid")
            val userName="pdq"+userId

            if (!TextUtils.isEmpty(userId)) {
                hx_name=userName
                DemoDbHelper.getInstance(mContext).initDb(userName)
                mFragmentViewModel!!.login(userName, userName, false)
            }
        }catch (e:Exception){}

        // Sets the push alias to the raw uid with sequence number 1. Any failure is swallowed, so
        // push setup never interrupts the screen.
        try { if(!TextUtils.isEmpty(ShareUtil(BaseApplication.context).GetContent("uid"))){
            val userId: String = ShareUtil(BaseApplication.context).GetContent("uid")
            JPushInterface.setAlias(BaseApplication.context,1,userId)
        }}catch (e:Exception){}
    }

    /**
     * loadData is asynchronous, so huanxin sees the uid stored by an earlier profile response, not
     * the one this call fetches. On a first login, the chat login may therefore wait until the
     * next resume.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))){
            huanxin()
        }
    }
    override fun onPause() {
        super.onPause()

    }



    /**
     * setIntent makes later getIntent calls return this intent. A missing "home_tab" extra
     * defaults to 0, which shows home.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        tab=intent.getIntExtra("home_tab",0)
        // Each branch hides the other four fragments and shows one, then marks the matching tab.
        // An index outside 0 to 4 changes nothing.
        when(tab){
            0->{//首页
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .show(fragments[0])
                    .commit()
                changeTab(tv_home)
            }
            1->{
                changeTab(tv_company)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[0])
                    .show(fragments[1])
                    .commit()
            }
            2->{//头条
                changeTab(tv_community)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[2])
                    .commit()
            }
            3->{//消息列表
                changeTab(tv_massage)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[4])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0]).show(fragments[3]).commit()
            }
            4->{//个人中心
                changeTab(tv_personal_center)
                supportFragmentManager.beginTransaction()
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .hide(fragments[0]).show(fragments[4]).commit()
            }
        }


    }


    /**
     * Each branch hides four fragments and shows the one for the clicked tab. Only the message tab
     * checks login state first.
     */
    override fun onClick(v: View) {
        when (v) {
            tv_community -> {
                changeTab(tv_community)
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3]).hide(fragments[0]).hide(fragments[1]).show(fragments[2]).commit()
            }
            tv_home -> {
                changeTab(tv_home)
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[3]).hide(fragments[2]).hide(fragments[1]).show(fragments[0]).commit()
            }
            tv_personal_center -> {
                // Posts "info_update" before showing the personal center, so that subscribers can
                // refresh profile data.
                EventBusUtil.sendEvent(
                    Event(
                        "info_update",
                        ""
                    )
                )
                changeTab(tv_personal_center)
                supportFragmentManager.beginTransaction().hide(fragments[3]).hide(fragments[2])
                    .hide(fragments[1]).hide(fragments[0]).show(fragments[4]).commit()
            }
            // The message tab needs a token and a login_code other than "10001". Otherwise
            // "prompt_to_log_in" is posted, and this activity's own handler clears storage and
            // shows the login dialog.
            tv_massage -> {
                var token=ShareUtil(context).GetContent("token")
                var login_code=ShareUtil(context).GetContent("login_code")
                if(TextUtils.isEmpty(token)){
                    EventBusUtil.sendEvent(
                        Event(
                            "prompt_to_log_in",
                            ""
                        )
                    )
                }else{
                  // Clears storage here before posting the event, which clears it again, so the
                  // login state is empty no matter which handler runs first.
                  if(login_code=="10001"){
                      ShareUtil(context).ClearContent()
                      EventBusUtil.sendEvent(
                          Event(
                              "prompt_to_log_in",
                              ""
                          )
                      )
                  }else{
                      // "data_update_message_all" is posted before the message fragment is shown
                      // and "refresh_chat_list" after it, so both reach subscribers around the
                      // switch.
                      EventBusUtil.sendEvent(
                          Event(
                              "data_update_message_all",
                              ""
                          )
                      )
                      changeTab(tv_massage)
                      supportFragmentManager.beginTransaction().hide(fragments[4]).hide(fragments[1]).hide(fragments[2]).hide(fragments[0]).show(
                          fragments[3]
                      ).commit()
                      EventBusUtil.sendEvent(
                          Event(
                              "refresh_chat_list",
                              ""
                          )
                      )
                  }
                }




            }
            tv_company -> {
                changeTab(tv_company)
                supportFragmentManager.beginTransaction().hide(fragments[4])
                    .hide(fragments[2]).hide(fragments[3]).hide(fragments[0]).show(fragments[1]).commit()
            }
        }
    }

    /**
     * Resets all five tabs to the normal icon, black text and padding, then gives only the passed
     * view the selected icon and colorAccent text. A view that is not one of the five tabs leaves
     * every tab unhighlighted.
     */
    private fun changeTab(v: TextView) {
        // All ten drawables are loaded again on each call. None are cached between tab switches.
        val drawableTabHome =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_home)
        drawableTabHome!!.setBounds(
            0,
            0,
            drawableTabHome.intrinsicWidth,
            drawableTabHome.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabHome_S =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_home_s)
        drawableTabHome_S!!.setBounds(
            0,
            0,
            drawableTabHome_S.intrinsicWidth,
            drawableTabHome_S.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabMassage =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_massage)
        drawableTabMassage!!.setBounds(
            0,
            0,
            drawableTabMassage.intrinsicWidth,
            drawableTabMassage.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabMassage_S =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_massage_s)
        drawableTabMassage_S!!.setBounds(
            0,
            0,
            drawableTabMassage_S.intrinsicWidth,
            drawableTabMassage_S.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabCompany =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_company)
        drawableTabCompany!!.setBounds(
            0,
            0,
            drawableTabCompany.intrinsicWidth,
            drawableTabCompany.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabCompany_S =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_company_s)
        drawableTabCompany_S!!.setBounds(
            0,
            0,
            drawableTabCompany_S.intrinsicWidth,
            drawableTabCompany_S.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabMine =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_person)
        drawableTabMine!!.setBounds(
            0,
            0,
            drawableTabMine.intrinsicWidth,
            drawableTabMine.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabMine_S =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_person_s)
        drawableTabMine_S!!.setBounds(
            0,
            0,
            drawableTabMine_S.intrinsicWidth,
            drawableTabMine_S.intrinsicHeight
        ) //必须设置图片大小，否则不显示

        val drawableTabcommunity =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_community)
        drawableTabcommunity!!.setBounds(
            0,
            0,
            drawableTabcommunity.intrinsicWidth,
            drawableTabcommunity.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        val drawableTabcommunity_S =
            ContextCompat.getDrawable(this, R.mipmap.ic_tab_community_s)
        drawableTabcommunity_S!!.setBounds(
            0,
            0,
            drawableTabcommunity_S.intrinsicWidth,
            drawableTabcommunity_S.intrinsicHeight
        ) //必须设置图片大小，否则不显示
        // The top-position drawable puts each icon above its label. The highlight block below
        // overrides one of these.
        tv_home.setCompoundDrawables(null, drawableTabHome, null, null)
        tv_massage.setCompoundDrawables(null, drawableTabMassage, null, null)
        tv_company.setCompoundDrawables(null, drawableTabCompany, null, null)
        tv_community.setCompoundDrawables(null, drawableTabcommunity, null, null)
        tv_personal_center.setCompoundDrawables(null, drawableTabMine, null, null)
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.black))

        tv_personal_center.setTextColor(ContextCompat.getColor(this, R.color.black))
        tv_massage.setTextColor(ContextCompat.getColor(this, R.color.black))
        tv_company.setTextColor(ContextCompat.getColor(this, R.color.black))
        tv_community.setTextColor(ContextCompat.getColor(this, R.color.black))
        // compoundDrawablePadding is measured in pixels, so the gap between icon and label is 5 px
        // on every screen density.
        tv_personal_center.compoundDrawablePadding = 5
        tv_massage.compoundDrawablePadding = 5
        tv_company.compoundDrawablePadding = 5
        tv_home.compoundDrawablePadding = 5
        tv_community.compoundDrawablePadding = 5
        if (v == tv_community) {
            tv_community.setCompoundDrawables(null, drawableTabcommunity_S, null, null)
            tv_community.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        } else if (v == tv_home) {
            tv_home.setCompoundDrawables(null, drawableTabHome_S, null, null)
            tv_home.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        } else if (v == tv_massage) {
            tv_massage.setCompoundDrawables(null, drawableTabMassage_S, null, null)
            tv_massage.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        } else if (v == tv_personal_center) {
            tv_personal_center.setCompoundDrawables(null, drawableTabMine_S, null, null)
            tv_personal_center.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        } else if (v == tv_company) {
            tv_company.setCompoundDrawables(null, drawableTabCompany_S, null, null)
            tv_company.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
    }



    /**
     * Builds the dialog on the first call only. Later calls reuse it and show it again only when
     * it is not already showing.
     */
    private fun ToastNotiView(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_share2, null, false)
        if (showNotiDialog==null) {
            showNotiDialog = MainListItemDialog(
                context,
                inflate,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            showNotiDialog!!.setCancelable(false)
            showNotiDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            if (showNotiDialog != null) {
                if (!showNotiDialog!!.isShowing) {
                    showNotiDialog!!.show()
                }
            }
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            // The text asks the user to allow notification permission. tv_hint1 is the decline
            // button and tv_hint2 is the confirm button.
            cb_service_rules.text = "请前往手机设置允许app通知栏权限"
            tv_hint1.text="暂不设置"
            tv_hint2.text = "确认"
            tv_hint1.setOnClickListener {
                showNotiDialog?.dismiss()
            }
            tv_hint2.setOnClickListener {
                // Confirming opens the system notification settings through NotificationSetUtil
                // with an empty callback, then closes the dialog.
                NotificationSetUtil.OpenNotificationSetting(context, onMyClickListener = {

                })
                showNotiDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialogs so none stays attached to the destroyed window. It also unregisters
     * the receiver from onCreate and shuts down the chat pool, which lets queued tasks finish but
     * rejects new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        showSwitchDialog2?.dismiss()
        improveInformationDialog?.dismiss()
        showNotiDialog?.dismiss()
        unregisterReceiver(
            mbcr
        )
        mbcr = null
        fixedThreadPool.shutdown()
    }
    //跳转客服
    private fun chatKefu(){
        // Opens a chat with the fixed account "admin_pdq". The title string and empty trailing
        // arguments are passed unchanged to ChatUtil.
        ChatUtil.toChatWithActivity(this, "admin_pdq","云帆在线客服","","")
    }



    /**
     * Clears all stored content before showing the dialog, so the user is logged out locally even
     * if they dismiss it.
     */
    private fun ToastViewLogin2(data:String) {
        ShareUtil(context).ClearContent()
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_login, null, false)
        if (showSwitchDialog2 == null) {
            showSwitchDialog2 = MainListItemDialog(
                context,
                inflate,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            showSwitchDialog2!!.setCancelable(true)
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)

        }
        try {
            if (showSwitchDialog2 != null) {
                // hide() then show() brings the reused dialog to the front whether or not it was
                // already visible.
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()

            }
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)

            tv_hint1.setOnClickListener {
                showSwitchDialog2!!.dismiss()
            }
            // Confirming closes the dialog and opens UserLoginActivity with user type "1", the
            // same value as every other login launch here.
            tv_hint2.setOnClickListener {
                showSwitchDialog2!!.dismiss()
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype","1")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Answers the base-class hook with true. onEventReceived below only gets events while this
     * activity is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because every branch touches views or dialogs. A null event or null
     * scode is ignored, as is any code not listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {

        if (event != null) {
            event.scode?.let {
                when (it) {
                    "chatView_hide" -> {//隐藏聊天悬浮窗
                        EasyFloat.hide(this)
                       
                    }
                    "chatView_show" -> {//显示聊天悬浮窗
                        EasyFloat.show(this)

                    }
                    "number_of_refresh_messages" -> {//数字刷新
                         setTheNumberOfMessages()
                    }
                    "prompt_to_log_in" -> {//提示登录
                        // Clears the in-memory token and all stored content, then shows the login
                        // dialog.
                        Constant.token=""
                        ShareUtil(context).ClearContent()
                        ToastViewLogin2("")
                    }
                    "perfect_resume_certificate" -> {
                        //未完善弹框逻辑
                        val st1 = ShareUtil(context).GetContent("HomeUserFragmentHidden")
                        if (!TextUtils.isEmpty(st1) && st1 == "0") {
                            isImproveInformation()
                        }
                        ShareUtil(context).SetContent("HomeUserFragmentHidden","1")
                        
                    }


                }

            }

        }
    }


    /**
     * Back-press counter. Each press adds 1 and the handler subtracts 1 two seconds later. One
     * press gives 1 and a toast, and the counter returns to 0 after 2000 ms. Two presses within
     * that window give 2, which exits.
     */
    private var isExit = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // super.onKeyDown is skipped for the back key, so exit() alone decides whether the
        // activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit = isExit + 1
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        if (isExit < 2) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show()
            handler.sendEmptyMessageDelayed(
                0,
                2000
            )
        } else {
            // Runs the normal back handling, then asks DemoHelper to kill the app process.
            super.onBackPressed()
            DemoHelper.getInstance().killApp()
        }
    }

    /**
     * Created during field initialization on the main thread, so it uses the main looper, and its
     * decrements are serialized with onKeyDown.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isExit = isExit - 1


        }
    }

    //刷新数字
    private fun setTheNumberOfMessages(){
        try{
            var sysmsg_num_now = ShareUtil(context).GetContent("sysmsg_num")
            var sysmsg_lunt=0
            if(!TextUtils.isEmpty(sysmsg_num_now)){
                sysmsg_lunt=sysmsg_num_now.toInt()
            }
            var unreadMsgCountTotal = DemoHelper.getInstance().getChatManager().getUnreadMessageCount()
            var ccount=sysmsg_lunt+unreadMsgCountTotal

            ccount.toString().let { MyUtil.isShowPonit(tv_massage_count, it,this) }
            // Without a token the badge is hidden even if the count is non-zero.
            if(TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
                tv_massage_count.visibility=View.GONE
            }
        }catch (e:Exception){

        }

    }
    /**
     *   获取会员信息
     */
    private fun loadData(){
        // Starts from the shared Constant parameters, then adds the token. With no token it
        // returns before any request, so nothing in storage changes.
        var query_params: TreeMap<String?, String?> = TreeMap<String?, String?>()
        query_params = Constant.putAddConstantParams(query_params) as TreeMap<String?, String?>
        var token= ShareUtil(context).GetContent("token")
        if(TextUtils.isEmpty(token))
            return
        query_params.put("token",token)
        // Keeps Constant.token in step with storage so other requests use the same token.
        Constant.token=token
        val call = retrofitHttpService.getMyMemberInfo(query_params as Map<String, String>)
        call.enqueue(object : Callback<MyMemberInfoBean?> {
            override fun onResponse(
                call: Call<MyMemberInfoBean?>,
                response: Response<MyMemberInfoBean?>
            ) {
                try {
                    // Stores the response code before checking for success. The float click and
                    // the message tab compare this value with "10001".
                    ShareUtil(context).SetContent("login_code", response.body()!!.code.toString())
                    // Only code 200 with non-null data updates the profile. Any other code leaves
                    // the stored fields untouched. A null body throws, and the catch below
                    // swallows it.
                    if (response.body()!!.code == 200) {
                        val bean = response.body()!!.data
                        if (bean != null) {
                            // Each field is cleared before it is set, so an empty server value
                            // removes a stale one instead of keeping the last user's value.
                            ShareUtil(context).SetContent("integrity","")
                            if(!TextUtils.isEmpty(bean.integrity)){
                                ShareUtil(context).SetContent("integrity", bean.integrity)
                            }
                            ShareUtil(context).SetContent("user_sqintegrity","")
                            if(!TextUtils.isEmpty(bean.user_sqintegrity)){
                                ShareUtil(context).SetContent("user_sqintegrity", bean.user_sqintegrity)
                            }
                            //状态改变
                            if (!TextUtils.isEmpty(bean.user!!.name)) {
                                ShareUtil(context).SetContent("status", bean.user!!.status)
                            }
                            val name: String = if (!TextUtils.isEmpty(bean.user!!.name)) {
                                bean.user!!.name
                            } else if (!TextUtils.isEmpty(bean.user!!.username)) {
                                bean.user!!.username
                            } else if (!TextUtils.isEmpty(bean.user!!.mobile)) {
                                bean.user!!.mobile
                            } else {
                                ""
                            }
                            var user_id="";
                            // uid is cleared first and written back only when non-empty. huanxin
                            // and exHuanxin both read this key.
                            ShareUtil(context).SetContent("uid", "")
                            if(!TextUtils.isEmpty(bean.user!!.uid)){
                                user_id=bean.user!!.uid
                                ShareUtil(context).SetContent("uid", bean.user!!.uid)
                            }

                            ShareUtil(context).SetContent("is_resume", bean.is_resume)
                            ShareUtil(context).SetContent(ShareUtil.avatar, bean.user!!.photo)
                            ShareUtil(context).SetContent(ShareUtil.nickname, bean.user!!.name)
                            ShareUtil(context).SetContent("mobile", bean.user!!.mobile)
                            ShareUtil(context).SetContent("user_photo", bean.user!!.photo)
                            //刷新数字
                            ShareUtil(context).SetContent("sysmsg_num", "")
                            if(!TextUtils.isEmpty(bean.sysmsg_num)){
                                ShareUtil(context).SetContent("sysmsg_num", bean.sysmsg_num)
                            }
                            EventBusUtil.sendEvent(
                                Event<Any?>(
                                    "number_of_refresh_messages",
                                    ""
                                )
                            )
                            ShareUtil(context).GetContent("usertype")
                            val userName="pdq"+user_id
                            ShareUtil(context).SetContent("hx_name",userName)
                            var jum_tag_class=ShareUtil(context).GetContent("jum_tag_class")
                            // A "jum_tag_class" of "1" is consumed once: the key is cleared,
                            // "HomeUserFragmentHidden" is set to "0", and
                            // "perfect_resume_certificate" is posted to run the profile check.
                            if(!TextUtils.isEmpty(jum_tag_class) && jum_tag_class=="1"){
                                ShareUtil(context).SetContent("jum_tag_class","")
                                ShareUtil(context).SetContent("HomeUserFragmentHidden","0")
                                EventBusUtil.sendEvent(
                                    Event<Any?>(
                                        "perfect_resume_certificate",
                                        ""
                                    )
                                )

                            }

                        }
                    } else {
                        response.body()!!.code
                    }
                }
                catch (e:Exception){

                }
            }

            // Network failures are ignored, so stored profile data stays as it was until the next
            // resume.
            override fun onFailure(call: Call<MyMemberInfoBean?>, t: Throwable) {
            }
        })
    }

    /**
     * Shows the completion dialog when integrity is below user_sqintegrity, for example 60 below
     * 80. The result is true when a token exists and the resume flag is empty or "0"; otherwise it
     * is whether the dialog was shown.
     */
    private fun isImproveInformation():Boolean{
        var bool = false
        var token= ShareUtil(context).GetContent("token")
        var resume= ShareUtil(context).GetContent("is_resume")
        var integrity=ShareUtil(context).GetContent("integrity")
        var user_sqintegrity=ShareUtil(context).GetContent("user_sqintegrity")
        // If either value is empty, the comparison is skipped and no dialog is shown.
        if(TextUtils.isEmpty(integrity) || TextUtils.isEmpty(user_sqintegrity)){

        }else{
            if (integrity.toInt() < user_sqintegrity.toInt()) {
                bool = true
                improveInformationToastView("")
            }
        }

        if(TextUtils.isEmpty(token))
            return bool
        if(TextUtils.isEmpty(resume) || resume=="0"){
            return true

        }
        return bool
    }



    /**
     * Builds the dialog on the first call and reuses it after that. Each call inflates a fresh
     * layout and binds the button handlers on that layout.
     */
    private fun improveInformationToastView(str:String) {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_improve_information, null, false)
        if (improveInformationDialog == null) {
            improveInformationDialog = MainListItemDialog(
                this,
                inflate,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            improveInformationDialog!!.setCancelable(true)
            improveInformationDialog!!.setCanceledOnTouchOutside(true)

        }
        try {
            improveInformationDialog!!.show()
            val tv_hint2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = inflate.findViewById<ImageView>(R.id.iv_t_close)
            iv_t_close.setOnClickListener {
                improveInformationDialog!!.dismiss()
            }

            //完善简历
            tv_hint2.setOnClickListener {
                improveInformationDialog!!.dismiss()
                // jum is integrity minus the required integrity, with empty values read as "0".
                // For example, 20 and 50 give -30, and because 50 is over 30 the resume screen
                // opens. With 20 and 25, basic info opens. Any jum of 0 or more opens the resume
                // screen.
                var jum = 0
                var user_sqintegrity_num = 0
                try {
                    var integrity = if(TextUtils.isEmpty(ShareUtil(context).GetContent("integrity")))"0"
                    else ShareUtil(context).GetContent("integrity")
                    var user_sqintegrity = if(TextUtils.isEmpty(ShareUtil(context).GetContent("user_sqintegrity")))"0"
                    else ShareUtil(context).GetContent("user_sqintegrity")
                    if(!TextUtils.isEmpty(integrity)){
                        val integrity_num = integrity.toInt()
                        // A non-numeric required value leaves user_sqintegrity_num at 0, so jum
                        // equals integrity. A non-numeric integrity leaves jum at 0, which leads
                        // to the resume screen.
                        try {
                            user_sqintegrity_num = user_sqintegrity.toInt()
                        } catch (e:Exception){}
                        jum=integrity_num-user_sqintegrity_num
                    }
                }
                catch (e:Exception){}
                if (jum< 0 ) {
                    if (user_sqintegrity_num > 30) {
                        //我的简历
                        startActivity(Intent(this@MainUserActivity, UserMyResumeActivity::class.java) )
                    }
                    else{
                        //个人基本信息
                        startActivity(Intent(this@MainUserActivity, UserInfoActivity::class.java))
                    }

                } else {
                    //我的简历

                    startActivity(Intent(this@MainUserActivity, UserMyResumeActivity::class.java) )

                }
            }
            //证书列表
            tv_hint1.setOnClickListener {
                // The second button closes the dialog and opens the certificate list.
                improveInformationDialog!!.dismiss()
                startActivity(
                    Intent(
                        this@MainUserActivity,
                        UserCertificateListActivity::class.java
                    ) )
            }


        } catch (e: Exception) {
        }
    }

    /**
     * Single-thread pool. exHuanxin tasks run one at a time in submit order, off the UI thread.
     * onDestroy shuts it down.
     */
    var fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * On the pool thread, logs out every device of the two accounts "pdq"+uid+"_com" and
     * "pdq"+uid+"_hr", using each name as its password. For uid 42 these are "pdq42_com" and
     * "pdq42_hr". It needs a stored uid and an initialised, logged-in SDK.
     */
    fun exHuanxin(){
        fixedThreadPool.execute(Runnable {
            try{
                var userId=ShareUtil(context).GetContent("uid")
                if(EMClient.getInstance()==null || TextUtils.isEmpty(userId)){
                    return@Runnable
                }
                // These names differ from this activity's own chat name, "pdq"+uid, so the
                // logged-in user here is not kicked.
                var usernameC="pdq"+userId+"_com"
                var usernameP="pdq"+userId+"_hr"
                if(EMClient.getInstance().isSdkInited() && EMClient.getInstance().isSdkInited()){
                    if(EMClient.getInstance().isLoggedIn()){
                        EMClient.getInstance().kickAllDevices(usernameC, usernameC)
                        EMClient.getInstance().kickAllDevices(usernameP, usernameP)
                    }

                }
            }catch (e:java.lang.Exception){}


        })
    }

}
