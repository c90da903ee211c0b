package com.bradano.pingdiqiliepin.enterprise.view

import android.Manifest
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.MCompanyBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.PublicIndustryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.bean.UploadImageTypeBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.RecruiterIdentificationSearchListPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListAttestAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListComAdapter
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

class EditingCompanyActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var spid = ""
    private var options1ItemsIndustry: ArrayList<String>? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var permissionShowDialog2: MainListItemDialog? = null
    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsCompanySize: OptionsPickerView<Any>? = null
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null
    private var modifyReminderDialog: MainListItemDialog? = null
    private var DeleteShowDialog: MainListItemDialog? = null
    private var CompanySizeList: List<String> = ArrayList()
    private var CompanyTypeList: List<String> = ArrayList()
    private var initLoad = ""
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    private var showCompanyListDialog: PopupWindow? = null
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var com_name = ""

    private lateinit var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter
    private var likeList: List<CompanySearchComBean.DataBean.ListBean> = ArrayList()
    private var searchHistoryEntityList: List<String> = ArrayList()
    var showCompanyListDialog_h = 0
    private var DataComBean: ComBean.DataBean? = null
    private var com_id = ""
    var jobDetailBean: MCompanyBean.DataBean? = null
    private var publicIndustryBean: PublicIndustryBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null

    private var UploadImageTypeList: List<UploadImageTypeBean> = ArrayList()

    private lateinit var pictureListAdapter: PictureListComAdapter
    private lateinit var pictureListAdapter2: PictureListAttestAdapter

    var REQUEST_FILE_PICKER_HEAD = 11233
    var REQUEST_FILE_PICKER_ATTEST = 14411
    private var pictureNetList: List<String> = ArrayList()
    private var pictureList: List<PictureBean> = ArrayList()
    var UploadImgPictureStringList: List<String> = ArrayList()
    var upload_img_size = 0
    private var pictureNetList2: List<String> = ArrayList()
    private var pictureList2: List<PictureBean> = ArrayList()
    var UploadImgPictureStringList2: List<String> = ArrayList()
    var upload_img_size2 = 0
    var qyhj_pic = ""
    var pic2 = ""
    var upload_img_size3 = 0

    var REQUEST_FILE_PICKER = 1

    var company_name = ""
    var email = ""
    var mobile = ""
    var industry = ""
    var address = ""
    var license_number = ""
    var corporate_name = ""
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var detailed_address = ""
    var province_n = ""
    var cityid_n = ""
    var three_city_n = ""
    var name = ""
    var legal_name = ""
    var yyzz_no = ""
    var linkman = ""
    var linktel = ""
    var linkphone = ""
    var content = ""
    var slogan = ""
    var yyzz_pic = ""
    var hy = ""
    var pr = ""
    var mun = ""
    var work_name = ""
    var welfare = ""
    var website = ""
    var linkmail = ""
    var mInflater: LayoutInflater? = null
    var welfare_str = ""
    var abbreviation = ""


    /**
     * 设置提醒对话框
     */
    private fun permissionToastView2(data: String) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        permissionShowDialog2 = MainListItemDialog(this, contentView, true,
            Gravity.CENTER, R.style.DialogCenterEnter)
        contentView.bringToFront()
        // Back press and outside taps cannot close this dialog, so only tv_hint_2 or tv_hint_1
        // dismisses it.
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
        try {
            // Showing the dialog and binding its views sit inside the try, so a failure in either
            // is printed rather than thrown out of this method.
            permissionShowDialog2!!.show()
            val cb_privacy_agreement = contentView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_cancel = contentView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_ok = contentView.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_title = contentView.findViewById<View>(R.id.tv_hint) as TextView
            cb_privacy_agreement.text = "为了更好使用文件存储拍照等功能,请允许获取相应权限?"
            tv_title.text = "温馨提示"
            tv_title.setTextColor(ContextCompat.getColor(this,
                R.color.black))
            tv_title.visibility = View.VISIBLE
            tv_cancel.setOnClickListener {
                // The system request is made only while "cameraFirst" in "Sysini1" is still true,
                // and it reads as true when never written. Once either permission callback has
                // stored false, tapping here only shows the toast pointing to the app settings.
                if (getSharedPreferences("Sysini1", Context.MODE_PRIVATE).getBoolean("cameraFirst",
                        true)) {
                    EasyPermissions.requestPermissions(this,
                        PERMISSION_STORAGE_MSG,
                        PERMISSION_STORAGE_CODE,
                        *PERMS)
                } else {
                    ToastUtil.showToast(context, "获取权限失败请前往设置->应用设置修改")
                }
                // The dialog is dismissed on both branches, after the request has been started.
                permissionShowDialog2!!.dismiss()
            }
            tv_ok.setOnClickListener {
                permissionShowDialog2!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All three permissions are spread into one request under PERMISSION_STORAGE_CODE, so their
     * results come back together.
     */
    var PERMS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)


    /**
     * EasyPermissions uses this text as the rationale when it decides one is needed before asking
     * again.
     */
    val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    val PERMISSION_STORAGE_CODE = 10001

    /**
     * Forwarding the result to EasyPermissions is what calls onPermissionsGranted or
     * onPermissionsDenied below. Without it neither callback runs, and "cameraFirst" is never
     * cleared.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A grant also clears "cameraFirst", so the system request from the dialog is made at most
     * once. commit() writes synchronously, so the flag is stored before the next tap reads it.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        getSharedPreferences("Sysini1",
            Context.MODE_PRIVATE).edit().putBoolean("cameraFirst", false).commit()
    }

    /**
     * A denial clears the same flag as a grant. If only some permissions were granted, both
     * callbacks may run, and the stored value ends as false either way.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        //权限拒绝
        getSharedPreferences("Sysini1",
            Context.MODE_PRIVATE).edit().putBoolean("cameraFirst", false).commit()

    }

}
