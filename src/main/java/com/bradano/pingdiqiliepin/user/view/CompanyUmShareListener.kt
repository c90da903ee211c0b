/*
 * Implements all four share-callback events, start, result, error and cancel, with empty bodies,
 * so every share outcome is received and then dropped.
 */
package com.bradano.pingdiqiliepin.user.view

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class CompanyUmShareListener : UMShareListener {
    override fun onStart(share_media: SHARE_MEDIA) {}

    override fun onResult(share_media: SHARE_MEDIA) {}

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}

    override fun onCancel(share_media: SHARE_MEDIA) {}
}
