/*
 * A share callback for the Umeng social SDK. Its start, result, cancel and error hooks all do
 * nothing, so passing it to a share call reacts to no outcome.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener : UMShareListener {
    override fun onCancel(shareMedia: SHARE_MEDIA) {}

    override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {}

    override fun onResult(shareMedia: SHARE_MEDIA) {}

    override fun onStart(shareMedia: SHARE_MEDIA) {}
}
