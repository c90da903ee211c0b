/*
 * Runs the phone-number login screen: users log in with an SMS code or through QQ or WeChat via
 * Umeng, and a first-run consent dialog is shown. onCreate takes usertype from saved settings and
 * lets a non-empty intent extra override it. That value picks the Retrofit base, the home screen
 * opened after login and the suffix of the derived IM user name. Every login path first needs the
 * iv_select tag to be "1". Both getVLogin and thirdLogin store uid and token in ShareUtil and
 * Constant.token, then call LogInToHuanxin, which routes to the home screen, logs in to EMClient
 * and finishes.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.bean.MLoginBean
import com.bradano.RetrofitHttpApi.bean.ThirdLoginBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.BaseApplication
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoApplication
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.exceptions.HyphenateException
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLoginActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Created on the first call of ShouciToastView, then reused; onDestroy dismisses it so the
     * window is not left behind the activity.
     */
    private var ShouciShowDialog : MainListItemDialog?=null

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * "1", "2" or "3"; chooses the Retrofit base, the home activity and the IM name suffix. It
     * stays "1" if nothing overrides it.
     */
    var usertype = "1"
    /**
     * Set to "2" for QQ and "1" for WeChat just before the platform auth starts. It is sent to the
     * third-party login endpoint and forwarded to the bind-phone screen.
     */
    var type = ""

    /**
     * The derived IM user name, rebuilt from the stored uid and usertype before each EMClient
     * login.
     */
    private var hx_name = ""

    /**
     * Becomes "1" only when the SMS login response reports is_register "1"; LogInToHuanxin then
     * opens the bind screen instead of a home screen. thirdLogin never touches it, so that path
     * sees the last value set here, empty by default.
     */
    private var is_register = ""
    /**
     * When the extra is "1", only the fast-login block is shown and the title changes. Any other
     * non-empty value shows the normal blocks. With no extra, the layout keeps its XML visibility.
     */
    private var is_hide_top = ""

    //是否离线消息进入登录页面，是则点击取消返回对应的相关首页
    var offline_notification = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)

        findViewById<LinearLayout>(R.id.ll_qq_fast).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wx_fast).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_select).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_select2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset_password).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_account_password_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener(this)

        // Any exception from ShareUtil is swallowed, so usertype keeps its default "1".
        try {
            usertype = ShareUtil(this).GetContent("usertype")
        } catch (e: Exception) {
        }

        // The extra wins only when it is non-empty, so an empty extra keeps the saved type.
        if (intent.getStringExtra("usertype") != null
            && !TextUtils.isEmpty(intent.getStringExtra("usertype"))
        ) {
            usertype = intent.getStringExtra("usertype")
        }


        if (intent.getStringExtra("is_hide_top") != null
            && !TextUtils.isEmpty(intent.getStringExtra("is_hide_top"))
        ) {
            is_hide_top = intent.getStringExtra("is_hide_top")
            if (!TextUtils.isEmpty(is_hide_top) && is_hide_top == "1") {
                findViewById<TextView>(R.id.tv_title).setText("极速登录")
                findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.ll_login_fast).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.ll_login).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ll_login_fast).visibility = View.GONE
            }
        }
        if (intent.getStringExtra("offline_notification") != null
            && !TextUtils.isEmpty(intent.getStringExtra("offline_notification"))
        ) {
            offline_notification = intent.getStringExtra("offline_notification")
        }



        // Must run before any request is sent, because every call in this class uses
        // retrofitHttpService. Only type "3" gets the headhunter base.
        if (!TextUtils.isEmpty(usertype)
            && usertype == "3"
        ) {
            retrofitHttpService = RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService::class.java)
        } else {
            retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        }
        isObservable = false

        // "FIRST" defaults to true, so a fresh install always shows the consent dialog. Only the
        // dialog's agree button sets it to false.
        if (getSharedPreferences("Sysini1", Activity.MODE_PRIVATE)
                .getBoolean("FIRST", true)
        ){
            ShouciToastView("")
        }else{
            //注销环信账号
            try {
                // On later launches, any previous IM session is logged out before a new login.
                // Failures are only printed.
                DemoHelper.getInstance().logoutSuccess()
                DemoHelper.getInstance().logout(true,null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        initYinsi()

    }

    /**
     * Sets both agreement icons from their view tags, where tag "1" means agreed, and makes the
     * two policy links in the agreement text clickable.
     */
    private fun initYinsi() {
        // 设置协议选中的样式
        if (findViewById<ImageView>(R.id.iv_select).tag != null
            && findViewById<ImageView>(R.id.iv_select).tag == "1") {
            findViewById<ImageView>(R.id.iv_select).setImageResource(R.mipmap.ic_choose_sel_blue)
        } else {
            findViewById<ImageView>(R.id.iv_select).setImageResource(R.mipmap.ic_choose_sel_white)
        }
        if (findViewById<ImageView>(R.id.iv_select2).tag != null
            && findViewById<ImageView>(R.id.iv_select2).tag == "1") {
            findViewById<ImageView>(R.id.iv_select2).setImageResource(R.mipmap.ic_choose_sel_blue)
        } else {
            findViewById<ImageView>(R.id.iv_select2).setImageResource(R.mipmap.ic_choose_sel_white)
        }

        // Span offsets are end-exclusive indexes into the text of R.string.txt_privacy_tips_11:
        // 11..17 covers indexes 11–16. If that string resource is edited, these four ranges must
        // be moved with it.
        val yinsi = SpannableStringBuilder()
        yinsi.append(getString(R.string.txt_privacy_tips_11))
        val yhxy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 这里点击之后需要跳转的界面
                val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                intent.putExtra("type_id", "1")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the theme link colour and removes the underline. The blue
                // ForegroundColorSpan added later over the same range then decides the colour the
                // user sees.
                ds.color = ds.linkColor
                ds.isUnderlineText = false//去掉超链接的下划线
            }
        }

        val yszc: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 这里点击之后需要跳转的界面
                val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                intent.putExtra("type_id", "5")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor
                ds.isUnderlineText = false//去掉超链接的下划线
            }
        }

        yinsi.setSpan(yhxy, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//超链接字体设置
        yinsi.setSpan(yszc, 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val colorYhxy = ForegroundColorSpan(Color.parseColor("#0000FF"))
        val colorYszc = ForegroundColorSpan(Color.parseColor("#0000FF"))
        yinsi.setSpan(colorYhxy, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        yinsi.setSpan(colorYszc, 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered and the links do
        // nothing.
        findViewById<TextView>(R.id.tv_yinsi).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_yinsi2).movementMethod = LinkMovementMethod.getInstance()
        // The same builder is used for both blocks, so the fast-login and normal-login layouts
        // show identical links.
        findViewById<TextView>(R.id.tv_yinsi).text = yinsi
        findViewById<TextView>(R.id.tv_yinsi2).text = yinsi
    }

    /**
     * Dispatches by comparing v with each view looked up again by id. Any other clicked view,
     * including tv_user_agreement, falls through every branch and does nothing.
     */
    override fun onClick(v: View?) {
        // Back normally just finishes. When the screen was opened from an offline notification
        // ("1"), the home screen for usertype is started first. For example, usertype "3" opens
        // MainEnterpriseLietouActivity.
        if(v == findViewById<ImageView>(R.id.iv_back)){
            if (!TextUtils.isEmpty(offline_notification)
                && offline_notification == "1"
                && !TextUtils.isEmpty(usertype)
                && usertype == "2"
            ){
                val intent = Intent()
                intent.setClass(this,MainEnterpriseActivity::class.java)
                startActivity(intent)
            }

            if (!TextUtils.isEmpty(offline_notification)
                && offline_notification == "1"
                && !TextUtils.isEmpty(usertype)
                && usertype == "3"
            ){
                val intent = Intent()
                intent.setClass(this,MainEnterpriseLietouActivity::class.java)
                startActivity(intent)
            }

            if (!TextUtils.isEmpty(offline_notification)
                && offline_notification == "1"
                && !TextUtils.isEmpty(usertype)
                && usertype == "1"
            ){
                val intent = Intent()
                intent.setClass(this,MainUserActivity::class.java)
                // The job-seeker home is always started with jum_tag_class "1"; LogInToHuanxin
                // does the same.
                ShareUtil(this).SetContent("jum_tag_class","1")
                startActivity(intent)
            }
            finish()
        }else if(v == findViewById<LinearLayout>(R.id.ll_qq_fast)
                || v == findViewById<LinearLayout>(R.id.ll_qq)){
            // Only iv_select's tag is checked; the click handler below keeps iv_select2 in step
            // with it.
            if (findViewById<ImageView>(R.id.iv_select).tag == null
                || findViewById<ImageView>(R.id.iv_select).tag != "1"
            ) {
                ToastUtil.showToast(context, getString(R.string.txt_user_services_agreement3))
                return
            }
            // Umeng is initialised just before each login attempt, after the user has agreed, and
            // not in onCreate.
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", "", UMConfigure.DEVICE_TYPE_PHONE, null);
            type = "2"
            getWeChatInformation(SHARE_MEDIA.QQ)

        }else if(v == findViewById<LinearLayout>(R.id.ll_wx_fast)
            || v == findViewById<LinearLayout>(R.id.ll_wx)){
            if (findViewById<ImageView>(R.id.iv_select).tag == null
                || findViewById<ImageView>(R.id.iv_select).tag != "1"
            ) {
                ToastUtil.showToast(context, getString(R.string.txt_user_services_agreement3))
                return
            }

            UMConfigure.init(this, "YOUR_UMENG_APPKEY", "", UMConfigure.DEVICE_TYPE_PHONE, null);
            type = "1"
            getWeChatInformation(SHARE_MEDIA.WEIXIN)

        }else if(v == findViewById<TextView>(R.id.tv_get_code)){
            // Sends the SMS request with no agreement check and no client-side format check of the
            // number.
            getVCode()
        }else if(v == findViewById<ImageView>(R.id.iv_select2)
            || v == findViewById<ImageView>(R.id.iv_select)){
            // Each icon flips its own tag, so the two stay in step as long as they start equal.
            // Both icons start from their tags in initYinsi.
            if (findViewById<ImageView>(R.id.iv_select2).tag != null
                && findViewById<ImageView>(R.id.iv_select2).tag == "1") {
                findViewById<ImageView>(R.id.iv_select2).tag = "0"
                findViewById<ImageView>(R.id.iv_select2)
                    .setImageResource(R.mipmap.ic_choose_sel_white)
            } else {
                findViewById<ImageView>(R.id.iv_select2).tag = "1"
                findViewById<ImageView>(R.id.iv_select2)
                    .setImageResource(R.mipmap.ic_choose_sel_blue)
            }

            if (findViewById<ImageView>(R.id.iv_select).tag != null
                && findViewById<ImageView>(R.id.iv_select).tag == "1") {
                findViewById<ImageView>(R.id.iv_select).tag = "0"
                findViewById<ImageView>(R.id.iv_select)
                    .setImageResource(R.mipmap.ic_choose_sel_white)
            } else {
                findViewById<ImageView>(R.id.iv_select).tag = "1"
                findViewById<ImageView>(R.id.iv_select)
                    .setImageResource(R.mipmap.ic_choose_sel_blue)
            }

        }else if(v == findViewById<TextView>(R.id.tv_login)){
            if (findViewById<ImageView>(R.id.iv_select).tag == null
                || findViewById<ImageView>(R.id.iv_select).tag != "1"
            ) {
                ToastUtil.showToast(context, getString(R.string.txt_user_services_agreement3))
                return
            }
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", "", UMConfigure.DEVICE_TYPE_PHONE, null);
            // Sends the typed number and code. The reply is handled asynchronously in getVLogin's
            // callback.
            getVLogin()

        }else if(v == findViewById<TextView>(R.id.tv_account_password_login)){
            startActivity(
                Intent(this, UserAccountLoginActivity::class.java)
                    .putExtra("usertype", usertype)
            )
        }else if(v == findViewById<TextView>(R.id.tv_reset_password)){
            startActivity(
                Intent(this, ResetPasswordActivity::class.java)
            )
        }
    }

    /**
     * Used for both QQ and WeChat. The profile arrives in authListener, which only works if
     * onActivityResult forwards results to UMShareAPI.
     */
    private fun getWeChatInformation(shareMedia :SHARE_MEDIA){
        //获取微信信息
        val config = UMShareConfig()
        // Forces a fresh authorisation each time the user profile is requested.
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(config)

        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, authListener)
    }

    /**
     * The TreeMap keeps keys sorted. Constant.putAddConstantParams adds the shared parameters, and
     * its result is cast back to TreeMap; a different map type would throw ClassCastException.
     */
    private fun getVCode() {
        val phone = findViewById<EditText>(R.id.ed_account).text.toString().trim()

        val params = TreeMap<String,String>()
        params ["mobile"] = phone
        params ["sendtype"] = "1"
        params["type"] = "login"
        val map2 = Constant.putAddConstantParams(params) as TreeMap<String, String>

        onDialogStart()
        retrofitHttpService.getIdentifyingCode(map2).enqueue(object : Callback<GetVCodeBean> {
            override fun onResponse(call: Call<GetVCodeBean>, response: Response<GetVCodeBean>) {
                try {
                    onDialogEnd()
                    // Here code is compared as the string "200". A null body throws at !!, which
                    // the catch turns into the generic failure toast.
                    if (response.body()!!.code.equals("200")) {
                        ToastUtil.showToast(this@UserLoginActivity,response.body()!!.message)
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the button enabled.
                        mTimer.start()
                    }else{
                        ToastUtil.showToast(this@UserLoginActivity,response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(this@UserLoginActivity, "验证码发送失败")
                }
            }

            // A network failure only closes the progress dialog, with no toast.
            override fun onFailure(call: Call<GetVCodeBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Counts down 60 s in 1 s ticks. Each tick shows the whole seconds left, for example 59400 ms
     * / 1000 = 59 gives "59s", and disables the button. onFinish restores the label and enables
     * the button again. onDestroy cancels it.
     */
    val mTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1 * 1000) {
        override fun onFinish() {
            findViewById<TextView>(R.id.tv_get_code)
                .text = getString(R.string.txt_get_verification_code)
            findViewById<TextView>(R.id.tv_get_code).isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_get_code)
                .text = (millisUntilFinished / 1000).toString() + "s"
            findViewById<TextView>(R.id.tv_get_code).isEnabled = false
        }
    }

    /**
     * On code 200, stores the session, builds the IM name, opens the IM database for that name and
     * hands over to LogInToHuanxin, which closes the progress dialog. Every other outcome closes
     * the dialog here and shows a toast.
     */
    private fun getVLogin() {
        val phone = findViewById<EditText>(R.id.ed_account).text.toString().trim()
        val code = findViewById<EditText>(R.id.ed_code).text.toString().trim()
        val params = TreeMap<String,String>()
        params ["mobile"] = phone
        params ["usertype"] = usertype
        params ["code"] = code
        onDialogStart()
        val map2 = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getLogin(map2).enqueue(object : Callback<MLoginBean> {
            override fun onResponse(call: Call<MLoginBean>, response: Response<MLoginBean>) {
                try {
                    if (response.body()!!.code == 200) {
                        // 保存SharedPreferences
                        val preferences =  getSharedPreferences("Sysini1", Activity.MODE_PRIVATE)
                        // uid and token are cleared first, so a field missing from the response
                        // leaves them empty instead of keeping a previous account's values.
                        ShareUtil(context).SetContent("usertype", usertype)
                        ShareUtil(context).SetContent("uid", "")
                        ShareUtil(context).SetContent("token", "")
                        Constant.token = ""
                        if (!TextUtils.isEmpty(response.body()!!.data.uid)) {
                            ShareUtil(context).SetContent("uid", response.body()!!.data.uid)
                        }
                        if (!TextUtils.isEmpty(response.body()!!.data.token)) {
                            ShareUtil(context).SetContent("token", response.body()!!.data.token)
                            Constant.token = response.body()!!.data.token
                        }

                        // Reset on every attempt, so an earlier registration flag cannot carry
                        // over to this login.
                        is_register = ""
                        if (!TextUtils.isEmpty(response.body()!!.data.is_register)
                            && response.body()!!.data.is_register == "1") {
                            is_register = "1"
                        }

                        // Reads the uid back from storage, so an empty response uid gives "pdq"
                        // plus the suffix. For example, usertype "2" and uid "57" give
                        // "pdq57_com", and type "3" gives "pdq57_hr".
                        var uid = ShareUtil(context).GetContent("uid")
                        var hx_name_2 = ""
                        if (!TextUtils.isEmpty(usertype)
                            && usertype == "1") {
                            hx_name_2 = "pdq$uid"
                        } else if (!TextUtils.isEmpty(usertype)
                            && usertype == "2") {
                            hx_name_2 = "pdq${uid}_com"
                        } else if (!TextUtils.isEmpty(usertype)
                            && usertype == "3") {
                            hx_name_2 = "pdq${uid}_hr"
                        }
                        hx_name = hx_name_2

                        // The database is opened under the new IM name before LogInToHuanxin sends
                        // the login events.
                        DemoDbHelper.getInstance(mContext).initDb(hx_name_2)
                        LogInToHuanxin()
                    } else {
                        onDialogEnd()
                        ToastUtil.showToast(this@UserLoginActivity,response.body()!!.message)
                    }
                } catch (e: Exception) {
                    onDialogEnd()
                    ToastUtil.showToast(this@UserLoginActivity, "登录失败，请稍后重试")
                }
            }

            override fun onFailure(call: Call<MLoginBean>, t: Throwable) {
                onDialogEnd()
                ToastUtil.showToast(this@UserLoginActivity, "登录失败，请检查网络后重试")
            }
        })
    }

    /**
     * Runs after a login response succeeds: it starts JPush and posts login_refresh. A new
     * registrant is then sent to the bind screen. Otherwise the user goes to the home screen for
     * usertype, login_finish is posted and EMClient login starts. Each branch ends with finish().
     */
    @Throws(HyphenateException::class)
    private fun LogInToHuanxin() {
        try {
            BaseApplication.instance?.initJPush()
        } catch (e: Exception) {
        }

        EventBusUtil.sendEvent(Event("login_refresh", ""))
        // A new registrant goes to the bind screen with the typed number and the user type, and
        // skips the IM login.
        if (!TextUtils.isEmpty(is_register)
            && is_register == "1") {
            onDialogEnd()
            val phone = findViewById<EditText>(R.id.ed_account).text.toString().trim()
            startActivity(
                Intent(context, UserBindPhone2Activity::class.java)
                    .putExtra("mobile", phone)
                    .putExtra("usertype", usertype)
            )
            finish()
        } else {
            // The progress dialog is closed only when usertype is non-empty. With an empty type no
            // home screen opens, though the activity still finishes.
            if (!TextUtils.isEmpty(usertype)) {
                onDialogEnd()
                when (usertype) {
                    "1" -> {
                        // MyUtil.exitDevice is called with the other two types, so type "1" passes
                        // "2" and "3", and so on.
                        MyUtil.exitDevice(context, "2")
                        MyUtil.exitDevice(context, "3")
                        startActivity(
                            Intent(context, MainUserActivity::class.java)
                        )
                        ShareUtil(this).SetContent("jum_tag_class","1")
                    }
                    "2" -> {
                        MyUtil.exitDevice(context, "1")
                        MyUtil.exitDevice(context, "3")
                        startActivity(
                            Intent(context, MainEnterpriseActivity::class.java)
                        )
                    }
                    "3" -> {
                        MyUtil.exitDevice(context, "2")
                        MyUtil.exitDevice(context, "1")
                        startActivity(
                            Intent(context, MainEnterpriseLietouActivity::class.java)
                        )
                    }
                    else -> {
                    }
                }
            }
            // Other subscribers receive this event too; this activity also receives it in
            // onEventReceived and finishes.
            EventBusUtil.sendEvent(Event("login_finish", ""))
            try {
                var uid = ShareUtil(context).GetContent("uid")
                var hx_name_2 = ""
                // Rebuilds the name by the same rule as the login callbacks, so hx_name is correct
                // even for the thirdLogin path.
                if (!TextUtils.isEmpty(usertype)
                    && usertype == "1") {
                    hx_name_2 = "pdq$uid"
                } else if (!TextUtils.isEmpty(usertype)
                    && usertype == "2") {
                    hx_name_2 = "pdq${uid}_com"
                } else if (!TextUtils.isEmpty(usertype)
                    && usertype == "3") {
                    hx_name_2 = "pdq${uid}_hr"
                }
                hx_name = hx_name_2
                if (EMClient.getInstance() !=null){
                    // Uses the IM name as both user name and password. The outcome is only logged,
                    // and it may arrive after finish() below.
                    EMClient.getInstance().login(hx_name, hx_name, object : EMCallBack {
                        override fun onSuccess() {
                            Log.i("EMClient", "onSuccess")
                        }

                        override fun onError(code: Int, error: String) {
                            Log.d("EMClient", "login: onError 失败: $error")
                        }

                        override fun onProgress(progress: Int, status: String) {
                            Log.d("EMClient", "login: onProgress")
                        }

                    })
                }
            } catch (e: Exception) {
            }
            finish()
        }
    }

    /**
     * onStart opens the progress dialog. onError and onCancel close it without a message.
     * onComplete passes the profile to thirdLogin, which closes the dialog in its own callbacks.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            onDialogStart()
        }

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String?, String?>
        ) {
            val name = data["name"]
            val icon = data["iconurl"]
            val openid = data["openid"]
            val unionid = data["unionid"]

            val uid = data["uid"]

            // Missing map values become "", and thirdLogin then leaves those keys out. The unionid
            // goes into thirdLogin's uid parameter.
            thirdLogin(openid ?: "", unionid ?: "", name ?: "", icon ?: "")
        }

        override fun onError(
            platform: SHARE_MEDIA,
            action: Int,
            t: Throwable
        ) {
            val msg = t.message
            onDialogEnd()
        }

        override fun onCancel(
            platform: SHARE_MEDIA,
            action: Int
        ) {
            onDialogEnd()
        }
    }

    /**
     * 第三方登录
     */
    fun thirdLogin(openid: String, uid: String, nickname: String, headimg: String) {
        // The uid parameter holds the platform unionid and is sent as "unionid". A key is added
        // only when its value is non-empty.
        val params = java.util.TreeMap<String, String>()
        if (!TextUtils.isEmpty(openid)) {
            params["openid"] = openid
        }
        if (!TextUtils.isEmpty(uid)) {
            params["unionid"] = uid
        }
        if (!TextUtils.isEmpty(usertype)) {
            params["usertype"] = usertype
        }
        if (!TextUtils.isEmpty(type)) {
            params["type"] = type
        }
        if (!TextUtils.isEmpty(nickname)) {
            params["nickname"] = nickname
        }
        if (!TextUtils.isEmpty(headimg)) {
            params["headimgurl"] = headimg
        }

        val map2: TreeMap<String, String> = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getWechatThirdLogin(map2).enqueue(object : Callback<ThirdLoginBean> {
            override fun onResponse(call: Call<ThirdLoginBean>, response: Response<ThirdLoginBean>) {
                try {
                    // Code 10002 with the message "请绑定手机" opens the phone-binding screen and
                    // leaves this screen open. Code 10002 with any other message only closes the
                    // dialog, and other non-200 codes show the server message.
                    if (response.body()!!.code != 200) {
                        if (response.body()!!.code == 10002) {
                            onDialogEnd()
                            if (response.body()!!.getMessage()!!.equals("请绑定手机")) {
                                startActivity(Intent(context, UserBindPhone1Activity::class.java)
                                    .putExtra("usertype", usertype)
                                    .putExtra("type", type)
                                    .putExtra("unionid", uid))
                            }
                        }else{
                            onDialogEnd()
                            ToastUtil.showToast(context,response.body()!!.getMessage()!!)
                        }

                    } else {
                        // Success stores the session as getVLogin does but does not open the IM
                        // database or reset is_register before LogInToHuanxin.
                        ShareUtil(context).SetContent("usertype", usertype)
                        ShareUtil(context).SetContent("uid", "")
                        ShareUtil(context).SetContent("token", "")
                        Constant.token = ""
                        if (!TextUtils.isEmpty(response.body()!!.data.uid)) {
                            ShareUtil(context).SetContent("uid", response.body()!!.data.uid)
                        }
                        if (!TextUtils.isEmpty(response.body()!!.data.token)) {
                            Constant.token = response.body()!!.data.token
                            ShareUtil(context).SetContent("token", response.body()!!.data.token)
                        }

                        var uid = ShareUtil(context).GetContent("uid")
                        var hx_name_2 = ""
                        if (!TextUtils.isEmpty(usertype)
                            && usertype == "1") {
                            hx_name_2 = "pdq$uid"
                        } else if (!TextUtils.isEmpty(usertype)
                            && usertype == "2") {
                            hx_name_2 = "pdq${uid}_com"
                        } else if (!TextUtils.isEmpty(usertype)
                            && usertype == "3"
                        ) {
                            hx_name_2 = "pdq${uid}_hr"
                        }
                        hx_name = hx_name_2
                        LogInToHuanxin()
                    }
                } catch (e: Exception) {
                    onDialogEnd()
                    ToastUtil.showToast(this@UserLoginActivity, "登录失败，请稍后重试")
                }
            }

            override fun onFailure(call: Call<ThirdLoginBean>, t: Throwable) {
                onDialogEnd()
                ToastUtil.showToast(this@UserLoginActivity, "登录失败，请检查网络后重试")
            }
        })
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // UMShareAPI must receive the platform result here, or authListener is never called after
        // QQ or WeChat returns.
        super.onActivityResult(requestCode, resultCode, data)
        /**原生：登录成功后得到相关授权，结果返回回来时需要调用如下方法:*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from touching this activity's views after it is destroyed.
        mTimer.cancel()

        //防止弹窗泄露
        ShouciShowDialog?.dismiss()
    }

    /**
     * 首次登录
     */
    private fun ShouciToastView(data: String){
        // Builds the first-run consent dialog. It cannot be dismissed by back or by touching
        // outside, so only agree or disagree closes it.
        val viewDj = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_shouci,null,false)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The dialog is created once, around the view inflated on that first call.
        if (ShouciShowDialog==null){
            ShouciShowDialog = MainListItemDialog(this, viewDj, true, Gravity.CENTER, R.style.DialogCenterEnter)
            viewDj.bringToFront()
            ShouciShowDialog!!.setCancelable(false)
            ShouciShowDialog!!.setCanceledOnTouchOutside(false)
        }

        try {
            ShouciShowDialog!!.show()
            val contentTxt=viewDj.findViewById<View>(R.id.cb_service_rules) as TextView
            val sure=viewDj.findViewById<View>(R.id.tv_hint_2) as TextView
            val unsure=viewDj.findViewById<View>(R.id.tv_hint_1) as TextView
            val tvyszc=viewDj.findViewById<View>(R.id.tv_yszc) as TextView
            val iv_check=viewDj.findViewById<View>(R.id.iv_check) as CheckBox

            val keepBaidu = SpannableStringBuilder()
            // In this literal, 《 is at index 10, so 10..16 covers 《用户协议》 at indexes 10–15 and
            // 17..23 covers 《隐私政策》 at indexes 17–22.
            keepBaidu.append("我已阅读并同意平地起《用户协议》和《隐私政策》")
            val yhxy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 这里点击之后需要跳转的界面
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "1")
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉超链接的下划线
                }
            }

            val yszc: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 这里点击之后需要跳转的界面
                    val intent =
                        Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "5")
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉超链接的下划线
                }
            }
            keepBaidu.setSpan(yhxy, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //超链接字体设置
            keepBaidu.setSpan(yszc, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


            val colorYhxy = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val colorYszc = ForegroundColorSpan(Color.parseColor("#0000FF"))
            keepBaidu.setSpan(colorYhxy, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            keepBaidu.setSpan(colorYszc, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)



            // Without LinkMovementMethod, taps on these ClickableSpans are not delivered.
            tvyszc.movementMethod = LinkMovementMethod.getInstance()
            tvyszc.text = keepBaidu

            val yinsi = SpannableStringBuilder()
            yinsi.append(getString(R.string.txt_privacy_tips_1))

            val yhxy2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 这里点击之后需要跳转的界面
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "1")
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉超链接的下划线
                }
            }

            val yszc2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 这里点击之后需要跳转的界面
                    val intent =
                        Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "5")
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉超链接的下划线
                }
            }
            // These offsets index into R.string.txt_privacy_tips_1 and must move with any change
            // to that text.
            yinsi.setSpan(yhxy2, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //超链接字体设置
            yinsi.setSpan(yszc2, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val colorYhxy2 = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val colorYszc2 = ForegroundColorSpan(Color.parseColor("#0000FF"))
            yinsi.setSpan(colorYhxy2, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            yinsi.setSpan(colorYszc2, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


            contentTxt.movementMethod = LinkMovementMethod.getInstance()
            contentTxt.text = yinsi
            sure.setOnClickListener{

                // The checkbox in the dialog must be ticked before consent is recorded.
                if (!iv_check.isChecked) {
                    ToastUtil.showToast(
                        this, "请勾选并同意《用户协议》和《隐私政策》！"
                    )
                    return@setOnClickListener
                }
                var preferences =  getSharedPreferences("Sysini1", Activity.MODE_PRIVATE)
                // commit() writes synchronously. FIRST=false stops the dialog on later launches,
                // and BAIDU records that consent was given.
                preferences.edit().putBoolean("FIRST", false).commit()
                preferences.edit().putBoolean("BAIDU", true).commit()

                ShouciShowDialog!!.dismiss()

                //注销环信账号
                try {
                    // Same IM logout that onCreate runs on later launches, done here because
                    // onCreate skipped it on first run.
                    DemoHelper.getInstance().logoutSuccess()
                    DemoHelper.getInstance().logout(true,null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // initPgyerSDK is called only after consent, and its failures are ignored.
                    DemoApplication.getInstance()?.initPgyerSDK()
                } catch (e: Exception) {
                }

            }
            unsure.setOnClickListener{
                var preferences =  getSharedPreferences("Sysini1", Activity.MODE_PRIVATE)
                // FIRST stays true, so the dialog appears again on the next launch. This screen
                // then closes.
                preferences.edit().putBoolean("FIRST", true).commit()
                preferences.edit().putBoolean("BAIDU", false).commit()
                ShouciShowDialog!!.dismiss()
                finish()
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Only login_finish is acted on; login_refresh and any other code are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event!=null){
            when(event.scode){
                "login_finish" -> {
                    finish()
                }
                else -> {
                }
            }
        }
    }
}
