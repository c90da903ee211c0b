package com.bradano.pingdiqiliepin.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity

/**
 * Registered by each role home screen for MyUtil.ACTION_EXIT (sent by MyUtil.exitDevice). The home
 * of the role the broadcast names ("1" MainUserActivity, "2" MainEnterpriseActivity,
 * "3" MainEnterpriseLietouActivity) is finished when it is open.
 */
class MyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != MyUtil.ACTION_EXIT) return
        val home = when (intent.getStringExtra(MyUtil.EXTRA_USERTYPE)) {
            "1" -> MainUserActivity::class.java
            "2" -> MainEnterpriseActivity::class.java
            "3" -> MainEnterpriseLietouActivity::class.java
            else -> return
        }
        ActivityManager.getInstance().finishActivity(home)
    }
}
