/*
 * Shows a settings-style screen with rows for the user agreement, privacy policy, platform
 * introduction, feedback, app settings and version update, and handles taps on them. onCreate
 * wires every row to onClick, shows the version name and runs a silent update check through
 * onUpadate(0); tapping the version row runs onUpadate(1), which also builds an update bean for
 * MyUtil.update or toasts that the app is current. The feedback and settings rows need a stored
 * token; without one, ToastViewLogin clears stored content and shows a login prompt. Both dialog
 * fields are created lazily, reused, and dismissed in onDestroy.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.UploadDataBean
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoApplication
import com.pgyer.pgyersdk.PgyerSDKManager
import com.pgyer.pgyersdk.callback.CheckoutVersionCallBack
import com.pgyer.pgyersdk.model.CheckSoftModel
import com.tencent.bugly.beta.Beta

import cretinautoupdatelibrary.utils.AppUtils

import java.io.File

/**
 * The activity is its own click listener, so onClick tells rows apart by comparing the tapped view
 * with findViewById results.
 */
class UserDeviceActivity:MBaseActivity(),View.OnClickListener {
    /**
     * Login prompt dialog, built on the first ToastViewLogin call and reused after that.
     */
    private var showSwitchDialog2: MainListItemDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_device)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_version_update).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_introduction).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_app_setting).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_agreement).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_privacy_policy).setOnClickListener(this)
        // The name gets a "v" prefix, so a version name of 3.2.1 shows as v3.2.1.
        findViewById<TextView>(R.id.tv_version).setText(
            "v" + MyUtil.getAppVersionName(
                this
            )
        )
        findViewById<ConstraintLayout>(R.id.cl_feedback).setOnClickListener(this)
        // The badge first follows Bugly's upgrade info; a successful Pgyer check in onUpadate(0)
        // later overrides it.
        if (Beta.getUpgradeInfo() == null) {
            findViewById<ImageView>(R.id.iv_update).setVisibility(View.INVISIBLE)
        } else {
            findViewById<ImageView>(R.id.iv_update).setVisibility(View.VISIBLE)
        }
        // Pgyer initialisation runs only when user_first is false, and before onUpadate(0) calls
        // PgyerSDKManager. Any exception is swallowed so the screen still opens.
        if (!user_first) {
            try {
                DemoApplication.getInstance()!!.initPgyerSDK()
            } catch (e: Exception) {
            }
        }
        // Tag 0 only refreshes the update badge; it never shows a toast or starts an update.
        onUpadate(0)
    }

    override fun onClick(v: View) {
        // Taps are dropped whenever MyUtil.isFastClick(500) reports true.
        if (MyUtil.isFastClick(500)) {
            return
        }
        // Each branch looks the row up again by id and compares references; a view matching no
        // branch does nothing.
        if (v == findViewById<ConstraintLayout>(R.id.cl_user_agreement)) {
            val intent = Intent(context, LocalWebViewCommonActivity::class.java)
            intent.putExtra("type_id", "1")
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_privacy_policy)) {
            val intent = Intent(context, LocalWebViewCommonActivity::class.java)
            intent.putExtra("type_id", "5")
            intent.putExtra("title", "隐私政策")
            startActivity(intent)
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_version_update)) {
            onUpadate(1)
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_introduction)) {
            startActivity(
                Intent(this, ArticleDetailsActivity::class.java)
                    .putExtra("title", getString(R.string.txt_platform_introduction))
                    .putExtra("type_id", "2")
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_feedback)) {
            // TextUtils.isEmpty treats a null or empty token alike. Either way the login prompt
            // appears and FeedbackActivity is not started.
            if (TextUtils.isEmpty(
                    ShareUtil(context).GetContent("token")
                )
            ) {
                ToastViewLogin("")
                return
            }
            startActivity(Intent(this, FeedbackActivity::class.java))
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_app_setting)) {
            if (TextUtils.isEmpty(
                    ShareUtil(context).GetContent("token")
                )
            ) {
                ToastViewLogin("")
                return
            }
            startActivity(Intent(this, AppSettingActivity::class.java))
        }
    }

    private fun ToastViewLogin(data: String) {
        // All ShareUtil content is cleared before the prompt is shown.
        ShareUtil(context).ClearContent()
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_login, null, false) //自定义框的布局
        if (showSwitchDialog2 == null) {
            showSwitchDialog2 = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            showSwitchDialog2!!.setCancelable(true)
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (showSwitchDialog2 != null) {
                // Calling hide() then show() makes an already created dialog visible again.
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()
            }
            val cb_service_rules: TextView = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint2: TextView = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint1: TextView = view.findViewById<TextView>(R.id.tv_hint_1)
            // Both buttons dismiss the dialog; only tv_hint_2 then opens UserLoginActivity.
            tv_hint1.setOnClickListener { showSwitchDialog2!!.dismiss() }
            tv_hint2.setOnClickListener {
                showSwitchDialog2!!.dismiss()
                startActivity(Intent(this, UserLoginActivity::class.java))
            }
        } catch (e: Exception) {
            // Failures are only printed; the activity keeps running.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing both dialogs here keeps neither attached to the destroyed activity's window.
        if (ShowDownloadDialog != null) ShowDownloadDialog!!.dismiss()
        if (showSwitchDialog2 != null) showSwitchDialog2!!.dismiss()
    }

    /**
     * Download prompt dialog. Either button sets it back to null, so the next DownloadAppToastView
     * call builds a fresh dialog.
     */
    private var ShowDownloadDialog: MainListItemDialog? = null
    private fun DownloadAppToastView(s: String, version_name: String) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_update, null, false) //自定义框的布局
        if (ShowDownloadDialog == null) {
            ShowDownloadDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            ShowDownloadDialog!!.setCancelable(true)
            ShowDownloadDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            ShowDownloadDialog!!.show()
            // Each time the prompt is shown, the current time in milliseconds is saved under
            // "up_time" in the "sys_time" store.
            ShareUtil(context, "sys_time").SetContent("up_time", System.currentTimeMillis().toString())
            val tv_hint: TextView = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules: TextView = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint2: TextView = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint1: TextView = view.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint.setText("提示")
            tv_hint1.setText("取消")
            tv_hint2.setText("确认")
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            // The version name is spliced into the message, e.g. "2.0" gives 当前有新版本2.0是否需要下载更新？
            cb_service_rules.setText("当前有新版本" + version_name + "是否需要下载更新？")
            tv_hint1.setOnClickListener {
                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
            tv_hint2.setOnClickListener {
                // The link s is opened with an ACTION_VIEW intent; if no activity can take it, the
                // exception is ignored and the dialog still closes.
                try {
                    val intent =
                        Intent().setAction("android.intent.action.VIEW").setData(Uri.parse(s))
                    startActivity(intent)
                } catch (e: Exception) {
                }
                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tag 0 is the silent check from onCreate; tag 1 is the tap on the version row and may start
     * an update or show a toast.
     */
    private fun onUpadate(tag: Int) {
        PgyerSDKManager.checkSoftwareUpdate(object : CheckoutVersionCallBack {
            override fun onSuccess(model: CheckSoftModel) {
                // An empty build number returns at once, leaving the badge as onCreate set it.
                if (TextUtils.isEmpty(model.getBuildVersionNo())) {
                    return
                }
                // A build number that is not numeric leaves version at 0. The check then takes the
                // else branch, hiding the badge and, for tag 1, showing the up-to-date toast.
                var version: Int = 0
                try {
                    version = model.getBuildVersionNo().toInt()
                } catch (e: Exception) {
                }
                try {
                    // A Pgyer build number above this one means an update is available
                    if (version > 361) {
                        findViewById<ImageView>(R.id.iv_update).setVisibility(View.VISIBLE)
                        val uploadDataBean = UploadDataBean()
                        uploadDataBean.versionCode = version
                        // The bean is filled and handed on only for a user-initiated check; the
                        // silent check just shows the badge.
                        if (tag == 1) {
                            // Each field is overwritten only when the SDK value is non-empty;
                            // otherwise the bean's default stays.
                            if (!TextUtils.isEmpty(model.getBuildVersion())) uploadDataBean.versionName =
                                model.getBuildVersion()
                            if (!TextUtils.isEmpty(model.getDownloadURL())) uploadDataBean.downurl = model.getDownloadURL()
                            // A generic log that the build's update description replaces when
                            // present.
                            uploadDataBean.updateLog = "版本更新"
                            if (!TextUtils.isEmpty(model.getBuildUpdateDescription())) uploadDataBean.updateLog =
                                model.getBuildUpdateDescription()
                            // The fixed size is replaced by the real length of a non-empty file at
                            // the local path for this version name. For example, a 52000000-byte
                            // file gives "52000000".
                            uploadDataBean.size = "79328437"
                            val localPath = AppUtils.getAppLocalPath(context, uploadDataBean.versionName)
                            val file = File(localPath)
                            if (file.exists() && file.length() > 0) uploadDataBean.size = file.length().toString()
                            uploadDataBean.setIsForceUpdate(0)
                            // MyUtil.update receives the bean serialised to a JSON string by Gson.
                            MyUtil.update(Gson().toJson(uploadDataBean))
                        }
                    } else {
                        // At or below the threshold the badge is hidden, even if Bugly had shown
                        // it in onCreate.
                        findViewById<ImageView>(R.id.iv_update).setVisibility(View.INVISIBLE)
                        if (tag == 1) {
                            ToastUtil.showToast(this@UserDeviceActivity, "您已经是最新版本了")
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // On failure nothing changes: the badge keeps its earlier state and a tag 1 tap gets
            // no feedback.
            override fun onFail(s: String) {}
        })
    }
}
