package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.pgyer.pgyersdk.PgyerSDKManager
import com.pgyer.pgyersdk.callback.CheckoutVersionCallBack
import com.scwang.smart.refresh.layout.api.RefreshLayout
import pub.devrel.easypermissions.EasyPermissions

class HomeEnterpriseFragment() : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {

    companion object

    private var ShowDownloadDialog: MainListItemDialog? = null

    /**
     * 显示新版本下载提示弹窗
     */
    private fun DownloadAppToastView(url: String, version_name: String) {
        var view = View.inflate(requireActivity(), R.layout.dialog_layout_inter_update, null)
        if (ShowDownloadDialog == null) {
            ShowDownloadDialog = MainListItemDialog(
                requireActivity(),
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            ShowDownloadDialog!!.setCancelable(true)
            // Back or an outside tap dismisses the dialog but keeps the reference, so the next
            // call shows this same instance again.
            ShowDownloadDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            ShowDownloadDialog!!.show()
            // Stores the time the prompt was shown, as epoch milliseconds in a string, under
            // "up_time" in the "sys_time" store. This is skipped if show() throws.
            ShareUtil(context, "sys_time").SetContent("up_time", "" + System.currentTimeMillis())
            var text_1 = view.findViewById<TextView>(R.id.tv_hint)
            var text_2 = view.findViewById<TextView>(R.id.cb_service_rules)
            var text_3 = view.findViewById<TextView>(R.id.tv_hint_2)
            var text_4 = view.findViewById<TextView>(R.id.tv_hint_1)
            text_1.text = "提示"
            text_4.text = "取消"
            text_3.text = "确认"
            text_1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            // For example, "1.2" gives "当前有新版本1.2是否需要下载更新？".
            text_2.text = "当前有新版本" + version_name + "是否需要下载更新？"
            text_4.setOnClickListener {
                // Dropping the reference makes the next call build a new dialog around a newly
                // inflated view.
                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
            text_3.setOnClickListener {
                try {
                    var intent = Intent()
                    // Hands the URL to any app that handles it. If none does, the exception is
                    // swallowed and the dialog still closes.
                    intent.action = "android.intent.action.VIEW"
                    val contentUrl = Uri.parse(url)
                    intent.data = contentUrl
                    startActivity(intent)
                } catch (e: Exception) {
                }

                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun onUpadate(tag: Int) {
        PgyerSDKManager.checkSoftwareUpdate(UpdateCheckCallback(tag, this))
    }

    private fun onRefreshLoad(refreshlayout: RefreshLayout) {

    }

    override fun isRegisterEventBus(): Boolean = true

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
