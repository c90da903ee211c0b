/*
 * Settings screen with a back button, a push-notification switch and a job-recommendation switch.
 * The recommendation row is shown only when the stored usertype is "1", and its switch keeps the
 * user_personalization flag in ShareUtil inverted: on writes "", off writes "1". The push switch
 * talks to OfflinePushSetViewModel; onCreate subscribes to its configs, enable and disable
 * results, then requests the push configs, whose result reaches processPushConfigs to sync the
 * switch. The switch listener and these callbacks share applyingPushConfigs and
 * shouldUpdateToServer to decide whether a change goes to the server.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Switch

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.bradano.pingdiqiliepin.easeim.common.model.DemoModel
import com.bradano.pingdiqiliepin.easeim.common.net.Resource
import com.bradano.pingdiqiliepin.easeim.section.me.viewmodels.OfflinePushSetViewModel
import com.hyphenate.chat.EMPushConfigs

class AppSettingActivity : MBaseActivity(), View.OnClickListener{

    private var viewModel: OfflinePushSetViewModel? = null
    var mPushConfigs: EMPushConfigs? = null
    /**
     * Quiet hours start at 0 and end at 23 until push configs arrive; processPushConfigs
     * overwrites both.
     */
    private var startTime = 0
    private var endTime = 23
    var shouldUpdateToServer: Boolean = false
    /**
     * True only while processPushConfigs sets the switch, so the listener skips server calls for
     * that change.
     */
    private var applyingPushConfigs = false
    var settingsModel: DemoModel? = null
    var title = ""

    private var user_personalization = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_setting)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        settingsModel = DemoHelper.getInstance().model

        //非个人用户没有职位推荐
        try {
            val usertype = ShareUtil(context).GetContent("usertype")
            user_personalization = ShareUtil(context).GetContent("user_personalization")

            // Hidden first and shown only for usertype "1", so a missing or different value keeps
            // the row hidden.
            findViewById<ConstraintLayout>(R.id.cl_job_search_help2).visibility = View.GONE
            if(!TextUtils.isEmpty(usertype) && usertype.equals("1"))
                findViewById<ConstraintLayout>(R.id.cl_job_search_help2).visibility = View.VISIBLE
        }catch (e : Exception){

        }


        findViewById<Switch>(R.id.view_sw).setOnCheckedChangeListener { button, b ->
            settingsModel!!.setUseFCM(b)
            if (applyingPushConfigs) return@setOnCheckedChangeListener
            // Turning the switch on asks the server to enable push. Turning it off only refetches
            // configs; processPushConfigs then calls disableOfflinePush when no-disturb is on and
            // shouldUpdateToServer is false.
            if (b) {
                shouldUpdateToServer = true
                viewModel!!.enableOfflinePush()
            } else {
                shouldUpdateToServer = false
                viewModel!!.getPushConfigs()
            }
        }

        //职位推荐
        findViewById<Switch>(R.id.view_sw2).setOnCheckedChangeListener { button, b ->
            if (b) {
                // Checked clears the flag and unchecked writes "1"; the check below reads "1" as
                // off.
                ShareUtil(context).SetContent("user_personalization","")
            } else {
                ShareUtil(context).SetContent("user_personalization","1")
            }
        }
        //个性推荐开关
        if(!TextUtils.isEmpty(user_personalization) && user_personalization.equals("1"))
            // Setting isChecked after the listener is attached can fire it when the state changes,
            // writing the flag back; a stored value other than "1" is then rewritten as "".
            findViewById<Switch>(R.id.view_sw2).isChecked = false
        else
            findViewById<Switch>(R.id.view_sw2).isChecked = true

        // The view_sw listener dereferences viewModel, and nothing in onCreate checks view_sw
        // before this assignment.
        viewModel = ViewModelProvider(this).get(OfflinePushSetViewModel::class.java)
        val owner: LifecycleOwner = this
        viewModel!!.configsObservable.observe(owner) { response: Resource<EMPushConfigs?>? ->
            parseResource(response, object : OnResourceParseCallback<EMPushConfigs?>() {
                override fun onSuccess(data: EMPushConfigs?) {
                    mPushConfigs = data
                    processPushConfigs()
                }
            })
        }
        viewModel!!.disableObservable.observe(owner) { booleanResponse: Resource<Boolean?>? ->
            parseResource(booleanResponse, object : OnResourceParseCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    // Leaves shouldUpdateToServer false after a successful disable, so a later
                    // configs reload with no-disturb still on calls disableOfflinePush again.
                    shouldUpdateToServer = false
                }
            })
        }
        viewModel!!.enableObservable.observe(owner) { booleanResponse: Resource<Boolean?>? ->
            parseResource(booleanResponse, object : OnResourceParseCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {}
            })
        }
        // Initial fetch; its result reaches processPushConfigs through the configs observer above.
        viewModel!!.getPushConfigs()

    }

    override fun onClick(v: View?) {
        // Matches the back icon by view identity; any other click is ignored.
        if(v==findViewById<ImageView>(R.id.iv_back)){
            finish()
        }
    }



    fun processPushConfigs() {
        if (mPushConfigs == null)
            return

        startTime = mPushConfigs!!.noDisturbStartHour
        endTime = mPushConfigs!!.noDisturbEndHour
        // Negative hours are clamped, so a noDisturbStartHour of -1 becomes 0.
        if (startTime < 0) startTime = 0
        if (endTime < 0) endTime = 0
        // When no-disturb is off nothing changes, and the switch keeps its current state.
        if (mPushConfigs!!.isNoDisturbOn) {
            // Checking the switch here makes no server calls from its listener.
            // disableOfflinePush below runs unless shouldUpdateToServer is set.
            applyingPushConfigs = true
            findViewById<Switch>(R.id.view_sw).isChecked = mPushConfigs!!.isNoDisturbOn
            applyingPushConfigs = false
            if (!shouldUpdateToServer) {
                viewModel!!.disableOfflinePush(startTime, endTime)
            }
        }
    }

    private fun getTimeRange(start: Int, end: Int): String {
        // Example: getTimeRange(0, 23) gives "00:00~23:00".
        return getTimeToString(start) + "~" + getTimeToString(end)
    }

    private fun getTimeToString(hour: Int): String {
        return getDoubleDigit(hour) + ":00"
    }

    private fun getDoubleDigit(num: Int): String {
        // Pads single digits: 7 gives "07" and 12 gives "12"; a negative such as -3 gives "0-3".
        return if (num >= 10) num.toString() else "0$num"
    }

    private fun getHour(time: String): String {
        var time = time
        // "08:00" gives "08"; text without a colon is returned unchanged.
        if (time.contains(":")) {
            time = time.substring(0, time.indexOf(":"))
        }
        return time
    }

}
