/*
 * Logs the outcome of an EMCallBack call: success at info level, and the error message and
 * progress at debug level.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.util.Log

import com.hyphenate.EMCallBack

class SwitchLogoutOnSuccessCallback : EMCallBack {
    override fun onSuccess() {
        Log.i("EMClient", "onSuccess")
    }

    override fun onError(errorCode: Int, error: String) {
        Log.d("EMClient", "login: onError 失败: $error")
    }

    override fun onProgress(progress: Int, status: String) {
        Log.d("EMClient", "login: onProgress")
    }
}
