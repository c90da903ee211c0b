package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private var showJobOccupationDialog: PopupWindow? = null
    private var certStatetViewDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var job_id = ""
    private var fav_type = ""

    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onDestroy() {
        super.onDestroy()
        showJobOccupationDialog?.dismiss()
        certStatetViewDialog?.dismiss()
        showSalaryDialog?.dismiss()
        showCooperationDialog?.dismiss()
        showJoinYearsDialog?.dismiss()
        showEduDialog?.dismiss()
        showJobCertDialog?.dismiss()
    }

    private fun loadDataCollect() {
        // The cast assumes putAddConstantParams hands back a TreeMap; any other map type throws
        // ClassCastException here.
        val map = Constant.putAddConstantParams(sortedMapOf("ids" to job_id, "fav_type" to fav_type)) as TreeMap<String, String>
        // The token is added only when one is stored, so requests without a login carry just the
        // ids and fav_type.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getFavourite(map).enqueue(
            object : Callback<BaseBean?> {
                override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                    // Ends the dialog before anything that can throw, so it closes even when the
                    // body is null.
                    onDialogEnd()
                    try {
                        // Cleared and the refresh event sent before the code is checked, so this
                        // happens for both 200 and error codes.
                        job_id = ""
                        fav_type = ""
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))

                        // A null body throws here and the empty catch swallows it, so no toast is
                        // shown.
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, response.body()!!.message)
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                // On failure the ids and fav_type are kept and no refresh event is sent.
                override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                    onDialogEnd()
                }
            }
        )
    }

}
