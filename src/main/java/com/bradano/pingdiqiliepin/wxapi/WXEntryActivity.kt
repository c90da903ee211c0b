/*
 * Receives WeChat callbacks through the social SDK's callback activity and passes requests on to
 * the base handler unchanged.
 */
package com.bradano.pingdiqiliepin.wxapi

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

    override fun onReq(req: BaseReq?) {
        super.onReq(req)
    }
}
