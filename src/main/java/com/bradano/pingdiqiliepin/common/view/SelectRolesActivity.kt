/*
 * Provides the role-selection entry screen, and also gates first use behind a terms-and-privacy
 * consent dialog. onCreate checks the "Sysini1" FIRST flag: on a first launch it shows the consent
 * dialog and stops there. Otherwise it may forward a logged-in user straight to a main screen,
 * schedule a notification-permission prompt and fetch the city list once into a cache. Tapping a
 * role card stores "usertype" in ShareUtil and opens the matching main activity. The back key is
 * counted through isExit and the handler, so that two presses within two seconds close the app.
 */
package com.bradano.pingdiqiliepin.common.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NotificationSetUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoApplication
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.user.view.ArticleDetailsActivity
import com.bradano.pingdiqiliepin.user.view.LocalWebViewCommonActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectRolesActivity : MBaseActivity(), View.OnClickListener {

    //记录返回键连续按下的次数
    private var isExit = 0

    private var showDialog: MainListItemDialog?= null
    private var showNotiDialog: MainListItemDialog?= null

    //处理击退两次退出的消息
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isExit--
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_roles)

        findViewById<ConstraintLayout>(R.id.cl_type_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_type_2).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_type_3).setOnClickListener(this)
        // The third role card is shown only when the global flag is exactly "1"; any other value
        // hides it completely.
        if (Constant.isheadhunter == "1"){
            findViewById<ConstraintLayout>(R.id.cl_type_3).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_type_3).visibility = View.GONE
        }
        val preferences: SharedPreferences = getSharedPreferences("Sysini1", MODE_PRIVATE)
        val isFirst = preferences.getBoolean("FIRST", true)
        // The flag defaults to true, so a fresh install or a user who declined earlier gets the
        // consent dialog. The early return skips auto-routing, the notification prompt and the
        // city fetch for this launch.
        if (isFirst) {
            ToastView("")
            return
        }
        // Only usertype "1" and "2" are forwarded automatically; any other stored value stays on
        // this screen. After finish() the rest of onCreate still runs, so the later checks are
        // still evaluated.
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("token"))){
            var usertype = ShareUtil(this).GetContent("usertype")
            if (!TextUtils.isEmpty(usertype)){
                if (usertype == "1"){
                    val intent = Intent()
                    intent.setClass(this, MainUserActivity::class.java)
                    startActivity(intent)
                    finish()
                } else if (usertype == "2"){
                    val intent = Intent()
                    intent.setClass(this, MainEnterpriseActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
        // Runs only when "welcome_in" is exactly "1".
        var welcome_in = ShareUtil(context).GetContent("welcome_in")
        if (!TextUtils.isEmpty(welcome_in) && welcome_in == "1"){
            // Waits 3000 ms before checking notifications. It reads a different preferences file
            // ("Sysini") than the consent flag, and it prompts only when that flag is already
            // false and notifications are off.
            Handler().postDelayed({
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val sharedPreferences2 = context.getSharedPreferences("Sysini", MODE_PRIVATE)
                    val isFirstIn2 = sharedPreferences2.getBoolean("FIRST", true)
                    if (!isFirstIn2){
                        if (!NotificationSetUtil.isNotificationEnabled(context)){
                            ToastNotiView(context)
                        }
                    }
                }

            }, 3000)
        }

        // The city list is fetched only while the "public_city" cache has no "all_city" entry.
        // Once a fetch succeeds, later launches skip the request.
        if (TextUtils.isEmpty(ShareUtil(context, "public_city").GetContent("all_city"))){
            onDialogStart()
            getCity()
        }

    }

    private fun getCity() {
        // A TreeMap keeps the request parameters ordered by key before the shared constant
        // parameters are added.
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val addConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getMultiCity(addConstantParams)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                    // The loading dialog is closed first, so it disappears even if parsing below
                    // throws.
                    onDialogEnd()
                    try {
                        // Data is cached only for code 200 with non-null data. A null body throws
                        // at !! and is swallowed, which leaves the cache empty, so the next launch
                        // tries again.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val json = Gson().toJson(response.body()!!.data)
                                ShareUtil(context, "public_city").SetContent(
                                    "all_city",
                                    json
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    // On network failure nothing is cached; only the loading dialog is closed.
                    onDialogEnd()
                }
            })
    }

    private fun ToastNotiView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_share2, null, false)
        // The dialog is built once and kept in showNotiDialog, so repeated calls reuse it instead
        // of stacking new windows.
        if (showNotiDialog == null) {
            showNotiDialog = MainListItemDialog(
                context, view,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            // It cannot be cancelled by back or an outside tap, so the user has to pick one of the
            // two buttons.
            showNotiDialog!!.setCancelable(false)
            showNotiDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            if (showNotiDialog != null) {
                // The isShowing check stops show() being called on a dialog that is already
                // visible.
                if (!showNotiDialog!!.isShowing()) {
                    showNotiDialog!!.show()
                }
            }
            val tv_desc = view.findViewById<TextView>(R.id.cb_service_rules)
            val tvConfirm = view.findViewById<TextView>(R.id.tv_hint_2)
            val tvCancel = view.findViewById<TextView>(R.id.tv_hint_1)
            tv_desc.text = "请前往手机设置允许app通知栏权限"
            tvCancel.text = "暂不设置"
            tvConfirm.text = "确认"
            tvCancel.setOnClickListener {
                showNotiDialog?.dismiss()
            }
            tvConfirm.setOnClickListener {
                // Opens the system notification settings with an empty callback, then closes the
                // prompt whether or not the user changes anything.
                NotificationSetUtil.OpenNotificationSetting(context){}
                showNotiDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing both dialogs here keeps a dialog window from outliving the activity.
        showDialog?.dismiss()
        showNotiDialog?.dismiss()
    }

    private fun ShouciToastView(data: String) {

    }

    /**
     * Builds the first-use consent dialog each time it is called; the data argument is not read.
     * Its buttons decide whether the next launch shows the dialog again.
     */
    private fun ToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_shouci, null, false)
        val layoutParams1 = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        showDialog =
            MainListItemDialog(
                this, view,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )
        view.bringToFront()
        // With cancel disabled, the only ways out are the agree and decline buttons.
        showDialog!!.setCancelable(false)
        showDialog!!.setCanceledOnTouchOutside(false)
        try {
            showDialog!!.show()
            val tv_desc = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tvConfirm = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tvCancel = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_privagy_content = view.findViewById<View>(R.id.tv_privagy_content) as TextView
            val iv_check = view.findViewById<View>(R.id.iv_check) as CheckBox
            val builder : SpannableStringBuilder = SpannableStringBuilder()
            // The span offsets below are character indices into this exact text. Index 10 is the
            // first bracket of the user-agreement title and index 16 is the "和" between the
            // titles. So [10,16) covers the first bracketed title and [17,23) covers the second,
            // which ends at the final character, index 22. Editing this text means recounting the
            // offsets.
            builder.append("我已阅读并同意平地起《用户协议》和《隐私政策》")

            //设置部分文字点击事件
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override  fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id","1")
                    intent.putExtra("title","用户协议")
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Takes the theme's link colour and removes the underline, so the link looks
                    // like coloured text.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉下划线
                }
            }
            //设置部分文字点击事件
            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id","5")
                    intent.putExtra("title","隐私政策")
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉下划线
                }
            }

            // A ClickableSpan only responds to taps once the TextView has LinkMovementMethod,
            // which is set below.
            builder.setSpan(clickableSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(clickableSpan2, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //部分文字颜色
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#0000FF"))

            builder.setSpan(
                foregroundColorSpan,
                10,
                16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                foregroundColorSpan2,
                17,
                23,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //文字设置给控件
            tv_privagy_content.movementMethod = LinkMovementMethod.getInstance()
            tv_privagy_content.text = builder

            val builder2 : SpannableStringBuilder = SpannableStringBuilder()
            // The offsets 29–35 and 36–42 apply to whatever text this resource holds for the
            // current locale. Changing the resource means the offsets have to be checked against
            // it.
            builder2.append(getString(R.string.txt_privacy_tips_1))

            //设置部分文字点击事件
            val clickableSpan3: ClickableSpan = object : ClickableSpan() {
                override  fun onClick(widget: View) {
                    // The user-agreement link in this paragraph opens ArticleDetailsActivity,
                    // while the matching link above opens LocalWebViewCommonActivity.
                    val intent = Intent(context, ArticleDetailsActivity::class.java)
                    intent.putExtra("type_id","1")
                    intent.putExtra("title","用户协议")
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉下划线
                }
            }
            //设置部分文字点击事件
            val clickableSpan4: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, LocalWebViewCommonActivity::class.java)
                    intent.putExtra("type_id","5")
                    intent.putExtra("title","隐私政策")
                    startActivity(intent)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉下划线
                }
            }

            builder2.setSpan(clickableSpan3, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder2.setSpan(clickableSpan4, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //部分文字颜色
            val foregroundColorSpan3 = ForegroundColorSpan(Color.parseColor("#0000FF"))
            val foregroundColorSpan4 = ForegroundColorSpan(Color.parseColor("#0000FF"))

            builder2.setSpan(
                foregroundColorSpan3,
                29,
                35,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder2.setSpan(
                foregroundColorSpan4,
                36,
                42,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //文字设置给控件
            tv_desc.movementMethod = LinkMovementMethod.getInstance()
            tv_desc.text = builder2
            tvConfirm.setOnClickListener {
                // Agreeing needs the checkbox ticked; otherwise a toast is shown and the dialog
                // stays open.
                if (!iv_check.isChecked){
                    ToastUtil.showToast(this@SelectRolesActivity,"请勾选并同意《用户协议》和《隐私政策》！")
                    return@setOnClickListener
                }
                val preferences: SharedPreferences = getSharedPreferences("Sysini1",
                    MODE_PRIVATE
                )
                // commit() writes synchronously, so the flag is stored before the dialog closes. A
                // restart right afterwards will not show the dialog again.
                preferences.edit().putBoolean("FIRST", false).commit()
                preferences.edit().putBoolean("BAIDU", true).commit()
                try {
                    // SDK start-up runs only after consent. Any failure, including a null instance
                    // hitting !!, is ignored so the dialog still closes.
                    DemoApplication.getInstance()!!.initPgyerSDK()
                } catch (e: Exception) {
                }
                showDialog!!.dismiss()
            }
            tvCancel.setOnClickListener {
                val preferences: SharedPreferences = getSharedPreferences("Sysini1",
                    MODE_PRIVATE
                )
                // Declining keeps FIRST true, so the consent dialog appears again on the next
                // launch. The dialog closes and the user stays on the role screen.
                preferences.edit().putBoolean("FIRST", true).commit()
                preferences.edit().putBoolean("BAIDU", false).commit()
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        val intent = Intent()
        // Each branch looks the view up again and compares it with the clicked one. The
        // isFastClick guard drops rapid repeat taps, so the activity is not started twice.
        if (v == findViewById<ConstraintLayout>(R.id.cl_type_1)) {
            if (!MyUtil.isFastClick()) {
                onDialogStart()
                // The stored usertype is what onCreate reads on later launches to skip this
                // screen.
                ShareUtil(this).SetContent("usertype", "1")
                intent.setClass(this, MainUserActivity::class.java)
                startActivity(intent)
                onDialogEnd()
                finish()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_type_2)) {
            if (!MyUtil.isFastClick()) {
                onDialogStart()
                ShareUtil(this).SetContent("usertype", "2")
                intent.setClass(this, MainEnterpriseActivity::class.java)
                startActivity(intent)
                onDialogEnd()
                finish()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_type_3)) {
            if (!MyUtil.isFastClick()) {
                onDialogStart()
                ShareUtil(this).SetContent("usertype", "3")
                intent.setClass(this, MainEnterpriseLietouActivity::class.java)
                startActivity(intent)
                onDialogEnd()
                finish()
            }
        } else if (v == findViewById<TextView>(R.id.tv_next)) {
            if (!MyUtil.isFastClick()) {
                onDialogStart()
                // This button opens the user main screen without storing any usertype.
                intent.setClass(this, MainUserActivity::class.java)
                startActivity(intent)
                onDialogEnd()
                finish()
            }
        }
    }

    /**
     * 退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For back, super is not called and false is returned, so only the double-press logic in
        // exit() handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit++
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 退出的方法
     */
    private fun exit() {
        // Example: the first press makes isExit 1, which shows the toast and schedules a decrement
        // in 2000 ms. A second press inside that window makes it 2 and quits. If the window
        // passes, the decrement brings it back to 0 and the next press shows the toast again.
        if (isExit < 2) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show()
            handler.sendEmptyMessageDelayed(0, 2000)
        } else {
            super.onBackPressed()
            // After the normal back handling, the whole app is terminated through DemoHelper, not
            // just this activity.
            DemoHelper.getInstance().killApp()
        }
    }
}
