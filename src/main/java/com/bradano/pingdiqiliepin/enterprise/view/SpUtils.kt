/*
 * Reads saved login values to give the current account's enterprise id, taking the stored spid
 * first and falling back to uid.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.BaseApplication

/**
 * 读取本地保存的登录信息
 */
object SpUtils {
    /**
     * 当前账号的企业 id：保存的 spid；spid 为空或 "0" 时用自己的 uid（自己就是企业），未登录时为 ""。
     */
    @JvmStatic
    fun getEid(): String {
        val shareUtil = ShareUtil(BaseApplication.context)
        var eid = shareUtil.GetContent("spid")
        if (TextUtils.isEmpty(eid) || eid == "0") {
            eid = shareUtil.GetContent("uid")
        }
        // A null result from either lookup becomes "" here.
        return eid ?: ""
    }
}
