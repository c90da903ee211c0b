/*
 * Configures an activity's status bar through a small builder. with wraps the activity,
 * clearActionBarShadow only sets a flag, and init applies everything. clearActionBarShadow must
 * therefore be called before init to have any effect.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

/**
 * Status bar for an activity: StatusBarUtils.with(activity).clearActionBarShadow().init() makes it
 * transparent with dark icons.
 */
class StatusBarUtils private constructor(private val activity: Activity) {
    private var clearShadow = false

    /** Removes the action bar's elevation shadow when the activity has one. */
    fun clearActionBarShadow(): StatusBarUtils {
        clearShadow = true
        return this
    }

    fun init() {
        val window = activity.window
        // Clearing the translucent flag and adding the bar-backgrounds flag is what lets
        // statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // OR-ing keeps the flags already set on the decor view; LIGHT_STATUS_BAR switches the
        // status bar icons to dark.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (clearShadow && activity is AppCompatActivity) {
            activity.supportActionBar?.elevation = 0f
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): StatusBarUtils = StatusBarUtils(activity)
    }
}
