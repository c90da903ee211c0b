package com.bradano.pingdiqiliepin.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens system pages where the user grants the app's permissions.
 */
object PermissionPageManagement {
    /** The app's details page in the system settings (permissions live there). */
    @JvmStatic
    fun ApplicationInfo(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null)))
    }
}
