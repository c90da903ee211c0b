/*
 * Retrofit callback for a save request made from ReleaseCooperationActivity. Both outcomes first
 * end the activity's dialog. On a response it stops the sw_layout refresh spinner if that view
 * exists and toasts the server message. On code 200 it also posts the refresh_homepage_data event
 * and, after 500 ms, opens EnterpriseCertManagementActivity2.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CertSaveCallback(val activity: ReleaseCooperationActivity) : Callback<BaseBean> {

    override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
        activity.onDialogEnd()
        try {
            // The null check lets a layout without sw_layout skip this step instead of failing.
            if (activity.findViewById<View>(R.id.sw_layout) != null) {
                activity.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                    false
            }
            // A missing body shows the save-failed toast and stops here. Any exception thrown in
            // this block is caught and dropped.
            if (response.body() == null) {
                ToastUtil.showToast(activity.context, "保存失败")
                return
            }
            ToastUtil.showToast(activity.context, response.body()!!.message)
            if (response.body()!!.code == 200) {
                //发送eventbus 刷新首页数据
                EventBusUtil.sendEvent(
                    Event(
                        "refresh_homepage_data",
                        ""
                    )
                )
                // Handler() posts to the calling thread's looper, which for Retrofit callbacks on
                // Android is the main thread.
                Handler().postDelayed({
                    val intent = Intent(activity.context, EnterpriseCertManagementActivity2::class.java)
                    activity.startActivity(intent)
                }, 500)
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Failure only closes the dialog and shows no toast.
     */
    override fun onFailure(call: Call<BaseBean>, t: Throwable) {
        activity.onDialogEnd()
    }


}
