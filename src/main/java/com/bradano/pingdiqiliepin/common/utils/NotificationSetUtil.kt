package com.bradano.pingdiqiliepin.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications, and the system screen where the user allows it.
 */
object NotificationSetUtil {
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean =
            context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens the app's notification settings (its app details page where that screen is missing),
     * then calls onMyClickListener.
     */
    @JvmStatic
    @JvmOverloads
    fun OpenNotificationSetting(context: Context?, onMyClickListener: (() -> Unit)? = null) {
        if (context == null) return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        onMyClickListener?.invoke()
    }
}
