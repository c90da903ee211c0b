/*
 * Runs the password login screen for three kinds of account, chosen by usertype "1", "2" or "3". A
 * tap on login checks that the agreement box is ticked, posts mobile, password and usertype with
 * Retrofit, stores the returned uid and token, then hands off to LogInToHuanxin. LogInToHuanxin
 * opens the home activity for that usertype, starts an asynchronous EMClient login and closes this
 * screen. On the first launch a modal dialog asks for consent to the user agreement and privacy
 * policy; its answer is kept under "FIRST" in the "Sysini1" preferences. The agreement checkbox is
 * an image whose tag holds "1" (ticked) or "0"/null (not ticked).
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.LoginBean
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
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.exceptions.HyphenateException
import com.umeng.commonsdk.UMConfigure

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_account_login.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAccountLoginActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Defaults to "1" and is replaced in onCreate by a non-empty "usertype" extra. It is sent to
     * the server, passed on to the code-login screen and used to pick the IM user name suffix and
     * the home activity.
     */
    var usertype: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_account_login)
        iv_back.setOnClickListener(this)
        tv_login.setOnClickListener(this)
        tv_forget_password.setOnClickListener(this)
        tv_verification_code_login.setOnClickListener(this)
        iv_select.setOnClickListener(this)
        // An extra that is missing or empty leaves the default in place, so the !! below only runs
        // on a non-empty value.
        if (!TextUtils.isEmpty(intent.getStringExtra("usertype"))) {
            usertype = intent.getStringExtra("usertype")!!
        }
        isObservable = false

        // "FIRST" defaults to true, so the consent dialog shows until its accept button writes
        // false. Cancelling writes true again, so the dialog returns on the next launch.
        val settings = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        var Shouci = settings.getBoolean("FIRST", true)
        if (Shouci) {
            ShouciToastView("")//首次弹窗提示
        }
        initYinsi()
    }
    //隐私政策链接文字
    private fun initYinsi() {
        // The tag is usually still null here, so the box starts as the white (unticked) image.
        // onClick uses the same tag test to flip it.
        if (iv_select.tag != null && iv_select.tag == "1")
            iv_select.setImageResource(R.mipmap.ic_choose_sel_blue)
        else iv_select.setImageResource(R.mipmap.ic_choose_sel_white)
        val sb = SpannableStringBuilder()
        var xieyi = getString(R.string.txt_privacy_tips_11)
        sb.append(xieyi)
        val clickyhxy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                intent.putExtra("type_id", "1")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor //设置颜色和字体下划线
                ds.isUnderlineText = false
            }
        }
        val clickyszc: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                intent.putExtra("type_id", "5")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor //设置颜色和字体下划线
                ds.isUnderlineText = false
            }
        }

        // Offsets are hard-coded against the text of txt_privacy_tips_11: 11..17 and 18..24 each
        // cover six characters, with the end excluded. If the resource text changes, these must
        // move with it. If the text is shorter than 24 characters, setSpan throws
        // IndexOutOfBoundsException.
        sb.setSpan(clickyhxy, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(clickyszc, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Separate color spans paint the same two ranges blue, next to the clickable spans that
        // open agreement page "1" and policy page "5".
        val foregroundYhxy = ForegroundColorSpan(Color.parseColor("#0000FF"))
        val foregroundyszc = ForegroundColorSpan(Color.parseColor("#0000FF"))

        sb.setSpan(foregroundYhxy, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(foregroundyszc, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod; without it both
        // links are plain text.
        tv_yinsi.movementMethod = LinkMovementMethod.getInstance()
        tv_yinsi.text = sb

    }

    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        }else if (v == iv_select) {//选中
            // The tag, not the image, holds the state: "1" means ticked, and any other value,
            // including null, counts as unticked.
            if (iv_select.tag != null && iv_select.tag == "1") {
                iv_select.tag="0"
                iv_select.setImageResource(R.mipmap.ic_choose_sel_white)
            } else {
                iv_select.tag="1"
                iv_select.setImageResource(R.mipmap.ic_choose_sel_blue)
            }
        } else if (v == tv_login) {

            // Login is refused until the box is ticked; the toast explains why and no request is
            // made.
            if (iv_select.tag == null || iv_select.tag != "1") {
                ToastUtil.showToast(context, getString(R.string.txt_user_services_agreement3))
                return
            }
            val umAppKey = "YOUR_UMENG_APP_KEY"
            val context = this
            // UMConfigure.init runs on each allowed login tap, after consent and before the
            // request.
            UMConfigure.init(context, umAppKey, "", UMConfigure.DEVICE_TYPE_PHONE, null)//初始化友盟
            getVLogin()
        }else if (v == tv_verification_code_login) {
            startActivity(Intent(this, UserLoginActivity::class.java)
                .putExtra("usertype", usertype))
        }else if (v == tv_forget_password) {
            startActivity(Intent(this, ResetPasswordActivity::class.java))
        }
    }
    /**
     * Set from usertype and the stored uid, e.g. uid "42" with usertype "2" gives "pdq42_com".
     * LogInToHuanxin derives and writes the same value again.
     */
    private var hx_name: String="";
    private fun getVLogin() {
        val mobile = ed_account.text.toString().trim()//手机号码
        val password = ed_pwd.text.toString().trim()//密码
        // TreeMap keeps the keys sorted (mobile, password, usertype) before
        // Constant.putAddConstantParams adds its shared parameters; the !! throws if it returns
        // null.
        val map = Constant.putAddConstantParams(
            TreeMap<String, String>().apply {
                put("mobile", mobile)//mobile
                put("usertype", usertype)
                put("password", password)
            })!!
        // The progress dialog opened here is closed by onDialogEnd on every path: the error
        // branches below, or LogInToHuanxin after a success.
        onDialogStart()
        retrofitHttpService.getMLogin(map)
            .enqueue(object : Callback<LoginBean> {
                override fun onResponse(call: Call<LoginBean>, response: Response<LoginBean>) {
                    try {
                        // A null body makes !! throw, and the catch below turns that into the
                        // generic failure toast, as it does for any other exception in this block.
                        if (response.body()!!.code == 200) {
                            val settings = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                            // Stored uid and token and Constant.token are blanked first, so a
                            // reply without them cannot leave values from an earlier account in
                            // place.
                            ShareUtil(this@UserAccountLoginActivity).SetContent("usertype", usertype)
                            ShareUtil(this@UserAccountLoginActivity).SetContent("uid", "")
                            ShareUtil(this@UserAccountLoginActivity).SetContent("token", "")
                            Constant.token =""
                            if(!TextUtils.isEmpty(response.body()!!.data.uid)) {
                                ShareUtil(this@UserAccountLoginActivity).SetContent("uid", response.body()!!.data.uid)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data.token)) {
                                Constant.token = response.body()!!.data.token//token值
                                ShareUtil(this@UserAccountLoginActivity).SetContent("token", response.body()!!.data.token)
                            }
                            // The uid is read back from storage rather than from the reply. For
                            // uid "42", usertype "1" gives "pdq42", "2" gives "pdq42_com" and "3"
                            // gives "pdq42_hr"; any other usertype leaves the name empty.
                            var uid=ShareUtil(context).GetContent("uid")
                            var uname=""
                            if (!TextUtils.isEmpty(usertype) && usertype=="1") {
                                uname="pdq"+uid
                            } else if (!TextUtils.isEmpty(usertype) && usertype=="2") {
                                uname="pdq"+uid+"_com"
                            }else if (!TextUtils.isEmpty(usertype) && usertype=="3") {
                                uname="pdq"+uid+"_hr"
                            }
                            hx_name=uname
                            LogInToHuanxin();
                        } else {
                            // Non-200 codes show the server's own message and keep the user on
                            // this screen.
                            onDialogEnd()
                            ToastUtil.showToast(this@UserAccountLoginActivity, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        onDialogEnd()
                        ToastUtil.showToast(this@UserAccountLoginActivity, "登录失败，请稍后重试")
                    }
                }

                // Only transport failures reach here; HTTP error statuses arrive in onResponse.
                override fun onFailure(call: Call<LoginBean>, t: Throwable) {
                    onDialogEnd()
                    ToastUtil.showToast(this@UserAccountLoginActivity, "登录失败，请检查网络后重试")
                }
            })
    }
    /**
     * Created once by ShouciToastView and reused; onDestroy dismisses it so the window does not
     * outlive the activity.
     */
    private var ShouciShowDialog: MainListItemDialog? = null
    override fun onDestroy() {
        super.onDestroy()
        if(ShouciShowDialog!=null){
            ShouciShowDialog!!.dismiss()
        }
    }
    //弹出首次进入提示
    private fun ShouciToastView(data:String){
        val mcontext = this
        val rootView =
            LayoutInflater.from(mcontext)
                .inflate(R.layout.dialog_layout_inter_shouci, null, false)
        val lp_content = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog is built only the first time. Cancelable and outside-touch cancel are off, so
        // it can only be closed with one of its two buttons.
        if (ShouciShowDialog == null) {
            ShouciShowDialog = MainListItemDialog(
                mcontext,
                rootView,
                true, Gravity.CENTER, R.style.DialogCenterEnter)
            rootView.bringToFront()
            ShouciShowDialog!!.setCancelable(false)
            ShouciShowDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            // The dialog is shown before its views are wired; all of this runs inside the try, so
            // a failure only prints a stack trace.
            ShouciShowDialog!!.show()
            val tv_content: TextView = rootView.findViewById(R.id.cb_service_rules)
            val tv_ok: TextView = rootView.findViewById(R.id.tv_hint_2)
            val tv_cancel: TextView = rootView.findViewById(R.id.tv_hint_1)
            val tv_xy: TextView = rootView.findViewById(R.id.cb_service)
            val cb_check: CheckBox = rootView.findViewById(R.id.iv_check)

            val sb = SpannableStringBuilder()
            var xieyi = "我已阅读并同意平地起《用户协议》和《隐私政策》"
            sb.append(xieyi)
            val clickyhxy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "1")
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置颜色和字体下划线
                    ds.isUnderlineText = false
                }
            }
            val clickyszc: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "5")
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置颜色和字体下划线
                    ds.isUnderlineText = false
                }
            }
            // Counting characters of the string above, 10..16 covers 《用户协议》 (index 10 is 《, 15 is
            // 》, end excluded) and 17..23 covers 《隐私政策》.
            sb.setSpan(clickyhxy, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(clickyszc, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val foregroundYhxy = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val foregroundyszc = ForegroundColorSpan(Color.parseColor("#0000FF"))
            sb.setSpan(foregroundYhxy, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(foregroundyszc, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_xy.movementMethod = LinkMovementMethod.getInstance()
            tv_xy.text = sb

            val sb1 = SpannableStringBuilder()
            var xieyi1 = getString(R.string.txt_privacy_tips_1)
            sb1.append(xieyi1)
            val clickyhxy1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "1")
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置颜色和字体下划线
                    ds.isUnderlineText = false
                }
            }
            val clickyszc1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id", "5")
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置颜色和字体下划线
                    ds.isUnderlineText = false
                }
            }

            // Offsets 29..35 and 36..42 are fixed for the text of txt_privacy_tips_1 and must be
            // kept in step with that resource.
            sb1.setSpan(clickyhxy1, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb1.setSpan(clickyszc1, 36, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val foregroundYhxy1 = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val foregroundyszc1 = ForegroundColorSpan(Color.parseColor("#0000FF"))

            sb1.setSpan(foregroundYhxy1, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb1.setSpan(foregroundyszc1, 36, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            tv_content.movementMethod = LinkMovementMethod.getInstance()
            tv_content.text = sb1

            tv_ok.setOnClickListener {
                // Accepting needs the dialog's own checkbox, separate from the iv_select box on
                // the screen.
                if (!cb_check.isChecked) {
                    ToastUtil.showToast(this, "请勾选并同意《用户协议》和《隐私政策》！")
                    return@setOnClickListener
                }
                val settings = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                // Each commit writes synchronously, so the flags are on disk before the dialog
                // closes; "FIRST" false stops the dialog on later launches.
                settings.edit().putBoolean("FIRST", false).commit()
                settings.edit().putBoolean("BAIDU", true).commit()
                ShouciShowDialog!!.dismiss()
                try{
                    val application = DemoApplication.getInstance()
                    // initPgyerSDK runs only after consent; any exception it throws is swallowed
                    // so that accepting still works.
                    application.initPgyerSDK()//初始化蒲公英
                }catch(e:Exception){}
            }
            tv_cancel.setOnClickListener {
                val settings = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                // Declining resets both flags and finishes this activity, so the user leaves
                // without logging in.
                settings.edit().putBoolean("FIRST", true).commit()
                settings.edit().putBoolean("BAIDU", false).commit()
                ShouciShowDialog!!.dismiss()
                finish()//退出
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
    //登录环信并初始化极光推送
    @Throws(HyphenateException::class)
    private fun LogInToHuanxin() {
        var uname="";
        try {
            // A null instance or a failing initJPush is ignored, so navigation below still
            // happens.
            val application = BaseApplication.instance!!
            application.initJPush()//jg初始化
        }catch(e:Exception){}
        // The "login_refresh" event goes out before navigation, so EventBus subscribers can
        // refresh their state.
        EventBusUtil.sendEvent(Event("login_refresh",""))
        //登录的判断跳转
        if (!TextUtils.isEmpty(usertype)) {
            // The progress dialog closes only when usertype is non-empty. A non-empty value other
            // than "1", "2" or "3" starts no activity, but finish still runs below.
            onDialogEnd()
            when(usertype){
                "1"->{
                    // Each branch calls MyUtil.exitDevice for the other two usertypes before
                    // opening its own home screen; only the "1" branch also stores jum_tag_class.
                    MyUtil.exitDevice(context , "3")
                    MyUtil.exitDevice(context , "2")
                    startActivity(
                        Intent(context, MainUserActivity::class.java))
                    ShareUtil(this@UserAccountLoginActivity).SetContent("jum_tag_class","1")
                }
                "2"->{
                    MyUtil.exitDevice(context , "1")
                    MyUtil.exitDevice(context , "3")
                    startActivity(Intent(context, MainEnterpriseActivity::class.java))
                }
                "3"->{
                    MyUtil.exitDevice(context , "1")
                    MyUtil.exitDevice(context , "2")
                    startActivity(Intent(context, MainEnterpriseLietouActivity::class.java))
                }
            }
        }
        try{
            var uid= ShareUtil(context).GetContent("uid")
            // The name is rebuilt with the same rule as in getVLogin, from the uid now in storage.
            if (!TextUtils.isEmpty(usertype) && usertype=="1") {
                uname="pdq"+uid
            } else if (!TextUtils.isEmpty(usertype) && usertype=="2") {
                uname="pdq"+uid+"_com"
            }else if (!TextUtils.isEmpty(usertype) && usertype=="3") {
                uname="pdq"+uid+"_hr"
            }
            hx_name=uname

            // The same string is passed as user name and password. The call is asynchronous, and
            // its outcome is only logged, so a failed login does not stop navigation.
            EMClient.getInstance().login(uname, uname, object : EMCallBack {
                //回调
                override fun onSuccess() {
                    // Success is logged only when Constant.isLog is "1"; progress and errors are
                    // always logged.
                    if(Constant.isLog=="1"){
                        Log.i("EMClient", "onSuccess")
                    }
                }

                override fun onProgress(progress: Int, status: String) {
                    Log.d("EMClient", "login: onProgress")
                }

                override fun onError(code: Int, error: String) {
                    Log.d("EMClient", "login: onError 失败: $error")
                }
            })
        }catch (e: Exception){}

        // Runs straight after the login call returns, without waiting for its callback, so this
        // screen leaves the back stack whatever the result.
        finish()
    }
}
