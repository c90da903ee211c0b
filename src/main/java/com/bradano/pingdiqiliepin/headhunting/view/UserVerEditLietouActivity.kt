package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter
import pub.devrel.easypermissions.EasyPermissions
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.RetrofitHttpApi.Constant
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import android.app.Dialog
import android.util.DisplayMetrics
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import android.content.Intent
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import android.graphics.Color
import com.donkingliang.imageselector.utils.ImageSelector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * A new dialog is built on every RenewToastView call and stored here, replacing the old
     * reference; onDestroy dismisses whatever is stored at the end.
     */
    public var RenewShowDialog: MainListItemDialog? = null //续费展示弹框
    /**
     * One slot is shared by OperationPushToastView and OperationTipsToastView, so the publish
     * prompt and the top or refresh prompt can never both be tracked at once; their cancel and
     * confirm buttons set it back to null.
     */
    public var OperationTipsShowDialog: MainListItemDialog? = null //上下线操作提示
    public var OperationPushShowDialog: MainListItemDialog? = null //上下线操作提示
    /**
     * Rebuilt on each permissionToastView2 call; the reference is only kept so that onDestroy can
     * dismiss it.
     */
    private var permissionShowDialog2: MainListItemDialog? = null//权限弹框
    /*-------------------------------图片部分---------------------------------*/

    private var deleteShowDialog: MainListItemDialog? = null

    /**
     * Counts the local images still to finish in the upload chain. UploadImg sets it to the list
     * size, and each UploadImg2 response lowers it by one and then uses it as the next index.
     * Example: three paths upload indexes 2, 1 and 0 in that order, and the form is submitted when
     * the count reaches 0.
     */
    var upload_img_size = 0//上传图片数量
    /**
     * Index into cardItem. Loading maps sex "1" to 0 and "2" to 1, and the gender callback stores
     * sex as index plus one, so the two directions agree.
     */
    var defaultGenderSelection = 0//默认性别选项
    var defaultEduSelection = 0//默认学历选项
    /**
     * Each of these *_default indexes is recomputed in onClick by matching the stored display name
     * against the picker's current list and is then passed to setSelectOptions; when no name
     * matches, the index from the previous open is kept.
     */
    var reg_situation_default = 0//默认登记状态选项
    var join_type_default = 0//默认合作方式选项
    var join_years_default = 0//默认合作时长选项
    var cert_state_default = 0//默认证书状态选项
    var is_resume_default = 0//默认是否展示简历选项
    var cert_type_n_default = 0//默认证书类型选项
    var cert_type_son_default = 0//默认证书子类型选项
    var cert_rating_default = 0//默认证书级别选项

    /**
     * Gender picker over cardItem, built once in onCreate with the custom layout whose finish
     * button calls returnData.
     */
    private var pvCustomOptions: OptionsPickerView<String>? = null//通用类型类型
    // 工作经验弹窗
    private var pvCustomOptionsCom: OptionsPickerView<String>? = null
    /**
     * Stays null until the education names are loaded from the "all_com" cache or from
     * loadDataCom; while it is null, a tap on cl_education shows nothing.
     */
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null//所属学历
    //地址选择器
    /**
     * 组件pop
     */
    private var pvOptionsAddress: OptionsPickerView<Any>? = null
    /**
     * These pickers are built only after getCert or getCertClassify returns its list, so each
     * onClick branch checks for null and does nothing before the data has arrived.
     */
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null//登记状态选项
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null//合作方式选项
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null//合作时长选项
    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null//证书状态选项
    private var pvOptionsShowResume: OptionsPickerView<Any>? = null// 是否展示简历
    /**
     * The certificate category pickers form a cascade: choosing a category nulls both lower
     * pickers and builds the subcategory picker again, and choosing a subcategory does the same
     * for the rating picker.
     */
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null//证书类别选择
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null//子级联
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null//子子级联
    private var pvOptions: OptionsPickerView<Any>? = null//三级联动选项器

    //时间选择器
    private var pvTime: TimePickerView? = null
    /**
     * Birth-date picker, set up by initTimeBPicker; pvTime above is the issue-date picker from
     * initTimePicker.
     */
    private var bpvTime: TimePickerView? = null

    /**
     * Id of the chosen top-level category, found by name in certCategoryBean inside the category
     * callback or read from the detail record. loadData refuses to submit while it is empty.
     */
    var cert_type = ""
    var cert_type_n = ""
    /**
     * Operating-location ids. The address callback writes them while is_my_location is true, using
     * "0" for any level whose name it could not find, and loadData requires cityid to be
     * non-empty.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    /**
     * Social-security location id, written by the address callback when is_my_location is false
     * and read by showAddress to preselect the picker.
     */
    var social_cityid = ""
    // 选择结果：*_n 为显示的名称，其余为提交用的id
    var cert_state = ""
    var join_type = ""
    var join_years = ""
    var reg_situation = ""
    /**
     * Holds "0" or "1", the position in ShowResumeList, so "0" means 不公开 and "1" means 公开,
     * matching how loadDataCert turns the stored value back into a label.
     */
    var is_resume = ""
    /**
     * Index into ExpBeanList, which has its 不限 entries removed, so it can differ from the position
     * in the server arrays. Example: server names [不限, A, B] with exp equal to B's id give index
     * 1, not 2.
     */
    var defaultJobSelection = 0
    /**
     * 地址选择
     */
    var defaultCitySelection1 = 0
    /**
     * Province, city and district positions passed together to pvOptionsAddress.setSelectOptions.
     * showAddress recomputes them from ids, and both address targets share them, so values found
     * for one target stay in place for the other when its ids match nothing.
     */
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    var social_provinceid = ""
    var social_three_cityid = ""

    /**
     * Option dictionaries from getCert. situation, join, joinyears and certstate each carry
     * parallel name and id arrays, and the picker callbacks turn a chosen name back into an id by
     * scanning for the same position.
     */
    private var certBean: CertBean.DataBean? = null //证书列表
    // 注册情况
    private var RegistrationStatusList: MutableList<String> = ArrayList()//登记状态
    // 合作方式
    private var CooperationMethodList: MutableList<String> = ArrayList()//合作方式
    // 合作年限
    /*-------------------------------Picker选择器选择更换部分---------------------------------*/

    //合作时长
    private var DurationCooperationList: MutableList<String> = ArrayList()//合作时长
    // 证书状态
    //认证状态
    private var CertificateStatusList: MutableList<String> = ArrayList()//证书状态
    //简历中是否展示
    private var ShowResumeList: MutableList<String> = ArrayList()//是否展示简历
    /*正常证书*/
    private var certCategoryList: MutableList<String> = ArrayList()//证书类别
    /**
     * Names of the subcategories under one top-level category; the category callback clears and
     * refills it on every choice, and getCertClassify fills it once from the category at
     * cert_type_n_default.
     */
    private var certCategoryListSub: MutableList<String> = ArrayList()//子级联
    /**
     * Names of the ratings under the chosen subcategory, cleared and refilled by the subcategory
     * callback.
     */
    private var certCategoryListSubSub: MutableList<String> = ArrayList()//子子级联

    /**
     * Copied from the detail record and sent back in the submit map when non-empty.
     */
    var social_time = ""//社保缴纳时间
    var uname = ""//用户名
    var salary = ""//月薪
    var status = ""//状态
    /**
     * Taken from the detail record or from initCom and sent unchanged when non-empty; no view on
     * this screen edits it.
     */
    var cert_no = ""//证书编号
    var mobile = ""//手机号
    var name = ""//姓名
    /**
     * Comma-separated image URLs built during submission. tv_add resets it to "", each successful
     * upload appends its full_path and a comma, and the stored network URLs follow. Example:
     * uploads B and A plus network N give "B,A,N," before loadData trims it.
     */
    var pic = ""//涉及截图
    /*-------------------------------Picker选择器选择更换部分---------------------------------*/


    /*-------------------------------图片部分---------------------------------*/
    var REQUEST_FILE_PICKER = 1//文件类型标识码

    /**
     * Three-level province, city and district tree, each node having an id, a name and a child
     * list; parsed from the cache or set by getCity, and read with !! by showAddress and the
     * address callback.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Listing passed in as jsonData by the calling screen; only initCom reads it.
     */
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    /**
     * Experience and education dictionaries with parallel id and name arrays, cached as JSON under
     * "all_com".
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Category tree: cert holds the categories, each one's list holds subcategories, and each
     * subcategory's list holds ratings, all with id and name.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null //证书类别
    /**
     * Province names for column one of the address picker; options2Items holds city names per
     * province and options3Items district names per city, so the three lists must stay
     * index-aligned with CityBean.
     */
    private var options1Items: ArrayList<String>? = null
    /**
     * 城市选择
     */
    private var options2Items: ArrayList<java.util.ArrayList<String>> = java.util.ArrayList()
    private var options3Items: ArrayList<java.util.ArrayList<java.util.ArrayList<String>>> =
        java.util.ArrayList()

    var content = ""//证书关键字
    var key = ""  //行内查询key
    var join_type_n = ""
    var join_years_n = ""
    var reg_situation_n = ""
    var is_resume_n = ""
    var grant_unit = ""  //发证机关
    /**
     * A non-empty value puts onCreate in edit mode. It is sent as id on submit, as cid to the top,
     * refresh and push calls, and as the delete target.
     */
    var cer_id = ""
    var title = ""
    var grant_date = ""
    var cert_type_son = ""
    var cert_rating_n = ""
    var cert_type_son_n = ""
    var cert_state_n = ""
    var cert_rating = ""
    /**
     * Chooses which id triple showAddress reads and the address callback writes: true means the
     * operating location and false the social-security location. The two clicks that open the
     * picker set it first.
     */
    var is_my_location = true
    var jsonData = ""//json文件
    /**
     * Backs the four-column image grid; it receives pictureList by reference and is refreshed
     * through updatalist after each change.
     */
    private var pictureListAdapter: PictureListAdapter? = null

    /**
     * Server URLs of images that are already uploaded. They show in the grid as type "0" entries
     * and are appended to pic after the new uploads, so they are submitted again without being
     * uploaded.
     */
    private var pictureNetList: MutableList<String> = ArrayList()//图片网络地址
    /**
     * Grid contents. The "add" tile and local images have type "1", network images type "0";
     * UploadImg picks out the type "1" entries other than "add".
     */
    private var pictureList: MutableList<PictureBean> = ArrayList()//图片列表本地地址

    /**
     * Local paths collected by UploadImg for the current submission, cleared at the start of each
     * one; UploadImg2 reads it from the end.
     */
    var UploadImgPictureStringList: MutableList<String> = ArrayList()//上传图片列表地址

    /*使用次数*/
    public var add_cert_num = ""//待添加撸证次数
    public var top_num_cert = ""//置顶次数
    public var refresh_cert_num = ""//刷新次数

    /**
     * Filled by loadSetMalData and passed to the purchase screens together with integral.
     */
    var uid = ""
    var cert_num = ""
    var email = ""
    var birthday = ""
    var telphone = ""
    var sex_n = ""
    var exp_n = ""
    var edu_n = ""
    var sex = ""
    var exp = ""
    var edu = ""
    /**
     * Gender labels. The position plus one becomes the sex id, so 男 must stay first and 女 second.
     */
    private var cardItem: MutableList<String> = ArrayList()
    // 工作经验名称列表
    // 工作职能名称
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    // 期望学历限制
    private var EduBeanNameList: MutableList<String> = ArrayList()
    // 工作职能bean
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    // 学历选项
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    /**
     * loadSetMalData resets it to "0" on every successful response before reading the server
     * value, so a missing value never keeps an old balance.
     */
    var integral = "0"

    /**
     * Created in onCreate before any loader runs. Retrofit's enqueue hands every callback to the
     * main thread, which is why the callbacks write to views directly.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * These are runtime permissions on API 23 and later, so declaring them in the manifest is not
     * enough. Camera and storage are requested together as one group.
     */
    //申请必要的运行时权限
    var PERMS = arrayOf(
        CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
    )
    private val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    /**
     * Passed to EasyPermissions; onPermissionsGranted and onPermissionsDenied ignore the request
     * code, so any result only updates the cameraFirst flag.
     */
    private val PERMISSION_STORAGE_CODE = 10001//拍照权限

    /**
     * Shows a prompt that cannot be dismissed by back or outside taps. Its confirm button asks for
     * PERMS through EasyPermissions only while the cameraFirst flag in "Sysini1" is still true;
     * after the first answer of any kind it only shows a toast pointing to the app settings.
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
                // Dismissed right after the request is sent, so the system permission dialog is
                // the only one left on screen.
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
     * Dismisses every dialog that may still be open, so no dialog window outlives the activity.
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

    /**
     * Hands the result to EasyPermissions with this activity as receiver, which then calls
     * onPermissionsGranted or onPermissionsDenied below.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Any outcome, grant or deny, clears cameraFirst with a synchronous commit, so
     * permissionToastView2 stops asking the system from then on.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("cameraFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("cameraFirst", false).commit()
    }

    /**先进行加载界面**/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Startup order matters: the retrofit service must exist before any loader, initCom must
        // fill pictureList before initView hands it to the adapter, and the experience and
        // education pickers are built only after their lists are ready.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ver_edit_lietou)
        // From Android 13 (TIRAMISU) the storage permissions no longer cover media files, so the
        // media read permissions are requested there instead; older releases keep the storage
        // pair. Camera is requested in both cases.
        PERMS = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA)
            }
            else -> {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
            }
        }

        // Fresh lists are set before initAddress, which only appends, so the address columns start
        // empty.
        options1Items = ArrayList<String>()
        options2Items = ArrayList<ArrayList<String>>()
        options3Items = ArrayList<ArrayList<ArrayList<String>>>()

        // The order fixes the is_resume values: position 0 is sent as "0" and position 1 as "1".
        ShowResumeList.add("不公开")
        ShowResumeList.add("公开")

        // Position 0 becomes sex "1" and position 1 becomes sex "2" in the gender callback.
        cardItem = ArrayList()
        cardItem.add("男")
        cardItem.add("女")

        // All of these views send clicks to onClick, which tells them apart by comparing against
        // findViewById.
        findViewById<TextView>(R.id.tv_release).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_break).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_issuing_time).setOnClickListener(this)
        // 发证专业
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
        findViewById<ConstraintLayout>(R.id.cl_gender).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)

        // 设置接口
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Extras replace the defaults only when non-empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            content = intent.getStringExtra("content")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title")!!
            findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")!!
        }

        // Edit mode: loadDataCert fills the form when its response arrives, which may be before or
        // after the dictionary lists load, so experience and education are matched in both places.
        if (!TextUtils.isEmpty(intent.getStringExtra("cer_id"))) {
            cer_id = intent.getStringExtra("cer_id")!!
            findViewById<TextView>(R.id.tv_title).text = "编辑证书"
            loadDataCert()
            findViewById<TextView>(R.id.tv_break).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_top).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_release).visibility = View.VISIBLE

        } else {
            // In add mode the release, delete, refresh and top buttons are hidden, as they all
            // need an existing cer_id.
            findViewById<TextView>(R.id.tv_release).visibility = View.GONE
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).text = "添加证书"
            findViewById<TextView>(R.id.tv_break).visibility = View.GONE
            findViewById<TextView>(R.id.tv_top).visibility = View.GONE
        }

        // The "add" tile goes in first; initView reverses the list, so any pictures initCom
        // appended behind it end up ahead of it. Example: [add, p1, p2] becomes [p2, p1, add].
        var addBean = PictureBean("add", "1")
        pictureList.add(addBean)

        // Runs before initView so that initCom's network pictures are already in pictureList when
        // the adapter is created.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            initCom()
        }

        // initView binds the adapter to pictureList; the later calls load the address tree, start
        // the category chain (which also fetches getCert and loadSetMalData), and build the date,
        // resume and gender pickers.
        initView()

        initAddress()

        getCertClassify()

        initTimePicker()

        initOptionPickerShowResume()

        initTimeBPicker()

        // Reads defaultGenderSelection at build time, after initCom may have set it; onClick
        // passes the index again before every show.
        initCustomOptionPicker()

        // 读取缓存的工作经验与学历选项，没有缓存时从接口加载
        var DataComJson = ShareUtil(context).GetContent("all_com")
        // A cached "all_com" entry avoids the network call. Any parse or indexing error is caught
        // silently and leaves both pickers null, so taps on education and experience do nothing
        // until the next launch.
        if(!TextUtils.isEmpty(DataComJson)){
            try {
                DataComBean = Gson().fromJson(DataComJson,ComBean.DataBean::class.java)
                if(DataComBean != null){
                    if (DataComBean!!.exp != null){
                        if(ExpBeanList != null) {
                            ExpBeanList.clear()
                        }
                        if(EduItemList != null){
                            EduItemList.clear()
                        }
                        // 工作经验
                        if(DataComBean!!.exp.id != null){
                            // Entries with an empty name or the 不限 name are dropped. The name
                            // array is indexed with the id array's indexes, so a shorter name
                            // array throws and ends the whole block in the catch.
                            if(DataComBean!!.exp.id.size > 0){
                                for(i in DataComBean!!.exp.id.indices){
                                    // 跳过“不限”选项
                                    if(!TextUtils.isEmpty(DataComBean!!.exp.name[i])){
                                        if(DataComBean!!.exp.name[i] != "不限"){
                                            var expBean = ExpItemBean()
                                            expBean.id = DataComBean!!.exp.id[i]
                                            expBean.name = DataComBean!!.exp.name[i]
                                            ExpBeanList.add(expBean)
                                        }
                                    }
                                }
                                // The saved exp id is matched against the filtered picker list. The
                                // label shown is the name at that position.
                                if(!TextUtils.isEmpty(exp)){
                                    for(i in ExpBeanList.indices){
                                        if(ExpBeanList[i].id == exp){
                                            // 没有设置的话就是没有选择的
                                            defaultJobSelection = i
                                            findViewById<TextView>(R.id.tv_work_experience).text = ExpBeanList[i].name
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        // 期望学历
                        if(DataComBean!!.edu.id != null){
                            if(DataComBean!!.edu.id.size > 0){
                                for(i in DataComBean!!.edu.id.indices){
                                    if(!TextUtils.isEmpty(DataComBean!!.edu.name[i])){
                                        if(DataComBean!!.edu.name[i] != "不限"){
                                            var eduBean = EduItemBean()
                                            eduBean.id = DataComBean!!.edu.id[i]
                                            eduBean.name = DataComBean!!.edu.name[i]
                                            EduItemList.add(eduBean)
                                        }
                                    }
                                }
                                if(!TextUtils.isEmpty(edu)){
                                    for(i in EduItemList.indices){
                                        if(EduItemList[i].id == edu){
                                            // 没有设置的话就是没有选择的
                                            defaultEduSelection = i
                                            findViewById<TextView>(R.id.tv_education).text = EduItemList[i].name
                                            break
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                // The name lists are rebuilt from the filtered beans in the same order, so a
                // picker position always equals the position in ExpBeanList or EduItemList, which
                // the callbacks index directly.
                if(EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if(ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }

                for(i in ExpBeanList.indices){
                    ExpBeanNameList.add(ExpBeanList[i].name)
                }

                for(i in EduItemList.indices){
                    EduBeanNameList.add(EduItemList[i].name)
                }

                // Built only now because setPicker takes the name lists as they stand at this
                // point.
                initCustomOptionPickerComEdu()
                initCustomOptionPickerCom()

            } catch (e: Exception) {

            }
        }
        else{
            // Without a cache, loadDataCom fetches, caches and builds the same lists and pickers.
            loadDataCom()
        }

        // Fills the person's name from the stored nickname only when nothing has put text into
        // et_name yet; in edit mode loadDataCert may overwrite it later with uname.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text)){
            if(!TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))){
                name = ShareUtil(context).GetContent(ShareUtil.nickname)
                findViewById<EditText>(R.id.et_name).setText(name)
            }
            findViewById<EditText>(R.id.et_name).setText(name)
        }

        // Falls back to the stored "mobile" value when no earlier step filled the contact field.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text)){
            if(!TextUtils.isEmpty(ShareUtil(context).GetContent("mobile"))){
                mobile = ShareUtil(context).GetContent("mobile")
                findViewById<EditText>(R.id.et_contact_number).setText(mobile)
            }
        }

    }

  /**
   * Loads the certificate detail from the server and fills the edit form with its values.
   */
  private fun loadDataCert() {
    // The id parameter is left out when cer_id is empty; onCreate calls this only after setting
    // it.
    val params: TreeMap<String, String> = TreeMap()
    if (TextUtils.isEmpty(cer_id) == false) {
      params["id"] = cer_id
    }
    val hashMap: TreeMap<String, String> = Constant.putAddConstantParams(params) as TreeMap<String, String>
    // The token is added only when one is stored; without it the request goes out with the common
    // parameters alone.
    if (TextUtils.isEmpty(ShareUtil(context).GetContent(("token"))) == false) {
      hashMap["token"] = ShareUtil(context).GetContent(("token"))
    }
    // The callback runs on the main thread, so it fills views directly.
    retrofitHttpService.getMCertDetailLietou(hashMap).enqueue(object :
        Callback<com.bradano.RetrofitHttpApi.bean.MCertDetailBean> {
      override fun onResponse(call: Call<com.bradano.RetrofitHttpApi.bean.MCertDetailBean>,
          response: Response<com.bradano.RetrofitHttpApi.bean.MCertDetailBean>) {
        onDialogEnd()
        try {
          // A null body makes body()!! throw, and the empty catch then leaves the form as onCreate
          // filled it.
          if (response.body()!!.code == 200) {
            val data: com.bradano.RetrofitHttpApi.bean.MCertDetailBean.DataBean? = response.body()!!.data
            if (data != null) {
              // Each value is copied only when non-empty, so a blank server field keeps whatever
              // the form already shows, such as the nickname fallback.
              if (TextUtils.isEmpty(data.uname) == false) {
                uname = data.uname
                findViewById<EditText>(R.id.et_name).setText(data.uname)
              }
              if (TextUtils.isEmpty(data.mobile) == false) {
                mobile = data.mobile
                findViewById<EditText>(R.id.et_contact_number).setText(data.mobile)
              }
              if (TextUtils.isEmpty(data.name) == false) {
                name = data.name
                findViewById<EditText>(R.id.et_certificate_name).setText(data.name)
              }
              // Only "1" and "2" are mapped; any other value leaves the gender label and default
              // index unchanged.
              if (TextUtils.isEmpty(data.sex) == false) {
                sex = data.sex
                if (sex == "1") {
                  defaultGenderSelection = 0
                  findViewById<TextView>(R.id.tv_gender).setText("男")
                } else if (sex == "2") {
                  defaultGenderSelection = 1
                  findViewById<TextView>(R.id.tv_gender).setText("女")
                }
              }
              if (TextUtils.isEmpty(data.lt_email_str) == false) {
                email = data.lt_email_str
                findViewById<EditText>(R.id.et_email).setText(email)
              }
              if (TextUtils.isEmpty(data.lt_birthday) == false) {
                birthday = data.lt_birthday
                findViewById<TextView>(R.id.tv_date_of_birth).setText(birthday)
              }
              // EduItemList is empty if the dictionaries have not arrived yet; in that case
              // loadDataCom matches edu when its own response comes in.
              if (TextUtils.isEmpty(data.edu) == false) {
                edu = data.edu
                for (i in EduItemList.indices) {
                  if (EduItemList[i].id == edu) {
                    defaultEduSelection = i
                    findViewById<TextView>(R.id.tv_education).text = EduItemList[i].name
                    break
                  }
                }
              }
              if (TextUtils.isEmpty(data.exp) == false) {
                exp = data.exp
                for (i in ExpBeanList.indices) {
                  if (ExpBeanList[i].id == exp) {
                    defaultJobSelection = i
                    findViewById<TextView>(R.id.tv_work_experience).text = ExpBeanList[i].name
                    break
                  }
                }
              }
              if (TextUtils.isEmpty(data.grant_unit) == false) {
                grant_unit = data.grant_unit
                findViewById<EditText>(R.id.et_issuing_unit).setText(data.grant_unit)
              }
              if (TextUtils.isEmpty(data.salary) == false) {
                findViewById<EditText>(R.id.et_service_fee).setText(data.salary)
              }
              if (TextUtils.isEmpty(data.cert_type_n) == false) {
                findViewById<TextView>(R.id.tv_certificate_type).setText(data.cert_type_n)
              }
              // Both category rows are hidden first and shown only when the record carries a
              // subcategory or rating name, so empty rows never appear in edit mode.
              findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.GONE)
              if (TextUtils.isEmpty(data.cert_type_son_n) == false) {
                findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.VISIBLE)
                cert_type_son_n = data.cert_type_son_n
                findViewById<TextView>(R.id.tv_certificate_major).setText(data.cert_type_son_n)
              }
              findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.GONE)
              if (TextUtils.isEmpty(data.cert_rating_n) == false) {
                findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.VISIBLE)
                cert_rating_n = data.cert_rating_n
                findViewById<TextView>(R.id.tv_issuance_level).setText(data.cert_rating_n)
              }
              if (TextUtils.isEmpty(data.grant_date) == false) {
                grant_date = data.grant_date
                findViewById<TextView>(R.id.tv_issuing_time).setText(data.grant_date)
              }
              // The names are joined with no separator, in the order city, province, district.
              // Example: city "A", province "B" and no district give "AB".
              var social_cityid_n: String? = ""
              if (TextUtils.isEmpty(data.social_cityid_n) == false) {
                social_cityid_n += data.social_cityid_n
              }
              if (TextUtils.isEmpty(data.social_provinceid_n) == false) {
                social_cityid_n += data.social_provinceid_n
              }
              if (TextUtils.isEmpty(data.social_three_cityid_n) == false) {
                social_cityid_n += data.social_three_cityid_n
              }
              if (TextUtils.isEmpty(social_cityid_n) == false) {
                findViewById<TextView>(R.id.tv_social_security_known).setText(social_cityid_n)
              }
              // Same joining for the operating location, again city name first.
              var location: String? = ""
              if (TextUtils.isEmpty(data.cityid_n) == false) {
                location += data.cityid_n
              }
              if (TextUtils.isEmpty(data.provinceid_n) == false) {
                location += data.provinceid_n
              }
              if (TextUtils.isEmpty(data.three_cityid_n) == false) {
                location += data.three_cityid_n
              }
              if (TextUtils.isEmpty(location) == false) {
                findViewById<TextView>(R.id.tv_my_location).setText(location)
              }
              // The ids are stored apart from the labels so that showAddress can preselect the
              // picker and loadData can submit them without the user touching the picker.
              if (TextUtils.isEmpty(data.provinceid) == false) {
                provinceid = data.provinceid
              }
              if (TextUtils.isEmpty(data.cityid) == false) {
                cityid = data.cityid
              }
              if (TextUtils.isEmpty(data.three_cityid) == false) {
                three_cityid = data.three_cityid
              }
              if (TextUtils.isEmpty(data.social_provinceid) == false) {
                social_provinceid = data.social_provinceid
              }
              if (TextUtils.isEmpty(data.social_cityid) == false) {
                social_cityid = data.social_cityid
              }
              if (TextUtils.isEmpty(data.social_three_cityid) == false) {
                social_three_cityid = data.social_three_cityid
              }
              if (TextUtils.isEmpty(data.join_years_n) == false) {
                join_years_n = data.join_years_n
                findViewById<TextView>(R.id.tv_duration_of_cooperation).setText(data.join_years_n)
              }
              if (TextUtils.isEmpty(data.reg_situation) == false) {
                reg_situation = data.reg_situation
              }
              if (TextUtils.isEmpty(data.cert_type_son) == false) {
                cert_type_son = data.cert_type_son
              }
              if (TextUtils.isEmpty(data.cert_rating) == false) {
                cert_rating = data.cert_rating
              }
              if (TextUtils.isEmpty(data.cert_state) == false) {
                cert_state = data.cert_state
              }
              if (TextUtils.isEmpty(data.social_time) == false) {
                social_time = data.social_time
              }
              if (TextUtils.isEmpty(data.social_time) == false) {
                social_time = data.social_time
              }

              if (TextUtils.isEmpty(data.salary) == false) {
                salary = data.salary
              }
              if (TextUtils.isEmpty(data.status) == false) {
                status = data.status
              }

              if (TextUtils.isEmpty(data.cert_type) == false) {
                cert_type = data.cert_type
              }
              if (TextUtils.isEmpty(data.join_type) == false) {
                join_type = data.join_type
              }
              if (TextUtils.isEmpty(data.grant_unit) == false) {
                grant_unit = data.grant_unit
              }
              if (TextUtils.isEmpty(data.reg_situation_n) == false) {
                reg_situation_n = data.reg_situation_n
                findViewById<TextView>(R.id.tv_registration_status).setText(data.reg_situation_n)
              }
              if (TextUtils.isEmpty(data.cert_state_n) == false) {
                cert_state_n = data.cert_state_n
                findViewById<TextView>(R.id.tv_certificate_status).setText(data.cert_state_n)
              }
              if (TextUtils.isEmpty(data.join_type_n) == false) {
                join_type_n = data.join_type_n
                findViewById<TextView>(R.id.tv_cooperation_method).setText(data.join_type_n)
              }
              // The network pictures are added after initView's reversal, so they go behind the
              // "add" tile; each is also kept in pictureNetList for resubmission.
              if (data.pic != null && data.pic.size > 0) {
                var i = 0
                while (i < data.pic.size) {
                  if (TextUtils.isEmpty(data.pic.get(i)) == false) {
                    pictureNetList.add(data.pic.get(i))
                    val pictureBean1: PictureBean = PictureBean(data.pic.get(i), "0")
                    pictureList.add(pictureBean1)
                  }
                  i++
                }
                pictureListAdapter?.updatalist(pictureList)
              }
              if (TextUtils.isEmpty(data.cert_no) == false) {
                cert_no = data.cert_no
              }
              if (TextUtils.isEmpty(data.cert_type_n) == false) {
                cert_type_n = data.cert_type_n
              }
              if (TextUtils.isEmpty(data.grant_date) == false) {
                grant_date = data.grant_date
              }
              if (TextUtils.isEmpty(data.join_years) == false) {
                join_years = data.join_years
              }
              // Only "1" and "0" are given labels, matching the positions in ShowResumeList.
              if (TextUtils.isEmpty(data.is_resume) == false) {
                is_resume = data.is_resume
                if (is_resume.equals("1")) {
                  findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("公开")
                } else if (is_resume.equals("0")) {
                  findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("不公开")
                }
              }
            }
          }
        } catch (e: Exception) {
        }
      }

      // A network failure only closes the loading dialog; the form keeps its earlier content.
      override fun onFailure(call: Call<com.bradano.RetrofitHttpApi.bean.MCertDetailBean>, t: Throwable) {
        onDialogEnd()
      }
    })
  }
    /**
     * Fetches the experience and education dictionaries, caches them as JSON under "all_com" for
     * later launches, and fills the same lists and pickers as the cache path in onCreate.
     */
    private fun loadDataCom(){
        var map: TreeMap<String, String> = TreeMap()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()

                try {
                    if (response.body()!!.code == 200) {
                        // 数据缓存
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val strFromObj: String = gson.toJson(response.body()!!.data)
                            // The unfiltered data is cached, so the cache path in onCreate has to
                            // drop the 不限 entries again.
                            ShareUtil(context).SetContent("all_com", strFromObj)
                            DataComBean = response.body()!!.data
                            if (DataComBean != null) {

                                // Both bean lists are cleared only when the experience part is
                                // present; otherwise they keep whatever they held before.
                                if (DataComBean!!.exp != null) {
                                    ExpBeanList.clear() // 工作经验
                                    EduItemList.clear()
                                    if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                                        for (i in 0 until DataComBean!!.exp.id.size) {
                                            if (!TextUtils.isEmpty(DataComBean!!.exp.name[i]) && DataComBean!!.exp.name[i] !="不限") {
                                                val item = ExpItemBean()
                                                item.setId(DataComBean!!.exp.id[i])
                                                item.setName(DataComBean!!.exp.name[i])
                                                ExpBeanList.add(item)
                                            }
                                        }
                                        if (!TextUtils.isEmpty(exp)) {
                                            // This walks ExpBeanList, so the index counts
                                            // positions in the filtered picker list.
                                            for (i in ExpBeanList.indices) {
                                                if (ExpBeanList[i].id == exp) {
                                                    defaultJobSelection = i
                                                    findViewById<TextView>(R.id.tv_work_experience).text = ExpBeanList[i].name
                                                    break
                                                }
                                            }
                                        }
                                    }

                                    if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                                        for (i in 0 until DataComBean!!.edu.id.size) {
                                            if (!TextUtils.isEmpty(DataComBean!!.edu.name[i]) && DataComBean!!.edu.name[i]!="不限") {
                                                val item = EduItemBean()
                                                item.setId(DataComBean!!.edu.id[i])
                                                item.setName(DataComBean!!.edu.name[i])
                                                EduItemList.add(item)
                                            }
                                        }
                                        if (!TextUtils.isEmpty(edu)) {
                                            // As with experience, the index here counts positions
                                            // in EduItemList.
                                            for (i in EduItemList.indices) {
                                                if (EduItemList[i].id == edu) {
                                                    defaultEduSelection = i
                                                    findViewById<TextView>(R.id.tv_education).text = EduItemList[i].name
                                                    break
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // Rebuilt from the bean lists on every 200 response, keeping picker
                        // positions equal to bean positions.
                        EduBeanNameList.clear()
                        ExpBeanNameList.clear()
                        for (i in ExpBeanList.indices) {
                            ExpBeanNameList.add(ExpBeanList[i].getName())
                        }
                        for (i in EduItemList.indices) {
                            EduBeanNameList.add(EduItemList[i].getName())
                        }
                        // Built again on each successful response, replacing any pickers from an
                        // earlier build.
                        initCustomOptionPickerComEdu(
                        )
                        initCustomOptionPickerCom(
                        )
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**** 日期初始化 */
    private fun initTimeBPicker() { //时间选择器
        // The range runs from 1970 to the current moment. Calendar months count from 0, so
        // set(1970, 1, 1) is 1 February 1970.
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(1970, 1, 1)
        bpvTime = TimePickerBuilder(this@UserVerEditLietouActivity,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                    // Only the label changes; loadData reads the birthday back from
                    // tv_date_of_birth when it submits.
                    val fm = SimpleDateFormat("yyyy-MM-dd")
                    val _time = fm.format(date)
                    val map: MutableMap<String, String> = TreeMap()
                    //参数
                    map["birthday"] = _time
                    findViewById<TextView>(R.id.tv_date_of_birth).text = _time
                }
            })
            .setRangDate(startDate, selectedDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("bpvTime", "onTimeSelectChanged")
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Log.i("bpvTime", "onCancelClickListener")
                }
            })
            .build()
        // Restyles the picker dialog to full width at the bottom of the screen, with the slide
        // animation and a light dim of 0.1.
        val mDialog = bpvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            bpvTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            dialogWindow?.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow?.setDimAmount(0.1f) //设置背景透明值。
        }
    }

    // 从缓存读取省市区数据，没有缓存时请求网络
    private fun initAddress() {
        // Reads the city tree cached by getCity under "all_city" in the "public_city" store and
        // builds the three picker columns. A city with no districts gets one "" entry so every
        // city has a third column. Example: province P with cities C1 (districts D1, D2) and C2
        // (none) gives [C1, C2] and [[D1, D2], [""]].
        val strCity = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(strCity)) {
            try {
                CityBean = Gson().fromJson(strCity, MultiCityBean.DataBean::class.java)
                // Column one must hold provinces in the same order as CityBean.city, because the
                // picker returns positions.
                for (i in 0 until CityBean!!.city.size) {
                    options1Items!!.add(CityBean!!.city[i].name)
                }
                // Each province adds exactly one city list and one district list, which keeps the
                // three columns index-aligned.
                for (i in 0 until CityBean!!.city!!.size) {
                    val CityList: ArrayList<String> = ArrayList()
                    val Province_AreaList: ArrayList<ArrayList<String>> = ArrayList()
                    for (c in 0 until CityBean!!.city[i].list!!.size) { //遍历该省份的所有城市
                        CityList.add(CityBean!!.city[i].list!![c].name)
                        val City_AreaList: ArrayList<String> = ArrayList()
                        if (CityBean!!.city[i].list[c].list != null && CityBean!!.city[i].list[c].list.size != 0) {
                            for (d in 0 until CityBean!!.city[i].list[c].list.size) { //遍历该城市的所有地区
                                City_AreaList.add(CityBean!!.city[i].list[c].list[d].name)
                            }
                        } else {
                            // Placeholder district for cities without districts; the address
                            // callback finds no id for it, so the district id is submitted as "0".
                            City_AreaList.add("")
                        }
                        Province_AreaList.add(City_AreaList)
                    }
                    options2Items.add(CityList)
                    options3Items.add(Province_AreaList)
                }
                // Built only once all three lists are complete; any exception above leaves
                // pvOptionsAddress null, and location taps then do nothing.
                initOptionPicker()
            } catch (e: java.lang.Exception) { //解析错误
            }
        } else {
            getCity()
        }
    }

    /**
     * Fills the form from the listing passed in as JSON. The !! relies on onCreate calling this
     * only when the extra is non-empty, and Gson throws on malformed JSON, which would end
     * onCreate.
     */
    private fun initCom() {
        jsonData = intent.getStringExtra("jsonData")!!
        // Fields missing from the JSON come back null; the TextUtils.isEmpty checks below skip
        // them.
        DataBean = Gson().fromJson(jsonData, MCompanyReceiveCertListBean.DataBean.ListBean::class.java)
        if (DataBean != null) {
            if (!TextUtils.isEmpty(DataBean!!.cname)) {
                uname = DataBean!!.cname.toString()
                findViewById<EditText>(R.id.et_name).setText(DataBean!!.cname.toString())
            }
            if (!TextUtils.isEmpty(DataBean!!.name)) {
                name = DataBean!!.name.toString()
                findViewById<EditText>(R.id.et_certificate_name).setText(DataBean!!.name.toString())
            }

            // Same "1" and "2" to gender mapping as in loadDataCert.
            if (!TextUtils.isEmpty(DataBean!!.sex)) {
                sex = DataBean!!.sex.toString()
                if (sex == "1") {
                    defaultGenderSelection = 0
                    findViewById<TextView>(R.id.tv_gender).setText("男")
                } else if (sex == "2") {
                    defaultGenderSelection = 1
                    findViewById<TextView>(R.id.tv_gender).setText("女")
                }
            }
            if (!TextUtils.isEmpty(DataBean!!.email)) {
                email = DataBean!!.email.toString()
                findViewById<EditText>(R.id.et_email).setText(email)
            }
            if (!TextUtils.isEmpty(DataBean!!.birthday)) {
                birthday = DataBean!!.birthday.toString()
                findViewById<TextView>(R.id.tv_date_of_birth).setText(birthday)
            }

            // Only the ids are kept here; the labels are set when the dictionary lists are matched
            // later in onCreate or in loadDataCom.
            if (!TextUtils.isEmpty(DataBean!!.edu)) {
                edu = DataBean!!.edu.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.exp)) {
                exp = DataBean!!.exp.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.salary)) {
                findViewById<EditText>(R.id.et_service_fee).setText(DataBean!!.salary.toString())
            }
            //证书类别
            if (!TextUtils.isEmpty(DataBean!!.cert_type_n)) {
                findViewById<TextView>(R.id.tv_certificate_type).setText(DataBean!!.cert_type_n)
            }

            // As in loadDataCert, the subcategory and rating rows stay hidden unless the listing
            // names them.
            findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.GONE)
            //证书专业
            if (!TextUtils.isEmpty(DataBean!!.cert_type_son_n)) {
                findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.VISIBLE)
                cert_type_son_n = DataBean!!.cert_type_son_n.toString()
                findViewById<TextView>(R.id.tv_certificate_major).setText(DataBean!!.cert_type_son_n)
            }

            findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.GONE)
            //颁发等级
            if (!TextUtils.isEmpty(DataBean!!.cert_rating_n)) {
                findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.VISIBLE)
                cert_rating_n = DataBean!!.cert_rating_n.toString()
                findViewById<TextView>(R.id.tv_issuance_level).setText(DataBean!!.cert_rating_n)
            }

            //颁发时间
            if (!TextUtils.isEmpty(DataBean!!.grant_date)) {
                grant_date = DataBean!!.grant_date.toString()
                findViewById<TextView>(R.id.tv_issuing_time).setText(DataBean!!.grant_date)
            }

            //注册状态
            if (!TextUtils.isEmpty(DataBean!!.reg_situation_n)) {
                reg_situation_n = DataBean!!.reg_situation_n.toString()
                findViewById<TextView>(R.id.tv_registration_status).setText(DataBean!!.reg_situation_n)
            }

            //证书状态
            if (!TextUtils.isEmpty(DataBean!!.cert_state_n)) {
                cert_state_n = DataBean!!.cert_state_n.toString()
                findViewById<TextView>(R.id.tv_certificate_status).setText(DataBean!!.cert_state_n)
            }

            //合作方式
            if (!TextUtils.isEmpty(DataBean!!.join_type_n)) {
                join_type_n = DataBean!!.join_type_n.toString()
                findViewById<TextView>(R.id.tv_cooperation_method).setText(DataBean!!.join_type_n)
            }

            if (DataBean != null) {
                // These network pictures are added behind the "add" tile; initView's reversal then
                // moves them ahead of it.
                if (DataBean!!.pic != null && DataBean!!.pic.size > 0) {
                    for (i in 0..DataBean!!.pic.size - 1) {
                        if (!TextUtils.isEmpty(DataBean!!.pic.get(i))) {
                            pictureNetList.add(DataBean!!.pic.get(i))
                            var pictureBean = PictureBean(DataBean!!.pic.get(i), "0")
                            pictureList.add(pictureBean)
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(DataBean!!.cert_no)) {
                cert_no = DataBean!!.cert_no.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.cert_type_n)) {
                cert_type_n = DataBean!!.cert_type_n.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.grant_date)) {
                grant_date = DataBean!!.grant_date.toString()
            }
            if (!TextUtils.isEmpty(DataBean!!.join_years)) {
                join_years = DataBean!!.join_years.toString()
            }
        }
    }

    /**
     * Builds the gender picker. The custom layout replaces the library's buttons, so its finish
     * button has to call returnData for the select callback to run.
     */
    private fun initCustomOptionPicker() {

        //弹出框
        pvCustomOptions = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            var tx: String = cardItem.get(options1)
            findViewById<TextView>(R.id.tv_gender).text = tx
            // Position plus one becomes the id: choosing 女 at position 1 stores sex "2".
            sex = options1.plus(1).toString()

            var params: TreeMap<String, String> = TreeMap()

        }
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->

                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
                // returnData fires the select callback with the current wheel position; dismiss
                // alone would close the picker without choosing anything.
                tvSubmit.setOnClickListener {
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()
                }
                tvCancel.setOnClickListener { pvCustomOptions!!.dismiss() }

            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true) //必须设置
            .setOutSideCancelable(false) //点击外部不消失
            .setSelectOptions(defaultGenderSelection) //设置默认选中项
            .build<String>()
        // cardItem already holds both labels because onCreate fills it before calling this.
        pvCustomOptions!!.setPicker(cardItem)
        //重新修改样式
        val dialog: Dialog = pvCustomOptions!!.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        //注意父布局也要重新规划
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        // The container is set to the full screen width in pixels so the bottom sheet spans the
        // display.
        val width = dm.widthPixels
        params.width = width
        val rlPicker = pvCustomOptions!!.getDialogContainerLayout()
        rlPicker.setLayoutParams(params)

        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            //修改动画样式
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            //改成Bottom,底部显示
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.1f)
        }
    }
    // 界面初始化
    private fun initCustomOptionPickerCom() {
        // Experience picker. options1 indexes ExpBeanList directly, which works because
        // ExpBeanNameList was built from it in the same order; any index error is swallowed.
        pvCustomOptionsCom = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            try {
                // The label and the submitted exp id come from the same bean, so they always
                // agree.
                val name: String = ExpBeanList.get(options1).name
                findViewById<TextView>(R.id.tv_work_experience).text = name
                exp = ExpBeanList.get(options1).id

            } catch (e: Exception) {
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                val tvCancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                tvFinish.setOnClickListener { pvCustomOptionsCom!!.returnData()
                    pvCustomOptionsCom!!.dismiss() }
                tvCancel.setOnClickListener { pvCustomOptionsCom!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor( this,R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor( this,R.color.co_5b)
            )
            .isDialog(true)//是否显示为对话框样式
            .setOutSideCancelable(false)
            .build()

        // Shows the filtered names; the positions it returns match ExpBeanList.
        pvCustomOptionsCom!!.setPicker(ExpBeanNameList)
        val dialog: Dialog = pvCustomOptionsCom!!.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = this.windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        params.width = metrics.widthPixels
        // 设置Dialog出现和消失的方式
        pvCustomOptionsCom!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //设置遮罩的透明度，0：全透明，1：全黑
        }
    }
    // 界面初始化
    private fun initCustomOptionPickerComEdu() {
        // Education picker, working like the experience one with EduItemList and edu.
        pvCustomOptionsComEdu = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            try {
                val name: String = EduItemList.get(options1).name
                findViewById<TextView>(R.id.tv_education).text = name
                edu = EduItemList.get(options1).id


            } catch (e: Exception) {
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                val tvCancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                tvFinish.setOnClickListener { pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss() }
                tvCancel.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor( this,R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor( this,R.color.co_5b)
            )
            .isDialog(true)//是否显示为对话框样式
            .setOutSideCancelable(false)
            .build()

        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        val dialog: Dialog = pvCustomOptionsComEdu!!.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = this.windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        params.width = metrics.widthPixels
        // 设置Dialog出现和消失的方式
        pvCustomOptionsComEdu!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //设置遮罩的透明度，0：全透明，1：全黑
        }
    }

    /**
     * Sets up focus handling on the five text inputs and the image grid; it must run after
     * pictureList is filled, since the adapter takes that list.
     */
    private fun initView() {
        // 证书名称
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_certificate_name), this)
        // 联系电话
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_contact_number), this)
        // 颁发单位
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_issuing_unit), this)
        // 姓名
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_name), this)
        // 服务费
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_service_fee), this)
        // Reverses in place before the adapter gets the list, moving the "add" tile to the end.
        pictureList.reverse() //反转图片
        pictureListAdapter = PictureListAdapter(context, pictureList)
        val rv_view = findViewById<RecyclerView>(R.id.rv_view)
        // Four images per grid row.
        rv_view.layoutManager = GridLayoutManager(rv_view.context, 4)
        rv_view.adapter = pictureListAdapter
        // The dp_10 size and the co_tr color set the item spacing drawn by
        // NormalVerGLRVDecoration.
        val dimension = rv_view.resources.getDimensionPixelSize(R.dimen.dp_10)
        val color = ContextCompat.getColor(rv_view.context, R.color.co_tr)
        val divider = ColorDrawable(color)
        val decoration = NormalVerGLRVDecoration(dimension, divider)
        rv_view.addItemDecoration(decoration)
    }

    /**
     * Views are compared by identity against findViewById, and the first matching branch handles
     * the click.
     */
    override fun onClick(v: View) {
        // Only opens the publish confirmation; nothing is sent from this branch.
        if (v == findViewById<TextView>(R.id.tv_release)) {//发布证书
            OperationPushToastView("");
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_time)) {//时间
            if (bpvTime != null) {
                try {
                    // The birthday field holds the loaded value, since picker choices only change
                    // the label. A date that fails to parse is ignored and the picker opens at its
                    // previous date.
                    if (!TextUtils.isEmpty(birthday)) {
                        var cal = Calendar.getInstance();
                        cal.time = MyTime.stringToDate(birthday, "yyyy-MM-dd");
                        bpvTime!!.setDate(cal);
                    }
                } catch (e: Exception) {
                }
                bpvTime!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_gender)) {//性别
            // A match with sex_n overrides the index; otherwise the index set while loading stays.
            if (cardItem != null && cardItem!!.size > 0) {
                for (i in cardItem!!.indices) {
                    if (sex_n == cardItem!![i]) {
                        defaultGenderSelection = i;
                    }
                }
            }
            if (pvCustomOptions != null) {
                pvCustomOptions!!.setSelectOptions(defaultGenderSelection)
                pvCustomOptions!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_education)) {//学历
            // A name match overrides defaultEduSelection; with no match the index found while
            // loading is used.
            if (EduItemList != null && EduItemList.size > 0) {
                for (i in EduItemList.indices) {
                    if (exp_n == EduItemList[i].name) {
                        defaultEduSelection = i;
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {//经验(工作经验)
            if (ExpBeanList != null && ExpBeanList.size > 0) {
                for (i in ExpBeanList.indices) {
                    if (exp_n == ExpBeanList[i].name) {
                        defaultJobSelection = i;
                    }
                }
            }
            if (pvCustomOptionsCom != null) {
                pvCustomOptionsCom!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsCom!!.show()
            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {//返回
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_add)) {//添加证件
            // Starts submission. pic is cleared so the URL list is rebuilt from scratch on each
            // attempt; UploadImg uploads the local images and then calls loadData.
            pic = ""
            UploadImg()
        } else if (v == findViewById<TextView>(R.id.tv_delete)) {//删除证件
            // The delete request goes out through EventBus and comes back to onEventReceived,
            // which shows the confirmation for this cer_id.
            EventBusUtil.sendEvent(Event("del_cert", cer_id));
        } else if (v == findViewById<TextView>(R.id.tv_break)) {//拆分证件
            // The button itself is passed so that OperationTipsToastView can choose its text and
            // action by identity.
            OperationTipsToastView(findViewById<TextView>(R.id.tv_break));
        } else if (v == findViewById<TextView>(R.id.tv_top)) {//置顶证件
            OperationTipsToastView(findViewById<TextView>(R.id.tv_top));
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_issuing_time)) {//发证时间
            // grant_date is set both by loading and by the issue-date picker, so the picker
            // reopens at the last chosen date.
            if (pvTime != null) {
                try {
                    if (!TextUtils.isEmpty(grant_date)) {
                        var cal = Calendar.getInstance();
                        cal.time = MyTime.stringToDate(grant_date, "yyyy-MM-dd");
                        pvTime!!.setDate(cal);
                    }
                } catch (e: Exception) {
                }
                pvTime!!.show()
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_certificate_major)) {//证书小专业分类选择器
            if (pvOptionsCertCategorySub != null) {
                // The sub-category is matched against cert_type_son_n, the chosen major name.
                // The loop stops at the first equal entry.
                if (!TextUtils.isEmpty(cert_type_son_n)) {
                    if (certCategoryListSub != null && certCategoryListSub.size > 0) {
                        for (i in certCategoryListSub.indices) {
                            if (cert_type_son_n == certCategoryListSub[i]) {
                                cert_type_son_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategorySub!!.setSelectOptions(cert_type_son_default)
                pvOptionsCertCategorySub!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.ll_certificate_type)) {//证书大专业分类选择器
            // Preselects by the current category name, stopping at the first equal entry.
            if (pvOptionsCertCategory != null) {
                if (!TextUtils.isEmpty(cert_type_n)) {
                    if (certCategoryList != null && certCategoryList.size > 0) {
                        for (i in certCategoryList.indices) {
                            if (cert_type_n == certCategoryList[i]) {
                                cert_type_n_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategory!!.setSelectOptions(cert_type_n_default)
                pvOptionsCertCategory!!.show()
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_issuance_level)) {//证书品质分类选择器
            // Rating preselection works the same way, against the rating names of the current
            // subcategory.
            if (pvOptionsCertCategorySubSub != null) {
                if (!TextUtils.isEmpty(cert_rating_n)) {
                    if (certCategoryListSubSub != null && certCategoryListSubSub.size > 0) {
                        for (i in certCategoryListSubSub.indices) {
                            if (cert_rating_n == certCategoryListSubSub[i]) {
                                cert_rating_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategorySubSub!!.setSelectOptions(cert_rating_default)
                pvOptionsCertCategorySubSub!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_my_location)) {//区域选择
            // The target must be set before showAddress, which reads it to choose which ids to
            // preselect.
            is_my_location = true;
            showAddress()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_social_security_known)) {//区域选择
            is_my_location = false;
            showAddress()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) {//登记情况 选择器
            // Each of the following option pickers is preselected by matching its current label
            // against its list.
            if (pvOptionsRegistrationStatus != null) {
                if (!TextUtils.isEmpty(reg_situation_n)) {
                    if (RegistrationStatusList != null && RegistrationStatusList.size > 0) {
                        for (i in RegistrationStatusList.indices) {
                            if (reg_situation_n == RegistrationStatusList[i]) {
                                reg_situation_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsRegistrationStatus!!.setSelectOptions(reg_situation_default)
                pvOptionsRegistrationStatus!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation)) {//合作年限 选择器
            if (pvOptionsDurationCooperation != null) {
                if (!TextUtils.isEmpty(join_years_n)) {
                    if (DurationCooperationList != null && DurationCooperationList.size > 0) {
                        for (i in DurationCooperationList.indices) {
                            if (join_years_n == DurationCooperationList[i]) {
                                join_years_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsDurationCooperation!!.setSelectOptions(join_years_default)
                pvOptionsDurationCooperation!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_method)) {//合作方式 选择器
            if (pvOptionsCooperationMethod != null) {
                if (!TextUtils.isEmpty(join_type_n)) {
                    if (CooperationMethodList != null && CooperationMethodList.size > 0) {
                        for (i in CooperationMethodList.indices) {
                            if (join_type_n == CooperationMethodList[i]) {
                                join_type_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCooperationMethod!!.setSelectOptions(join_type_default)
                pvOptionsCooperationMethod!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_status)) {//证书状态 选择器
            if (pvOptionsCertificateStatus != null) {
                if (!TextUtils.isEmpty(cert_state_n)) {
                    if (CertificateStatusList != null && CertificateStatusList.size > 0) {
                        for (i in CertificateStatusList.indices) {
                            if (cert_state_n == CertificateStatusList[i]) {
                                cert_state_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsCertificateStatus!!.setSelectOptions(cert_state_default)
                pvOptionsCertificateStatus!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_show_resume)) {//是否显示简历 选择器
            if (pvOptionsShowResume != null) {
                if (!TextUtils.isEmpty(is_resume_n)) {
                    if (ShowResumeList != null && ShowResumeList.size > 0) {
                        for (i in ShowResumeList.indices) {
                            if (is_resume_n == ShowResumeList[i]) {
                                is_resume_default = i;
                                break
                            }
                        }
                    }
                }
                pvOptionsShowResume!!.setSelectOptions(is_resume_default)
                pvOptionsShowResume!!.show()
            }
        }
    } //发布证书 提示dialog
    /**
     * Publish confirmation. Its cancel button dismisses and clears the slot shared with
     * OperationTipsToastView.
     */
    private fun OperationPushToastView(data: String) {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_layout_inter_content, null, false)
        // Construction and the cancelable settings run only once per dialog instance. Outside taps
        // and back both close it without clearing the field, so a dialog no longer showing is
        // replaced.
        if (OperationTipsShowDialog == null || !OperationTipsShowDialog!!.isShowing) {
            OperationTipsShowDialog = MainListItemDialog(context, view, true,
                    Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            OperationTipsShowDialog!!.setCancelable(true)
            OperationTipsShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            // Showing happens before the texts are set; everything is inside the try, so a missing
            // view only prints the stack trace.
            OperationTipsShowDialog!!.show()
            val tv_hint = view.findViewById(R.id.tv_hint) as TextView
            val cb_service_rules = view.findViewById(R.id.cb_service_rules) as TextView
            val tv_hint_2 = view.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById(R.id.tv_hint_1) as TextView
            cb_service_rules.gravity = Gravity.CENTER
            tv_hint.text = "提示"
            tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            cb_service_rules.text = "您是否需要发布该证书（注:发布后可供其他人查看）?"
            // Setting the field to null makes the next prompt build a new dialog.
            tv_hint_1.setOnClickListener {
                OperationTipsShowDialog!!.dismiss();
                OperationTipsShowDialog!!.cancel();
                OperationTipsShowDialog = null;
            }
            tv_hint_2.setOnClickListener {
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Prompt shown by loadPushData when the package is used up. str replaces the body text when
     * non-empty, and the confirm button opens UserSetMealSubActivity with the uid and integral
     * from loadSetMalData.
     */
    private fun RenewToastView(str: String) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        RenewShowDialog = MainListItemDialog(
            context,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tv_hint: TextView = view.findViewById(R.id.tv_hint) as TextView
            val cb_service_rules: TextView = view.findViewById(R.id.cb_service_rules) as TextView
            val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1) as TextView
            tv_hint.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            // With an empty str the layout's own body text stays.
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }
            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                //去续费
                startActivity(
                    Intent(context, UserSetMealSubActivity::class.java).putExtra("uid", uid)
                        .putExtra("integral", integral)
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

        /**
         * Shows the confirm dialog for the tv_top or tv_break button passed in as v. An existing
         * dialog is reused only while it is showing. Both buttons set the field back to null, so
         * after either is tapped the next call builds a new dialog around the newly inflated view.
         */
        private fun OperationTipsToastView(v: View?) {
            val view  = LayoutInflater.from(context)
                .inflate(R.layout.dialog_layout_inter_content, null, false)

            // Construction and the cancelable settings happen only when no prompt is currently
            // showing.
            if (OperationTipsShowDialog == null || !OperationTipsShowDialog!!.isShowing) {
                OperationTipsShowDialog = MainListItemDialog(
                    context,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
                view.bringToFront()
                OperationTipsShowDialog!!.setCancelable(true);
                OperationTipsShowDialog!!.setCanceledOnTouchOutside(true);
            }

            try {
                OperationTipsShowDialog!!.show()
                val tv_hint: TextView = view.findViewById(R.id.tv_hint) as TextView
                val cb_service_rules: TextView = view.findViewById(R.id.cb_service_rules) as TextView
                val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2) as TextView
                val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1) as TextView
                cb_service_rules.gravity = Gravity.CENTER
                tv_hint.text = "提示"
                tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                // The counts are strings: "" or "0" switch the text to the purchase message and
                // the confirm label to 去购买. Example: top_num_cert "3" shows a prompt to spend one
                // of the 3 remaining tops.
                if (v != null) {
                    if (v == findViewById<TextView>(R.id.tv_top)) {
                        if (!TextUtils.isEmpty(top_num_cert) && top_num_cert != "0") {
                            cb_service_rules.setText("置顶证书，让企业更快的找到您\n" + "您是否消耗1次置顶证书(剩余:" + top_num_cert + "次)")
                        } else {
                            cb_service_rules.setText("您当前的次数不足请去购买！")
                            tv_hint_2.setText("去购买")
                        }
                    } else if (v == findViewById<TextView>(R.id.tv_break)) {
                        if (!TextUtils.isEmpty(refresh_cert_num) && refresh_cert_num != "0") {
                            cb_service_rules.setText("刷新证书，提升曝光率\n" + "您是否消耗1次刷新证书(剩余:" + refresh_cert_num + "次)")
                        } else {
                            cb_service_rules.setText("您当前的次数不足请去购买！")
                            tv_hint_2.setText("去购买")
                        }
                    } else if (v == findViewById<TextView>(R.id.tv_break)) {
                    }
                }
                tv_hint_1.setOnClickListener {
                    OperationTipsShowDialog!!.dismiss()
                    OperationTipsShowDialog!!.cancel()
                    OperationTipsShowDialog = null
                }
                // The confirm button checks the counts again at tap time, so a loadSetMalData
                // response that arrives while the prompt is open decides between the action and
                // the purchase screen.
                tv_hint_2.setOnClickListener {
                    if (v == findViewById<TextView>(R.id.tv_break)) {
                        if (!TextUtils.isEmpty(refresh_cert_num) && refresh_cert_num != "0") {
                            //刷新
                            loadRefreshData()
                        } else {
                            startActivity(
                                Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra(
                                    "uid",
                                    uid
                                ).putExtra("integral", integral)
                            )
                        }
                    } else if (v == findViewById<TextView>(R.id.tv_top)) {
                        if (!TextUtils.isEmpty(top_num_cert) && top_num_cert != "0") {
                            //置顶
                            loadTopData()
                        } else {
                            startActivity(
                                Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra(
                                    "uid",
                                    uid
                                ).putExtra("integral", integral)
                            )
                        }
                    }
                    // The prompt closes and the slot is cleared after either path, so the next tap
                    // builds a new one.
                    OperationTipsShowDialog!!.dismiss()
                    OperationTipsShowDialog!!.cancel()
                    OperationTipsShowDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    //置顶证书接口
    private fun loadTopData() {
        // Sets the listing on top. It returns without a loading dialog when cer_id or the token is
        // empty; on success it shows the server message and calls loadSetMalData so the next
        // prompt shows the new remaining count.
        val builderConstantParams = TreeMap<String, String>()
        builderConstantParams["cid"] = cer_id
        val mapCs: TreeMap<String, String> =
            Constant.putAddConstantParams(builderConstantParams) as TreeMap<String, String>
        val share = ShareUtil(this)
        val token = share.GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mapCs["token"] = token
        }
        // The guards run after the parameter map is built, so an empty cer_id is already in the
        // map by the time the method returns.
        if (TextUtils.isEmpty(cer_id)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }
        onDialogStart()
        retrofitHttpService.getRresumeTopCert(mapCs)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        // TBaseBean's code is compared as the string "200", unlike the numeric
                        // codes of the detail and dictionary responses.
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            // Refreshes the remaining counts and uid after the server has used
                            // one.
                            loadSetMalData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }
    //刷新证书接口
    private fun loadRefreshData() {
        // Same flow as loadTopData, against the refresh endpoint.
        val builderConstantParams = TreeMap<String, String>()
        builderConstantParams["cid"] = cer_id
        val mapCs: TreeMap<String, String> =
            Constant.putAddConstantParams(builderConstantParams) as TreeMap<String, String>
        val share = ShareUtil(this)
        val token = share.GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mapCs["token"] = token
        }
        if (TextUtils.isEmpty(cer_id)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }

        onDialogStart()
        retrofitHttpService.getRresumeRefreshCert(mapCs)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadSetMalData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }

    //推送证书接口
    private fun loadPushData() {
        // Same flow as loadTopData against getAddMyCertLietou; a failure shows RenewToastView only
        // when the message is exactly the package-used-up text, and any other failure shows
        // nothing.
        val builderConstantParams = TreeMap<String, String>()
        builderConstantParams["cid"] = cer_id
        val mapCs: TreeMap<String, String> =
            Constant.putAddConstantParams(builderConstantParams) as TreeMap<String, String>
        val share = ShareUtil(this)
        val token = share.GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mapCs["token"] = token
        }
        if (TextUtils.isEmpty(cer_id)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }

        onDialogStart()
        retrofitHttpService.getAddMyCertLietou(mapCs)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadSetMalData()
                        } else {
                            // Only that one message gets a reaction.
                            if (!TextUtils.isEmpty(response.body()!!.message)) {
                                if (response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！") {
                                    RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                }
                            }


                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }

    /**
     * 请求接口获取黄金 刷新点亮 次数
     * */
    private fun loadSetMalData() {
        // Fetches the remaining top, refresh and add counts plus integral and uid. It does nothing
        // without a stored token, and its onFailure closes the loading dialog even though this
        // method never opens one.
        val params = TreeMap<String, String>()

        val param = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Without a token no request is made and the counts keep their previous values.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMyRatingLietou(param).enqueue(object : Callback<MyRatingBean?> {
                override fun onResponse(call: Call<MyRatingBean?>, response: Response<MyRatingBean?>) {
                    try {
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                if (data.statis != null) {
                                    if (!TextUtils.isEmpty(data.statis.top_num_cert)) {
                                        top_num_cert = data.statis.top_num_cert /**置顶使用次数*/
                                    }
                                    if (!TextUtils.isEmpty(data.statis.breakcert_num)) {
                                        refresh_cert_num = data.statis.breakcert_num/**刷新使用次数*/
                                    }
                                    if (!TextUtils.isEmpty(data.statis.add_cert_num)) {
                                        add_cert_num = data.statis.add_cert_num /**添加使用次数*/
                                    }
                                    // Reset first so that a response without integral reports "0"
                                    // rather than an old balance.
                                    integral = "0"
                                    if (!TextUtils.isEmpty(data.statis.integral)) {
                                        integral = data.statis.integral  /*积分数*/
                                    }
                                    if (!TextUtils.isEmpty(data.statis.uid)) {
                                        uid = data.statis.uid /*uid*/
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // Only the failure path touches the loading dialog; a successful response leaves
                // it as it was.
                override fun onFailure(call: Call<MyRatingBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
        }
    }

    //请求pop地址选择
    private fun showAddress() {
        // Recomputes the three positions from the stored ids before showing the picker. The
        // province is found by id, the city position by id among that province's cities, and the
        // district search runs for every city of the province, so defaultCitySelection3 takes the
        // position from whichever city's list holds the district id.
        if (is_my_location) {
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    for (i in CityBean!!.city.indices) {
                        if (provinceid == CityBean!!.city[i].id) {
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(cityid)) {
                                // CityBean is read with !! here; pvOptionsAddress is only non-null
                                // after CityBean was set, which the outer null check relies on.
                                for (a in CityBean!!.city[i].list.indices) {
                                    if (cityid == CityBean!!.city[i].list[a].id) {
                                        defaultCitySelection2 = a
                                    }
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city[i].list[a].list != null) {
                                            // A null or empty district list skips only this city.
                                            if (CityBean!!.city[i].list[a].list.size == 0) continue
                                            for (b in CityBean!!.city[i].list[a].list.indices) {
                                                if (three_cityid == CityBean!!.city[i].list[a].list[b].id) {
                                                    defaultCitySelection3 = b
                                                    break
                                                }
                                            }
                                        } else continue
                                    }
                                }
                            }
                        }
                    }
                }
                // Exceptions from selecting or showing are swallowed, so the tap then does
                // nothing.
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()
                }catch (e:Exception){

                }

            }
        } else {
            // Same lookup with the social-security ids.
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(social_provinceid)) {
                    for (i in CityBean!!.city.indices) {
                        if (social_provinceid == CityBean!!.city[i].id) {
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(social_cityid)) {
                                for (a in CityBean!!.city[i].list.indices) {
                                    if (social_cityid == CityBean!!.city[i].list[a].id) {
                                        defaultCitySelection2 = a
                                    }
                                    if (!TextUtils.isEmpty(social_three_cityid)) {
                                        if (CityBean!!.city[i].list[a].list != null) {
                                            // As in the operating-address branch, a city with no
                                            // districts is skipped.
                                            if (CityBean!!.city[i].list[a].list.size == 0) continue
                                            for (b in CityBean!!.city[i].list[a].list.indices) {
                                                if (social_three_cityid == CityBean!!.city[i].list[a].list[b].id) {
                                                    defaultCitySelection3 = b
                                                    break
                                                }
                                            }
                                        } else continue
                                    }
                                }
                            }
                        }
                    }
                }
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()
                }catch (e:Exception){

                }
            }
        }
    }

    /*
  加载证书分类
  * */
    private fun getCertClassify() {
        // Loads the category tree with r_type "1". Its response handler first calls getCert
        // whatever the code, so the option lists and counts only load after this call returns;
        // onFailure does not call getCert.
        val params = TreeMap<String, String>()
        params["r_type"] = "1"
        val param = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(param).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(call: Call<CertCategoryBean?>, response: Response<CertCategoryBean?>) {
                onDialogEnd()
                try {
                    // getCert runs before the code check, so even an error response here starts
                    // the option list chain.
                    getCert()
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            certCategoryBean = data
                            // Names are appended here and then cleared and refilled by
                            // initOptionPickerCertCategory from the same bean.
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (b in certCategoryBean!!.cert.indices) {
                                    certCategoryList.add(certCategoryBean!!.cert[b].name)
                                }
                                initOptionPickerCertCategory()
                            }
                        }
                        // Builds the subcategory list from the category at cert_type_n_default,
                        // which is 0 at startup, so ll_certificate_major can open before a
                        // category is picked.
                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (b in certCategoryBean!!.cert.indices) {
                                    if (certCategoryListSub != null) {
                                        certCategoryListSub.clear()
                                    }
                                    if (certCategoryBean!!.cert[cert_type_n_default].list != null && certCategoryBean!!.cert[cert_type_n_default].list.size > 0) {
                                        for (i in certCategoryBean!!.cert[cert_type_n_default].list.indices) {
                                            certCategoryListSub.add(certCategoryBean!!.cert[cert_type_n_default].list[i].name)
                                            initOptionPickerCertCategorySub()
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

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * Loads the registration, cooperation method, duration and certificate status options, calls
     * loadSetMalData, and builds one picker per non-empty list.
     */
    private fun getCert() {
        var map1: TreeMap<String, String> = TreeMap<String, String>()
        val map = Constant.putAddConstantParams(map1) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        val call: Call<CertBean> = retrofitHttpService.getCert(map)
        call.enqueue(object : Callback<CertBean> {
            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                try {
                    // loadSetMalData is called first, so the counts are fetched whatever this
                    // response holds.
                    loadSetMalData()
                    if (response.body()!!.code == 200) {
                        // certBean keeps its earlier value when data is null.
                        response.body()!!.data?.let {
                            certBean = it
                        }
                        // 注册情况
                        if (certBean!=null) {
                            if (certBean!!.situation != null) {
                                // Empty names and the "请选择…" placeholder entries are skipped, so
                                // list positions can differ from certBean positions; the callbacks
                                // therefore map back to ids by name. Example: names [请选择注册情况, A,
                                // B] give the list [A, B], and choosing A finds it at server
                                // position 1.
                                if (certBean!!.situation.name.size > 0) {
                                    for (index in 0 until certBean!!.situation.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[index])) {
                                            if (certBean!!.situation.name[index]!="请选择注册情况") {
                                                RegistrationStatusList.add(certBean!!.situation.name[index])
                                            }
                                        }
                                    }
                                    initOptionPickerRegistrationStatus()
                                }
                            }
                            // 合作方式
                            if (certBean!!.join != null) {
                                if (certBean!!.join.name.size > 0) {
                                    for (index in 0 until certBean!!.join.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.join.name[index])) {
                                            if (certBean!!.join.name[index]!="请选择合作方式") {
                                                CooperationMethodList.add(certBean!!.join.name[index])
                                            }
                                        }
                                    }
                                    initOptionPickerCooperationMethod()
                                }
                            }
                            // 合作年限
                            if (certBean!!.joinyears != null) {
                                if (certBean!!.joinyears.name.size > 0) {
                                    for (index in 0 until certBean!!.joinyears.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[index])) {
                                            if (certBean!!.joinyears.name[index]!="请选择合作年限") {
                                                DurationCooperationList.add(certBean!!.joinyears.name[index])
                                            }
                                        }
                                    }
                                    initOptionPickerDurationCooperation()
                                }
                            }
                            // 证书状态
                            if (certBean!!.certstate != null) {
                                if (certBean!!.certstate.name.size > 0) {
                                    for (index in 0 until certBean!!.certstate.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.certstate.name[index])) {
                                            if (certBean!!.certstate.name[index]!="请选择证书状态") {
                                                CertificateStatusList.add(certBean!!.certstate.name[index])
                                            }
                                        }
                                    }
                                    initOptionPickerCertificateStatus()
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Reads the text inputs into fields, checks the required fields in order, toasting the first
     * missing one and stopping, then posts the listing and closes the screen on a "200" reply.
     */
    private fun loadData() {
        var map1: TreeMap<String, String> = TreeMap<String, String>()
        // The inputs are read here, so anything typed after loading wins over the loaded values.
        uname = findViewById<EditText>(R.id.et_name).text.toString()
        mobile = findViewById<EditText>(R.id.et_contact_number).text.toString()
        name = findViewById<EditText>(R.id.et_certificate_name).text.toString()
        grant_unit = findViewById<EditText>(R.id.et_issuing_unit).text.toString()
        salary = findViewById<EditText>(R.id.et_service_fee).text.toString()
        email = findViewById<EditText>(R.id.et_email).text.toString()
        birthday = findViewById<TextView>(R.id.tv_date_of_birth).text.toString()
        // The gender, education, experience and birthday checks look at the labels, not the ids.
        if (TextUtils.isEmpty(uname)) {
            ToastUtil.showToast(context, "请填写姓名")
            return
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(context, "请填写联系电话")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_gender).text)) {
            ToastUtil.showToast(context, "请选择性别")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_work_experience).text)) {
            ToastUtil.showToast(context, "请选择工作经验")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_date_of_birth).text)) {
            ToastUtil.showToast(context, "请选择出生年月")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_email).text)) {
            ToastUtil.showToast(context, "请输入邮箱")
            return
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入证书名称")
            return
        }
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
        // pic is non-empty only if an upload succeeded or network pictures exist, so a listing
        // without any image is stopped here.
        if (TextUtils.isEmpty(pic)) {
            ToastUtil.showToast(context, "请上传电子版证书")
            return
        }
        email = findViewById<EditText>(R.id.et_email).text.toString()
        birthday = findViewById<TextView>(R.id.tv_date_of_birth).text.toString()
        // These five are always put, even when empty; the later fields are only added when
        // non-empty.
        map1["sex"] = sex
        map1["edu"] = edu
        map1["exp"] = exp
        map1["birthday"] = birthday
        map1["email"] = email
        // An empty issue date is replaced with MyTime.getTimeDate() and kept in grant_date as
        // well.
        if (!TextUtils.isEmpty(grant_date)) {
            map1["grant_date"] = grant_date
        } else {
            grant_date = MyTime.getTimeDate()
            map1["grant_date"] = grant_date
        }
        if (!TextUtils.isEmpty(grant_unit)) {
            map1["grant_unit"] = grant_unit
        }
        if (!TextUtils.isEmpty(mobile)) {
            map1["mobile"] = mobile
        }
        if (!TextUtils.isEmpty(uname)) {
            map1["uname"] = uname
        }
        if (!TextUtils.isEmpty(name)) {
            map1["name"] = name
        }
        if (!TextUtils.isEmpty(cer_id)) {
            map1["id"] = cer_id
        }
        if (!TextUtils.isEmpty(cert_no)) {
            map1["cert_no"] = cert_no
        }
        if (!TextUtils.isEmpty(pic)) {
            // The trimmed string is stored back into pic before it goes into the map.
            var pic1 = MyUtil.trimBothEndsChars(pic, ",")
            pic = pic1
            map1["pic"] = pic
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map1["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(cityid)) {
            map1["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map1["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(social_provinceid)) {
            map1["social_provinceid"] = social_provinceid
        }
        if (!TextUtils.isEmpty(social_cityid)) {
            map1["social_cityid"] = social_cityid
        }
        if (!TextUtils.isEmpty(social_three_cityid)) {
            map1["social_three_cityid"] = social_three_cityid
        }
        if (!TextUtils.isEmpty(cert_type)) {
            map1["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            map1["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(cert_state)) {
            map1["cert_state"] = cert_state
        }
        if (!TextUtils.isEmpty(social_time)) {
            map1["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(cert_rating)) {
            map1["cert_rating"] = cert_rating
        }

        if (!TextUtils.isEmpty(join_type)) {
            map1["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(join_years)) {
            map1["join_years"] = join_years
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            map1["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(salary)) {
            map1["salary"] = salary
        }
        if (!TextUtils.isEmpty(status)) {
            map1["status"] = status
        }


        if (!TextUtils.isEmpty(is_resume)) {
            map1["is_resume"] = is_resume
        }

        // Common parameters and the stored token are added last, on top of the form fields.
        val map = Constant.putAddConstantParams(map1) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        // The loading dialog opened here is closed by either callback.
        onDialogStart()
        val call: Call<TBaseBean> = retrofitHttpService.getAddMyCert(map)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
               onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // A successful save closes the screen; any other code only shows the
                        // server message.
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 请求所有城市列表
     */
    private fun getCity() {
        // Fetches the city tree with r_type "1", caches it as JSON in "public_city" under
        // "all_city", and builds the three columns exactly as initAddress does from the cache.
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(params)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                val gson = Gson()
                                val s = gson.toJson(response.body()!!.data)
                                // Later launches read this cache in initAddress and skip the
                                // request.
                                ShareUtil(context, "public_city").SetContent("all_city", s)
                                CityBean = data
                                for (i in 0 until CityBean!!.city.size) {
                                    options1Items!!.add(CityBean!!.city[i].name)
                                }
                                for (i in 0 until CityBean!!.city!!.size) {
                                    val optionsItems2: ArrayList<String> = ArrayList()
                                    val optionsItems3: ArrayList<ArrayList<String>> = ArrayList()
                                    for (j in 0 until CityBean!!.city[i].list!!.size) {
                                        optionsItems2.add(CityBean!!.city[i].list!![j].name)
                                        val optionsItems4: ArrayList<String> = ArrayList()
                                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                optionsItems4.add(CityBean!!.city[i].list[j].list[k].name)
                                            }
                                        } else {
                                            optionsItems4.add("")
                                        }
                                        optionsItems3.add(optionsItems4)
                                    }
                                    options2Items.add(optionsItems2)
                                    options3Items.add(optionsItems3)
                                }
                                initOptionPicker()
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * 上传图片组
     */
    private fun UploadImg() {
        // Collects the local images (type "1", not the "add" tile) and either starts the upload
        // chain or, with none, appends the network URLs to pic and submits at once.
        UploadImgPictureStringList?.clear()
        if (pictureList!!.size > 0) {
            for (i in 0 until pictureList!!.size) {
                // Network images (type "0") are skipped here; their URLs are added to pic from
                // pictureNetList instead.
                if (!TextUtils.isEmpty(pictureList!![i].imageType) && !TextUtils.isEmpty(pictureList!![i].imageUrl)
                    && pictureList!![i].imageType.equals("1") && !pictureList!![i].imageUrl
                        .equals("add")
                ) {
                    UploadImgPictureStringList!!.add(pictureList!![i].imageUrl)
                }
            }
        }
        // With nothing to upload, the loading dialog is closed before going straight to loadData.
        upload_img_size = UploadImgPictureStringList!!.size
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        if (upload_img_size > 0) {
            onDialogStart()
            // Starts with the last path; each response moves to the one before it.
            UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
        } else {
            // Network URLs are appended in pictureNetList order after the new uploads.
            if (pictureNetList!!.size > 0) {
                for (i in 0 until pictureNetList!!.size) {
                    if (!TextUtils.isEmpty(pictureNetList!![i])) {
                        pic = pic + pictureNetList!![i] + ","
                    }
                }
            }
            loadData()
        }
    }

    /**
     * 上传图片
     */
    private fun UploadImg2(images: String) {
        // Uploads one local file, then either chains to the next path or, after the last one,
        // appends the network URLs and calls loadData. Example: paths [a, b] upload b, then a,
        // then submit with pic "B,A," plus the network URLs.
        val map = TreeMap<String, String>()
        map["type"] = "2"
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The local path goes in as the file parameter next to the common parameters and token.
        params["file"] = images
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        val auto_file_or_files_size: Long = FileSizeUtil.getAutoFileOrFilesSize2(images)
        // 5 * 1024 * 1024 is 5,242,880 bytes. A file of that size or larger stops the whole chain:
        // a toast, the dialog closed, and no submission.
        if (auto_file_or_files_size >= 5 * 1024 * 1024) {
            ToastUtil.showToast(context, "上传失败:文件太大")
            onDialogEnd()
        } else {
            retrofitHttpService.getUploadImg(params)
                .enqueue(object : Callback<UploadImgBean> {
                    override fun onResponse(call: Call<UploadImgBean>, response: Response<UploadImgBean>) {
                        // The count is lowered before the body is read, so it reflects finished
                        // uploads even if parsing throws.
                        upload_img_size--
                        try {
                            if (upload_img_size == 0) {
                                onDialogEnd()
                            }
                            if (response.body()!!.code == 200) {
                                val data: UploadImgBean.DataBean = response.body()!!.data!!
                                val uimage = data.full_path
                                val p = TreeMap<String, String>()
                                p["uimage"] = uimage
                                // Each URL is followed by a comma, and loadData trims the trailing
                                // one.
                                pic = pic + uimage + ","
                                // A positive count is the next index to upload, counting down
                                // toward 0.
                                if (upload_img_size > 0) {
                                    UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
                                } else {
                                    if (pictureNetList!!.size > 0) {
                                        for (i in 0 until pictureNetList!!.size) {
                                            if (!TextUtils.isEmpty(pictureNetList!![i])) {
                                                pic = pic + pictureNetList!![i] + ","
                                            }
                                        }
                                    }
                                    loadData()
                                }
                            } else {
                                // A non-200 reply stops the chain: the message is shown and
                                // nothing is submitted.
                                ToastUtil.showToast(context, response.body()!!.message)
                                onDialogEnd()
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // A network failure skips this image and moves on, so submission can go ahead
                    // with fewer uploaded images.
                    override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                        upload_img_size--
                        if (upload_img_size == 0) {
                            onDialogEnd()
                        }
                        // Same continuation as the success path, but without adding a URL for this
                        // file.
                        if (upload_img_size > 0) {
                            UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
                        } else {
                            if (pictureNetList!!.size > 0) {
                                for (i in 0 until pictureNetList!!.size) {
                                    if (!TextUtils.isEmpty(pictureNetList!![i])) {
                                        pic = pic + pictureNetList!![i] + ","
                                    }
                                }
                            }
                            loadData()
                        }
                    }
                })
        }
    }

    /*
     * 初始化证照类别列表
     * */
    private fun initOptionPickerCertCategory() {
        // Rebuilds certCategoryList from certCategoryBean and creates the category picker. Each
        // name passes through the activity field name on its way into the list, so after this runs
        // name holds the last category name until loadData reads et_certificate_name again.
        certCategoryList.clear()
        val size: Int? = certCategoryBean?.cert?.size
        size ?.let {
            var i = 0
            while (i < size) {
                // The !! throws if a category name is null, which ends the build inside
                // getCertClassify's catch.
                name = certCategoryBean?.cert?.get(i)?.name!!
                certCategoryList.add(name)
                i++
            }
        }
        pvOptionsCertCategory = OptionsPickerBuilder(
            this@UserVerEditLietouActivity
        ) { options1, options2, options3, v ->
            val s = certCategoryList[options1]
            // The chosen name becomes cert_type_n. The loop below finds the category with that
            // name to set cert_type and refill certCategoryListSub, creating the subcategory
            // picker again for each name added so that the last build holds the whole list.
            cert_type_n = s
            findViewById<TextView>(R.id.tv_certificate_type).text = s
            //选择新类别后清空下级的三级联动
            pvOptionsCertCategorySub = null
            findViewById<TextView>(R.id.tv_certificate_major).text = ""
            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            // Both lower rows are hidden first; ll_certificate_major comes back only when the
            // chosen category has subcategories.
            if (certCategoryBean?.cert != null && certCategoryBean!!.cert.size > 0) {
                findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
                var size: Int = certCategoryBean!!.cert.size
                for (i in 0 until size) {
                    if (!TextUtils.isEmpty(s) && s == certCategoryBean!!.cert[i].name) {
                        cert_type = certCategoryBean!!.cert[i].id
                        certCategoryListSub.clear()
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.VISIBLE
                            var size1: Int = certCategoryBean!!.cert[i].list.size
                            for (i1 in 0 until size1) {
                                certCategoryListSub.add(certCategoryBean!!.cert[i].list[i1].name)
                                initOptionPickerCertCategorySub()
                            }
                        }
                    }
                }
            }

        }.setTitleText("").setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build<Any>()
        // Positions from this picker index certCategoryList, which follows the order of
        // certCategoryBean.cert.
        pvOptionsCertCategory!!.setPicker(certCategoryList)
    }
    /*
     * 初始化证照类别次级
     * */
    private fun initOptionPickerCertCategorySub() {
        // Subcategory picker. The callback finds the category by cert_type_n and then the
        // subcategory by name to set cert_type_son, and it builds the rating list and picker,
        // showing ll_issuance_level only when ratings exist.
        pvOptionsCertCategorySub = OptionsPickerBuilder(
            this@UserVerEditLietouActivity
        ) { options1, options2, options3, v ->
            val s = certCategoryListSub[options1]
            // The name is kept so that onClick can preselect this picker next time.
            cert_type_son_n = s
            findViewById<TextView>(R.id.tv_certificate_major).text = s
            //初始化下级的三级联动
            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            if (certCategoryBean?.cert != null && certCategoryBean!!.cert.size > 0) {
                var size: Int = certCategoryBean!!.cert.size
                for (i in 0 until size) {
                    // The category is found by name rather than by position, so it works whichever
                    // category the subcategory list was built from.
                    if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == certCategoryBean!!.cert[i].name) {
                        findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
                        certCategoryListSubSub.clear()
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            var size1: Int = certCategoryBean!!.cert[i].list.size
                            for (i1 in 0 until size1) {
                                // Ratings are collected only under the subcategory whose name
                                // equals the choice.
                                if (!TextUtils.isEmpty(s) && s == certCategoryBean!!.cert[i].list[i1].name) {
                                    cert_type_son = certCategoryBean!!.cert[i].list[i1].id
                                    if (certCategoryBean!!.cert[i].list[i1].list != null && certCategoryBean!!.cert[i].list[i1].list.size > 0) {
                                        findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.VISIBLE
                                        var size2: Int = certCategoryBean!!.cert[i].list[i1].list.size
                                        for (i2 in 0 until size2) {
                                            certCategoryListSubSub.add(certCategoryBean!!.cert[i].list[i1].list[i2].name)
                                            initOptionPickerCertCategorySubSub()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }.setTitleText("").setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        pvOptionsCertCategorySub!!.setPicker(certCategoryListSub)
    }
    /*
     * 初始化证照类别次次级
     * */
    private fun initOptionPickerCertCategorySubSub(){
        // Rating picker. The callback walks the tree by names, category then subcategory then
        // rating, to find cert_rating.
        pvOptionsCertCategorySubSub = OptionsPickerBuilder(
            this@UserVerEditLietouActivity
        ) { options1, options2, options3, v ->
            val tx = certCategoryListSubSub[options1]
            findViewById<TextView>(R.id.tv_issuance_level).text = tx
            // The name is also kept for preselection in onClick.
            cert_rating_n = tx
            // If cert_type_n or cert_type_son_n match no node, cert_rating keeps its previous
            // value.
            if (certCategoryBean?.cert != null && certCategoryBean!!.cert.size > 0) {
                var size: Int = certCategoryBean!!.cert.size
                for (i in 0 until size) {
                    if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == certCategoryBean!!.cert[i].name) {
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            var size: Int = certCategoryBean!!.cert[i].list.size
                            for (x in 0 until size){
                                if (!TextUtils.isEmpty(cert_type_son_n) && cert_type_son_n == certCategoryBean!!.cert[i].list[x].name) {
                                    if (certCategoryBean!!.cert[i].list[x].list != null && certCategoryBean!!.cert[i].list[x].list.size > 0) {
                                        var size: Int = certCategoryBean!!.cert[i].list[x].list.size
                                        for (t in 0 until size) {
                                            if (!TextUtils.isEmpty(tx) && tx== certCategoryBean!!.cert[i].list[x].list[t].name) {
                                                cert_rating = certCategoryBean!!.cert[i].list[x].list[t].id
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

        }.setTitleText("").setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()

        pvOptionsCertCategorySubSub!!.setPicker(certCategoryListSubSub)
    }
    /**
     * Issue-date picker, from 1 February 1970 to now. The choice updates both the label and
     * grant_date, which loadData submits.
     */
    private fun initTimePicker() {
        //控制时间范围
        val calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Indexed assignment on a Calendar calls set(1970, 1, 1); months count from 0, so this is
        // 1 February.
        startDate[1970, 1] = 1
        val endDate = Calendar.getInstance()

        //时间选择器
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            // Dates are formatted as yyyy-MM-dd, the same pattern onClick parses when reopening
            // the picker.
            val format1 = format.format(date)
            findViewById<TextView>(R.id.tv_issuing_time).text = format1
            grant_date = format1
        }) //年月日时分秒的显示与否，不设置则默认全部显示
                .setRangDate(startDate, calendar)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .build()
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }
    /**
     * Builds the three-column address picker shared by both location targets; the callback turns
     * positions into names, names into ids, and writes the label and ids of the target chosen by
     * is_my_location.
     */
    private fun initOptionPicker() {
        //条件选择器
        pvOptionsAddress = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            var opt1tx = ""
            // Each level falls back to "" when its position is outside the current lists.
            if (options1Items != null) {
                opt1tx = if (options1Items!!.size > options1) {
                    options1Items!![options1].toString()
                } else {
                    ""
                }
            }
            // The city and district texts are looked up only when every index is in range.
            val opt2tx = if (options2Items.size > options1 && options2Items[options1].size > option2) {
                options2Items[options1][option2].toString()
            } else {
                ""
            }
            var opt3tx = ""
            if (options3Items.size > options1 && options3Items[options1].size > option2 && options3Items[options1][option2].size > options3) {
                opt3tx = options3Items[options1][option2][options3].toString()
            }

            //获取省市级 id
            var provinceIdFirst = "0"
            // A level whose name is not found stays "0", and that is what gets submitted. Example:
            // choosing a city with only the "" district placeholder gives a district id of "0".
            var city_id = "0"
            var quId = "0"
            if (!TextUtils.isEmpty(opt1tx)) {
                for (i in CityBean!!.city.indices) {
                    if (opt1tx == CityBean!!.city[i].name) {
                        provinceIdFirst = CityBean!!.city[i].id
                        if (!TextUtils.isEmpty(opt2tx)) {
                            // The district search runs for every city of the province, not only
                            // the chosen one, and stops at the first district whose name matches.
                            for (j in CityBean!!.city[i].list.indices) {
                                if (opt2tx == CityBean!!.city[i].list[j].name) {
                                    city_id = CityBean!!.city[i].list[j].id
                                }
                                // Cities with no districts are skipped in the district search.
                                if (!TextUtils.isEmpty(opt3tx)) {
                                    if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                                        continue
                                    }
                                    for (g in CityBean!!.city[i].list[j].list.indices) {
                                        if (opt3tx == CityBean!!.city[i].list[j].list[g].name) {
                                            quId = CityBean!!.city[i].list[j].list[g].id
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // The label is province, city and district joined with no separator.
            var tx = if (TextUtils.isEmpty(opt1tx)) {
                opt1tx + ""
            } else {
                "$opt1tx"
            }
            tx += if (TextUtils.isEmpty(opt2tx)) {
                opt2tx
            } else {
                opt2tx
            }
            tx += if (TextUtils.isEmpty(opt3tx)) {
                opt3tx
            } else {
                opt3tx
            }
            // The flag set in onClick decides which label and id triple receive the result.
            if (is_my_location) {
                findViewById<TextView>(R.id.tv_my_location).text = tx
                provinceid = provinceIdFirst
                cityid = city_id
                three_cityid = quId
            } else {
                findViewById<TextView>(R.id.tv_social_security_known).text = tx
                social_provinceid = provinceIdFirst
                social_cityid = city_id
                social_three_cityid = quId
            }
        }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中第几项
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
        // The three lists must stay index-aligned for the cascading columns to line up.
        pvOptionsAddress!!.setPicker(options1Items, options2Items, options3Items)

    }
    /**
     * Registration status picker. The chosen name is mapped to an id by scanning
     * certBean.situation.name; with repeated names the last match wins.
     */
    private fun initOptionPickerRegistrationStatus() {
        //条件选择器
        pvOptionsRegistrationStatus = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            reg_situation_n = RegistrationStatusList.get(options1)
            findViewById<TextView>(R.id.tv_registration_status).text = reg_situation_n
            // The scan runs over the unfiltered server arrays, so the placeholder entry removed
            // from the list does not shift the id.
            if (certBean != null && certBean!!.situation != null && certBean!!.situation.name.size > 0) {
                for (i in certBean!!.situation.name.indices) {
                    if (!TextUtils.isEmpty(reg_situation_n)) {
                        if (reg_situation_n == certBean!!.situation.name[i]) {
                            // The cast throws if the id element is not a String; the library then
                            // propagates the exception from the callback.
                            reg_situation = certBean!!.situation.id.get(i) as String
                        }
                    }
                }

            }
        }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中第几项
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
        pvOptionsRegistrationStatus!!.setPicker(RegistrationStatusList)
    }
    /**
     * Cooperation method picker, mapping the chosen name to an id through certBean.join in the
     * same way.
     */
    private fun initOptionPickerCooperationMethod() {
        //条件选择器
        pvOptionsCooperationMethod = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            join_type_n = CooperationMethodList.get(options1)
            findViewById<TextView>(R.id.tv_cooperation_method).text = join_type_n
            // Without certBean the label changes but join_type keeps its previous id.
            if (certBean != null && certBean!!.join != null && certBean!!.join.name.size > 0) {
                for (i in certBean!!.join.name.indices) {
                    if (!TextUtils.isEmpty(join_type_n)) {
                        if (join_type_n == certBean!!.join.name[i]) {
                            join_type = certBean!!.join.id[i] as String
                        }
                    }

                }
            }
        }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中第几项
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
        pvOptionsCooperationMethod!!.setPicker(CooperationMethodList)
    }
    /**
     * Cooperation duration picker; the chosen name is mapped to an id through certBean.joinyears.
     */
    private fun initOptionPickerDurationCooperation() {//条件选择器初始化
        //条件选择器
        val pvOptions: OptionsPickerView<Any>? = this.let {
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                val tx = DurationCooperationList[options1]
                // The name is kept for preselection and the id is found by matching it against the
                // server names.
                join_years_n = tx
                findViewById<TextView>(R.id.tv_duration_of_cooperation).text = tx

                // Repeated names resolve to the last matching id, since the loop does not stop
                // early.
                if (certBean != null) {
                    if (certBean!!.joinyears != null) {
                        if (certBean!!.joinyears.name.size > 0) {
                            for (i in 0 until certBean!!.joinyears.name.size){
                                if (!TextUtils.isEmpty(tx) && tx == certBean!!.joinyears.name[i]){
                                    //取到id传参用
                                    join_years = certBean!!.joinyears.id[i]
                                }
                            }
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334).setTitleColor(-0x333334)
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
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build()
        }


        // Stored in the field that onClick checks before showing.
        pvOptionsDurationCooperation = pvOptions
        if (pvOptions != null) {
            pvOptions.setPicker(DurationCooperationList as List<Any>?)
        }
    }
    /**
     * Certificate status picker, mapping the chosen name to an id through certBean.certstate.
     */
    private fun initOptionPickerCertificateStatus() {
        pvOptionsCertificateStatus = this.let {
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                val tx = CertificateStatusList[options1]
                // cert_state must end up non-empty, as loadData refuses to submit without it.
                cert_state_n = tx
                findViewById<TextView>(R.id.tv_certificate_status).text = tx
                if (certBean != null) {
                    if (certBean!!.certstate != null) {
                        if (certBean!!.certstate.name.size > 0) {
                            for (i in 0 until certBean!!.certstate.name.size){
                                if (!TextUtils.isEmpty(tx) && tx == certBean!!.certstate.name[i]){
                                    //取到id传参用
                                    cert_state = certBean!!.certstate.id[i]
                                }
                            }
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334).setTitleColor(-0x333334)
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
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build()
        }


        if (pvOptionsCertificateStatus != null) {
            pvOptionsCertificateStatus!!.setPicker(CertificateStatusList as List<Any>?)
        }
    }
    /**
     * Show-in-resume picker; the submitted value is the chosen position as a string rather than a
     * server id.
     */
    private fun initOptionPickerShowResume() {
        pvOptionsShowResume = this.let {
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                val tx = ShowResumeList[options1]
                // Example: choosing 公开 at position 1 sets is_resume to "1".
                is_resume_n = tx
                findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).text = tx
                // The loop finds the position of the chosen text in the same list it came from, so
                // it always equals options1.
                if (ShowResumeList != null && ShowResumeList.size > 0) {
                    for (i in 0 until ShowResumeList.size){
                        if (!TextUtils.isEmpty(tx) && tx == ShowResumeList[i]){
                            //以选中项的下标作为传参用的id
                            is_resume = i.toString()
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334).setTitleColor(-0x333334)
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
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build()
        }


        if (pvOptionsShowResume != null) {
            pvOptionsShowResume!!.setPicker(ShowResumeList as List<Any>?)
        }
    }

    /**
     * Opens the image selector with camera, 1:1 crop and multi-select; resultList starts empty, so
     * nothing is preselected, and the result comes back to onActivityResult under
     * REQUEST_FILE_PICKER.
     */
    private fun openPicture() {
        val resultList: MutableList<String> = ArrayList()//已选择的图片
        // The chosen images return through onActivityResult as the "select_result" string list.
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true)  // 设置是否使用图片剪切功能
            .setCropRatio(1.0f) // 设置裁减比例
            .setSingle(false)  //设置是否单选
            .setSelected(resultList as java.util.ArrayList<String>?) // 设置默认图片
            .canPreview(true) //是否可以预览
            .start(this@UserVerEditLietouActivity, REQUEST_FILE_PICKER) // 打开相册
    }

    /**
     * Rebuilds pictureList after selection: the "add" tile first, then earlier local images, then
     * the new ones, all as type "1", then the network images as type "0", and finally reverses it.
     * Example: earlier L1, network N1 and new S1 give [add, L1, S1, N1], reversed to [N1, S1, L1,
     * add].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                REQUEST_FILE_PICKER -> if (data != null) {
                    // The !! throws on a missing list, and the outer catch then leaves the grid as
                    // it was.
                    val select_result = data.getStringArrayListExtra("select_result")!!
                    //替换数据
                    val inages: MutableList<Any> = ArrayList()
                    // "add" is listed first so that after the reversal it is the last tile.
                    inages.add("add")
                    // The old "add" tile is removed first so that it is not collected as an image.
                    if (pictureList != null && pictureList.size > 0) {
                        //取出添加按钮
                        for (i in pictureList.indices) {
                            if (pictureList[i].imageUrl == "add") {
                                pictureList.removeAt(i)
                                break
                            }
                        }
                        //添加原有的成数组
                        for (i in pictureList.indices) {
                            // Network entries (type "0") are left out here and added back from
                            // pictureNetList below, so none are duplicated.
                            if (pictureList[i].imageType == "1") {//以选中的添加
                                inages.add(pictureList[i].imageUrl)
                            }
                        }

                    }
                    //添加新选中的
                    if (select_result != null && select_result.size > 0) {
                        for (s in select_result) {
                            inages.add(s)
                        }
                    }
                    //拿到数组之后重新生成
                    if (inages.size > 0) {
                        //先清空
                        pictureList.clear()
                        // Every entry so far, including the "add" tile, becomes type "1";
                        // UploadImg tells the tile apart by its "add" URL.
                        for (i in inages.indices) {
                            val pictureBean = PictureBean(inages[i] as String, "1")
                            pictureList.add(pictureBean)
                        }
                    }
                    //再次生成
                    if (pictureNetList != null && pictureNetList.size > 0) {
                        // Network images keep type "0", so UploadImg does not upload them again.
                        for (i in pictureNetList.indices) {
                            val pictureBean = PictureBean(pictureNetList[i], "0")
                            pictureList.add(pictureBean)
                        }
                    }


                    // Reversed in place; the adapter holds the same list, and updatalist redraws
                    // it.
                    Collections.reverse(pictureList)
                    pictureListAdapter?.updatalist(pictureList)

                    //是否是来自于相机拍照的图片
                    val is_camera_image = data.getBooleanExtra("is_camera_image", false)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Delete confirmation for id. It is built only when no instance is kept, and its confirm
     * button calls getdel(id) and then clears the field.
     */
    private fun ToastView(id: String) {
        val layoutView = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_content,
            null,
            false
        )
        val mLayoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        // A kept instance is shown again without building a new one.
        if (deleteShowDialog == null) {
            deleteShowDialog =
                MainListItemDialog(
                    this,
                    layoutView,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            layoutView.bringToFront()
            deleteShowDialog!!.setCancelable(true)           // 是否可以按返回键消失
            deleteShowDialog!!.setCanceledOnTouchOutside(true) // 点击加载框以外的区域
        }
        try {
            deleteShowDialog!!.show()

            val cb_service_rules = layoutView.findViewById<TextView>(R.id.cb_service_rules)!!
            val tv_hint = layoutView.findViewById<TextView>(R.id.tv_hint)!!//标题
            val tv_hint_1 = layoutView.findViewById<TextView>(R.id.tv_hint_1)//取消
            val tv_hint_2 = layoutView.findViewById<TextView>(R.id.tv_hint_2)!!//确认删除

            cb_service_rules.text = "是否删除该证书?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))




            // Clearing the field makes the next delete prompt build a new dialog.
            tv_hint_1!!.setOnClickListener {
                deleteShowDialog!!.dismiss()
                deleteShowDialog = null
            }
            // getdel starts the request and closes the screen only on a "200" reply.
            tv_hint_2.setOnClickListener {
                getdel(id)
                deleteShowDialog!!.dismiss()
                deleteShowDialog = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
    /* 删除证书 */
    private fun getdel(id: String) {
        // Deletes the listing by id with the stored token and closes the screen when the reply
        // code is "200"; any other code shows the server message.
        val params = TreeMap<String, String>()
        params["id"] = id //认证id
        val content: TreeMap<String, String> =
            Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            content["token"] = ShareUtil(context).GetContent("token")
        }
        //  这里添加Loadding加载框
        onDialogStart()
        retrofitHttpService.getDelCert(content)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        // As with other TBaseBean replies, the code is compared as a string.
                        if (response.body()!!.code == "200") { //  请求成功返回
                            finish()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) { //  请求失败返回
                    onDialogEnd()
                }
            })
    }

    //事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // Runs on the main thread. "del_cert" opens the delete prompt, "del_img" removes one
        // picture, and "add_img" checks the runtime permissions before opening the selector.
        if (event != null) {
            when (event.scode) {
                "del_cert" -> {
                    //弹出删除确认框
                    if(event.data!= null) {
                        // The data is cast to String; an empty id opens no prompt.
                        val id = event.data as String
                        if(!TextUtils.isEmpty(id)){
                            //取到id
                            ToastView(id)
                        }
                    }
                }
                "del_img" ->//取到图片删除
                    if (event.data != null) {
                        // A network picture is also taken out of pictureNetList, so it is neither
                        // shown nor resubmitted.
                        val pictureBean = event.data as PictureBean;
                        if (!TextUtils.isEmpty(pictureBean.imageType)) {
                            // Only the first entry with the same URL is removed from each list.
                            if (pictureBean.imageType == "0") {
                                //先删除网络图片
                                if (pictureNetList != null && pictureNetList.size > 0) {
                                    for (i in pictureNetList.indices) {
                                        if (pictureNetList[i] == pictureBean.imageUrl) {
                                            pictureNetList.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            }
                            // The grid entry is matched by URL, whatever its type.
                            if (pictureList != null && pictureList.size > 0) {
                                for (i in pictureList.indices) {
                                    if (pictureList[i].imageUrl == pictureBean.imageUrl) {
                                        pictureList.removeAt(i)
                                        break
                                    }
                                }
                            }
                            pictureListAdapter?.updatalist(pictureList);
                        }
                    }
                "add_img" ->//添加图片
                    if (EasyPermissions.hasPermissions(this, *PERMS)) {
                        // With all of PERMS granted the selector opens; otherwise
                        // permissionToastView2 asks first.
                        openPicture()
                    } else {
                        permissionToastView2("")
                    }
            }
        }
    }
}
