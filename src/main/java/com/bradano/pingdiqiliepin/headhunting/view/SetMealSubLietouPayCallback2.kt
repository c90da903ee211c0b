/*
 * Reacts to payment results for EnterpriseSetMealSubLietouActivity. Success sends a
 * "refresh_pay_data" event, then finishes the activity after 500 ms. Cancellation and failure only
 * toast.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Handler

import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.PayUtils
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

class SetMealSubLietouPayCallback2(val activity: EnterpriseSetMealSubLietouActivity) : PayUtils.PayCallback() {

    override fun success(result: String?) {
        //支付成功发送事件刷新数据
        EventBusUtil.sendEvent(Event("refresh_pay_data", ""))
        //延时关闭activity
        val handler = Handler()
        // The posted runnable keeps a reference to the activity for those 500 ms and finishes it
        // on the handler's Looper thread.
        handler.postDelayed({
            // 关闭此界面
            activity.finish()
        }, 500)
    }

    override fun cancel() {
        ToastUtil.showToast(activity.context, "支付取消")
    }

    /**
     * The same failure toast is shown whatever payType is passed.
     */
    override fun fail(payType: Int) {
        ToastUtil.showToast(activity.context, "支付失败")
    }
}
