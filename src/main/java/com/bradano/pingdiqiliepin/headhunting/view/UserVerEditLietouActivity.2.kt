package com.bradano.pingdiqiliepin.headhunting.view

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import pub.devrel.easypermissions.EasyPermissions

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private var OperationPushShowDialog: MainListItemDialog? = null
    private var OperationTipsShowDialog: MainListItemDialog? = null
    private var RenewShowDialog: MainListItemDialog? = null
    private var deleteShowDialog: MainListItemDialog? = null
    private var permissionShowDialog2: MainListItemDialog? = null
    var exp_n: String = ""
    var edu_n: String = ""
    var sex: String = ""
    var exp: String = ""
    var edu: String = ""
    /**
     * All three permissions are asked for together under one request code.
     */
    var PERMS = arrayOf(
        CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
    )
    val PERMISSION_STORAGE_MSG: String
    val PERMISSION_STORAGE_CODE: Int

    /**
     * Shows a centred prompt about the camera and storage permissions. tv_hint_2 goes ahead with
     * the request and tv_hint_1 closes the prompt without asking.
     */
    private fun permissionToastView2(data: String) {
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_content, null,
            false
        )
        val titleView: ViewGroup.LayoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        permissionShowDialog2 = MainListItemDialog(
            this, inflate, true,
            Gravity.CENTER, R.style.DialogCenterEnter
        )
        inflate.bringToFront()

        // Back and outside touches cannot close the prompt. Only tv_hint_1 or tv_hint_2 dismiss
        // it.
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
        try {
            permissionShowDialog2!!.show()
            val cb_service_rules: TextView = inflate.findViewById(R.id.cb_service_rules)
            val tv_hint_2: TextView = inflate.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = inflate.findViewById(R.id.tv_hint_1)
            val tv_hint: TextView = inflate.findViewById(R.id.tv_hint)
            cb_service_rules.text = "为了更好使用文件存储拍照等功能,请允许获取相应权限?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_hint.visibility = View.VISIBLE
            tv_hint_2.setOnClickListener {
                // Only the first attempt asks the system; afterwards the user is pointed to the settings
                val cameraFirst = getSharedPreferences("Sysini1", Activity.MODE_PRIVATE)
                    .getBoolean("cameraFirst", true)
                if (cameraFirst) {
                    EasyPermissions.requestPermissions(
                        this,
                        PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, *PERMS
                    )
                } else {
                    ToastUtil.showToast(
                        context, "获取权限失败请前往设置->应用设置修改"
                    )
                }
                // Runs after either branch, so the prompt closes whether the system was asked or
                // the toast was shown.
                permissionShowDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                permissionShowDialog2!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dialogs still showing here would outlive the activity's window, so each one that was created
     * is closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteShowDialog?.dismiss()
        permissionShowDialog2?.dismiss()
        if (OperationTipsShowDialog != null) {
            OperationTipsShowDialog!!.dismiss()
        }
        if (OperationPushShowDialog != null) {
            OperationPushShowDialog!!.dismiss()
        }
        if (RenewShowDialog != null) {
            RenewShowDialog!!.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A partial grant can trigger both callbacks. Both write the same value, so their order does
     * not matter.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("cameraFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Denial clears the flag just as a grant does, so any answer from the system ends the
        // first attempt. Later taps on tv_hint_2 only show the settings toast.
        getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("cameraFirst", false).commit()
    }
}
