package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var RegistrationStatusList: ArrayList<String> = arrayListOf()
    private var CooperationMethodList: ArrayList<String> = arrayListOf()
    private var DurationCooperationList: ArrayList<String> = arrayListOf()
    private var certBean: CertBean.DataBean? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null

    // Loads the option lists for registration status, cooperation method and cooperation duration
    private fun getCert() {
        // The cast requires putAddConstantParams to return a TreeMap, or it throws
        // ClassCastException.
        var data = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        // The token is sent only when one is stored and non-empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            data.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCert(data).enqueue(object : Callback<CertBean> {
            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                // The loading dialog is ended on both failure and response.
                onDialogEnd()
            }

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                // A null body, such as on a non-2xx response, throws at !! and is swallowed by the
                // empty catch, so no toast is shown.
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        // certBean is only replaced by non-null data; otherwise any earlier value
                        // is processed again.
                        if (data != null) {
                            certBean = data
                        }

                        if (certBean != null) {
                            if (certBean!!.situation != null && certBean!!.situation.name.size > 0) {
                                for(j in 0 until certBean!!.situation.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.situation.name[j])&&
                                            !certBean!!.situation.name[j].equals("请选择注册情况")) {
                                        RegistrationStatusList.add(certBean!!.situation.name[j])
                                    } else {
                                        // An empty or placeholder entry becomes "不限" instead of
                                        // being dropped, so this list keeps one item per server
                                        // entry.
                                        RegistrationStatusList.add("不限")
                                    }
                                }
                                // Each picker is built only when the server sent a non-empty name
                                // list for it.
                                initOptionPickerRegistrationStatus()
                            }
                            if (certBean!!.join != null && certBean!!.join.name.size > 0) {
                                for(j in 0 until certBean!!.join.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.join.name[j])&&
                                            !certBean!!.join.name[j].equals("请选择合作方式")) {
                                        // Here, unlike the registration list, empty and
                                        // placeholder entries are dropped, so positions may not
                                        // match the server's name list.
                                        CooperationMethodList.add(certBean!!.join.name[j])
                                    }
                                }
                                initOptionPickerCooperationMethod()
                            }
                            if (certBean!!.joinyears != null && certBean!!.joinyears.name.size > 0) {
                                for(j in 0 until certBean!!.joinyears.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.joinyears.name[j])&&
                                            !certBean!!.joinyears.name[j].equals("请选择合作年限")) {
                                        DurationCooperationList.add(certBean!!.joinyears.name[j])
                                    }
                                }
                                initOptionPickerDurationCooperation()
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        // Clears the stored "DescriptionOfJob" so a later screen does not see this one's value.
        ShareUtil(context).SetContent("DescriptionOfJob", "")
    }
}
