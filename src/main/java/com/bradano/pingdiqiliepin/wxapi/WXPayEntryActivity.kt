/*
 * Receives WeChat payment results and hands them to the callback stored in PayUtils.payCallback.
 * onCreate creates the WeChat API object and has it handle the intent. Intents delivered later
 * through onNewIntent are handled the same way, so onResp runs for each response.
 */
package com.bradano.pingdiqiliepin.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bradano.pingdiqiliepin.common.utils.PayUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api!!.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery before the SDK parses it.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    // 微信发送的请求将回调到onReq方法
    override fun onReq(req: BaseReq) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，onResp方法
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
         try {
             if(PayUtils.payCallback != null){
                 val errCode = resp.errCode
                 val errStr = resp.errStr
                 // Codes 0, -1 and -2 map to success, cancel and fail; any other code reaches no
                 // callback.
                 when(errCode){
                     0 -> {
                         PayUtils.payCallback!!.success(errStr)
                     }
                     -1 -> {
                         PayUtils.payCallback!!.cancel()
                     }
                     -2 -> {
                         PayUtils.payCallback!!.fail(errCode)
                     }
                 }
                 // Cleared after any code, so one payment result reaches the callback at most
                 // once.
                 PayUtils.payCallback = null
             }
         }catch (e :Exception){}
            // Only payment responses close this screen; other response types leave it open.
            finish()
        }

    }

    companion object {

        private val TAG = "WXPayEntryActivity"
    }
}
