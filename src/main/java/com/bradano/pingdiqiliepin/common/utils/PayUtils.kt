/*
 * Starts WeChat or Alipay payments and reports the outcome through the single shared payCallback
 * slot, so a new payment replaces the callback of any earlier one still pending. The Alipay path
 * stores the callback and runs PayTask.payV2 on a new thread. It posts the result map to handler,
 * which maps resultStatus to success, cancel or fail and then clears the slot. The WeChat path
 * only sends a PayReq and stores the callback; this object never invokes it for WeChat.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 第三方支付工具类
 */

object PayUtils {
    /**
     * 支付调试
     */
    var debug: Boolean = false
    /**
     * 支付结果码
     */
    const val PAY_RESULT = "pay_result"
    /**
     * 支付成功
     */
    const val RESULT_OK = 200
    /**
     * 支付宝支付成功
     */
    const val ALIPAY_CODE_SUCCESS = "9000"
    /**
     * 支付宝支付取消
     */
    const val ALIPAY_CODE_CANCEL = "6001"
    /**
     * 微信支付成功
     */
    const val WXPAY_CODE_SUCCESS = 0
    /**
     * 微信支付取消
     */
    const val WXPAY_CODE_CANCEL = -1
    /**
     * 微信支付失败
     */
    const val WXPAY_CODE_ERROR = -2
    /**
     * 支付回调
     */
    @Volatile
    var payCallback: PayCallback? = null
    /**
     * Handler() binds to the looper of the thread that first touches PayUtils, so the callback
     * methods run on that thread.
     */
    private val handler = AlipayHandler()

    /**
     * 微信支付
     **/
    fun wechatPay(context: Context, prepayId: String, partnerid: String, packageValue: String,
                  nonceStr: String, timeStamp: String, sign: String, payCallback: PayCallback) {
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.prepayId = prepayId
        req.partnerId = partnerid
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        iwxapi.sendReq(req)
        // This overwrites whatever callback an unfinished earlier payment left in the slot.
        this.payCallback = payCallback
    }

    fun wechatPay(context: Context,appId:String, prepayId: String, partnerid: String, packageValue: String,
                  nonceStr: String, timeStamp: String, sign: String, payCallback: PayCallback) {
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val req = PayReq()
        req.appId = appId
        req.prepayId = prepayId
        req.partnerId = partnerid
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        iwxapi.sendReq(req)
        this.payCallback = payCallback
    }

    /**
     * 支付宝支付
     *
     * @param activity 父类Activity
     * @param orderInfo 订单支付信息
     * @param callback 支付回调接口
     */
    fun alipay(activity: Activity, orderInfo: String, callback: PayCallback) {
        // The callback is set before the thread starts, so it is already in place when handler
        // reads it.
        this.payCallback = callback
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            // payV2 blocks until the payment flow ends, which is why it runs off the calling
            // thread.
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            // handleMessage acts only on messages whose what is RESULT_OK.
            msg.what = RESULT_OK
            msg.obj = result
            handler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * PayCallback
     */
    abstract class PayCallback {
        abstract fun success(result: String?)

        abstract fun cancel()

        abstract fun fail(code: Int)
    }

    /**
     * 支付宝支付结果
     **/
    private class AlipayHandler : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what == RESULT_OK) {
                val map = msg.obj as MutableMap<*, *>
                val resultStatus = map["resultStatus"].toString()
                if (debug) {
                    Log.i(PAY_RESULT, map.toString())
                }
                // For example, "9000" gives success with map["result"], "6001" gives cancel, and
                // "4000" gives fail(4000).
                if (resultStatus == ALIPAY_CODE_SUCCESS) {
                    payCallback?.success(map["result"].toString())
                } else if (resultStatus == ALIPAY_CODE_CANCEL) {
                    payCallback?.cancel()
                } else {
                    payCallback?.fail(resultStatus.toInt())
                }
                // Clearing the slot keeps a finished payment from reaching its callback again.
                payCallback = null
            }
        }

    }
}
