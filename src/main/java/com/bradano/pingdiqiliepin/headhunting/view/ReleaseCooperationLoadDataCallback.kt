/*
 * Handles a job-fair list response. On code 200 with non-null data it evaluates data.nums and
 * keeps nothing. A missing body throws inside the try and is swallowed, and onFailure does
 * nothing.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReleaseCooperationLoadDataCallback() : Callback<MZphCListBean> {
    override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
        try {
            if (response.body()!!.code == 200) {
                val result = response.body()!!.data
                if (result != null) {
                    result.nums
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
    }
}
