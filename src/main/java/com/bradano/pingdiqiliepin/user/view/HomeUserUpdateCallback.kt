/*
 * Handles a version-check result. When the reported build number is above 361 and tag is 1, it
 * fills an UploadDataBean with the version, download link, notes and file size, then passes it as
 * JSON to MyUtil.update. A blank or non-numeric build number leads to no update, because a failed
 * parse leaves version_number at 0. Any other tag, a failed check and any exception lead to no
 * action.
 */
package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import com.google.gson.Gson
import com.bradano.pingdiqiliepin.common.bean.UploadDataBean
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.pgyer.pgyersdk.callback.CheckoutVersionCallBack
import com.pgyer.pgyersdk.model.CheckSoftModel
import cretinautoupdatelibrary.utils.AppUtils
import java.io.File

class HomeUserUpdateCallback(
    private val tag: Int,
    private val fragment: HomeUserFragment
) : CheckoutVersionCallBack {
    override fun onSuccess(model: CheckSoftModel) {
        val buildVersionNo = model.buildVersionNo

        try {
            if (TextUtils.isEmpty(buildVersionNo)) {
                return
            }

            var version_number = 0
            try {
                version_number = buildVersionNo.toInt()
            } catch (_: Exception) {
            }

            // Build 362 passes this check, while 361 or a failed parse does not.
            if (version_number > 361) {
                val bean = UploadDataBean()
                bean.versionCode = version_number
                if (tag == 1) {
                    if (!TextUtils.isEmpty(model.buildVersion)) {
                        bean.versionName = model.buildVersion
                    }
                    if (!TextUtils.isEmpty(model.downloadURL)) {
                        bean.downurl = model.downloadURL
                    }
                    // Default note used when the model's update description is empty.
                    bean.updateLog = "版本更新"
                    if (!TextUtils.isEmpty(model.buildUpdateDescription)) {
                        bean.updateLog = model.buildUpdateDescription
                    }
                    //获取相应本地APK下载文件大小

                    bean.size = "79328437"
                    // size starts as a fixed default and is replaced by the length of an
                    // already-downloaded file for this versionName, if one exists and is
                    // non-empty.
                    val appLocalPath =
                        AppUtils.getAppLocalPath(fragment.context, bean.versionName)
                    val file = File(appLocalPath)
                    if (file.exists() && file.length() > 0) {
                        bean.size = file.length().toString() + ""
                    }
                    bean.isForceUpdate = 0
                    MyUtil.update(Gson().toJson(bean))
                }
            }
        } catch (_: Exception) {
        }


    }

    override fun onFail(s: String) {
    }
}
