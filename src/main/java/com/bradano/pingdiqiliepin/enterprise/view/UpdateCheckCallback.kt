/*
 * Update-check callback for HomeEnterpriseFragment. On success it parses the reported build
 * number. Only when tag is 1 and that number exceeds 361 does it fill an UploadDataBean with
 * version name, download URL, update log and size, then pass it to MyUtil.update as JSON. Failures
 * and exceptions end silently.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import com.google.gson.Gson
import com.bradano.pingdiqiliepin.common.bean.UploadDataBean
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.pgyer.pgyersdk.callback.CheckoutVersionCallBack
import com.pgyer.pgyersdk.model.CheckSoftModel
import cretinautoupdatelibrary.utils.AppUtils
import java.io.File

//检查更新
class UpdateCheckCallback(private val tag: Int, private val fragment: HomeEnterpriseFragment) :
        CheckoutVersionCallBack {
    override fun onSuccess(checkSoftModel: CheckSoftModel) {
        val buildVersionNo = checkSoftModel.buildVersionNo
        try {
            // A null or empty build number stops here.
            if (TextUtils.isEmpty(buildVersionNo)) {
                return
            }
        } catch (ex: Exception) {
            return
        }
        try {
            var code = 0
            try {
                // A non-numeric value such as "abc" leaves code at 0, which fails the check below,
                // while "362" gives 362 and passes.
                code = buildVersionNo.toInt()
            } catch (ex: Exception) {
            }
            if (code > 361) {
                val bean = UploadDataBean()
                bean.versionCode = code
                if (tag == 1) {
                    // Empty fields from the model are skipped, and the update log keeps 版本更新 when
                    // no description is given.
                    if (!TextUtils.isEmpty(checkSoftModel.buildVersion))
                        bean.versionName = (checkSoftModel.buildVersion)
                    if (!TextUtils.isEmpty(checkSoftModel.downloadURL))
                        bean.downurl = (checkSoftModel.downloadURL)
                    bean.updateLog =("版本更新")
                    if (!TextUtils.isEmpty(checkSoftModel.buildUpdateDescription))
                        bean.updateLog = (checkSoftModel.buildUpdateDescription)
                    // This fixed size string stays unless a non-empty file already exists at the
                    // local path for this version name; that file's length then replaces it.
                    bean.size = ("79328437")
                    val localPath = AppUtils.getAppLocalPath(
                        fragment.context,
                        bean.versionName
                    )
                    val file = File(localPath)
                    if (file.exists() && file.length() > 0) {
                        bean.size = (file.length().toString())
                    }
                    // isForceUpdate is always sent as 0 from this path.
                    bean.isForceUpdate = (0)
                    MyUtil.update(Gson().toJson(bean))
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onFail(message: String) {
    }
}
