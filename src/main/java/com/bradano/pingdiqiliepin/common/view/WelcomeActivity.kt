/*
 * Acts as the app's splash and first-run screen: it points the shared API base URLs at the test,
 * headhunter or dev set, rebuilds the Retrofit service, and initialises the IM SDK. On the first
 * launch it shows a consent dialog and stops there, and the dialog's buttons later drive
 * navigation. On later launches it clears the saved home-city values, starts statistics and calls
 * login(). login() either sends the user to role selection or derives an IM id from the saved
 * usertype and uid, then opens the matching main screen. Every navigation is posted with a
 * one-second delay and guarded by isAlive.
 */
package com.bradano.pingdiqiliepin.common.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.mobstat.StatService
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoApplication
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.user.view.ArticleDetailsActivity
import com.bradano.pingdiqiliepin.user.view.LocalWebViewCommonActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelcomeActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Cleared in onDestroy; every delayed navigation callback checks it first, so a screen
     * destroyed within the one-second delay never starts the next activity or calls finish().
     */
    var isAlive = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // "1" selects the test URLs, and isheadhunter == "1" then replaces them with the
        // headhunter pair; any other value, including empty, selects the dev pair.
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
        // Runs after the URL selection above, so retrofitHttpService is created from whatever
        // getRetrofit() returns once the shared retrofit field has been set to null.
        RetrofitUtils.retrofit = null
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)


        // A failure here is swallowed so the splash flow continues even if the IM SDK cannot
        // start.
        try {
            //初始化IM SDK
            DemoHelper.getInstance().init(this)
        } catch (e: Exception) {
        }
        val sp = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        // Defaults to true when the key is missing, so a fresh install always gets the consent
        // dialog; only the confirm button stores false.
        val isFirst = sp.getBoolean("FIRST", true)
        if (isFirst) {
            // Returning here skips the city reset, statistics, routing and the welcome_in flag for
            // this launch; login() then runs only from one of the dialog's buttons.
            ShouciToastView("")
            return
        }

        // Reached only on non-first launches; the three home-city keys are emptied every time the
        // app starts.
        ShareUtil(context).SetContent("home_city_id", "");
        ShareUtil(context).SetContent("home_province_id", "");
        ShareUtil(context).SetContent("home_city_id_name", "");
        StatService.start(this)
        // Tapping the skip view runs the same path as the automatic routing below, with
        // MyUtil.isFastClick() filtering out repeated taps.
        findViewById<TextView>(R.id.tv_leapfrog).setOnClickListener {

            if (!MyUtil.isFastClick()) {
                leapfrog()
            }
        }

        if (!isFirst) {
            try {
                DemoApplication.getInstance()!!.initPgyerSDK()
            } catch (e: Exception) {
            }
        }
        // Both branches end in login(), which checks the token again: with a token it goes through
        // the IM login, and without one it goes to role selection.
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("token"))) {
            leapfrog()
        } else {
            login()
        }

        // Written before any navigation happens, because every route from here is posted with a
        // delay.
        ShareUtil(context).SetContent("welcome_in", "1");
    }

    /**
     * Handler() is bound to the main looper here, so the posted block runs on the UI thread about
     * 1000 ms later unless isAlive has been cleared by then.
     */
    private fun login() {
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("token"))) {
            loginSDK()
        } else {
            Handler().postDelayed({
                if (!isAlive) {
                    return@postDelayed
                }
                val intent = Intent()
                intent.setClass(this, SelectRolesActivity::class.java)
                startActivity(intent)

                finish()
            }, 1000)
        }
    }

    /**
     * Only delegates to login(); the skip view and the token branch in onCreate share this entry
     * point.
     */
    private fun leapfrog() {

        login()
    }

    /**
     * Setting isAlive to false cancels pending navigation in effect, and dismissing the dialog
     * removes its window together with the activity's.
     */
    override fun onDestroy() {
        super.onDestroy()
        isAlive = false
        if (ShouciShowDialog != null) {
            ShouciShowDialog!!.dismiss()
        }
    }

    /**
     * Stays null until the first-run dialog is built; it is created once and reused on later
     * calls, so the listeners below act on the same instance.
     */
    private var ShouciShowDialog: MainListItemDialog? = null
    private fun ShouciToastView(data: String) {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_shouci, null, false)

        val params =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

        // The dialog can be cancelled neither by Back nor by an outside touch, so the user has to
        // press confirm or cancel.
        if (ShouciShowDialog == null) {
            ShouciShowDialog = MainListItemDialog(
                this,
                inflate,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            inflate.bringToFront()
            ShouciShowDialog!!.setCancelable(false)
            ShouciShowDialog!!.setCanceledOnTouchOutside(false)
        }
        // Any exception while showing the dialog or wiring its text is only printed; the user may
        // then be left without a way forward this launch.
        try {
            ShouciShowDialog!!.show()

            val tvService = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tvConfirm = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tvCancel = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val tvPrivacy = inflate.findViewById<TextView>(R.id.tv_privacy)
            val cb = inflate.findViewById<CheckBox>(R.id.iv_check)//确认遵守


            // Offsets below index this literal: 《 at 10 through 》 at 15 gives the range 10 to 16
            // for 《用户协议》, and 《 at 17 through 》 at 22 gives 17 to 23 for 《隐私政策》, with 和 at 16 left
            // plain. Editing the text means recomputing them.
            var privacyTextBuilder = SpannableStringBuilder()
            privacyTextBuilder!!.append("我已阅读并同意本平台《用户协议》和《隐私政策》")
            val clickableUser = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java);
                    intent.putExtra("type_id", "1");
                    intent.putExtra("title", "用户协议");
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link colour replaces the normal text colour, and the ForegroundColorSpan
                    // added later over the same range sets the blue that is shown.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }

            val clickablePrivacy = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java);
                    intent.putExtra("type_id", "5");
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent)

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }
            privacyTextBuilder!!.setSpan(clickableUser, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);///添加点击事件
            privacyTextBuilder!!.setSpan(clickablePrivacy, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            var userColorSpan = ForegroundColorSpan(Color.parseColor("#0000FF")); //添加样式
            var privacyColorSpan = ForegroundColorSpan(Color.parseColor("#0000FF")); //添加样式
            privacyTextBuilder!!.setSpan(userColorSpan, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyTextBuilder!!.setSpan(privacyColorSpan, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
            // neither link would react.
            tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvPrivacy.setText(privacyTextBuilder);

            // The ranges 29 to 35 and 36 to 42 below are hard-coded against the text of
            // R.string.txt_privacy_tips_1; if that text is shorter than 42 characters, setSpan
            // throws and the outer catch ends setup.
            var serviceTextBuilder = SpannableStringBuilder()
            serviceTextBuilder.append(getString(R.string.txt_privacy_tips_1));
            val clickableUser1 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // In this text the user-agreement link opens ArticleDetailsActivity, while the
                    // same link in the privacy line above opens LocalWebViewCommonActivity; both
                    // send type_id "1".
                    val intent = Intent(context, ArticleDetailsActivity::class.java);
                    intent.putExtra("type_id", "1");
                    intent.putExtra("title", "用户协议");
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }

            val clickableClause2 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java);
                    intent.putExtra("type_id", "5");
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent)

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }

            serviceTextBuilder.setSpan(clickableUser1, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);///添加点击事件
            serviceTextBuilder.setSpan(clickableClause2, 36, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            var userColorSpan1 = ForegroundColorSpan(Color.parseColor("#0000FF")); //添加样式
            var privacyColorSpan1 = ForegroundColorSpan(Color.parseColor("#0000FF")); //添加样式
            serviceTextBuilder.setSpan(userColorSpan1, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            serviceTextBuilder.setSpan(privacyColorSpan1, 36, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvService.setMovementMethod(LinkMovementMethod.getInstance());
            tvService.setText(serviceTextBuilder);

            // Confirming requires the checkbox; otherwise a toast is shown and nothing is stored.
            // commit() writes synchronously, so FIRST is already false when login() starts
            // navigation.
            tvConfirm.setOnClickListener {
                //确认
                if (!cb.isChecked) {
                    ToastUtil.showToast(this, "请勾选并同意《用户协议》和《隐私政策》！")
                    return@setOnClickListener
                }
                StatService.start(this)
                val sp = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                sp.edit().putBoolean("FIRST", false).commit()
                sp.edit().putBoolean("BAIDU", true).commit()

                ShouciShowDialog!!.dismiss()
                try {
                    DemoApplication.getInstance()!!.initPgyerSDK()
                } catch (e: Exception) {
                }
                login()
            }

            // Cancelling keeps FIRST true and BAIDU false, so the dialog appears again on the next
            // launch, but this launch still goes on to login() and navigates normally.
            tvCancel.setOnClickListener {
                val sp = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                sp.edit().putBoolean("FIRST", true).commit()
                sp.edit().putBoolean("BAIDU", false).commit()
                ShouciShowDialog!!.dismiss()
                login()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Required by View.OnClickListener but does nothing; the views in this screen use their own
     * lambdas instead.
     */
    override fun onClick(v: View) {

    }

    private fun loginSDK() {
        LogInToHuanxin()
    }

    /**
     * Example: with uid "42", usertype "1" gives "pdq42", "2" gives "pdq42_com", "3" gives
     * "pdq42_hr", and any other or empty type gives "". The result is saved as hx_name and passed
     * to initDb before routing.
     */
    private fun LogInToHuanxin() {
        val type = ShareUtil(this).GetContent("usertype")
        val uid = ShareUtil(context).GetContent("uid")
        var ease_id = if (!TextUtils.isEmpty(type) && type == "1") {//1求职人2企业
            "pdq$uid"
        } else if (!TextUtils.isEmpty(type) && type == "2") {
            "pdq${uid}_com"
        } else if (!TextUtils.isEmpty(type) && type == "3") {
            "pdq${uid}_hr"
        } else {
            ""
        }

        ShareUtil(context).SetContent("hx_name", ease_id);
        try {
            DemoDbHelper.getInstance(context).initDb(ease_id)
        } catch (e: Exception) {
        }
        // Type "1" with a token loads the resume first; type "1" without a token, "2" and "3" each
        // open their main screen after the delay and return. Any other non-empty type falls
        // through to role selection below.
        if (!TextUtils.isEmpty(type)) {
            when (type) {//1求职人2企业
                "1" -> if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    loadMyResumeData()
                    return
                } else {
                    Handler().postDelayed({
                        if (!isAlive) {
                            return@postDelayed
                        }
                        val intent = Intent()
                        intent.setClass(this, MainUserActivity::class.java)
                        startActivity(intent)

                        finish()
                    }, 1000)
                    return
                }

                "2" -> {
                    Handler().postDelayed({
                        if (!isAlive) {
                            return@postDelayed
                        }
                        val intent = Intent()
                        intent.setClass(this, MainEnterpriseActivity::class.java)
                        startActivity(intent)

                        finish()
                    }, 1000)
                    return

                }

                "3" -> {
                    Handler().postDelayed({
                        if (!isAlive) {
                            return@postDelayed
                        }
                        val intent = Intent()
                        intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                        startActivity(intent)

                        finish()
                    }, 1000)
                    return

                }
            }

            // Reached only for a non-empty usertype other than 1, 2 or 3.
            Handler().postDelayed({
                if (!isAlive) {
                    return@postDelayed
                }
                val intent = Intent()
                intent.setClass(this, SelectRolesActivity::class.java)
                startActivity(intent)

                finish()
            }, 1000)
        } else {
            // An empty usertype also leads to role selection, the same as having no token.
            Handler().postDelayed({
                if (!isAlive) {
                    return@postDelayed
                }
                val intent = Intent()
                intent.setClass(this, SelectRolesActivity::class.java)
                startActivity(intent)

                finish()
            }, 1000)
        }
    }

    private fun loadMyResumeData() {
        // A TreeMap keeps the parameters sorted by key. The map returned by
        // Constant.putAddConstantParams replaces the one passed in, and the token is added
        // afterwards, so it overrides any "token" entry the shared parameters set.
        var params: MutableMap<String, String> = TreeMap()
        params = Constant.putAddConstantParams(params)
        params["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpService.getMyResume(params)
            .enqueue(object : Callback<MyResumeBean> {
                // Every outcome opens MainUserActivity after the delay. A 200 code returns early,
                // while any other code, a null body whose !! throws into the empty catch, or a
                // transport failure reaches the same navigation further down.
                override fun onResponse(
                    call: Call<MyResumeBean>,
                    response: Response<MyResumeBean>
                ) {
                    // The dialog is ended before the body is inspected, so it closes even when
                    // parsing throws.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            Handler().postDelayed({
                                if (!isAlive) {
                                    return@postDelayed
                                }
                                val intent = Intent()
                                intent.setClass(this@WelcomeActivity, MainUserActivity::class.java)
                                startActivity(intent)

                                finish()

                            }, 1000)
                            return
                        }
                    } catch (e: Exception) {
                    }
                    Handler().postDelayed({
                        if (!isAlive) {
                            return@postDelayed
                        }
                        val intent = Intent()
                        intent.setClass(this@WelcomeActivity, MainUserActivity::class.java)
                        startActivity(intent)

                        finish()

                    }, 1000)

                }

                // A failed request still lets the user in: after the delay MainUserActivity opens,
                // unless the screen was destroyed in the meantime.
                override fun onFailure(call: Call<MyResumeBean>, t: Throwable) {
                    onDialogEnd()

                    Handler().postDelayed({
                        if (!isAlive) {
                            return@postDelayed
                        }
                        val intent = Intent()
                        intent.setClass(this@WelcomeActivity, MainUserActivity::class.java)
                        startActivity(intent)

                        finish()

                    }, 1000)

                }
            })
    }
}
