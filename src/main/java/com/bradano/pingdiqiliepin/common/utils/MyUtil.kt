package com.bradano.pingdiqiliepin.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import cretinautoupdatelibrary.utils.AppUpdateUtils

/**
 * Small helpers shared by the screens.
 */
object MyUtil {
    /** Broadcast action the three role home screens listen to (see MyBroadcastReceiver). */
    const val ACTION_EXIT = "myBroadcastReceiver"
    const val EXTRA_USERTYPE = "usertype"

    private var lastClickTime = 0L

    /** True when the previous accepted click was less than 1000 ms ago. */
    @JvmStatic
    fun isFastClick(): Boolean = isFastClick(1000)

    /** True when the previous accepted click was less than delayMillis ago; otherwise accepts this one. */
    @JvmStatic
    fun isFastClick(delayMillis: Long): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now >= lastClickTime && now - lastClickTime < delayMillis) {
            return true
        }
        lastClickTime = now
        return false
    }

    /** Drops every leading and trailing splitter: (",3,5,", ",") gives "3,5". */
    @JvmStatic
    fun trimBothEndsChars(srcStr: String?, splitter: String?): String {
        if (srcStr == null) return ""
        if (splitter.isNullOrEmpty()) return srcStr
        val s = Regex.escape(splitter)
        return srcStr.replace(Regex("^($s)+|($s)+$"), "")
    }

    /** Dims (alpha < 1) or restores (1f) the activity's window, behind a popup. */
    @JvmStatic
    fun backgroundAlpha(context: Context?, bgAlpha: Float) {
        val window = (context as? Activity)?.window ?: return
        val lp = window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.attributes = lp
    }

    /**
     * Closes the home screen of role usertype ("1" job seeker, "2" enterprise, "3" headhunter)
     * when it is open, so that only the role just signed in stays.
     */
    @JvmStatic
    fun exitDevice(context: Context?, usertype: String?) {
        if (context == null) return
        context.sendBroadcast(Intent(ACTION_EXIT)
                .setPackage(context.packageName)
                .putExtra(EXTRA_USERTYPE, usertype))
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** On focus the cursor goes to the end of the text; on losing focus the keyboard closes. */
    @JvmStatic
    fun MonitorFocus(editText: EditText?, activity: Activity?) {
        editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                editText.setSelection(editText.text.length)
            } else {
                hideKeyboard(v)
            }
        }
    }

    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Float {
        val scale = context?.resources?.displayMetrics?.density ?: 1f
        return dpValue * scale + 0.5f
    }

    /** True when str is made of digits only. */
    @JvmStatic
    fun checkNum(str: String?): Boolean = !str.isNullOrEmpty() && str.matches(Regex("[0-9]+"))

    /** Shows count on the badge view (capped at "99+"), or hides it when count is not above 0. */
    @JvmStatic
    fun isShowPonit(textView: TextView?, count: String?, context: Context?) {
        if (textView == null) return
        val n = count?.trim()?.toIntOrNull() ?: 0
        if (n > 0) {
            textView.text = if (n > 99) "99+" else n.toString()
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /** Offers the update described by the JSON (an UploadDataBean) through the updater. */
    @JvmStatic
    fun update(json: String?) {
        AppUpdateUtils.getInstance().checkUpdate(json)
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getScreenHigh(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    /** The set's elements as an indexable list. */
    @JvmStatic
    fun <T> setToList(set: Set<T>?): MutableList<T> = if (set == null) ArrayList() else ArrayList(set)

    /** True when str contains an HTML tag such as <p> or <img src=...>. */
    @JvmStatic
    fun isHtml(str: String?): Boolean =
            str != null && Regex("<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*(\\s[^>]*)?/?\\s*>").containsMatchIn(str)

    @JvmStatic
    fun isWeixinAvilible(context: Context?): Boolean = isInstalled(context, "com.tencent.mm")

    @JvmStatic
    fun isQQClientAvailable(context: Context?): Boolean =
            isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim")

    private fun isInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** True when GPS or network location is switched on. */
    @JvmStatic
    fun isLocationServicesAvailable(context: Context?): Boolean {
        val lm = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    @JvmStatic
    fun getAppVersionName(context: Context?): String {
        if (context == null) return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
