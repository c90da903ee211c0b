/*
 * Retrofit callback for an MZphCListBean request: on code 200 it reads data?.nums from the body.
 * The exception from a null body is caught, and failures do nothing.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadDataCallback : Callback<MZphCListBean> {

    override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
        try {
            if (response.body()!!.code == 200) {
                response.body()!!.data?.nums
            }
        } catch (e: Exception) {

        }
    }

    override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
    }
}
