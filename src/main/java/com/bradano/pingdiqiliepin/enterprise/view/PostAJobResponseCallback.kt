/*
 * Handles the result of a job-post request for PostAJobActivity. Both outcomes close the
 * activity's dialog and stop the sw_layout spinner if it exists. A null body shows a failure
 * toast. Otherwise the server message is shown and a "refresh_homepage_data" event is broadcast. A
 * 200 code also finishes the activity and opens EnterpriseJobManagementActivity.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobResponseCallback(private val activity: PostAJobActivity) : Callback<BaseBean> {
    override fun onResponse(
        call: Call<BaseBean>,
        response: Response<BaseBean>
    ) {
        // Called before the try, so the dialog closes even if later steps throw.
        activity.onDialogEnd()
        try {
            if (activity.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) activity.findViewById<SwipeRefreshLayout>(
                R.id.sw_layout
            ).setRefreshing(false)
            // With no body, there is nothing to show or broadcast, so only the failure toast
            // appears.
            if (response.body() == null) {
                ToastUtil.showToast(activity.context, "发布失败")
                return
            }
            ToastUtil.showToast(activity.context, response.body()!!.message)
            // The refresh event goes out for any non-null body, including non-200 codes.
            EventBusUtil.sendEvent(Event("refresh_homepage_data",""))
            if (response.body()!!.code == 200) {
                // Both branches finish the activity, so JobId does not change the outcome.
                if (!TextUtils.isEmpty(activity.JobId)) {
                    activity.finish()
                } else {
                    activity.finish()
                }
                // The management screen is started from the activity's context right after finish
                // is called.
                activity.startActivity(
                    Intent(
                        activity.context,
                        EnterpriseJobManagementActivity::class.java
                    )
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * On failure, no toast or event is sent; only the dialog and spinner are cleared.
     */
    override fun onFailure(call: Call<BaseBean>, t: Throwable) {
        activity.onDialogEnd()
        if (activity.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) activity.findViewById<SwipeRefreshLayout>(
            R.id.sw_layout
        ).setRefreshing(false)
    }
}
