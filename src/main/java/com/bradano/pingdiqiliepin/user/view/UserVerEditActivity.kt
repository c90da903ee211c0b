package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter
import pub.devrel.easypermissions.EasyPermissions

/**
 * Besides the edit form's pickers, this screen implements the EasyPermissions callbacks. It can
 * also show a dialog that explains the permissions and links to system settings.
 */
class UserVerEditActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    //声明用到的类
    lateinit var retrofitHttpService: RetrofitHttpService

    //将决定我的初始化选项
    var defaultCitySelection1 = 0
    /**
     * These and the *_default fields below are 0-based picker indexes, so 0 starts each picker on
     * its first option.
     */
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    var reg_situation_default = 0
    var is_resume_default = 0
    var cert_rating_default = 0
    var cert_type_n_default = 0
    var cert_type_son_default = 0
    var cert_state_default = 0
    var join_type_default = 0
    var join_years_default = 0
    var upload_img_size: Int = 0
    var social_time: String = ""
    var uname: String = ""
    var salary: String = ""
    var status: String = ""
    var cert_no: String = ""
    var mobile: String = ""
    var name: String = ""
    var pic: String = ""
    var REQUEST_FILE_PICKER = 1

    //    声明显示dialog
    private var permissionShowDialog2: MainListItemDialog? = null

    private var options1Items: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>>? = ArrayList()
    private var options1ItemsSalary: ArrayList<String>? = null

    private var options2Items: ArrayList<ArrayList<String>>? = ArrayList()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>>? = ArrayList()
    private var pvOptionsAddress: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null

    private var pvTime: TimePickerView? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null
    private var pvOptionsShowResume: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null


    var content = ""
    var key = ""
    var cer_id = ""

    // The getter is renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title = ""

    var jsonData = ""
    var cert_type = ""
    var cert_type_n = ""
    var cert_type_son = ""
    var cert_type_son_n = ""
    var cert_rating = ""
    var cert_rating_n = ""
    var grant_date = ""
    var is_my_location = true
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var social_provinceid = ""
    var social_three_cityid = ""
    var social_cityid = ""
    var cert_state = ""
    var cert_state_n = ""
    var join_type = ""
    var join_type_n = ""
    var join_years = ""
    var join_years_n = ""
    var reg_situation = ""
    var reg_situation_n = ""
    var is_resume = ""
    var is_resume_n = ""
    var grant_unit = ""


    private var certCategoryList: List<String>? = ArrayList()
    private var certCategoryListSub: List<String>? = ArrayList()
    private var certCategoryListSubSub: List<String>? = ArrayList()
    private var RegistrationStatusList: List<String>? = ArrayList()
    private var CooperationMethodList: List<String>? = ArrayList()
    private var DurationCooperationList: List<String>? = ArrayList()
    private var CertificateStatusList: List<String>? = ArrayList()
    private var ShowResumeList: List<String>? = ArrayList()
    private var certBean: CertBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var DataBean: MyJobCertBean.DataBean? = null
    private var pictureNetList: List<String>? = ArrayList()
    private var pictureList: List<PictureBean>? = ArrayList()
    private var pictureListAdapter: PictureListAdapter? = null
    var UploadImgPictureStringList: List<String> = ArrayList()
    var minsalary = ""
    var maxsalary = ""
    /**
     * These camera and storage permissions are requested with PERMISSION_STORAGE_CODE.
     * PERMISSION_STORAGE_MSG is the rationale text shown with that request.
     */
    var PERMS = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE")
    val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    val PERMISSION_STORAGE_CODE = 10001


    override fun onDestroy() {
        super.onDestroy()
        // The field stays null until permissionToastView2 runs. Dismissing here keeps a shown
        // dialog from outliving the activity's window.
        permissionShowDialog2?.dismiss()
    }

    //自定义权限dialog,防止第一次被点击出去
    private fun permissionToastView2(data: String) {
        val permission_dialog_layout_inter: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each call builds a new dialog and overwrites the field, so onDestroy can only dismiss
        // the latest one.
        permissionShowDialog2 = MainListItemDialog(this, permission_dialog_layout_inter, true, Gravity.CENTER, R.style.DialogCenterEnter)
        permission_dialog_layout_inter.bringToFront()
        // The dialog can't be cancelled by the back key or an outside touch, so it only closes
        // through one of its two buttons.
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
        // Showing the dialog and wiring its views share one try block. A failure is printed and
        // swallowed, so the dialog may be up with its buttons not yet wired.
        try {
            permissionShowDialog2!!.show()
            val cb_service_rules = permission_dialog_layout_inter.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = permission_dialog_layout_inter.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = permission_dialog_layout_inter.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = permission_dialog_layout_inter.findViewById<TextView>(R.id.tv_hint)
            cb_service_rules.text = "为了更好使用文件存储拍照等功能,请允许获取相应权限?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_hint.visibility = View.VISIBLE
            // tv_hint_2 only closes the dialog, while tv_hint_1 also sends the user to settings.
            tv_hint_2.setOnClickListener { permissionShowDialog2!!.dismiss() }
            tv_hint_1.setOnClickListener {
                // The dialog is closed before settings start, so it is not left up when the user
                // returns.
                permissionShowDialog2!!.dismiss()


                //   跳转系统权限
                val sdkInt = Build.VERSION.SDK_INT
                // On API 9 and above this opens this app's own details page in system settings,
                // where the user can grant the permissions; older releases only get the general
                // application settings list.
                if (sdkInt >= Build.VERSION_CODES.GINGERBREAD) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory("android.intent.category.DEFAULT")
                    // The "package:" URI picks which app's details page opens, here this one.
                    intent.data = Uri.parse("package:" + applicationContext.packageName)
                    startActivity(intent)
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                    startActivity(intent)
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
