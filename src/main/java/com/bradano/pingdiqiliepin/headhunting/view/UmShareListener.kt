/*
 * A share callback whose start, result, error and cancel handlers all do nothing, whatever the
 * platform.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class UmShareListener : UMShareListener {
    override fun onStart(shareMedia: SHARE_MEDIA) {

    }

    override fun onResult(shareMedia: SHARE_MEDIA) {

    }

    /**
     * The throwable is dropped, so this listener never reports a failed share.
     */
    override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {

    }

    override fun onCancel(shareMedia: SHARE_MEDIA) {

    }
}
