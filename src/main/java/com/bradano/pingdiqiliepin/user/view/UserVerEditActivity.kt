/*
 * Runs a form where a user enters or edits one certificate record and submits it to the server.
 * onCreate reads the launch extras, prefills state from a jsonData extra when there is one, and
 * builds the pickers. Address options come from a cached city JSON or from getCity, the
 * certificate category tree from getCertClassify, and the flat choice lists from getCert. Each
 * picker writes a display name and a server id into activity fields, and loadData sends those
 * fields rather than the views. Submitting runs UploadImg, which uploads local images one at a
 * time through UploadImg2, collects every URL in pic and then calls loadData.
 */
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

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import java.util.Calendar
import java.util.Collections
import com.bradano.RetrofitHttpApi.Constant
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import android.graphics.Color
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import android.annotation.SuppressLint
import android.util.Log
import android.view.Window
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import java.text.SimpleDateFormat
import java.util.Date
import com.donkingliang.imageselector.utils.ImageSelector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the edit form's pickers, this screen implements the EasyPermissions callbacks. It can
 * also show a dialog that explains the permissions and links to system settings.
 *
 * Screen prefilled from a MyJobCertBean.DataBean that arrives as JSON in the launching intent.
 *
 * Edit form for certificate and cooperation details. Each picker field keeps its chosen text in a
 * *_n field and its row index in a matching *_default field, so the picker reopens on the last
 * choice.
 *
 * Screen for entering a certificate. getCert fills the picker option lists, and loadData checks
 * the form and submits it.
 *
 * Edit screen for a certificate picked through three linked pickers: category, then major, then
 * issuance level. Each level's choices depend on the one above it.
 *
 * Edit screen for certification details. Picker selections are kept as both display text and the
 * matching id strings in the fields below.
 */
class UserVerEditActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    //声明用到的类
    lateinit var retrofitHttpService: RetrofitHttpService

    //将决定我的初始化选项
    var defaultCitySelection1 = 0

    /**
     * Together with defaultCitySelection1, these are the province, city and district column
     * indexes passed to the address picker's setSelectOptions. Both address rows share the three
     * values. showAddress only overwrites one when it finds a matching id, so otherwise the last
     * used index carries over.
     */
    var defaultCitySelection2 = 0

    var defaultCitySelection3 = 0

    /**
     * Each *_default index changes only in onClick, when the saved display text is found in the
     * matching option list. If the text is missing from the list, the previous index is used
     * again.
     */
    var reg_situation_default = 0

    var is_resume_default = 0

    var cert_rating_default = 0

    /**
     * getCertClassify also sets this index from the prefilled cert_type id. That index then
     * decides which category's majors are loaded into certCategoryListSub at startup.
     */
    var cert_type_n_default = 0

    var cert_type_son_default = 0

    var cert_state_default = 0

    var join_type_default = 0

    var join_years_default = 0

    /**
     * Number of local images still to upload. UploadImg sets it to the size of
     * UploadImgPictureStringList and each UploadImg2 callback decrements it, so size minus one is
     * always the index of the next path to send.
     */
    var upload_img_size: Int = 0

    /**
     * social_time, status and cert_no are filled only from the jsonData extra, and loadData sends
     * them back unchanged when non-empty. salary is also prefilled from jsonData, but loadData
     * rebuilds it from the form.
     */
    var social_time: String = ""

    var uname: String = ""

    var salary: String = ""

    var status: String = ""

    var cert_no: String = ""

    var mobile: String = ""

    var name: String = ""

    /**
     * Comma-joined image URLs for the pic parameter. The submit click resets it to an empty
     * string, and UploadImg2 appends each uploaded URL followed by a comma. The server URLs from
     * pictureNetList are appended last, and loadData rejects the form while pic is still empty.
     */
    var pic: String = ""

    /**
     * Request code handed to ImageSelector in openPicture; onActivityResult checks it to recognise
     * the selection result.
     */
    var REQUEST_FILE_PICKER = 1

    //    声明显示dialog
    private var permissionShowDialog2: MainListItemDialog? = null

    /**
     * Province names for the address picker. options2Items[i] holds the city names of province i
     * and options3Items[i][j] holds the district names of city j, so all three lists must stay
     * index-aligned with CityBean.city.
     */
    private var options1Items: ArrayList<String>? = null

    /**
     * Row i lists the upper salary bounds offered when the lower bound options1ItemsSalary[i] is
     * chosen. setData fills both lists to 251 entries, so each lower bound has exactly one row.
     */
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()

    private var options1ItemsSalary: ArrayList<String>? = null

    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()

    /**
     * A city without districts gets a single empty string, so the third column never receives an
     * empty list for a valid city.
     */
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /**
     * One picker serves both address rows. is_my_location is set before the picker is shown and
     * decides which view and which id fields its select listener writes.
     */
    private var pvOptionsAddress: OptionsPickerView<Any>? = null

    private var pvOptionsSalary: OptionsPickerView<Any>? = null

    private var pvTime: TimePickerView? = null

    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null

    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null

    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null

    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null

    private var pvOptionsShowResume: OptionsPickerView<Any>? = null

    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null

    /**
     * The major and level pickers are set to null whenever a higher level is picked, then rebuilt
     * from the new parent's children. onClick ignores taps on those rows while the picker is null.
     */
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null

    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null


    var content = ""

    var key = ""

    var cer_id = ""

    // The getter is renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title = ""

    /**
     * Raw JSON of the record being edited, copied from the intent in initCom and parsed into
     * dataBean.
     */
    var jsonData = ""

    /**
     * cert_type, cert_type_son and cert_rating hold server ids, while the matching *_n fields hold
     * the names shown on screen. The pickers look up ids by name, and loadData sends only the ids.
     */
    var cert_type = ""

    var cert_type_n = ""

    var cert_type_son = ""

    var cert_type_son_n = ""

    var cert_rating = ""

    var cert_rating_n = ""

    var grant_date = ""

    /**
     * true while the address picker edits tv_my_location with provinceid, cityid and three_cityid.
     * false while it edits tv_social_security_known with the social_* ids.
     */
    var is_my_location = true

    /**
     * These ids come from jsonData or from the address picker, which stores "0" for any level it
     * cannot match by name. loadData requires only cityid to be non-empty.
     */
    var provinceid = ""

    var cityid = ""

    var three_cityid = ""

    /**
     * Ids for the second address row, filled the same way as the first set when is_my_location is
     * false, and sent only when non-empty.
     */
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

    /**
     * Server value for resume visibility: the ShowResumeList index as a string. "0" means 不公开 and
     * "1" means 公开, the same mapping initCom uses to show a prefilled value.
     */
    var is_resume = ""

    var is_resume_n = ""

    var grant_unit = ""

    private var certCategoryList: MutableList<String> = ArrayList() //资格证类型

    private var certCategoryListSub: MutableList<String> = ArrayList()

    private var certCategoryListSubSub: MutableList<String> = ArrayList()

    /**
     * RegistrationStatusList and the three lists after it hold names from certBean with empty and
     * prompt entries removed. Their indexes can therefore differ from certBean's name/id arrays,
     * so each picker maps a selection back to an id by comparing names.
     */
    private var RegistrationStatusList: MutableList<String> = ArrayList() //注册情况

    private var CooperationMethodList: MutableList<String> = ArrayList() //合作方式

    private var DurationCooperationList: MutableList<String> = ArrayList() //合作时长

    private var CertificateStatusList: MutableList<String> = ArrayList() //证书状态

    private var ShowResumeList: MutableList<String> = ArrayList()//是否公开简历

    /**
     * Option groups from getCert. In each group, index i of the name array belongs with index i of
     * the id array.
     */
    private var certBean: CertBean.DataBean? = null

    /**
     * Category tree from getCertClassify. cert[i] is a certificate type, cert[i].list holds its
     * majors and cert[i].list[k].list holds that major's levels, each entry with a name and an id.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    /**
     * City tree used both to fill the address lists and to map picked names and saved ids in
     * either direction. It is set only once the cached JSON parses or getCity succeeds.
     */
    private var CityBean: MultiCityBean.DataBean? = null

    private var DataBean: MyJobCertBean.DataBean? = null

    /**
     * URLs of images already on the server, taken from the prefilled record. They are never
     * uploaded again, but they are appended to pic on submit; deleting such an image removes its
     * URL here.
     */
    private var pictureNetList: MutableList<String> = ArrayList()

    /**
     * Items shown by pictureListAdapter. imageType "1" marks a local path or the "add" placeholder
     * tile, and "0" marks a server URL. The placeholder ends up last after initView and after each
     * rebuild in onActivityResult.
     */
    private var pictureList: MutableList<PictureBean> = ArrayList()

    private lateinit var pictureListAdapter: PictureListAdapter

    /**
     * Local file paths that UploadImg collects for the current submit. UploadImg2 reads them from
     * the end towards the front.
     */
    var UploadImgPictureStringList: MutableList<String>? = ArrayList()

    /**
     * Salary bounds last picked, for example "3K" and "4K". loadData turns them into "3000-4000"
     * for the salary parameter.
     */
    var minsalary = ""

    var maxsalary = ""

    /**
     * Default permission set. onCreate replaces it with a list chosen by SDK level before anything
     * checks or requests permissions.
     */
    var PERMS = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE")

    val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"

    /**
     * Request code passed to EasyPermissions.requestPermissions. The grant and deny callbacks
     * below do not check it.
     */
    val PERMISSION_STORAGE_CODE = 10001


    override fun onDestroy() {
        // Dismissing the explanation dialog here keeps it from outliving the activity's window.
        super.onDestroy()
        permissionShowDialog2?.dismiss()
    }

    //自定义权限dialog,防止第一次被点击出去
    private fun permissionToastView2(data: String) {
        // Builds and shows a new explanation dialog on each call. With setCancelable(false) and
        // setCanceledOnTouchOutside(false), neither back nor an outside tap closes it, so the user
        // has to choose one of its two buttons.
        val permission_dialog_layout_inter: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        permissionShowDialog2 = MainListItemDialog(this, permission_dialog_layout_inter, true, Gravity.CENTER, R.style.DialogCenterEnter)
        permission_dialog_layout_inter.bringToFront()
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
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
            // tv_hint_2 asks for the permissions (the first time) and closes the dialog, while
            // tv_hint_1 closes it and sends the user to settings.
            tv_hint_2.setOnClickListener { onPermissionDialogConfirm(it) }
            tv_hint_1.setOnClickListener {
                permissionShowDialog2!!.dismiss()


                //   跳转系统权限
                val sdkInt = Build.VERSION.SDK_INT
                // From GINGERBREAD upward, this opens the app's own details page through a
                // package: URI built from the application's package name. On older levels it opens
                // the general application settings list.
                if (sdkInt >= Build.VERSION_CODES.GINGERBREAD) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory("android.intent.category.DEFAULT")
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


    //权限说明弹窗：确认，首次则申请权限，否则提示去设置里修改
    private fun onPermissionDialogConfirm(view: View?) {
        // The "cameraFirst" flag in the "Sysini1" preferences defaults to true, and the first
        // grant or deny result sets it to false. Only the first confirm therefore asks the system;
        // later confirms show the hint to change permissions in settings.
        if (getSharedPreferences("Sysini1", 0).getBoolean("cameraFirst", true)) {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, *PERMS)
        } else {
            ToastUtil.showToast(context, "获取权限失败请前往设置->应用设置修改")
        }
        permissionShowDialog2!!.dismiss()
    }

    //权限说明弹窗：取消
    private fun onPermissionDialogCancel(view: View?) {
        permissionShowDialog2!!.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Granting and denying both clear the first-time flag. commit writes it synchronously
        // before returning.
        getSharedPreferences("Sysini1", 0).edit().putBoolean("cameraFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", 0).edit().putBoolean("cameraFirst", false).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ver_edit)
        // The permission list is chosen before any event can check it. API 33 and above use the
        // per-media read permissions, and older levels use the external storage permissions; both
        // lists include CAMERA.
        PERMS =
            if (Build.VERSION.SDK_INT >= 33)
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA
                )
            else arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        // The address lists are recreated here so that initAddress or getCity can fill them.
        options1Items = ArrayList()
        options2Items = ArrayList()
        options3Items = ArrayList()



        // Index 0 is 不公开 and index 1 is 公开. is_resume sends these indexes, so this order fixes the
        // server values.
        ShowResumeList.add("不公开")
        ShowResumeList.add("公开")



        // The salary field is made unfocusable so a tap does not open the keyboard. The click goes
        // to onClick, which shows the salary picker instead.
        findViewById<EditText>(R.id.et_service_fee).isCursorVisible = false
        findViewById<EditText>(R.id.et_service_fee).isFocusable = false
        findViewById<EditText>(R.id.et_service_fee).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.et_service_fee).setOnClickListener(this)


        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom2).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_issuing_time).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_certificate_major).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ll_certificate_type).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_issuance_level).setOnClickListener(this)


        findViewById<ConstraintLayout>(R.id.cl_my_location).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_social_security_known).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_certificate_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_show_resume).setOnClickListener(this)

        // The Retrofit service must exist before getCertClassify, getCert and, possibly, getCity
        // are started from onCreate below.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Each extra is copied only when non-empty, so a missing extra leaves its field as an
        // empty string.
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            content = intent.getStringExtra("content")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {

            title = intent.getStringExtra("title")!!
            findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
            // When the title extra is exactly "添加证书", the tv_break and tv_top views are hidden.
            if (title == "添加证书") {
                findViewById<TextView>(R.id.tv_break).visibility = View.GONE
                findViewById<TextView>(R.id.tv_top).visibility = View.GONE
            }
        }
        // A non-empty cer_id makes loadData send an id parameter, which identifies an existing
        // record.
        if (!TextUtils.isEmpty(intent.getStringExtra("cer_id"))) {
            cer_id = intent.getStringExtra("cer_id")!!
        }
        // Placeholder tile that opens the image selector. It is added before initCom appends
        // server images, and initView's reversal then moves it to the end.
        val pictureBean = PictureBean(
            "add",
            "1",
        )
        pictureList.add(pictureBean)



        // initCom runs before initView so that the server images it adds are already in
        // pictureList when the adapter is created. It also sets cert_type before getCertClassify's
        // response uses that id to choose the default category.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            initCom()
        }
        // initView creates the salary lists, which setData at the end of this sequence fills and
        // hands to the salary picker.
        initView()
        initAddress()
        getCertClassify()
        getCert()
        initTimePicker()
        initOptionPickerShowResume()
        setData()

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text)) {
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))) {
                name = ShareUtil(context).GetContent(ShareUtil.nickname)
                findViewById<EditText>(R.id.et_name).setText(name)
            }
            findViewById<EditText>(R.id.et_name).setText(uname)
        }
        // When neither jsonData nor the user has filled the contact number, it falls back to the
        // "mobile" value saved in ShareUtil.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text)) {
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("mobile"))) {
                mobile = ShareUtil(context).GetContent("mobile")
                findViewById<EditText>(R.id.et_contact_number).setText(mobile)
            }
        }


    }


    //期望薪资选择器
    private fun initOptionPickerSalary() {

        // The listener reads the lower bound from options1ItemsSalary and the upper bound from the
        // row below it. For example, options1 = 3 and options2 = 0 give "3K" and "4K", shown as
        // "3K - 4K". Out-of-range indexes leave that part empty instead of throwing.
        pvOptionsSalary = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
            var tx1 = ""
            var tx2 = ""


            if (options1ItemsSalary != null && this.options1ItemsSalary!!.size > options1) {
                tx1 = this.options1ItemsSalary!![options1].toString()
                minsalary = tx1
            }


            if (options2ItemsSalary != null && this.options2ItemsSalary!!.size > options1) {
                try {
                    tx2 = this.options2ItemsSalary!![options1][options2].toString()
                    maxsalary = tx2
                } catch (e: Exception) {
                }

            }

            var tx4 = "";
            if (!TextUtils.isEmpty(tx1)) {
                tx4 += tx1 + " - "
            }
            if (!TextUtils.isEmpty(tx2)) {
                tx4 += tx2
            }

            // Equal bounds occur for "面议", whose row holds only "面议", and for "250K", whose row
            // holds only "250K". The field then shows a single value, and minsalary is set to
            // maxsalary.
            if (tx1 == tx2) {
                tx4 = tx1
                minsalary = maxsalary
            }
            findViewById<EditText>(R.id.et_service_fee).setText(tx4)
        }).setTitleText("")
            .setTextColorCenter(0xFF000000.toInt()) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0X333334)
            .setTitleColor(-0X333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build()
        pvOptionsSalary!!.setPicker(options1ItemsSalary as MutableList<Any>?, options2ItemsSalary as MutableList<MutableList<Any>>);//二级选择器
    }

    //展示期望薪资的数组初始化方法
    private fun setData() {
        // Builds 251 lower bounds: index 0 is "面议" and index i is "iK" for i from 1 to 250. For i
        // from 1 to 249, the upper bounds run from (i+1)K to 250K, so i = 3 gives 247 entries from
        // "4K" to "250K". Both i = 249 and i = 250 get the single entry "250K".
        for (i in 0..250) {
            val CityLists: ArrayList<String> = java.util.ArrayList()

            if (i == 0) {
                this.options1ItemsSalary!!.add("面议")
                CityLists.add("面议")
                options2ItemsSalary.add(CityLists)
            } else {
                this.options1ItemsSalary!!.add("${i}K")
                for (j in (i)..(if (i == 250) 250 else 249)) {

                    if (j == 250) {
                        CityLists.add(j.toString() + "K")
                    } else
                        CityLists.add((j + 1).toString() + "K")
                }
            }

            // Row 0 was already added in the first branch, so only non-zero rows are added here.
            // Every non-zero row holds at least one entry, which keeps options2ItemsSalary aligned
            // with options1ItemsSalary.
            if (i != 0) {
                if (CityLists.size > 0) {
                    options2ItemsSalary.add(CityLists)
                }
            }


        }
        initOptionPickerSalary()
    }

    /**
     * Uses the city tree cached under "all_city" in the "public_city" store when there is one, and
     * otherwise fetches it with getCity, which writes that cache. A parse or lookup error is
     * swallowed and leaves the address picker unbuilt, so both address rows then ignore taps.
     */
    private fun initAddress() {

        val saveCityJson =
            ShareUtil(context, "public_city").GetContent("all_city")//  公共：全部城市列表（父子）
        if (!TextUtils.isEmpty(saveCityJson)) {
            try {
                CityBean = Gson().fromJson(saveCityJson, MultiCityBean.DataBean::class.java)
                // Provinces are added in a first pass and their cities and districts in a second
                // pass. Both passes follow CityBean order, which keeps the three lists
                // index-aligned.
                for (i in 0 until CityBean!!.city.size) {//遍历省份集合
                    options1Items!!.add((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).name)
                }
                for (i in 0 until CityBean!!.city.size) {//遍历省份集合
                    val CityLists: ArrayList<String> = java.util.ArrayList()//市级别
                    val ProvinceList: ArrayList<ArrayList<String>> = ArrayList()
                    //市级别增加
                    for (j in 0 until (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size) {
                        val City_AreaName = (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].name
                        CityLists.add(City_AreaName)
                        //区域级别增加
                        val Province_AreaLists: ArrayList<String> = ArrayList()
                        if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].list != null && (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].list.size != 0) {
                            for (k in 0 until ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].list).size) {//该城市对应地区所有数据
                                val City_AreaName2 = (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).name
                                Province_AreaLists.add(City_AreaName2)

                            }
                        } else {
                            // This empty name later yields tx3 = "" in the address picker's
                            // listener, which leaves the district id at "0".
                            Province_AreaLists.add("")
                        }
                        ProvinceList.add(Province_AreaLists)
                    }
                    options2Items.add(CityLists)
                    options3Items.add(ProvinceList)
                }

                //选择位置
                initOptionPicker()
            } catch (e: java.lang.Exception) {
            }
        } else {
            getCity()
        }
    }

    private var dataBean: MyJobCertBean.DataBean? = null

    /**
     * Copies the record passed as JSON into the form. Each value is taken only when non-empty, so
     * missing fields keep their defaults and views keep their layout text. Most values are written
     * both to a view and to the matching state field, and loadData later sends the state fields.
     */
    private fun initCom() {
        jsonData = intent.getStringExtra("jsonData")!!

        dataBean = Gson().fromJson(jsonData, MyJobCertBean.DataBean::class.java)

        if (dataBean != null) {

            if (!TextUtils.isEmpty(dataBean!!.uname)) {
                uname = dataBean!!.uname
                findViewById<EditText>(R.id.et_name).setText(dataBean!!.uname)
            }
            if (!TextUtils.isEmpty(dataBean!!.mobile)) {
                mobile = dataBean!!.mobile
                findViewById<EditText>(R.id.et_contact_number).setText(dataBean!!.mobile)
            }
            if (!TextUtils.isEmpty(dataBean!!.name)) {
                name = dataBean!!.name
                findViewById<EditText>(R.id.et_certificate_name).setText(dataBean!!.name)
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_unit)) {
                grant_unit = dataBean!!.grant_unit
                findViewById<EditText>(R.id.et_issuing_unit).setText(dataBean!!.grant_unit)
            }
            if (!TextUtils.isEmpty(dataBean!!.salary)) {
                findViewById<EditText>(R.id.et_service_fee).setText(dataBean!!.salary)
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_type_n)) {
                findViewById<TextView>(R.id.tv_certificate_type).setText(dataBean!!.cert_type_n)
            }
            // The major and issuance level rows start hidden. Each is shown only if the record has
            // a name for it.
            findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.GONE
            if (!TextUtils.isEmpty(dataBean!!.cert_type_son_n)) {
                findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.VISIBLE
                cert_type_son_n = dataBean!!.cert_type_son_n
                findViewById<TextView>(R.id.tv_certificate_major).setText(dataBean!!.cert_type_son_n)
            }
            findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
            if (!TextUtils.isEmpty(dataBean!!.cert_rating_n)) {
                findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.VISIBLE
                cert_rating_n = dataBean!!.cert_rating_n
                findViewById<TextView>(R.id.tv_issuance_level).setText(dataBean!!.cert_rating_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_date)) {
                grant_date = dataBean!!.grant_date
                findViewById<TextView>(R.id.tv_issuing_time).setText(dataBean!!.grant_date)
            }
            if (!TextUtils.isEmpty(dataBean!!.social_address_n)) {

                findViewById<TextView>(R.id.tv_social_security_known)
                    .setText(dataBean!!.social_address_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.address_n)) {
                findViewById<TextView>(R.id.tv_my_location).setText(dataBean!!.address_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.provinceid)) {
                provinceid = dataBean!!.provinceid
            }
            if (!TextUtils.isEmpty(dataBean!!.cityid)) {
                cityid = dataBean!!.cityid
            }
            if (!TextUtils.isEmpty(dataBean!!.three_cityid)) {
                three_cityid = dataBean!!.three_cityid
            }

            if (!TextUtils.isEmpty(dataBean!!.social_provinceid)) {
                social_provinceid = dataBean!!.social_provinceid
            }
            if (!TextUtils.isEmpty(dataBean!!.social_cityid)) {
                social_cityid = dataBean!!.social_cityid
            }
            if (!TextUtils.isEmpty(dataBean!!.social_three_cityid)) {
                social_three_cityid = dataBean!!.social_three_cityid
            }
            if (!TextUtils.isEmpty(dataBean!!.reg_situation_n)) {
                reg_situation_n = dataBean!!.reg_situation_n
                findViewById<TextView>(R.id.tv_registration_status).setText(dataBean!!.reg_situation_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_state_n)) {
                cert_state_n = dataBean!!.cert_state_n
                findViewById<TextView>(R.id.tv_certificate_status).setText(dataBean!!.cert_state_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.join_years_n)) {
                join_years_n = dataBean!!.join_years_n
                findViewById<TextView>(R.id.tv_duration_of_cooperation).setText(dataBean!!.join_years_n)
            }
            if (!TextUtils.isEmpty(dataBean!!.join_type_n)) {
                join_type_n = dataBean!!.join_type_n
                findViewById<TextView>(R.id.tv_cooperation_method).setText(dataBean!!.join_type_n)
            }

            // Server images are recorded twice: as URLs in pictureNetList for the submit, and as
            // type "0" items in pictureList for display.
            if (dataBean != null) {
                if (dataBean!!.pic != null && dataBean!!.pic.size > 0) {
                    for (i in dataBean!!.pic.indices) {
                        if (!TextUtils.isEmpty(dataBean!!.pic[i])) {
                            pictureNetList.add(dataBean!!.pic[i])
                            val bean = PictureBean(dataBean!!.pic[i], "0")
                            pictureList.add(bean)

                        }

                    }
                }
            }
            if (!TextUtils.isEmpty(dataBean!!.social_time)) {
                social_time = dataBean!!.social_time
            }
            if (!TextUtils.isEmpty(dataBean!!.salary)) {
                salary = dataBean!!.salary
            }
            if (!TextUtils.isEmpty(dataBean!!.status)) {
                status = dataBean!!.status
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_no)) {
                cert_no = dataBean!!.cert_no
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_type_n)) {
                cert_type_n = dataBean!!.cert_type_n
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_type)) {
                cert_type = dataBean!!.cert_type
            }
            if (!TextUtils.isEmpty(dataBean!!.join_type)) {
                join_type = dataBean!!.join_type
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_date)) {
                grant_date = dataBean!!.grant_date
            }
            if (!TextUtils.isEmpty(dataBean!!.grant_unit)) {
                grant_unit = dataBean!!.grant_unit
            }
            if (!TextUtils.isEmpty(dataBean!!.reg_situation)) {
                reg_situation = dataBean!!.reg_situation
            }

            if (!TextUtils.isEmpty(dataBean!!.cert_type_son)) {
                cert_type_son = dataBean!!.cert_type_son
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_rating)) {
                cert_rating = dataBean!!.cert_rating
            }
            if (!TextUtils.isEmpty(dataBean!!.cert_state)) {
                cert_state = dataBean!!.cert_state
            }
            if (!TextUtils.isEmpty(dataBean!!.social_time)) {
                social_time = dataBean!!.social_time
            }
            if (!TextUtils.isEmpty(dataBean!!.join_years)) {
                join_years = dataBean!!.join_years
            }

            // is_resume values "1" and "0" map to the labels at ShowResumeList indexes 1 and 0.
            // is_resume_n is not set here, so the resume picker still opens at is_resume_default.
            if (!TextUtils.isEmpty(dataBean!!.is_resume)) {
                is_resume = dataBean!!.is_resume
                if (is_resume == "1") {
                    findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("公开")
                } else if (is_resume == "0") {
                    findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("不公开")
                }
            }
        }

    }

    /**
     * Creates the salary lists that setData fills and wires the image grid. Reversing pictureList
     * moves the "add" placeholder, which onCreate added first, to the end. For example, with
     * server images r1 and r2, [add, r1, r2] becomes [r2, r1, add].
     */
    private fun initView() {
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_certificate_name), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_contact_number), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_issuing_unit), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_name), this)
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_service_fee), this)
        Collections.reverse(pictureList)
        pictureListAdapter = PictureListAdapter(context, pictureList)
        findViewById<RecyclerView>(R.id.rv_view).run {
            // Four tiles per row, with dp_10 spacing drawn in the co_tr colour.
            layoutManager = GridLayoutManager(context, 4)
            adapter = pictureListAdapter
            val divider: Int = resources.getDimensionPixelSize(R.dimen.dp_10)
            val divider_color: Int = ContextCompat.getColor(context, R.color.co_tr)
            addItemDecoration(NormalVerGLRVDecoration(divider, ColorDrawable(divider_color)))
        }
    }

    /**
     * Identifies the clicked view by comparing it with fresh findViewById results. Most picker
     * branches follow one pattern: find the saved display text in the current option list, store
     * its index as the default, preselect that index and show the picker. While a picker is still
     * null because its data has not arrived, the tap does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                this.finish()
            }
            findViewById<EditText>(R.id.et_service_fee) -> {
                pvOptionsSalary?.show()
            }
            // pic is cleared because UploadImg rebuilds it from scratch: local images are uploaded
            // first, and loadData then validates and sends the form.
            findViewById<LinearLayout>(R.id.ll_bottom2) -> { //上传相册
                pic = ""
                UploadImg()
            }
            findViewById<ConstraintLayout>(R.id.cl_issuing_time) -> { //证书发证时间
                if(pvTime!=null) {
                    try {
                        // grant_date is parsed with the same yyyy-MM-dd pattern that the time
                        // picker writes. A parse failure is ignored, and the picker opens at
                        // whatever date it already holds.
                        if(!TextUtils.isEmpty(grant_date)){
                            val ins = Calendar.getInstance()
                            val date = MyTime.stringToDate(grant_date, "yyyy-MM-dd")
                            ins.time = date
                            pvTime!!.setDate(ins)
                        }
                    }catch (e:Exception){

                    }
                    pvTime!!.show()
                }
            }
            findViewById<LinearLayout>(R.id.ll_certificate_major) -> { //证书专业
                if (pvOptionsCertCategorySub != null) {
                    // If the chosen major is found in the list, its index becomes the default. If
                    // it is not found, or the list is empty, the old index stays. Example: with
                    // cert_type_son_n "B" and the list ["A","B"], the default becomes 1. If the
                    // text is "C", the default keeps its earlier value, which is 0 at first.
                    if(!TextUtils.isEmpty(cert_type_son_n)){
                        if (certCategoryListSub.size > 0) {
                            for (i in certCategoryListSub.indices) {
                                if(cert_type_son_n == certCategoryListSub[i]){
                                    cert_type_son_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsCertCategorySub!!.setSelectOptions(cert_type_son_default)
                    pvOptionsCertCategorySub!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.ll_certificate_type) -> { //证书类型
                if (pvOptionsCertCategory != null) {
                    if(!TextUtils.isEmpty(cert_type_n)){
                        if (certCategoryList.size > 0) {
                            for (i in certCategoryList.indices) {
                                if(cert_type_n == certCategoryList[i]){
                                    cert_type_n_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsCertCategory!!.setSelectOptions(cert_type_n_default)
                    pvOptionsCertCategory!!.show()
                }
            }
            findViewById<LinearLayout>(R.id.ll_issuance_level) -> { //发证级别
                // pvOptionsCertCategorySubSub is built only by the major picker's listener. In
                // each session a major must therefore be picked before this row responds, even
                // when a prefilled level is shown.
                if (pvOptionsCertCategorySubSub != null) {
                    if(!TextUtils.isEmpty(cert_rating_n)){
                        if (certCategoryListSubSub.size > 0) {
                            for (i in certCategoryListSubSub.indices) {
                                if(cert_rating_n == certCategoryListSubSub[i]){
                                    cert_rating_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsCertCategorySubSub!!.setSelectOptions(cert_rating_default)
                    pvOptionsCertCategorySubSub!!.show()
                }
            }
            // is_my_location must be set before showAddress, because both the preselected indexes
            // and the listener's target depend on it.
            findViewById<ConstraintLayout>(R.id.cl_my_location) -> { //我的常驻地址
                is_my_location = true
                showAddress()
            }
            findViewById<ConstraintLayout>(R.id.cl_social_security_known) -> { //社保所在地
                is_my_location = false
                showAddress()
            }
            // The registration, cooperation years, cooperation method, certificate status and
            // resume rows use the same reopen rule as the certificate rows above, each with its
            // own *_n text and *_default index.
            findViewById<ConstraintLayout>(R.id.cl_registration_status) -> { // 选注册情况
                if (pvOptionsRegistrationStatus != null) {
                    if(!TextUtils.isEmpty(reg_situation_n)){
                        if (RegistrationStatusList.size > 0) {
                            for (i in RegistrationStatusList.indices) {
                                if(reg_situation_n == RegistrationStatusList[i]){
                                    reg_situation_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsRegistrationStatus!!.setSelectOptions(reg_situation_default)
                    pvOptionsRegistrationStatus!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation) -> { //合作时长
                if (pvOptionsDurationCooperation != null) {
                    if(!TextUtils.isEmpty(join_years_n)){
                        if (DurationCooperationList.size > 0) {
                            for (i in DurationCooperationList.indices) {
                                if(join_years_n == DurationCooperationList[i]){
                                    join_years_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsDurationCooperation!!.setSelectOptions(join_years_default)
                    pvOptionsDurationCooperation!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_cooperation_method) -> { //合作方式
                if (pvOptionsCooperationMethod != null) {
                    if(!TextUtils.isEmpty(join_type_n)){
                        if (CooperationMethodList.size > 0) {
                            for (i in CooperationMethodList.indices) {
                                if(join_type_n == CooperationMethodList[i]){
                                    join_type_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsCooperationMethod!!.setSelectOptions(join_type_default)
                    pvOptionsCooperationMethod!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_certificate_status) -> { //证书状态
                if (pvOptionsCertificateStatus != null) {
                    if(!TextUtils.isEmpty(cert_state_n)){
                        if (CertificateStatusList.size > 0) {
                            for (i in CertificateStatusList.indices) {
                                if(cert_state_n == CertificateStatusList[i]){
                                    cert_state_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsCertificateStatus!!.setSelectOptions(cert_state_default)
                    pvOptionsCertificateStatus!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_show_resume) -> { //是否显示简历
                if (pvOptionsShowResume != null) {
                    if(!TextUtils.isEmpty(is_resume_n)){
                        if (ShowResumeList.size > 0) {
                            for (i in ShowResumeList.indices) {
                                if(is_resume_n == ShowResumeList[i]){
                                    is_resume_default = i
                                    break

                                }
                            }
                        }
                    }
                    pvOptionsShowResume!!.setSelectOptions(is_resume_default)
                    pvOptionsShowResume!!.show()
                }
            }
        }
    }

    /**
     * Turns the saved ids of the active address row back into picker indexes by walking CityBean:
     * the province by id, then the city by id inside it. For example, a provinceid matching
     * city[2] and a cityid matching city[2].list[5] give indexes 2 and 5. An empty id skips its
     * level, and errors from setSelectOptions or show are swallowed.
     */
    private fun showAddress() {
        if (is_my_location) {
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (provinceid == CityBean!!.city[i].id) {
                            //defaultCitySelection1是设置默认选中项
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(cityid)) {
                                // The city loop does not stop at a match, and the district search
                                // runs for every city of the province. defaultCitySelection3
                                // therefore ends as the position of three_cityid in the last city
                                // whose district list contains it.
                                for (j in 0 until CityBean!!.city[i].list.size) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        //defaultCitySelection2是设置默认选中项
                                        defaultCitySelection2 = j
                                    }
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city[i].list[j].list != null) {
                                            // An empty or null third-level list skips only this
                                            // city; later cities in that province are still checked.
                                            if (CityBean!!.city[i].list[j].list.size == 0) {
                                                continue
                                            }
                                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                    //defaultCitySelection3是设置默认选中项
                                                    defaultCitySelection3 = k
                                                    break
                                                }
                                            }
                                        } else {
                                            continue
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()//弹出显示
                } catch (e: Exception) {
                }

            }
        } else {
            // Same search as the branch above, driven by social_provinceid, social_cityid and
            // social_three_cityid.
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(social_provinceid)) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (social_provinceid == CityBean!!.city[i].id) {
                            //defaultCitySelection1是设置默认选中项
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(social_cityid)) {
                                for (j in 0 until CityBean!!.city[i].list.size) {
                                    if (social_cityid == CityBean!!.city[i].list[j].id) {
                                        //defaultCitySelection2是设置默认选中项
                                        defaultCitySelection2 = j
                                    }
                                    if (!TextUtils.isEmpty(social_three_cityid)) {
                                        if (CityBean!!.city[i].list[j].list != null) {
                                            if (CityBean!!.city[i].list[j].list.size == 0) {
                                                continue
                                            }
                                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                if (social_three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                    //defaultCitySelection3是设置默认选中项
                                                    defaultCitySelection3 = k
                                                    break
                                                }
                                            }

                                        } else {
                                            continue
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()//弹出显示
                } catch (e: Exception) {
                }

            }
        }


    }

    /**
     * Loads the category tree for the three linked certificate pickers. r_type "1" is put in
     * before the map goes through Constant.putAddConstantParams, and the stored token, when there
     * is one, is added afterwards. Any exception while reading the response, including a null
     * body, is swallowed.
     */
    private fun getCertClassify() {

        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val maps = Constant.putAddConstantParams(map)
        val maped = maps as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            maped["token"] = token
        }

        retrofitHttpService.getCertCategory(maped).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certCategoryBean = response.body()!!.data

                            // While the type names are listed, the category whose id equals the
                            // prefilled cert_type sets cert_type_n_default. With no match the
                            // index keeps its old value, which is 0 at first.
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (x in 0 until certCategoryBean!!.cert.size) {
                                    certCategoryList.add(certCategoryBean!!.cert[x].name)
                                    if (cert_type == certCategoryBean!!.cert[x].id) cert_type_n_default = x
                                }
                                initOptionPickerCertCategory()
                            }
                        }
                        // The majors of the category at cert_type_n_default are loaded so the
                        // major row works in edit mode without re-picking the type. The level list
                        // is not loaded here.
                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null) {
                                if (certCategoryBean!!.cert.size > 0) {
                                    for (n in 0 until certCategoryBean!!.cert.size) {
                                        if (certCategoryListSub != null) {
                                            certCategoryListSub.clear()
                                        }
                                        if (certCategoryBean!!.cert[cert_type_n_default].list != null && certCategoryBean!!.cert[cert_type_n_default].list.size > 0) {
                                            for (i in 0 until certCategoryBean!!.cert[cert_type_n_default].list.size) {
                                                certCategoryListSub.add(certCategoryBean!!.cert[cert_type_n_default].list[i].name)
                                                initOptionPickerCertCategorySub()

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }

            }

            // When this request fails, the type picker stays null, so the certificate type row
            // ignores taps.
            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

    /**
     * Fetches the option groups for registration status, cooperation method, cooperation years and
     * certificate status. For each group that has names, it then builds one single-column picker;
     * the same token rule as the category request applies.
     */
    private fun getCert() {

        var map :TreeMap<String,String> = TreeMap()
        var map1 =  Constant.putAddConstantParams(map) as TreeMap<String, String>

        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            var  token= ShareUtil(context).GetContent("token")
            map1.put("token",token)
        }
        retrofitHttpService.getCert(map1)
            .enqueue(object : Callback<CertBean?> {
                override fun onResponse(
                    call: Call<CertBean?>,
                    response: Response<CertBean?>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if(response.body()!!.data!=null) {
                                certBean = response.body()!!.data!!
                            }

                            if(certBean!=null) {
                                if(certBean!!.situation!=null && certBean!!.situation!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.situation!!.name!!.size) {
                                        // Empty names and each group's prompt entry are dropped.
                                        // The if statement guards only the add call, so the
                                        // filtering shifts list indexes relative to certBean's id
                                        // arrays.
                                        if(!TextUtils.isEmpty(certBean!!.situation!!.name!![i])
                                            && certBean!!.situation!!.name!![i]!="请选择注册情况")
                                        RegistrationStatusList.add(certBean!!.situation!!.name!![i])
                                    }
                                    initOptionPickerRegistrationStatus()
                                }
                                if(certBean!!.join!=null && certBean!!.join!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.join!!.name!!.size) {
                                        if(!TextUtils.isEmpty(certBean!!.join!!.name!![i]) &&
                                            certBean!!.join!!.name!![i]!="请选择合作方式")
                                        CooperationMethodList.add(certBean!!.join!!.name!![i])
                                    }
                                    initOptionPickerCooperationMethod()
                                }

                                if(certBean!!.joinyears!=null && certBean!!.joinyears!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.joinyears!!.name!!.size) {
                                        if(!TextUtils.isEmpty(certBean!!.joinyears!!.name!![i]) &&
                                            certBean!!.joinyears!!.name!![i]!="请选择合作年限")
                                        DurationCooperationList.add(certBean!!.joinyears!!.name!![i])
                                    }
                                    initOptionPickerDurationCooperation()
                                }
                                if(certBean!!.certstate!=null && certBean!!.certstate!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.certstate!!.name!!.size) {
                                        if(!TextUtils.isEmpty(certBean!!.certstate!!.name!![i]) &&
                                            certBean!!.certstate!!.name!![i]!="请选择证书状态")
                                        CertificateStatusList.add(certBean!!.certstate!!.name!![i])
                                    }
                                    initOptionPickerCertificateStatus()
                                }
                            }
                        }else{
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }
                // When this request fails, all four lists stay empty and their pickers stay null,
                // so those rows ignore taps.
                override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }

    /*提交信息*／
     */
    private fun loadData() {
        // Reads the text fields, checks the required values, builds the request map from the
        // non-empty values and posts it. Required values, in order: name, contact number,
        // certificate name, cityid, cert_type, reg_situation, cert_state and pic. The first
        // missing one shows a toast and stops the submit, after any uploads have already run.
        val params=TreeMap<String, String>()

        //姓名
        uname=findViewById<EditText>(R.id.et_name).text.toString();

        //联系电话
        mobile=findViewById<EditText>(R.id.et_contact_number).text.toString()
        name=findViewById<EditText>(R.id.et_certificate_name).text.toString()

        grant_unit=findViewById<EditText>(R.id.et_issuing_unit).text.toString()

        salary=findViewById<EditText>(R.id.et_service_fee).text.toString()

        // When a salary was picked, the picker values replace the field text: "3K" becomes "3000"
        // and "4K" becomes "4000", giving "3000-4000". The replaced values are stored back into
        // minsalary and maxsalary, so a second submit leaves them as they are. Without a pick, the
        // field text, such as a prefilled salary, is sent unchanged.
        if(!TextUtils.isEmpty(minsalary)){
            if(minsalary.contains("K")){
                minsalary= minsalary.replace("K","000")
            }
            salary=minsalary
            
        }
        if(!TextUtils.isEmpty(maxsalary)){
            if(maxsalary.contains("K")){
                maxsalary=maxsalary.replace("K","000")
            }
            salary=salary+"-"+maxsalary
        }



        if (TextUtils.isEmpty(uname)) {
            ToastUtil.showToast(context, "请填写姓名")
            return
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(context, "请填写联系电话")
            return
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入证书名称")
            return
        }

        // cityid is the only address id that is checked. provinceid, three_cityid and the social
        // ids are sent only when non-empty.
        if (TextUtils.isEmpty(cityid)) {
            ToastUtil.showToast(context, "请选择本人所在地")
            return
        }

        if (TextUtils.isEmpty(cert_type)) {
            ToastUtil.showToast(context, "请选择证书类型")
            return
        }
        if (TextUtils.isEmpty(reg_situation)) {
            ToastUtil.showToast(context, "请选择注册情况")
            return
        }

        if (TextUtils.isEmpty(cert_state)) {
            ToastUtil.showToast(context, "请选择证书状态")
            return
        }

        // pic stays empty when no upload succeeded and there are no server images, so at least one
        // image is required.
        if (TextUtils.isEmpty(pic)) {
            ToastUtil.showToast(context, "请上传电子版证书")
            return
        }

        // A missing issue date is replaced with MyTime.getTimeDate(), and that value is also kept
        // in grant_date.
        if (!TextUtils.isEmpty(grant_date)) {
            params["grant_date"] = grant_date
        }else{
            grant_date=MyTime.getTimeDate()
            params["grant_date"] = grant_date
        }
        if(!TextUtils.isEmpty(grant_unit)){
            params["grant_unit"]=grant_unit
        }
        if(!TextUtils.isEmpty(mobile)){
            params["mobile"]=mobile
        }
        if(!TextUtils.isEmpty(uname)){
            params["uname"]=uname
        }
        if(!TextUtils.isEmpty(name)){
            params["name"]=name
        }
        // Sent as "id" only when the cer_id extra was non-empty.
        if(!TextUtils.isEmpty(cer_id)){
            params["id"]=cer_id
        }
        if(!TextUtils.isEmpty(cert_no)){
            params["cert_no"]=cert_no
        }

        if(!TextUtils.isEmpty(pic)){
            // The upload chain leaves a trailing comma after every URL. pic is passed through
            // MyUtil.trimBothEndsChars with "," before it is sent.
            pic=MyUtil.trimBothEndsChars(pic,",")
            params["pic"]=pic
        }


        if(!TextUtils.isEmpty(provinceid)){
            params["provinceid"]=provinceid
        }
        if(!TextUtils.isEmpty(cityid)){
            params["cityid"]=cityid
        }
        if(!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"]=three_cityid
        }

        if(!TextUtils.isEmpty(social_provinceid)){
            params["social_provinceid"]=social_provinceid
        }
        if(!TextUtils.isEmpty(social_cityid)){
            params["social_cityid"]=social_cityid
        }
        if(!TextUtils.isEmpty(social_three_cityid)){
            params["social_three_cityid"]=social_three_cityid
        }



        if(!TextUtils.isEmpty(cert_type)){
            params["cert_type"]=cert_type
        }

        if(!TextUtils.isEmpty(cert_type_son)){
            params["cert_type_son"]=cert_type_son
        }

        if(!TextUtils.isEmpty(cert_state)){
            params["cert_state"]=cert_state
        }
        if(!TextUtils.isEmpty(social_time)){
            params["social_time"]=social_time
        }

        if(!TextUtils.isEmpty(cert_rating)){
            params["cert_rating"]=cert_rating
        }



        if(!TextUtils.isEmpty(join_type)){
            params["join_type"]=join_type
        }
        if(!TextUtils.isEmpty(join_years)){
            params["join_years"]=join_years
        }
        if(!TextUtils.isEmpty(reg_situation)){
            params["reg_situation"]=reg_situation
        }
        if(!TextUtils.isEmpty(salary)){
            params["salary"]=salary
        }

        if(!TextUtils.isEmpty(status)){
            params["status"]=status
        }
        if(!TextUtils.isEmpty(is_resume)){
            params["is_resume"]=is_resume
        }

        var map1 =  Constant.putAddConstantParams(params) as TreeMap<String, String>

        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            var  token= ShareUtil(context).GetContent("token")
            map1.put("token",token)
        }
        // Only this request starts the loading dialog; both of its callbacks end it.
        onDialogStart()
        retrofitHttpService.getAddMyCert(map1)
            .enqueue(object : Callback<TBaseBean?> {
                override fun onResponse(
                    call: Call<TBaseBean?>,
                    response: Response<TBaseBean?>
                ) {
                    onDialogEnd()
                    try {
                        // This response compares code with the string "200", while the other
                        // requests compare an integer. On success, an "info_update" event is
                        // posted before the screen closes; otherwise the server message is shown
                        // and the form stays open.
                        if (response.body()!!.code == "200") {
                            EventBusUtil.sendEvent(Event("info_update",""))
                            ToastUtil.showToast(context, response.body()!!.message)
                            finish()
                        }else{
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }



    /**
     * 访问列表网络数据
     */
    private fun getCity() {
        // Fetches the full city tree when no cache exists and stores its JSON under "all_city" in
        // the "public_city" store, where initAddress finds it next time. It then fills the same
        // three address lists as initAddress and builds the picker. No token is added to this
        // request.
        val params: MutableMap<String, String> = TreeMap()
        //参数
        params["r_type"] = "1"
        val allParams = Constant.putAddConstantParams(params) as TreeMap<String, String>

        retrofitHttpService.getMultiCity(allParams)
            .enqueue(object : Callback<MultiCityBean> {
                // On failure the address picker stays null, so both address rows ignore taps.
                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                    //隐藏dialog
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val data: MultiCityBean.DataBean = response.body()!!.data
                                val gson = Gson()
                                val jsonString: String = gson.toJson(response.body()!!.data)
                                //缓存地址到本地
                                ShareUtil(this@UserVerEditActivity.context, "public_city").SetContent(
                                    "all_city",
                                    jsonString
                                )
                                CityBean = data
                                run {
                                    var x = 0
                                    while (x < CityBean!!.city.size) {
                                        options1Items!!.add(CityBean!!.city[x].name)
                                        x++
                                    }
                                }
                                run {
                                    var x = 0
                                    while (x < CityBean!!.city.size) {
                                        val provinceList = ArrayList<String>()
                                        val cityList = ArrayList<ArrayList<String>>()
                                        for (i in CityBean!!.city[x].list.indices) {
                                            val cityName = CityBean!!.city[x].list[i]!!.name
                                            provinceList.add(cityName)
                                            val cityAreaList = ArrayList<String>()
                                            // As in initAddress, a city without districts gets one
                                            // empty entry so its third column is not empty.
                                            if (CityBean!!.city[x].list[i]!!.list == null || CityBean!!.city[x].list[i]!!.list.size == 0) {
                                                cityAreaList.add("")
                                            } else {
                                                for (j in CityBean!!.city[x].list[i]!!.list.indices) {
                                                    cityAreaList.add(CityBean!!.city[x].list[i]!!.list[j].name)
                                                }
                                            }
                                            cityList.add(cityAreaList)
                                        }
                                        options2Items.add(provinceList)
                                        options3Items.add(cityList)
                                        x++
                                    }
                                }
                                initOptionPicker()
                            }
                        } else {
                            ToastUtil.showToast(this@UserVerEditActivity.context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

    /**
     * 上传所有图片
     */
    private fun UploadImg() {
        // Collects the paths of local images: type "1", without the "add" tile. With none, the
        // server URLs are appended to pic and loadData runs at once. Otherwise the chain starts
        // with the last path; for example, local images [a, b, c] give upload_img_size 3, and c is
        // uploaded first.
        if (UploadImgPictureStringList is MutableList) UploadImgPictureStringList!!.clear()
        if (pictureList != null && pictureList!!.isNotEmpty()) {
            for (y in pictureList!!.indices) {
                if (!TextUtils.isEmpty(pictureList!![y].imageType) && !TextUtils.isEmpty(pictureList!![y].imageUrl) && pictureList!![y].imageType == "1") {
                    if (pictureList!![y].imageUrl != "add") {
                        UploadImgPictureStringList!!.add(pictureList!![y].imageUrl)
                    }
                }
            }
        }
        upload_img_size = UploadImgPictureStringList!!.size
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        // The loading dialog covers the whole chain. It is ended when the counter reaches zero in
        // a callback, on a non-200 reply, or when a file is too large.
        if (upload_img_size > 0) {
            onDialogStart()
            UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
        } else {
            if (pictureNetList.isNotEmpty()) {
                for (y in pictureNetList.indices) {
                    if (!TextUtils.isEmpty(pictureNetList[y])) {
                        pic = pic + pictureNetList[y] + ","
                    }
                }
            }
            loadData()
        }
    }

    /**
     * 上传所有图片
     */
    private fun UploadImg2(uri: String) {
        // 请求参数
        val params = TreeMap<String, String>()
        // Uploads one local file, then continues the chain from its callbacks. The type "2" value,
        // the file path and the token go into the same string map as the common parameters.
        params["type"] = "2"
        val allParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        allParams["file"] = uri
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            allParams["token"] = ShareUtil(context).GetContent("token")
        }
        // A file whose FileSizeUtil size is at least 5 * 1024 * 1024 = 5,242,880 stops the chain.
        // A toast is shown and the dialog closes, but upload_img_size is not decremented and
        // loadData is not called.
        if (FileSizeUtil.getAutoFileOrFilesSize2(uri) >= 5 * 1024 * 1024) {
            ToastUtil.showToast(context, "上传失败:文件太大")
            onDialogEnd()
            return
        }
        retrofitHttpService.getUploadImg(allParams)
            .enqueue(object : Callback<UploadImgBean> {
                // A failed upload is skipped. The counter still drops and the next path is tried;
                // after the last path, loadData runs with whatever URLs were collected.
                override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                    upload_img_size--
                    if (upload_img_size == 0) {
                        onDialogEnd()
                    }
                    if (upload_img_size > 0) {
                        UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
                    } else {
                        if (pictureNetList.isNotEmpty()) {
                            for (y in pictureNetList.indices) {
                                if (!TextUtils.isEmpty(pictureNetList[y])) {
                                    pic = pic + pictureNetList[y] + ","
                                }
                            }
                        }
                        loadData()
                    }
                }

                override fun onResponse(call: Call<UploadImgBean>, response: Response<UploadImgBean>) {
                    upload_img_size--
                    try {
                        // The dialog closes as soon as the counter reaches zero, before the
                        // response code is checked.
                        if (upload_img_size == 0) {
                            onDialogEnd()
                        }
                        // A non-200 reply shows the message and closes the dialog; no further
                        // upload is started and loadData is not called. A null body or data throws
                        // and is swallowed.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            val picurl = data!!.full_path
                            val paramsX = TreeMap<String, String>()
                            paramsX["uimage"] = picurl
                            // Each URL is appended with a trailing comma. In the [a, b, c]
                            // example, the URLs for c, b and a are appended in that order,
                            // followed by the server URLs.
                            pic = pic + picurl + ","
                            // upload_img_size - 1 is the index of the next path; for [a, b, c] it
                            // steps through 2, 1 and 0.
                            if (upload_img_size > 0) {
                                UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
                            } else {
                                if (pictureNetList.isNotEmpty()) {
                                    for (y in pictureNetList.indices) {
                                        if (!TextUtils.isEmpty(pictureNetList[y])) {
                                            pic = pic + pictureNetList[y] + ","
                                        }
                                    }
                                }
                                loadData()
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                            onDialogEnd()
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

    /**
     * 证书列表（一级）
     */
    private fun initOptionPickerCertCategory() {
        // Single-column picker over certCategoryList. Picking a type stores its name, clears the
        // major and level texts, drops both lower pickers and hides their rows. It then finds the
        // type by name in certCategoryBean, sets cert_type and loads that type's majors; the major
        // row is shown only if the type has any.
        pvOptionsCertCategory = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            cert_type_n = certCategoryList[options1]
            findViewById<TextView>(R.id.tv_certificate_type).text = cert_type_n

            pvOptionsCertCategorySub = null
            findViewById<TextView>(R.id.tv_certificate_major).text = ""

            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            certCategoryBean?.let {
                if (it.cert != null && it.cert.size > 0) {
                    findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
                    for (i in 0 until it.cert.size) {
                        if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == it.cert[i].name) {
                            cert_type = it.cert[i].id
                            certCategoryListSub?.clear()
                            if (it.cert[i].list != null && it.cert[i].list.size > 0) {
                                findViewById<LinearLayout>(R.id.ll_certificate_major).visibility =
                                    View.VISIBLE
                                for (j in 0 until it.cert[i].list.size) {
                                    certCategoryListSub?.add(it.cert[i].list[j].name)
                                    initOptionPickerCertCategorySub()
                                }
                            }
                        }
                    }
                }
            }
        }.setTitleText("").setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false)
            .setLabels("", "", "").setSelectOptions(0, 1).setOutSideColor(0)
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        pvOptionsCertCategory!!.setPicker(certCategoryList as List<Any>?)
    }

    /**
     * Picking a major stores its name and clears the level text. It then finds the current type by
     * cert_type_n and the major by name inside it, sets cert_type_son and loads the major's levels
     * into certCategoryListSubSub. The level row is shown only when that major has levels.
     */
    private fun initOptionPickerCertCategorySub() {
        pvOptionsCertCategorySub = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            val tx = certCategoryListSub[options1]
            cert_type_son_n = tx
            findViewById<TextView>(R.id.tv_certificate_major).text = tx

            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            certCategoryBean?.let {
                if (it.cert != null && it.cert.size > 0) {
                    for (i in 0 until it.cert.size) {
                        if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == it.cert[i].name) {
                            findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE

                            certCategoryListSubSub?.clear()
                            if (it.cert[i].list != null && it.cert[i].list.size > 0) {
                                for (k in 0 until it.cert[i].list.size) {
                                    if (!TextUtils.isEmpty(tx) && tx == it.cert[i].list[k].name) {
                                        cert_type_son = it.cert[i].list[k].id
                                        if (it.cert[i].list[k].list != null && it.cert[i].list[k].list.size > 0) {
                                            findViewById<LinearLayout>(R.id.ll_issuance_level).visibility =
                                                View.VISIBLE
                                            for (j in 0 until it.cert[i].list[k].list.size) {
                                                certCategoryListSubSub?.add(
                                                    it.cert[i].list[k].list[j].name
                                                )
                                                initOptionPickerCertCategorySubSub()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.setTitleText("").setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false)
            .setLabels("", "", "").setSelectOptions(0, 1).setOutSideColor(0)
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        pvOptionsCertCategorySub!!.setPicker(certCategoryListSub as List<Any>?)
    }

    /**
     * Resolves cert_rating by walking the tree by name: the type by cert_type_n, the major by
     * cert_type_son_n and the level by the picked text. The walk stops at the first level with
     * that name.
     */
    private fun initOptionPickerCertCategorySubSub() {
        pvOptionsCertCategorySubSub =
            OptionsPickerBuilder(this) { options1, option2, options3, v ->
                val tx = certCategoryListSubSub[options1]
                findViewById<TextView>(R.id.tv_issuance_level).text = tx
                cert_rating_n = tx

                certCategoryBean?.let {
                    if (it.cert != null && it.cert.size > 0) {
                        for (i in 0 until it.cert.size) {
                            if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == it.cert[i].name) {
                                if (it.cert[i].list != null && it.cert[i].list.size > 0) {
                                    for (k in 0 until it.cert[i].list.size) {
                                        if (!TextUtils.isEmpty(cert_type_son_n) && cert_type_son_n == it.cert[i].list[k].name) {
                                            if (it.cert[i].list[k].list != null && it.cert[i].list[k].list.size > 0) {
                                                for (j in 0 until it.cert[i].list[k].list.size) {
                                                    if (!TextUtils.isEmpty(tx) && tx == it.cert[i].list[k].list[j].name) {
                                                        cert_rating = it.cert[i].list[k].list[j].id
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

            }.setTitleText("").setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false)
                .setLabels("", "", "").setSelectOptions(0, 1).setOutSideColor(0)
                .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        pvOptionsCertCategorySubSub!!.setPicker(certCategoryListSubSub as List<Any>?)
    }

    /**
     * 时间选择器
     */
    private fun initTimePicker() {
        // 控制时间范围
        val selectedDate =
            Calendar.getInstance()
        // Calendar months are zero-based, so startDate[1970, 1] = 1 calls set(1970, 1, 1) and
        // means 1 February 1970 at the current time of day. setRangDate runs from that date to
        // now, so future dates cannot be picked.
        val startDate =
            Calendar.getInstance()
        // 设置起始时间
        startDate[1970, 1] = 1
        val endDate =
            Calendar.getInstance()
        // Only the year, month and day columns are shown. The result is written as yyyy-MM-dd, the
        // same pattern onClick parses when it reopens the picker.
        pvTime =
            TimePickerBuilder(this) { date: Date, view -> //选中事件回调
                val format = SimpleDateFormat("yyyy-MM-dd")
                val dateDD = format.format(date)
                findViewById<TextView>(R.id.tv_issuing_time).text = dateDD
                grant_date = dateDD
            }
                .setRangDate(startDate, selectedDate)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false)).isDialog(true) //是否显示为对话框样式
                .addOnCancelClickListener { view ->
                    Log.i(
                        "pvTime",
                        "onCancelClickListener"
                    )
                }.build()
        // When the picker runs as a dialog, its container fills the width, and the window slides
        // in at the bottom with a light 0.1 dim.
        val mDialogPros = pvTime!!.dialog
        if (mDialogPros != null) {
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.getDialogContainerLayout().layoutParams = params
            val dialogWindow: Window? = mDialogPros.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //设置弹出动画
                dialogWindow.setGravity(Gravity.BOTTOM) //设置显示位置
                dialogWindow.setDimAmount(0.1f) //设置弹窗背景透明度亮度
            }
        }
    }


    /**
     * 地区选择器
     */
    private fun initOptionPicker() {
        // Three-level address picker. The listener reads the names at the picked indexes with
        // bounds checks, so an out-of-range column yields an empty name. It then maps the names
        // back to ids through CityBean.
        pvOptionsAddress =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置

                val tx1 =
                    if (options1Items != null && options1Items!!.size > option1) options1Items!![option1].toString() else ""

                val tx2 =
                    if (options2Items != null && options2Items!!.size > option1 && options2Items!![option1].size > option2) options2Items!![option1][option2].toString() else ""

                val tx3 =
                    if (options3Items != null && options3Items!!.size > option1 && options3Items!![option1].size > option2 && options3Items!![option1][option2].size > option3) options3Items!![option1][option2][option3].toString() else ""

                // Ids start as "0" and stay "0" for any level whose name is empty or not found.
                // For example, a city with only the empty district placeholder gives tx3 = "" and
                // A_id = "0".
                var P_id = "0" //省
                var C_id = "0" //市
                var A_id = "0" //区

                if (!TextUtils.isEmpty(tx1)) {
                    for (i in 0 until CityBean!!.city!!.size) {
                        if (tx1 != CityBean!!.city[i].name) continue
                        P_id = CityBean!!.city[i].id

                        if (!TextUtils.isEmpty(tx2)) {
                            for (y in 0 until CityBean!!.city[i].list!!.size) {
                                if (tx2 == CityBean!!.city[i].list!![y].name) {
                                    C_id = CityBean!!.city[i].list!![y].id
                                }
                                // District names are searched in every city of the matched
                                // province, not only in the picked city. A_id ends as the matching
                                // district of the last city whose list contains tx3.
                                if (!TextUtils.isEmpty(tx3)) {
                                    if (CityBean!!.city[i].list[y].list == null) {
                                        continue
                                    }
                                    if (CityBean!!.city[i].list[y].list.size == 0) {
                                        continue
                                    }
                                    for (s in 0 until CityBean!!.city[i].list[y].list.size) {
                                        if (tx3 != CityBean!!.city[i].list[y].list[s].name) continue
                                        A_id = CityBean!!.city[i].list[y].list[s].id
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    C_id = "0"
                    A_id = "0"
                }
                // The display text joins the three names without separators; province "X", city
                // "Y" and an empty district give "XY".
                val address = tx1 + tx2 + tx3
                // is_my_location, which onClick set before the picker opened, decides which view
                // and which id set receive the result.
                if (is_my_location) {
                    findViewById<TextView>(R.id.tv_my_location).text = address
                    provinceid = P_id
                    cityid = C_id
                    three_cityid = A_id
                } else {
                    findViewById<TextView>(R.id.tv_social_security_known).text = address
                    social_provinceid = P_id
                    social_cityid = C_id
                    social_three_cityid = A_id
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        pvOptionsAddress!!.setPicker(
            options1Items as List<Any>?,
            options2Items as List<MutableList<Any>>?,
            options3Items as List<MutableList<MutableList<Any>>>?
        )
    }


    /**
     * 登记状况
     */
    @SuppressLint("SetTextI18n")
    private fun initOptionPickerRegistrationStatus() {
        // The picked name is looked up in certBean.situation.name, and the id at the same index is
        // stored in reg_situation. The loop has no break, so the last equal name wins; a name
        // without a match leaves reg_situation unchanged.
        pvOptionsRegistrationStatus =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                reg_situation_n = RegistrationStatusList[option1]
                findViewById<TextView>(R.id.tv_registration_status).text = reg_situation_n
                if (certBean != null && certBean!!.situation != null && certBean!!.situation.name.size > 0) {
                    for (i in 0 until certBean!!.situation.name.size) {
                        if (TextUtils.isEmpty(reg_situation_n) || reg_situation_n != certBean!!.situation.name[i]) continue
                        reg_situation = certBean!!.situation.id[i]
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        pvOptionsRegistrationStatus!!.setPicker(RegistrationStatusList as List<Any>)
    }

    /**
     * 合作方式
     */
    @SuppressLint("SetTextI18n")
    private fun initOptionPickerCooperationMethod() {
        // Same name-to-id lookup as the registration picker, against certBean.join, with the
        // result stored in join_type.
        pvOptionsCooperationMethod =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                join_type_n = CooperationMethodList[option1]
                findViewById<TextView>(R.id.tv_cooperation_method).text = join_type_n
                if (certBean != null && certBean!!.join != null && certBean!!.join.name.size > 0) {
                    for (i in 0 until certBean!!.join.name.size) {
                        if (TextUtils.isEmpty(join_type_n) || join_type_n != certBean!!.join.name[i]) continue
                        join_type = certBean!!.join.id[i]
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        pvOptionsCooperationMethod!!.setPicker(CooperationMethodList as List<Any>)
    }

    /**
     * 合作时长
     */
    private fun initOptionPickerDurationCooperation() {
        // Delegates to initOptionPickerDurationCooperationPicked, passing the activity and the
        // clicked view, or the window's decor view when that is null.
        pvOptionsDurationCooperation =
            OptionsPickerBuilder(
                this
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                //返回的分别是三个级别的选中位置
                initOptionPickerDurationCooperationPicked(this, option1, option2, option3, v ?: window.decorView)

            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { options1: Int, options2: Int, options3: Int ->

                    }).build()
        pvOptionsDurationCooperation!!.setPicker(DurationCooperationList as List<Any>)
    }



    override fun isRegisterEventBus(): Boolean {
        return true
    }


    private fun initOptionPickerDurationCooperationSelect21(options1: Int, options2: Int, options3: Int) {
        //合作时长展开后回调

    }


    /**
     * Stores the picked name and maps it to a join_years id through certBean.joinyears. The last
     * matching index is kept; with no match, join_years is unchanged.
     */
    private fun initOptionPickerDurationCooperationPicked(self: UserVerEditActivity, options1: Int, options2: Int, options3: Int, v: View) {
        join_years_n = self.DurationCooperationList.get(options1)

        self.findViewById<TextView>(R.id.tv_duration_of_cooperation).text = join_years_n

        if (self.certBean != null) {
            if (self.certBean!!.joinyears != null) {
                if (self.certBean!!.joinyears.name.size > 0) {
                    for (i in 0..self.certBean!!.joinyears.name.size - 1) {
                        if (!TextUtils.isEmpty(join_years_n)
                            && join_years_n == self.certBean!!.joinyears.name.get(i)
                        ) {
                            join_years = self.certBean!!.joinyears.id.get(i)
                        }
                    }
                }
            }
        }
    }


    /**
     * Certificate status picker. The picked name is mapped to cert_state through
     * certBean.certstate in the same way, with the last match winning.
     */
    private fun initOptionPickerCertificateStatus() {
        //资质状态

        pvOptionsCertificateStatus = OptionsPickerBuilder(this,
            { options1, options2, options3, v ->
                cert_state_n = CertificateStatusList.get(options1)
                findViewById<TextView>(R.id.tv_certificate_status).text = cert_state_n

                if (certBean != null) {
                    if (certBean!!.certstate != null) {
                        if (certBean!!.certstate.name.size > 0) {
                            for (i in 0..certBean!!.certstate.name.size - 1) {
                                if (!TextUtils.isEmpty(cert_state_n)
                                    && cert_state_n == certBean!!.certstate.name.get(i)
                                ) {
                                    cert_state = certBean!!.certstate.id.get(i)
                                }
                            }
                        }
                    }
                }
            }
        )
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x0000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build()
        pvOptionsCertificateStatus!!.setPicker(CertificateStatusList) //最底层的界面 只显示

    }


    private fun initOptionPickerShowResume() {
        //是否展示在简历上

        pvOptionsShowResume = OptionsPickerBuilder(this,
            { options1, options2, options3, v ->
                //返回的分别是三个级别的选中位置

                is_resume_n = ShowResumeList.get(options1)
                findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).text = is_resume_n

                // is_resume becomes the picked index as a string, because the loop compares the
                // name with ShowResumeList itself: 不公开 gives "0" and 公开 gives "1".
                if (ShowResumeList != null && ShowResumeList.size > 0) {
                    for (i in 0..ShowResumeList!!.size - 1) {
                        if (!TextUtils.isEmpty(is_resume_n) && is_resume_n == ShowResumeList.get(i)) {
                            is_resume = i.toString()
                        }
                    }
                }
            }
        )
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x0000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build()
        pvOptionsShowResume!!.setPicker(ShowResumeList as List<Any>) //最底层的界面 只显示

    }

    /**
     * 图片选取
     */
    private fun openPicture() {
        // Opens ImageSelector with the camera allowed, multi-select, square cropping (ratio 1) and
        // no preselected images. The result returns under REQUEST_FILE_PICKER.
        val list: List<String> = ArrayList()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f)
            .setSingle(false) //设置是否单选
            .setSelected(list as ArrayList<String>) // 把已选的图片传入默认选中。
            .canPreview(true) //是否可以预览图片，默认为true
            .start(this, REQUEST_FILE_PICKER); // 打开相册
    }


    /**
     * Rebuilds pictureList after a selection: the "add" tile first, then the earlier local images,
     * then the newly selected paths, all as type "1". Server URLs follow as type "0", and the
     * whole list is reversed. Errors, such as a result without a selection list, are swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            if (requestCode == REQUEST_FILE_PICKER && intent != null) {
                val images_select =
                    intent.getStringArrayListExtra(ImageSelector.SELECT_RESULT) //多选
                val isCameraImage = intent.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)
                var stringList: MutableList<Any> = mutableListOf()
                stringList.add("add")



                // Example: starting from [r2, r1, add] with server images r1 and r2 and new picks
                // n1 and n2, the placeholder is removed and stringList becomes [add, n1, n2].
                // pictureList becomes [add, n1, n2, r1, r2], and after the reversal the grid shows
                // [r2, r1, n2, n1, add].
                if (pictureList.size > 0) {
                    for (i in 0..pictureList.size - 1) {//排除新增按钮
                        var pictureBean_net = pictureList.get(i)
                        if (pictureBean_net.imageUrl == "add") {
                            pictureList.removeAt(i)
                            break
                        }
                    }
                    for (i in 0..pictureList.size - 1) {//旧图片
                        var pictureBean_net = pictureList.get(i)

                        if (pictureBean_net.imageType == "1") {
                            stringList.add(pictureBean_net.imageUrl)
                        }
                    }
                }

                if (images_select.size > 0) {
                    for (i in 0..images_select.size - 1) { //未上传到服务器的
                        stringList.add(images_select.get(i))
                    }
                }

                if (stringList.size > 0) {
                    pictureList.clear()
                    for (i in 0..stringList.size - 1) {
                        var bean = PictureBean(stringList.get(i) as String?, "1")
                        pictureList.add(bean)
                    }
                }

                if (pictureNetList.size > 0) { //网络URL
                    for (i in 0..pictureNetList.size - 1) {
                        var bean = PictureBean(pictureNetList.get(i), "0")
                        pictureList.add(bean)
                    }
                }
                Collections.reverse(pictureList) //顺序调整下

                pictureListAdapter.updatalist(pictureList)
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Handles "add_img" and "del_img" events on the main thread. "add_img" opens the selector or
     * the permission explanation, and "del_img" carries the PictureBean to remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null && event?.getScode() == "add_img") { //图片添加

            // EasyPermissions.hasPermissions needs every entry of PERMS to be granted; if any is
            // missing, the explanation dialog is shown instead of the selector.
            if (EasyPermissions.hasPermissions(this, *PERMS)) {
                openPicture()
            } else {
                permissionToastView2("")
            }
        } else if (event != null && event?.getScode() == "del_img") { //删除图片
            if (event.getData() != null) {
                var pictureBean = event.getData() as PictureBean

                if (!TextUtils.isEmpty(pictureBean.imageType)) {
                    // A server image is also dropped from pictureNetList, so its URL is not
                    // appended to pic on the next submit.
                    if (pictureBean.imageType == "0") { //网络URL
                        if (pictureNetList.size > 0) {
                            for (i in 0..pictureNetList.size - 1) {
                                if (pictureNetList.get(i) == pictureBean.imageUrl) {
                                    pictureNetList.removeAt(i)
                                    break
                                }
                            }
                        }
                    }


                    // Only the first item with the same URL is removed, and the adapter is then
                    // given the updated list.
                    if (pictureList.size > 0) {
                        for (i in 0..pictureList.size - 1) {
                            var pictureBean_net = pictureList.get(i)
                            if (pictureBean_net.imageUrl == pictureBean.imageUrl) {
                                pictureList.removeAt(i)
                                break
                            }
                        }
                    }


                    pictureListAdapter.updatalist(pictureList)
                }
            }

        }
    }
}
