package com.bradano.pingdiqiliepin.common.utils

import android.app.Activity

import java.util.LinkedList

/**
 * Keeps the app's open activities (added on create, removed on destroy) and the one in front
 * (set on resume, cleared on its pause).
 */
class ActivityManager private constructor() {
    private val activities = LinkedList<Activity>()

    var currentActivity: Activity? = null
        private set

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun RemoveActivity(activity: Activity) {
        activities.remove(activity)
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    /** Finishes every open activity of the given class. */
    fun finishActivity(cls: Class<out Activity>) {
        for (activity in ArrayList(activities)) {
            if (cls.isInstance(activity) && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = instance
    }
}
