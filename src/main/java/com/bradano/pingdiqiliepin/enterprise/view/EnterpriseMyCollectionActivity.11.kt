package com.bradano.pingdiqiliepin.enterprise.view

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

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,TabLayout.OnTabSelectedListener{
    private var certStatetViewDialog: PopupWindow?=null
    private var showCooperationDialog: PopupWindow?=null
    private var showEduDialog: PopupWindow?=null
    private var showJobCertDialog: PopupWindow?=null
    private var showJobOccupationDialog: PopupWindow?=null
    private var showJoinYearsDialog: PopupWindow?=null
    private var showSalaryDialog: PopupWindow?=null
    private var job_id = ""
    private var fav_type = ""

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

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * 收藏，取消收藏
     */
    private fun loadDataCollect() {
        // A TreeMap keeps the parameter keys in sorted order. The cast below needs
        // putAddConstantParams to return a TreeMap, or it throws ClassCastException.
        val params = TreeMap<String,String>()
        params["ids"] = job_id
        params["fav_type"] = fav_type
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when one is stored and non-empty; otherwise the request goes out
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        // Both onFailure and onResponse call onDialogEnd, so this dialog closes whichever way the
        // call ends.
        onDialogStart()
        retrofitHttpService.getFavourite(treeMap).enqueue(object :
            Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(
                call: Call<BaseBean?>,
                response: Response<BaseBean?>
            ) {
                onDialogEnd()
                try {
                    // Both fields are cleared on any response, before the code is checked, so the
                    // next call sends blank values unless they are set again.
                    job_id=""
                    fav_type=""
                    // The refresh event is sent whatever code the server returns.
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }
}
