package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog

class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {

    private var uid: String = ""
    private var RenewShowDialog: MainListItemDialog? = null

    /**
     * Builds a new dialog on every call and replaces the stored reference, so only the latest
     * dialog can be dismissed through RenewShowDialog.
     */
    private fun RenewToastView(toastView: String) {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)
        RenewShowDialog = MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
        inflate.bringToFront()

        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        // If show() or a view cast throws, the error is only printed and the remaining setup is
        // skipped, leaving the buttons without handlers.
        try {
            RenewShowDialog!!.show()
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_hint.text = "提示"
            tv_hint_2.text = "去续费"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))


            // An empty message keeps the layout's own text.
            if (!TextUtils.isEmpty(toastView)) {
                cb_service_rules.text = toastView
            }
            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                // The renewal screen always receives integral "0".
                startActivity(
                    Intent(context, EnterpriseSetMealSubLietouActivity::class.java)
                        .putExtra("uid", uid)
                        .putExtra("integral", "0")
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
