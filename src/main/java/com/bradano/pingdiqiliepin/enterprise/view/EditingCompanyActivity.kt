/*
 * Lets an enterprise user view and edit the company profile: loadData("0") fetches it through
 * getMcompany and fills the form and two picture grids, and loadData("1") validates the form and
 * submits it. Lookup data comes from separate requests or cached preferences (industry tree,
 * company size and type, welfare tags, a province–city–district tree), and each is turned into
 * option lists for an OptionsPickerView whose callback writes back both the shown name and the id
 * that gets sent. Saving first uploads new local images one at a time through
 * UploadCompanyEnvironmentImg2, collecting the returned paths into comma strings, and only then
 * submits. Picture adds and deletions arrive as EventBus events, and picked images return through
 * onActivityResult. The first profile response starts loadDataCom once, which relies on
 * welfare_str from that response to preselect welfare tags, and a non-empty spid other than "0"
 * locks several fields.
 */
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
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import java.util.Collections
import java.util.TreeMap
import android.graphics.Color
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.app.Activity
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import android.os.Handler
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView
import com.google.gson.Gson
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import android.widget.LinearLayout
import com.bradano.RetrofitHttpApi.bean.BaseBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All screen state lives in mutable fields of the activity, and the request callbacks run on the
 * main thread, so they read and write these fields directly. The many String fields below mirror
 * form values and resolved ids; loadData("1") copies the form into them and sends the non-empty
 * ones.
 */
@Suppress("DEPRECATION")
class EditingCompanyActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**网络请求服务*/
    /*** * Rerofit相关  */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Read from ShareUtil key "spid" in onCreate. An empty value or "0" leaves the profile fields
     * editable and lets the size and type pickers open; any other value makes the summary, slogan,
     * address, website and phone fields read-only and shows the overlay over the welfare tags.
     */
    var spid: String = ""
    /**
     * First level of the industry picker; entry i is the name of publicIndustryBean.industry[i].
     * It stays null until initView creates it, which is why the picker callback null-checks it.
     */
    private var options1ItemsIndustry: ArrayList<String>? = null
    private var options1ItemsCity: ArrayList<String>? = null
    /**
     * Permission explanation dialog; permissionToastView2 builds a new one on every call and
     * overwrites this reference.
     */
    private var permissionShowDialog2: MainListItemDialog? = null
    /**
     * Row i holds the sub-industry names of first-level industry i, filled by getIndustry_2. That
     * method clears options1ItemsIndustry before filling but only appends here.
     */
    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * options2ItemsCity[i] holds the cities of province i, and options3ItemsCity[i][j] holds the
     * districts of city j in that province.
     */
    // Rows are appended and never cleared here, so a second successful response adds the whole
    // tree again.
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /*** 行业选择  */
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null
    /**
     * Three-level city picker, built by initOptionPickerCity after the province, city and district
     * lists are filled from the cache in setData() or from getCity.
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null

    /*** * 公司规模  */
    private var pvOptionsCompanySize: OptionsPickerView<Any>? = null

    /*** * 公司类型  */
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null

    /*** 执行修改公司信息提醒  */
    private var modifyReminderDialog: MainListItemDialog? = null
    /**
     * Confirmation dialog for deleting a server image; DeleteToastView drops it when it is not
     * showing and both its buttons set it back to null.
     */
    private var DeleteShowDialog: MainListItemDialog? = null

    /**
     * Names from DataComBean.mun.name with the entry "不限" left out, so a position here may not
     * match the position in mun.id; the size picker therefore maps back to an id by name, not by
     * index.
     */
    private var CompanySizeList: MutableList<String> = ArrayList()
    /**
     * Names from DataComBean.pr.name with "不限" replaced by "请选择" instead of dropped, so this list
     * stays index-aligned with pr.id and the type picker can read pr.id[options1] directly.
     */
    private var CompanyTypeList: MutableList<String> = ArrayList()
    /**
     * Empty until the first getMcompany response has been handled; it gates loadDataCom so the
     * lookup request runs once per screen even though loadData is called again after a logo
     * change.
     */
    var initLoad: String = ""
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    /**公司列表弹窗*/
    private var showCompanyListDialog: PopupWindow? = null
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var com_name = ""

    private lateinit var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter
    private var likeList: List<CompanySearchComBean.DataBean.ListBean> = ArrayList()
    private var searchHistoryEntityList: List<String> = ArrayList()
    /**
     * Screen height minus the height of cl_top_1, measured once after the first layout; for
     * example 2340 px of screen and a 200 px header give 2140.
     */
    var showCompanyListDialog_h = 0

    /**
     * Lookup data from loadDataCom with welfare, mun and pr lists. Both pickers and the welfare
     * string built in loadData("1") dereference it with !!, so they depend on that request having
     * succeeded.
     */
    private var DataComBean: ComBean.DataBean? = null

    /**企业id*/
    private var com_id = ""
    /**详情bean*/
    var jobDetailBean: MCompanyBean.DataBean? = null
    /**
     * Industry tree from getIndustry_2; the industry picker callback walks it to turn the chosen
     * names into the id stored in hy.
     */
    private var publicIndustryBean //自定义格式数据(公共JavaBean)
            : PublicIndustryBean.DataBean? = null
    //城市
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Rebuilt on each save: environment images (type "5") first, then qualification images (type
     * "4"). Uploads take entries from the end, so qualification images are sent before environment
     * ones.
     */
    private val UploadImageTypeList: MutableList<UploadImageTypeBean> = mutableListOf()

    /**企业环境图片adapter*/
    private lateinit var pictureListAdapter: PictureListComAdapter
    /**企业认证图片adapter*/
    private lateinit var pictureListAdapter2: PictureListAttestAdapter

    //图片选择器
    var REQUEST_FILE_PICKER_HEAD = 11233
    /**
     * Request codes for the three ImageSelector launches; onActivityResult tells the grids and the
     * logo apart only by these values, so they must differ from each other and from
     * REQUEST_FILE_PICKER.
     */
    var REQUEST_FILE_PICKER_ATTEST = 14411

    /**网络列表*/
    private var pictureNetList: MutableList<String> = ArrayList()//公司环境 图片
    /** 图片列表 */
    private var pictureList: MutableList<PictureBean> = ArrayList()
    /**
     * Local file paths from pictureList that still need uploading: entries of type "1" other than
     * the "add" placeholder, collected at the start of each save.
     */
    private val UploadImgPictureStringList: MutableList<String> = mutableListOf() //本地需上传的文件
    /**
     * Count of local environment images found at the last save.
     */
    var upload_img_size = 0
    /**认证网络列表*/
    private var pictureNetList2: MutableList<String> = ArrayList()//资质认证 图片
    /** 认证图片列表 */
    private var pictureList2: MutableList<PictureBean> = ArrayList()
    /**
     * Local file paths from the qualification grid, collected the same way from pictureList2.
     */
    private val UploadImgPictureStringList2: MutableList<String> = mutableListOf()
    /**
     * Count of local qualification images found at the last save.
     */
    var upload_img_size2 = 0
    /**企业环境id字符串*/
    var qyhj_pic = ""
    var pic2 = ""
    /**
     * Number of uploads still pending in the current save chain; UploadCompanyEnvironmentImg2
     * decrements it on each reply and uses it minus one as the index of the next image.
     */
    var upload_img_size3 = 0

    /**
     * Request code for the environment image picker; onActivityResult matches it with ===, which
     * for Int values compares like ==.
     */
    var REQUEST_FILE_PICKER = 1

    var company_name = ""
    var email = ""
    var mobile = ""
    var industry = ""
    var address = ""
    var license_number = ""
    var corporate_name = ""
    /**
     * Region ids sent on save; they come from the profile response, from the city picker, or from
     * the ShareUtil keys read in getCity.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var detailed_address = ""
    /**
     * Region names matching the ids above, written by setData(), getCity and the city picker
     * callback.
     */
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
    /**
     * Industry id; loadData("0") takes it from the profile and the industry picker callback
     * replaces it by name lookup.
     */
    var hy = ""
    /**
     * Company type id, set from the profile or by the type picker, and cleared when "请选择" is
     * chosen.
     */
    var pr = ""
    /**
     * Company size id, set from the profile or by the size picker.
     */
    var mun = ""
    var work_name = ""
    var welfare = ""
    var website = ""
    var linkmail = ""
    var mInflater: LayoutInflater? = null
    /**
     * Comma-separated welfare names from the profile; loadDataCom splits it to preselect matching
     * tags, so it must be set before that request's reply is handled.
     */
    var welfare_str = ""
    /**
     * Short company name read from et_company_shorter_name on save; it is required by the
     * validation in loadData("1").
     */
    var abbreviation = ""

    /**
     * 设置提醒对话框
     */
    private fun permissionToastView2(data: String) {
        // Explains why permissions are needed. tv_hint_2 starts the system request only while the
        // "cameraFirst" preference is still true; once either permission callback has run, the
        // flag is false and the button shows a toast pointing to the app settings instead.
        // tv_hint_1 only closes the dialog.
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        // A fresh dialog and content view are made on every call, so listeners are always bound to
        // the view that is shown.
        permissionShowDialog2 = MainListItemDialog(this, contentView, true,
            Gravity.CENTER, R.style.DialogCenterEnter)
        contentView.bringToFront()
        // With cancel and outside touch disabled, only the two buttons can close this dialog.
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
        try {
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
                // "cameraFirst" defaults to true, so the first tap asks the system;
                // onPermissionsGranted and onPermissionsDenied both store false afterwards.
                if (getSharedPreferences("Sysini1", Context.MODE_PRIVATE).getBoolean("cameraFirst",
                        true)) {
                    EasyPermissions.requestPermissions(this,
                        PERMISSION_STORAGE_MSG,
                        PERMISSION_STORAGE_CODE,
                        *PERMS)
                } else {
                    ToastUtil.showToast(context, "获取权限失败请前往设置->应用设置修改")
                }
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
     * Default permission set; onCreate replaces it according to the SDK level before any check,
     * and the same array is used for hasPermissions and for the request.
     */
    var PERMS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

    val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    /**
     * Request code handed to EasyPermissions; the callbacks below do not inspect it.
     */
    val PERMISSION_STORAGE_CODE = 10001

    /**
     * Forwarding the result to EasyPermissions is what makes it call onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Granting and denying both clear "cameraFirst", so the explanation dialog asks the system
     * only once; commit writes synchronously before returning.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        getSharedPreferences("Sysini1",
            Context.MODE_PRIVATE).edit().putBoolean("cameraFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        //权限拒绝
        getSharedPreferences("Sysini1",
            Context.MODE_PRIVATE).edit().putBoolean("cameraFirst", false).commit()

    }

    /**
     * Handles the three ImageSelector results. resultCode is not checked, only that an Intent came
     * back, and any exception thrown while merging is swallowed, leaving the grids as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            /**
             * //公司环境-----------------------------------------------------------------------
             */
            if (requestCode === REQUEST_FILE_PICKER && intent != null) {
                // Paths chosen in ImageSelector, under its "select_result" extra.
                val select = intent.getStringArrayListExtra("select_result")// 存放路径
                // Builds the new local list in the order placeholder, earlier local picks, new
                // picks; the grid is then rebuilt from it plus the server images and reversed.
                // Example: [add, A, B] (A and B from the server) plus picks x and y gives [add, x,
                // y, A, B], reversed to [B, A, y, x, add], so the placeholder ends up last.
                var ss: MutableList<Any> = java.util.ArrayList();
                ss.add("add")
                if (pictureList != null) {
                    if (pictureList.size > 0) {
                        for (index in pictureList.indices) {
                            if (pictureList.get(index).imageUrl.equals("add")) {
                                // The placeholder has type "1" too, so it is removed before the
                                // type "1" scan or it would be copied twice; break is needed
                                // because the indices of the loop no longer match the list after
                                // removal.
                                pictureList.removeAt(index)
                                break;
                            }
                        }
                    }
                    if (pictureList != null) {
                        if (pictureList.size > 0) {
                            for (index in pictureList.indices) {
                                if (pictureList.get(index).imageType.equals("1")) {
                                    ss.add(pictureList.get(index).imageUrl)
                                }
                            }
                        }
                    }
                }
                if (select.size > 0) {
                    for (index in select.indices) {
                        ss.add(select.get(index))
                    }
                }
                if (ss.size > 0) {
                    pictureList.clear()
                    for (index in ss.indices) {
                        // Every entry in ss is either the "add" string or a path, so the String
                        // cast holds and each becomes a local (type "1") item.
                        val pictureBean = PictureBean(ss.get(index) as String, "1")
                        pictureList.add(pictureBean)
                    }
                }

                // Server images come back from pictureNetList, so one removed from that list by a
                // delete no longer appears after a new pick.
                if (pictureNetList.size > 0) {
                    for (index in pictureNetList.indices) {
                        val pictureBean = PictureBean(pictureNetList.get(index), "0")
                        pictureList.add(pictureBean)
                    }
                }
                // Reversal puts the newest local picks just ahead of the placeholder, which then
                // sits at the end of the grid.
                Collections.reverse(pictureList)
                pictureListAdapter.updatalist(pictureList)
                intent.getBooleanExtra("is_camera_image", false)// 拍照是否为原图
            }
            /**
             * //资质认证-----------------------------------------------------------------------
             */
            if (requestCode === REQUEST_FILE_PICKER_ATTEST && intent != null) {
                // Same merge as above for the qualification grid, using pictureList2 and
                // pictureNetList2.
                val select = intent.getStringArrayListExtra("select_result")// 存放路径
                var ss: MutableList<Any> = java.util.ArrayList();
                ss.add("add")
                if (pictureList2 != null) {
                    if (pictureList2.size > 0) {
                        for (index in pictureList2.indices) {
                            if (pictureList2.get(index).imageUrl.equals("add")) {
                                pictureList2.removeAt(index)
                                break;
                            }
                        }
                    }
                    if (pictureList2 != null) {
                        if (pictureList2.size > 0) {
                            for (index in pictureList2.indices) {
                                if (pictureList2.get(index).imageType.equals("1")) {
                                    ss.add(pictureList2.get(index).imageUrl)
                                }
                            }
                        }
                    }
                }
                if (select.size > 0) {
                    for (index in select.indices) {
                        ss.add(select.get(index))
                    }
                }
                if (ss.size > 0) {
                    pictureList2.clear()
                    for (index in ss.indices) {
                        val pictureBean = PictureBean(ss.get(index) as String, "1")
                        pictureList2.add(pictureBean)
                    }
                }
                if (pictureNetList2.size > 0) {
                    for (index in pictureNetList2.indices) {
                        val pictureBean = PictureBean(pictureNetList2.get(index), "0")
                        pictureList2.add(pictureBean)
                    }
                }
                Collections.reverse(pictureList2)
                pictureListAdapter2.updatalist(pictureList2)
                intent.getBooleanExtra("is_camera_image", false)// 拍照是否为原图
            }
            /**
             * //更换头像-----------------------------------------------------------------------
             */
            if (requestCode === REQUEST_FILE_PICKER_HEAD && intent != null) {
                // Only the first chosen path is used for the logo.
                val list = intent.getStringArrayListExtra("select_result")// 存放路径
                if (list.size > 0) {
                    //刷新头像
                    val upMap = TreeMap<String, String>()
                    // Upload type "0" marks this file as the logo, as opposed to "5" and "4" used
                    // for the grids.
                    upMap["type"] = "0"
                    val singleParams: TreeMap<String, String> =
                        Constant.putAddConstantParams(upMap) as TreeMap<String, String>
                    singleParams["file"] = list.get(0)
                    UploadHeadImg(singleParams)
                }
                intent.getBooleanExtra("is_camera_image", false)// 拍照是否为原图
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The call order matters: PERMS is chosen first, initView creates the lists and
     * retrofitHttpService that setData(), getIndustry_2 and loadData("0") use, and spid is read
     * after the profile request is queued. Its reply arrives later on the main thread, so spid is
     * set by the time the reply and loadDataCom read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_editing_company)
        mInflater = LayoutInflater.from(context);
        // From SDK 33 the storage permissions are split into per-media permissions, so a different
        // set is requested there.
        if (Build.VERSION.SDK_INT >= 33) {
            PERMS = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.CAMERA
            )
        }else{
            PERMS = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
        }
        val vto: ViewTreeObserver = findViewById<ConstraintLayout>(R.id.cl_top_1).viewTreeObserver

        // A one-shot listener: it removes itself first so the measurement runs once, after the
        // first layout gives cl_top_1 a real height.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<ConstraintLayout>(R.id.cl_top_1).viewTreeObserver.removeGlobalOnLayoutListener(this)
                val height: Int = findViewById<ConstraintLayout>(R.id.cl_top_1).height
                val width: Int = findViewById<ConstraintLayout>(R.id.cl_top_1).width

                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                // Only the height difference is kept; the width values and screenWidth are
                // computed but not stored.
                showCompanyListDialog_h = screenHeight - findViewById<ConstraintLayout>(R.id.cl_top_1).height
            }
        })



        //添加 图片 提示位
        val pictureBean = PictureBean("add", "1")
        // Seeds the environment grid with its "add" placeholder; initView checks for an existing
        // placeholder so this one is not doubled.
        pictureList.add(pictureBean)
        initView()
        // Builds the city picker from the cached tree, or requests the tree when nothing is
        // cached.
        setData()
        getIndustry_2()
        // "0" fetches the profile without submitting; its reply fills the form and then starts
        // loadDataCom.
        loadData("0")
        // ShareUtil is read twice here; spid stays "" when nothing is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("spid"))) {
            spid = ShareUtil(context).GetContent("spid")
        }
        findViewById<ConstraintLayout>(R.id.cl_job_name).visibility = View.VISIBLE
        // For a spid other than "0", five text fields lose focus and cursor so they cannot be
        // edited; only the summary also gets a toast on tap.
        if (!TextUtils.isEmpty(spid)) {
            if (!spid.equals("0")) {
                findViewById<EditText>(R.id.ed_summary).isCursorVisible = false
                findViewById<EditText>(R.id.ed_summary).isFocusable = false
                findViewById<EditText>(R.id.ed_summary).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_ad).isCursorVisible = false
                findViewById<EditText>(R.id.et_ad).isFocusable = false
                findViewById<EditText>(R.id.et_ad).isFocusableInTouchMode = false

                findViewById<EditText>(R.id.et_address).isCursorVisible = false
                findViewById<EditText>(R.id.et_address).isFocusable = false
                findViewById<EditText>(R.id.et_address).isFocusableInTouchMode = false

                findViewById<EditText>(R.id.et_company_url).isCursorVisible = false
                findViewById<EditText>(R.id.et_company_url).isFocusable = false
                findViewById<EditText>(R.id.et_company_url).isFocusableInTouchMode = false

                findViewById<EditText>(R.id.et_company_phone).isCursorVisible = false
                findViewById<EditText>(R.id.et_company_phone).isFocusable = false
                findViewById<EditText>(R.id.et_company_phone).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.ed_summary).setOnClickListener {
                    ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_job_name).visibility = View.VISIBLE
            }
        }



        //营业执照
        findViewById<RelativeLayout>(R.id.rl_fl_item).setOnClickListener { ToastUtil.showToast(context,"抱歉，此栏目是不可修改项") }
        findViewById<RelativeLayout>(R.id.rl_fl_attest).setOnClickListener { ToastUtil.showToast(context,"抱歉，此栏目是不可修改项") }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        //添加 图片 提示位
        val pictureBean = PictureBean("add", "1")
        // Guards against a second placeholder, since onCreate has already added one to
        // pictureList; pictureList2 gets its only placeholder on the next lines.
        if (pictureList.none { it.imageUrl == "add" }) pictureList.add(pictureBean)
        //添加 图片 提示位  2
        val pictureBean2 = PictureBean("add", "1")
        pictureList2.add(pictureBean2)

        // The city lists are created here, right before setData() in onCreate fills them.
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        // Turning off focus in touch mode makes these fields act as buttons: a tap goes to onClick
        // without opening the keyboard.
        findViewById<EditText>(R.id.et_company_name).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_corporate_name).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_industry).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_company_type).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_company_size).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_company_address).setFocusableInTouchMode(false)
        options1ItemsIndustry = ArrayList()
        options2ItemsIndustry = ArrayList()
        findViewById<ConstraintLayout>(R.id.cl_user_header).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<EditText>(R.id.et_corporate_name).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_name).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_size).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_type).setOnClickListener(this)
        findViewById<EditText>(R.id.et_industry).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_address).setOnClickListener(this)
        // retrofitHttpService is lateinit, so it has to be assigned before getIndustry_2 and
        // loadData run in onCreate.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        /**
         * 图片选择器---------------------------------------------------------------------------------
         */
        Collections.reverse(pictureList)
        Collections.reverse(pictureList2)
        //公司环境
        pictureListAdapter = PictureListComAdapter(context, pictureList)
        //资质认证
        pictureListAdapter2 = PictureListAttestAdapter(context, pictureList2)
        /**
         * 资质认证布局
         */
        findViewById<RecyclerView>(R.id.rv_view_attest).apply {
            // 设置布局管理器
            layoutManager = GridLayoutManager(this.context, 4)
            // 设置adapter
            adapter = pictureListAdapter2
            // 设置Item分割线
            val space = resources.getDimensionPixelSize(R.dimen.dp_10)
            // Spacing decoration of 10 dp drawn in the co_tr colour.
            val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            addItemDecoration(NormalVerGLRVDecoration(space, colorDrawable))
        }
        /**
         * 公司环境
         */
        findViewById<RecyclerView>(R.id.rv_view_company_environment).apply {
            // 设置布局管理器
            layoutManager = GridLayoutManager(this.context, 4)
            // 设置adapter
            adapter = pictureListAdapter
            // 设置Item分割线
            val space = resources.getDimensionPixelSize(R.dimen.dp_10)
            // Same four-column layout and spacing for the environment grid.
            val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            addItemDecoration(NormalVerGLRVDecoration(space, colorDrawable))
        }
    }

    // 返回键交给修改提醒处理，不直接关闭页面
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For the back key super.onKeyDown is not reached, so the activity closes only through the
        // dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ModifyReminderToastView("")
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Asks whether to drop the edits. The dialog is created on the first call and reused
     * afterwards, being dismissed first if it is still showing. tv_hint_1 only closes it and
     * tv_hint_2 finishes the activity.
     */
    private fun ModifyReminderToastView(data: String) {
        val context: Context = this
        val inflater = LayoutInflater.from(context)
        val view_reminder = inflater.inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (modifyReminderDialog == null) {
            modifyReminderDialog = MainListItemDialog(
                context,
                view_reminder,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view_reminder.bringToFront()
            // Unlike the permission dialog, this one can be dismissed with back or an outside
            // touch, which keeps the user on the screen.
            modifyReminderDialog!!.setCancelable(true)
            modifyReminderDialog!!.setCanceledOnTouchOutside(true)
        } else if (modifyReminderDialog != null) {
            if (modifyReminderDialog!!.isShowing) {
                modifyReminderDialog!!.dismiss()
            }
        }
        try {
            modifyReminderDialog!!.show()
            val tv_hint = view_reminder.findViewById<View>(R.id.tv_hint) as TextView
            val tv_hint_1 = view_reminder.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint_2 = view_reminder.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_name = view_reminder.findViewById<View>(R.id.cb_service_rules) as TextView
            tv_hint_name.text = "您是否放弃修改信息?"
            tv_hint_1.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent))
            // Places the question at the top of its area, centred horizontally.
            tv_hint_name.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            tv_hint.text = "提示"
            //取消按钮点击
            tv_hint_1.setOnClickListener { view: View? ->
                modifyReminderDialog!!.dismiss()
            }
            //确定按钮点击
            tv_hint_2.setOnClickListener { view: View? ->
                finish()
                // finish() only schedules the activity's end, so the dialog can still be dismissed
                // right after it.
                modifyReminderDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*** 点击事件方法重写  */
    override fun onClick(v: View?) {
        // Each branch looks the view up again and compares references; the first match wins, and
        // fixed fields answer with the not-editable toast.
        if (v == findViewById<EditText>(R.id.et_corporate_name)) {
            //企业名称
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == findViewById<EditText>(R.id.et_company_name)) {
            //品牌名称
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_user_header)) {
            //公司logo
            openHeadPicture()
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            //返回按钮
            ModifyReminderToastView("")
        } else if (v == findViewById<EditText>(R.id.et_industry)) {
            //公司行业
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == findViewById<EditText>(R.id.et_company_type)) {
            //公司类型
            if (!TextUtils.isEmpty(spid)) {
                // The size and type pickers open only when spid is exactly "0" and loadDataCom has
                // built them; an empty spid does nothing.
                if (spid == "0") {
                    if (pvOptionsCompanyType != null) {
                        pvOptionsCompanyType!!.show()
                    }
                }
            }
        } else if (v == findViewById<EditText>(R.id.et_company_size)) {
            //公司规模
            if (!TextUtils.isEmpty(spid)) {
                if (spid == "0") {
                    if (pvOptionsCompanySize != null) {
                        pvOptionsCompanySize!!.show()
                    }
                }
            }
        } else if (v == findViewById<TextView>(R.id.tv_left)) {
            // tv_left closes at once, without the discard prompt that back and iv_back show.
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_right)) {
            //保存公司信息
            UploadCompanyEnvironmentImg()
        } else if (v == findViewById<EditText>(R.id.et_company_address)) {
            //公司地址
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        }
    }

    /*** 初始化自定义选项选择器方法  */
    private fun initOptionPickerIndustry() {
        //条件选择器初始化，自定义布局
        pvOptionsIndustry = OptionsPickerBuilder(
            context
        ) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            var data1 = ""
            // The callback turns the two positions into names, each guarded by a size check or a
            // try so that a missing second level leaves data2 empty.
            var data2 = ""
            if (options1ItemsIndustry != null) {
                if (options1ItemsIndustry!!.size > options1) {
                    data1 = options1ItemsIndustry!![options1]
                }
            }
            if (options2ItemsIndustry != null) {
                if (options2ItemsIndustry!!.size > options1) {
                    try {
                        data2 = options2ItemsIndustry!![options1]!![options2]
                    } catch (e: Exception) {
                    }
                }
            }

            //循环行业 保存名称 并获取id
            if (publicIndustryBean != null && publicIndustryBean!!.industry != null && publicIndustryBean!!.industry
                    .size > 0
            ) {
                // Looks up the id of the chosen sub-industry by comparing names in the tree; when
                // no name matches, hy keeps its earlier value.
                for (i in 0 until publicIndustryBean!!.industry.size) {
                    if (data1 == publicIndustryBean!!.industry[i].name) {
                        if (publicIndustryBean!!.industry[i].list != null && publicIndustryBean!!.industry[i].list
                                .size > 0
                        ) {
                            for (k in 0 until publicIndustryBean!!.industry[i].list.size) {
                                if (data2 == publicIndustryBean!!.industry[i].list[k].name) {
                                    hy = publicIndustryBean!!.industry[i].list[k].id
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // Shown text is "first - second": "IT" and "Software" give "IT - Software", an empty
            // second level gives "IT - ".
            var tx = ""
            tx = if (TextUtils.isEmpty(data1)) {
                ""
            } else {
                "$data1 - "
            }
            tx = if (TextUtils.isEmpty(data2)) {
                tx
            } else {
                tx + data2
            }
            // When both levels have the same name, e.g. "IT" and "IT", only "IT" is shown.
            if (data1 == data2) {
                tx = data1
            }
            findViewById<EditText>(R.id.et_industry).setText(tx)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20) //内容文字大小
            .setDividerColor(-0x333334) //设置分割线的颜色
            .setTitleColor(-0x333334) //标题文字颜
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()

        //二级选择器
        pvOptionsIndustry!!.setPicker(
            options1ItemsIndustry as List<Any>?,
            options2ItemsIndustry as List<MutableList<Any?>>?
        )
    }

    /*** * 获取行业数据  */
    private fun getIndustry_2() {
        // Industry request with r_type "1"; the token is added only when one is stored.
        val dbm: TreeMap<String, String> = TreeMap()
        dbm["r_type"] = "1"
        val map = Constant.putAddConstantParams(dbm)
        val dbm_1 = map as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            dbm_1["token"] = ShareUtil(context).GetContent("token")
        }

        //请求数据
        val call: Call<PublicIndustryBean> = retrofitHttpService.getPublicIndustry(dbm_1)
        call.enqueue(object : Callback<PublicIndustryBean?> {
            override fun onResponse(
                call: Call<PublicIndustryBean?>,
                response: Response<PublicIndustryBean?>
            ) {
                try {
                    // This reply's code is compared as the string "200", while the other replies
                    // here compare an Int 200.
                    if (response.body()!!.code == "200") {
                        //成功
                        if (options1ItemsIndustry != null) {
                            options1ItemsIndustry!!.clear()
                        }
                        val beanResult = response.body()!!.data
                        if (beanResult != null) {
                            publicIndustryBean = beanResult
                            if (publicIndustryBean != null && publicIndustryBean!!.industry != null && publicIndustryBean!!.industry
                                    .size > 0
                            ) {
                                // Row i of options2ItemsIndustry lines up with
                                // options1ItemsIndustry[i]; an industry without sub-entries still
                                // gets an empty row so the indexes match.
                                for (i in 0 until publicIndustryBean!!.industry.size) {
                                    options1ItemsIndustry!!.add(publicIndustryBean!!.industry[i].name)
                                    val jobList2: ArrayList<String> = ArrayList() //该级别行业类别
                                    if (publicIndustryBean!!.industry[i].list != null && publicIndustryBean!!.industry[i].list.size > 0) {
                                        for (j in 0 until publicIndustryBean!!.industry[i].list.size) {
                                            jobList2.add(publicIndustryBean!!.industry[i].list[j].name)
                                        }
                                    }
                                    options2ItemsIndustry!!.add(jobList2)
                                }
                            }
                            //初始化选择器
                            initOptionPickerIndustry()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A failed request is ignored, leaving pvOptionsIndustry unbuilt.
            override fun onFailure(call: Call<PublicIndustryBean?>, t: Throwable) {
                //失败
            }
        })
    }

    /**
     * Called from the "Recruiter_C" event. The !! means a null item throws NullPointerException.
     * The area text joins size and type with " | " and then drops its last two characters: "50"
     * and "private" give "50 | private | ", then "50 | private ".
     */
    private fun setData(mListBean: CompanySearchComBean.DataBean.ListBean?) {
        //公司地址
        var scArea = ""

        //区域
        if (!TextUtils.isEmpty(mListBean!!.mun)) {
            scArea = scArea + mListBean.mun + " | "
        }
        if (!TextUtils.isEmpty(mListBean.pr)) {
            scArea = scArea + mListBean.pr + " | "
        }
        if (!TextUtils.isEmpty(scArea) && scArea.length > 2) {
            scArea = scArea.substring(0, scArea.length - 2)
        }
        TextUtils.isEmpty(scArea)
        //显示图片
        if (!TextUtils.isEmpty(mListBean.sub_logo)) {
            // Logo choice puts sub_logo before logo, and a value without "http" is taken as a path
            // under Constant.url_local.
            val imgUrl = mListBean.sub_logo
            if (imgUrl.contains("http")) {
                mListBean.sub_logo
            } else {
                Constant.url_local + mListBean.sub_logo
            }
        } else if (TextUtils.isEmpty(mListBean.sub_logo) && !TextUtils.isEmpty(
                mListBean.logo
            )
        ) {
            val imgUrl = mListBean.logo
            if (imgUrl.contains("http")) {
                mListBean.logo
            } else {
                Constant.url_local + mListBean.logo
            }
        }
    }

    /**
     * Starts saving. Local paths are collected from both grids, tagged as type "5" (environment)
     * or "4" (qualification) and uploaded one by one; with nothing to upload, the comma strings
     * are built from the server images alone and the form is submitted.
     */
    private fun UploadCompanyEnvironmentImg() {
        UploadImgPictureStringList?.clear()
        UploadImgPictureStringList2?.clear()
        UploadImageTypeList?.clear()

        if (pictureList != null && pictureList.size > 0) {
            for (i in 0 until pictureList.size) {
                // Only local items with a type and a URL count, and the "add" placeholder is
                // skipped.
                if (!TextUtils.isEmpty(pictureList.get(i).imageType) && !TextUtils.isEmpty(pictureList.get(i).imageUrl)) {
                    if(pictureList.get(i).imageType.equals("1")){
                        if(!pictureList.get(i).imageUrl.equals("add")){
                            UploadImgPictureStringList.add(pictureList.get(i).imageUrl)
                        }
                    }
                }
            }
        }

        if (pictureList2 != null && pictureList2.size > 0) {
            for (i in 0 until pictureList2.size) {
                if (!TextUtils.isEmpty(pictureList2.get(i).imageType) && !TextUtils.isEmpty(pictureList2.get(i).imageUrl)) {
                    if(pictureList2.get(i).imageType.equals("1")){
                        if(!pictureList2.get(i).imageUrl.equals("add")){
                            UploadImgPictureStringList2.add(pictureList2.get(i).imageUrl)
                        }
                    }
                }
            }
        }

        upload_img_size = UploadImgPictureStringList.size
        upload_img_size2 = UploadImgPictureStringList2.size

        if (upload_img_size > 0) {
            for (i in 0 until UploadImgPictureStringList.size) {
                var uploadImageTypeBean = UploadImageTypeBean()
                // Type "5" is sent with environment images; UploadCompanyEnvironmentImg2 uses it
                // to choose qyhj_pic as the target string.
                uploadImageTypeBean.type="5"
                uploadImageTypeBean.url = UploadImgPictureStringList.get(i)

                UploadImageTypeList.add(uploadImageTypeBean)
            }
        }
        if (upload_img_size2 > 0) {
            for (i in 0 until UploadImgPictureStringList2.size) {
                var uploadImageTypeBean = UploadImageTypeBean()
                // Type "4" marks qualification images, whose returned paths go into yyzz_pic.
                uploadImageTypeBean.type="4"
                uploadImageTypeBean.url = UploadImgPictureStringList2.get(i)

                UploadImageTypeList.add(uploadImageTypeBean)
            }
        }
        upload_img_size3 = UploadImageTypeList.size

        // Example: two environment paths e1, e2 and one qualification path c1 give the list [e1,
        // e2, c1] and a count of 3, so c1 at index 2 is uploaded first.
        if(upload_img_size3>0){
            onDialogStart()

            // Both strings are reset here so the chain can append returned paths to them.
            qyhj_pic = ""
            yyzz_pic = ""
            UploadCompanyEnvironmentImg2(UploadImageTypeList.get(upload_img_size3 - 1))
        }else{

            qyhj_pic =""
            if(pictureNetList != null && pictureNetList.size>0){
                for(i in 0 until pictureNetList.size){
                    if(!TextUtils.isEmpty(pictureNetList.get(i))){
                        // Each path ends with a comma; loadData("1") trims the outer commas before
                        // sending, so "u1,u2," becomes "u1,u2".
                        qyhj_pic+= pictureNetList.get(i)+","
                    }
                }
            }

            yyzz_pic =""
            if(pictureNetList2 != null && pictureNetList2.size>0){
                for(i in 0 until pictureNetList2.size){
                    if(!TextUtils.isEmpty(pictureNetList2.get(i))){
                        yyzz_pic+= pictureNetList2.get(i)+","
                    }
                }
            }
            // The progress dialog opened here is closed by loadData, either when validation fails
            // or when the reply arrives.
            onDialogStart()
            loadData("1")
        }
    }
    // Uploads the images one after another, walking the list from its end
    private fun UploadCompanyEnvironmentImg2(imageBean: UploadImageTypeBean) {

        // The upload type tells the server which kind of image this is; the same value picks the
        // target string in the reply.
        val params = TreeMap<String, String>()
        params["type"] = imageBean.type
        val queryParams: TreeMap<String, String> = Constant.putAddConstantParams(
            params
        ) as TreeMap<String, String>

        // The local path travels under "file" together with the common parameters.
        queryParams["file"] = imageBean.url

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            queryParams["token"] = ShareUtil(context).GetContent("token")
        }

        // A file whose size from FileSizeUtil reaches 5242880 ends the whole chain: the dialog
        // closes and neither later images nor the form are sent.
        if( FileSizeUtil.getAutoFileOrFilesSize2(imageBean.url)>= 5242880){
            ToastUtil.showToast(context,"上传失败:文件太大")
            onDialogEnd()
            return
        }
        retrofitHttpService.getUploadImg(queryParams).enqueue(object :
            Callback<UploadImgBean> {
            override fun onResponse(
                call: Call<UploadImgBean>,
                response: Response<UploadImgBean>
            ) {
                // The counter is decremented first, so it holds the number of images still
                // pending, and the list index used for the next upload is one less; the chain
                // stops once it reaches zero.
                upload_img_size3--
                try {
                    // The dialog closes when the last pending reply is in, before the form
                    // submission opens nothing new.
                    if (upload_img_size3 == 0) {
                        onDialogEnd()
                    }
                    // code is compared as an Int and through ?., so a null body takes the else
                    // branch.
                    if (response.body()?.code == 200) {
                        // The returned full_path is what gets sent in the comma strings.
                        var full_path = response.body()!!.data!!.full_path
                        val params = TreeMap<String, String>()
                        params["uimage"] = full_path

                        // The next upload is queued before this path is appended. Its reply can
                        // only run on the main thread after this callback returns, so paths still
                        // land in upload order: e2 before e1 in the example.
                        if (upload_img_size3 > 0) {
                            UploadCompanyEnvironmentImg2(UploadImageTypeList.get(upload_img_size3 - 1))

                            if(imageBean.type=="5"){
                                qyhj_pic += full_path+","
                            }else if(imageBean.type=="4"){
                                yyzz_pic += full_path+","
                            }
                        } else {
                            // Last reply: its path is added, then all remaining server images, and
                            // the form is submitted with both strings.
                            if(imageBean.type=="5"){
                                qyhj_pic += full_path+","
                            }else if(imageBean.type=="4"){
                                yyzz_pic += full_path+","
                            }

                            //加上已有的图片
                            if(pictureNetList != null && pictureNetList.size>0){
                                for(i in 0 until pictureNetList.size){
                                    if(!TextUtils.isEmpty(pictureNetList.get(i))){
                                        qyhj_pic+= pictureNetList.get(i)+","
                                    }
                                }
                            }
                            if(pictureNetList2 != null && pictureNetList2.size>0){
                                for(i in 0 until pictureNetList2.size){
                                    if(!TextUtils.isEmpty(pictureNetList2.get(i))){
                                        yyzz_pic+= pictureNetList2.get(i)+","
                                    }
                                }
                            }
                            loadData("1")
                        }
                    } else {
                        // A non-200 reply moves on to the next image without adding a path for
                        // this one, then shows the server's message.
                        if (upload_img_size3 > 0) {
                            UploadCompanyEnvironmentImg2(UploadImageTypeList.get(upload_img_size3 - 1))
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            // A network failure also counts the image as done and continues; when none are left,
            // the server images are appended and the form is submitted without the failed path.
            override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                if (upload_img_size3 == 0) {
                    onDialogEnd()
                }
                upload_img_size3--
                if (upload_img_size3 > 0) {
                    UploadCompanyEnvironmentImg2(UploadImageTypeList.get(upload_img_size3 - 1))
                } else {
                    //加上已有的图片
                    if(pictureNetList != null && pictureNetList.size>0){
                        for(i in 0 until pictureNetList.size){
                            if(!TextUtils.isEmpty(pictureNetList.get(i))){
                                qyhj_pic+= pictureNetList.get(i)+","
                            }
                        }
                    }
                    if(pictureNetList2 != null && pictureNetList2.size>0){
                        for(i in 0 until pictureNetList2.size){
                            if(!TextUtils.isEmpty(pictureNetList2.get(i))){
                                yyzz_pic+= pictureNetList2.get(i)+","
                            }
                        }
                    }

                    loadData("1")
                }
            }
        })
    }

    //打开相册
    private fun openPicture() {
        // Opens multi-select with camera and 1:1 crop; the empty list means nothing is
        // preselected, and the result returns under REQUEST_FILE_PICKER.
        var mSelectPath: MutableList<String> = mutableListOf()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true)
            .setCropRatio(1.0f)
            .setSingle(false) //设置是否单选
            .setSelected(mSelectPath as ArrayList<String>) // 把已选的图片传入默认选中。
            .canPreview(true) //是否可以预览图片
            .start(this as Activity?, REQUEST_FILE_PICKER) // 打开相册

    }

    /**
     * Same picker for the qualification grid, returning under REQUEST_FILE_PICKER_ATTEST.
     */
    private fun openAttestPicture() {
        var mSelectPath: MutableList<String> = mutableListOf()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true)
            .setCropRatio(1.0f)
            .setSingle(false) //设置是否单选
            .setSelected(mSelectPath as ArrayList<String>) // 把已选的图片传入默认选中。
            .canPreview(true) //是否可以预览图片
            .start(this as Activity?, REQUEST_FILE_PICKER_ATTEST) // 打开相册

    }

    private fun openHeadPicture() {
        var mSelectPath: MutableList<String> = mutableListOf()
        // Nothing opens while user_first is true.
        if(user_first){
            return
        }
        // The picker opens only when every permission in PERMS is held; otherwise the explanation
        // dialog offers to request them.
        if(EasyPermissions.hasPermissions(this, *PERMS)){
            ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setCrop(true)
                .setCropRatio(1.0f)
                .setSingle(false) //设置是否单选
                .setSelected(mSelectPath as ArrayList<String>) // 把已选的图片传入默认选中。
                .canPreview(true) //是否可以预览图片
                .start(this as Activity?, REQUEST_FILE_PICKER_HEAD) // 打开相册
        }else{
            permissionToastView2("")
        }
    }

    /**
     * First step of a logo change: uploads the chosen file, then passes the returned path as
     * "uimage" to updateHeadPhoto. The token is set whatever ShareUtil returns, unlike the
     * requests that check for an empty one.
     */
    private fun UploadHeadImg(queryParams: TreeMap<String, String>) {
        queryParams["token"] = ShareUtil(context).GetContent("token")

        onDialogStart()
        retrofitHttpService.getUploadImg(queryParams).enqueue(object :
            Callback<UploadImgBean> {
            override fun onResponse(
                call: Call<UploadImgBean>,
                response: Response<UploadImgBean>
            ) {
                // The dialog is closed when the upload reply arrives; updateHeadPhoto does not
                // open it again.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        var full_path = response.body()!!.data!!.full_path
                        val params = TreeMap<String, String>()
                        params["uimage"] = full_path

                        val queryParams: TreeMap<String, String> =
                            Constant.putAddConstantParams(
                                params
                            ) as TreeMap<String, String>

                        updateHeadPhoto(queryParams)

                        // info_update is sent here after the upload and again after
                        // updateHeadPhoto succeeds.
                        EventBusUtil.sendEvent(Event("info_update", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Second step of a logo change: stores the uploaded path as the company logo and, on success,
     * reloads the profile so the new logo is shown.
     */
    private fun updateHeadPhoto(queryParams: TreeMap<String, String>) {

        queryParams["token"] = ShareUtil(context).GetContent("token")

        retrofitHttpService.getHeadPhoto(queryParams).enqueue(object :
            Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if ( response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""))

                        ToastUtil.showToast(context, response.body()!!.message)

                        // The reload rebuilds both grids from the server, so local picks not yet
                        // saved are removed from them.
                        loadData("0")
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
     * With "1" the form is validated, copied into fields and submitted; with "0" the profile is
     * only fetched. A null or empty argument sends no "submit" key at all. Both paths share one
     * reply handler that branches on submit.
     */
    private fun loadData(submit: String?) {
        val map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(submit)) {
            if (submit.equals("1")) {
                // Fields are checked in screen order; the first empty one shows its toast, closes
                // the dialog the caller opened and stops the save.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_corporate_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写法人姓名")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写公司名称")
                    onDialogEnd()
                    return
                }

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_shorter_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写公司简称")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_phone).text.toString())) {
                    ToastUtil.showToast(context, "请填写公司电话")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_industry).text.toString())) {
                    ToastUtil.showToast(context, "请选择从事行业")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_type).text.toString())) {
                    ToastUtil.showToast(context, "请选择公司性质")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_size).text.toString())) {
                    ToastUtil.showToast(context, "请选择公司规模")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_address).text.toString())) {
                    ToastUtil.showToast(context, "请选择公司地址")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_summary).text.toString())) {
                    ToastUtil.showToast(context, "请填写简介")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写姓名")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_cell_phone).text.toString())) {
                    ToastUtil.showToast(context, "请填写手机")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_mailbox).text.toString())) {
                    ToastUtil.showToast(context, "请填写邮箱")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写职位")
                    onDialogEnd()
                    return
                }

                // The form is copied into the fields after validation, so a failed check leaves
                // them at their earlier values.
                abbreviation = findViewById<EditText>(R.id.et_company_shorter_name).text.toString()
                work_name = findViewById<EditText>(R.id.et_job_name).text.toString()
                legal_name = findViewById<EditText>(R.id.et_corporate_name).text.toString()
                name = findViewById<EditText>(R.id.et_company_name).text.toString()
                linktel = findViewById<EditText>(R.id.et_cell_phone).text.toString()
                linkman = findViewById<EditText>(R.id.et_name).text.toString()
                linkphone = findViewById<EditText>(R.id.et_company_phone).text.toString()
                website = findViewById<EditText>(R.id.et_company_url).text.toString()
                address = findViewById<EditText>(R.id.et_address).text.toString()
                linkmail = findViewById<EditText>(R.id.et_mailbox).text.toString()
                slogan = findViewById<EditText>(R.id.et_ad).text.toString()
                content = findViewById<EditText>(R.id.ed_summary).text.toString()

                map["submit"] = "1"

                welfare = ""
                // Tag positions map to DataComBean.welfare names. Tags exist only after
                // loadDataCom has set DataComBean, so a non-empty selection implies it is set.
                // Positions {0, 2} over [A, B, C] give "A,C," and then "A,C".
                if (findViewById<TagFlowLayout>(R.id.fl).selectedList.size > 0) {
                    for (integer in findViewById<TagFlowLayout>(R.id.fl).selectedList) {
                        welfare += DataComBean!!.welfare[integer].name + ","
                    }
                    welfare = MyUtil.trimBothEndsChars(welfare, ",")
                }

                // 非空判断
                if (!TextUtils.isEmpty(name))
                    map["name"] = name
                if (!TextUtils.isEmpty(abbreviation))
                    map["abbreviation"] = abbreviation
                if (!TextUtils.isEmpty(work_name))
                    map["work_name"] = work_name
                if (!TextUtils.isEmpty(legal_name))
                    map["legal_name"] = legal_name
                if (!TextUtils.isEmpty(yyzz_no))
                    map["yyzz_no"] = yyzz_no
                if (!TextUtils.isEmpty(linkman))
                    map["linkman"] = linkman
                if (!TextUtils.isEmpty(linktel))
                    map["linktel"] = linktel
                if (!TextUtils.isEmpty(linkphone))
                    map["linkphone"] = linkphone
                if (!TextUtils.isEmpty(linkmail))
                    map["linkmail"] = linkmail
                if (!TextUtils.isEmpty(content))
                    map["content"] = content
                if (!TextUtils.isEmpty(slogan))
                    map["slogan"] = slogan
                if (!TextUtils.isEmpty(yyzz_pic)) {
                    // The trimmed string is stored back in the field, so a second submission
                    // starts from the trimmed value.
                    yyzz_pic = MyUtil.trimBothEndsChars(yyzz_pic, ",")
                    map["yyzz_pic"] = yyzz_pic
                }
                if (!TextUtils.isEmpty(hy))
                    map["hy"] = hy
                if (!TextUtils.isEmpty(pr))
                    map["pr"] = pr
                if (!TextUtils.isEmpty(mun))
                    map["mun"] = mun
                // Region ids are sent as resolved; the shown address text is not.
                if (!TextUtils.isEmpty(provinceid))
                    map["provinceid"] = provinceid
                if (!TextUtils.isEmpty(cityid))
                    map["cityid"] = cityid
                if (!TextUtils.isEmpty(three_cityid))
                    map["three_cityid"] = three_cityid
                if (!TextUtils.isEmpty(address))
                    map["address"] = address
                if (!TextUtils.isEmpty(qyhj_pic)) {
                    qyhj_pic = MyUtil.trimBothEndsChars(qyhj_pic, ",")
                    map["qyhj_pic"] = qyhj_pic
                }
                if (!TextUtils.isEmpty(welfare))
                    map["welfare"] = welfare
                if (!TextUtils.isEmpty(website))
                    map["website"] = website
            } else
                map["submit"] = "0"
        }

        // Common parameters are added last, and the token only when one is stored.
        var map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMcompany(map2).enqueue(object : Callback<MCompanyBean> {
            override fun onResponse(call: Call<MCompanyBean>, response: Response<MCompanyBean>) {
                // The dialog is closed on every reply, including after the fetch made from
                // onCreate that did not open one.
                onDialogEnd()
                try {
                    // Any exception in this handler, such as a null body or a failed cast, skips
                    // the rest of it, including the start of loadDataCom.
                    if (response.body()!!.code != null && response.body()!!.code == 200) {

                        // The fetch branch resets every field to "" before filling it, so text
                        // from an earlier load cannot survive a value that is now empty.
                        if (!TextUtils.isEmpty(submit) && submit == "0") {

                            val data = response.body()!!.data
                            if (data != null) {
                                jobDetailBean = data
                                // 法人
                                findViewById<EditText>(R.id.et_corporate_name).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.legal_name)) {
                                    legal_name = jobDetailBean!!.legal_name
                                    findViewById<EditText>(R.id.et_corporate_name).setText(jobDetailBean!!.legal_name)
                                }
                                // 福利
                                if (!TextUtils.isEmpty(jobDetailBean!!.welfare))
                                    // Kept for loadDataCom, which runs after this handler on the
                                    // first load and preselects the tags from it.
                                    welfare_str = jobDetailBean!!.welfare
                                // 职位
                                findViewById<EditText>(R.id.et_job_name).setText("")
                                if (jobDetailBean!!.join_info != null) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.join_info.work_name)) {
                                        work_name = jobDetailBean!!.join_info.work_name
                                        findViewById<EditText>(R.id.et_job_name).setText(work_name)
                                    }
                                    if (!TextUtils.isEmpty(spid)) {
                                        spid.equals("0")
                                    }
                                }

                                // 公司名称
                                findViewById<EditText>(R.id.et_company_name).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.name)) {
                                    name = jobDetailBean!!.name
                                    findViewById<EditText>(R.id.et_company_name).setText(jobDetailBean!!.name)
                                }
                                // The short name is shown as it comes, without the empty check the
                                // other fields get.
                                findViewById<EditText>(R.id.et_company_shorter_name).setText(jobDetailBean!!.abbreviation)
                                // 联系电话
                                findViewById<EditText>(R.id.et_cell_phone).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linktel)) {
                                    linktel = jobDetailBean!!.linktel
                                    findViewById<EditText>(R.id.et_cell_phone).setText(jobDetailBean!!.linktel)
                                }
                                // 联系人
                                findViewById<EditText>(R.id.et_name).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linkman)) {
                                    linkman = jobDetailBean!!.linkman
                                    findViewById<EditText>(R.id.et_name).setText(jobDetailBean!!.linkman)
                                }
                                // 公司电话
                                findViewById<EditText>(R.id.et_company_phone).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linkphone)) {
                                    linkphone = jobDetailBean!!.linkphone
                                    findViewById<EditText>(R.id.et_company_phone).setText(jobDetailBean!!.linkphone)
                                }
                                // 从事行业
                                findViewById<EditText>(R.id.et_industry).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.hy_n)) {
                                    // The id is copied only when its display name is present, so
                                    // hy and the shown text change together.
                                    hy = jobDetailBean!!.hy
                                    findViewById<EditText>(R.id.et_industry).setText(jobDetailBean!!.hy_n)
                                }
                                // 公司网址
                                findViewById<EditText>(R.id.et_company_url).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.website)) {
                                    website = jobDetailBean!!.website
                                    findViewById<EditText>(R.id.et_company_url).setText(jobDetailBean!!.website)
                                }
                                // 企业性质
                                findViewById<EditText>(R.id.et_company_type).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.pr_n)) {
                                    pr = jobDetailBean!!.pr
                                    findViewById<EditText>(R.id.et_company_type).setText(jobDetailBean!!.pr_n)
                                }
                                // 公司规模
                                findViewById<EditText>(R.id.et_company_size).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.mun_n)) {
                                    mun = jobDetailBean!!.mun
                                    findViewById<EditText>(R.id.et_company_size).setText(jobDetailBean!!.mun_n)
                                }
                                // 详细地址
                                findViewById<EditText>(R.id.et_address).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.address)) {
                                    address = jobDetailBean!!.address
                                    findViewById<EditText>(R.id.et_address).setText(jobDetailBean!!.address)
                                }
                                // 公司宣传
                                findViewById<EditText>(R.id.et_ad).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.slogan)) {
                                    slogan = jobDetailBean!!.slogan
                                    findViewById<EditText>(R.id.et_ad).setText(jobDetailBean!!.slogan)
                                }
                                // 公司简介
                                findViewById<EditText>(R.id.ed_summary).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.format_content)) {
                                    content = jobDetailBean!!.format_content
                                    findViewById<EditText>(R.id.ed_summary).setText(jobDetailBean!!.format_content)
                                }
                                //公司邮箱
                                findViewById<EditText>(R.id.et_mailbox).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linkmail)) {
                                    linkmail = jobDetailBean!!.linkmail
                                    findViewById<EditText>(R.id.et_mailbox).setText(jobDetailBean!!.linkmail)
                                }
                                // 地理位置
                                findViewById<EditText>(R.id.et_company_address).setText("")
                                // This local shadows the address field; the parts are joined
                                // without separators, e.g. "Province" + "City" + "District" gives
                                // "ProvinceCityDistrict".
                                var address = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.provinceid_n)) {
                                    provinceid = jobDetailBean!!.provinceid
                                    address += jobDetailBean!!.provinceid_n
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.cityid_n)) {
                                    cityid = jobDetailBean!!.cityid
                                    address += jobDetailBean!!.cityid_n
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.three_cityid_n)) {
                                    three_cityid = jobDetailBean!!.three_cityid
                                    address += jobDetailBean!!.three_cityid_n
                                }
                                findViewById<EditText>(R.id.et_company_address).setText(address)

                                // logo
                                var logoUrl=jobDetailBean!!.logo
                                // Logo URL: sub_logo first, then logo, with a path lacking "http"
                                // prefixed by Constant.url_local, e.g. "/up/a.png" becomes
                                // url_local + "/up/a.png". With neither set, the raw logo value is
                                // passed to Glide.
                                if(!TextUtils.isEmpty(data.sub_logo)){
                                    logoUrl=if(data.sub_logo.contains("http"))
                                        data.sub_logo
                                    else
                                        Constant.url_local+data.sub_logo
                                }else{
                                    if(TextUtils.isEmpty(data.sub_logo)&&!TextUtils.isEmpty(data.logo)){
                                        logoUrl=if(data.logo.contains("http"))
                                            data.logo
                                        else
                                            Constant.url_local+data.logo
                                    }
                                }
                                GlideUtils.loadImageView(
                                    context!!,
                                    logoUrl,
                                    findViewById<CircleImageView>(R.id.civ_user_header)
                                )

                                // Rebuilds the environment grid as the placeholder followed by the
                                // server images in server order; unlike onActivityResult there is
                                // no reversal here, so the placeholder comes first.
                                pictureNetList.clear()
                                pictureList.clear()
                                var pictureBean1 = PictureBean("add", "1")
                                pictureList.add(pictureBean1)
                                if (jobDetailBean!!.qyhj_pic != null && jobDetailBean!!.qyhj_pic.size > 0) {
                                    for (i in jobDetailBean!!.qyhj_pic.indices) {
                                        // Entries without picurl_n are skipped, so pictureNetList
                                        // holds only usable URLs.
                                        if (!TextUtils.isEmpty(jobDetailBean!!.qyhj_pic[i].picurl_n)) {
                                            pictureNetList.add(jobDetailBean!!.qyhj_pic[i].picurl_n)
                                            var pictureBean = PictureBean(
                                                jobDetailBean!!.qyhj_pic[i].picurl_n,
                                                "0"
                                            )
                                            pictureList.add(pictureBean)
                                        }
                                    }
                                }

                                pictureNetList2.clear()
                                pictureList2.clear()
                                var pictureBean2 = PictureBean("add", "1")
                                pictureList2.add(pictureBean2)
                                if (jobDetailBean!!.yyzz_pic != null && jobDetailBean!!.yyzz_pic.size > 0) {
                                    for (i in jobDetailBean!!.yyzz_pic.indices) {
                                        // Qualification entries are cast to String; a non-string
                                        // entry throws and the outer catch skips the rest of this
                                        // handler.
                                        pictureNetList2.add(jobDetailBean!!.yyzz_pic[i] as String)
                                        var pictureBean =
                                            PictureBean(jobDetailBean!!.yyzz_pic[i] as String, "0")
                                        pictureList2.add(pictureBean)
                                    }
                                }
                            }

                            // 图片适配器
                            pictureListAdapter.updatalist(pictureList)
                            pictureListAdapter2.updatalist(pictureList2)
                        } else if (!TextUtils.isEmpty(submit) && submit == "1") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            // After a successful save the message is shown and the screen closes
                            // 300 ms later, once the info_update event has been posted.
                            val handler = Handler()
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    EventBusUtil.sendEvent(Event("info_update", ""))
                                    finish()
                                }
                            }, 300)
                        }
                    } else {
                        try {
                            // Non-200 replies show the server message; the inner try keeps a null
                            // body from skipping the loadDataCom step below.
                            ToastUtil.showToast(context, response.body()!!.message)
                        } catch (e: Exception) {

                        }
                    }

                    // Runs on the first handled reply whatever its code, and never on a failure,
                    // since initLoad is set only here.
                    if (TextUtils.isEmpty(initLoad))
                        loadDataCom()
                    initLoad = "1"

                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MCompanyBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Fetches lookup data without a token, caches its JSON under "all_com" and builds the welfare
     * tags and the size and type pickers from it.
     */
    private fun loadDataCom() {
        val treeMap = TreeMap<String, String>()
        val obtainMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        val cm = retrofitHttpService.getCom(obtainMap)
        cm.enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    if(response.body()!!.code==200){
                        val dataResult = response.body()!!.data
                        if (dataResult!=null){
                            //存
                            val resultJson = Gson().toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", resultJson)
                            //解析
                            DataComBean=dataResult
                            if(DataComBean!!.welfare!=null && DataComBean!!.welfare.size>0) {
                                var list = mutableListOf<String>()
                                for (i in 0 until DataComBean!!.welfare.size) {
                                    list.add(DataComBean!!.welfare[i].name)
                                }
                                // Each tag is a plain TextView with the welfare name at the same
                                // index as DataComBean.welfare.
                                val adapter = object : TagAdapter<String>(list) {
                                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                                        val tv = TextView(this@EditingCompanyActivity)
                                        tv.text = list[position]
                                        return tv
                                    }
                                }
                                findViewById<TagFlowLayout>(R.id.fl).setAdapter(adapter)
                                //默认选择福利
                                if (!TextUtils.isEmpty(welfare_str)) {
                                    val strs = ArrayList<String>()
                                    if(!welfare_str!!.contains(",")){
                                        strs.add(welfare_str)
                                    }else{
                                        val strss = welfare_str!!.split(",".toRegex()).toTypedArray()
                                        strs.addAll(strss)
                                    }

                                    // The overlay is hidden and then shown again for a locked
                                    // spid, but only when the profile had welfare names.
                                    findViewById<RelativeLayout>(R.id.rl_fl_item).visibility=View.GONE
                                    println(spid+"~~~~~~~~~spid~~~~spid~~~~~~")
                                    if (!TextUtils.isEmpty(spid) && spid != "0") {
                                        findViewById<RelativeLayout>(R.id.rl_fl_item).visibility=View.VISIBLE
                                    }
                                    if(strs.size>0){
                                        val positions = ArrayList<Int>()
                                        for (h in 0 until strs.size) {
                                            for (i in 0 until DataComBean!!.welfare.size) {
                                                if (strs[h] == DataComBean!!.welfare[i].name) {
                                                    positions.add(i)
                                                }
                                            }
                                        }
                                        if(positions.size>0){
                                            // The HashSet removes duplicate positions before they
                                            // go to the adapter.
                                            val set = HashSet<Int>()
                                            for (i in 0 until positions.size) {
                                                set.add(positions[i])
                                            }
                                            adapter.setSelectedList(set)
                                        }
                                    }
                                }
                            }
                            //公司规模
                            CompanySizeList.clear()
                            // The check is on id.size but the loop reads name, so the two lists
                            // are expected to have equal length.
                            if(DataComBean!!.mun!=null && DataComBean!!.mun.id.size>0  ){
                                for (i in 0 until DataComBean!!.mun.name.size) {
                                    if (DataComBean!!.mun.name[i] != "不限") {
                                        CompanySizeList.add(DataComBean!!.mun.name[i])
                                    }
                                }
                                // The size picker is built only when size data exists; otherwise
                                // pvOptionsCompanySize stays null and onClick does nothing.
                                initOptionPickerCompanySize()
                            }
                            //公司性质
                            CompanyTypeList.clear()
                            if(DataComBean!!.pr!=null && DataComBean!!.pr.id.size>0){
                                for (i in 0 until DataComBean!!.pr.name.size) {
                                    // "不限" is shown as "请选择" so that choosing it can clear the
                                    // type in the picker callback.
                                    if (DataComBean!!.pr.name[i] != "不限") {
                                        CompanyTypeList.add(DataComBean!!.pr.name[i])
                                    } else {
                                        CompanyTypeList.add("请选择")
                                    }
                                }
                                initOptionPickerCompanyType()
                            }

                        }
                    }
                }catch (e:Exception){
                }
            }
            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Fills the city picker from the "all_city" JSON in the "public_city" preferences, which
     * getCity writes; when nothing is cached it requests the tree instead. Any exception while
     * parsing or walking leaves the picker unbuilt.
     */
    private fun setData(){
        val resultMulitCity = ShareUtil(context, "public_city").GetContent("all_city")
        if(!TextUtils.isEmpty(resultMulitCity)){
            try {
                CityBean=Gson().fromJson(resultMulitCity, MultiCityBean.DataBean::class.java)
                var p_and_c=""
                var province=""
                var city=""
                var three_city=""
                // Also resolves names for the stored region ids. Called from onCreate before the
                // profile arrives, those ids are still their initial empty strings here, and the
                // loadData reply later overwrites the address text.
                for (j in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(CityBean!!.city[j].name)
                    if (provinceid == CityBean!!.city[j].id) {
                        province=CityBean!!.city[j].name
                        if(CityBean!!.city[j].list!=null&& CityBean!!.city[j].list.size>0) {
                            for (k in 0 until CityBean!!.city[j].list.size) {
                                if (cityid == CityBean!!.city[j].list[k].id) {
                                    city=CityBean!!.city[j].list[k].name
                                    if(CityBean!!.city[j].list[k].list!=null&& CityBean!!.city[j].list[k].list.size>0) {
                                        for (h in 0 until CityBean!!.city[j].list[k].list.size) {
                                            if (three_cityid == CityBean!!.city[j].list[k].list[h].id) {
                                                three_city=CityBean!!.city[j].list[k].list[h].name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(province)){
                    p_and_c=p_and_c+province
                    province_n=province
                }
                if(!TextUtils.isEmpty(city)){
                    p_and_c=p_and_c+city
                    cityid_n=city
                }
                if(!TextUtils.isEmpty(three_city)){
                    p_and_c=p_and_c+three_city
                    three_city_n=three_city
                }
                findViewById<EditText>(R.id.et_company_address).setText(p_and_c)

                // Second and third levels per province; a city without districts gets a single ""
                // so each city still has a district row and the three levels line up.
                for (i in 0 until CityBean!!.city!!.size) {//遍历省份
                    val CityList = ArrayList<String>()//该省的城市列表（第二级）
                    val Province_AreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三级）
                    // A province whose list is null throws here; the catch then leaves the picker
                    // unbuilt.
                    for (c in 0 until CityBean!!.city[i].list!!.size) {//遍历省份下面的所有城市
                        val AreaList = CityBean!!.city[i].list!![c].name
                        CityList.add(AreaList)//添加城市
                        val City_AreaList = ArrayList<String>()//该城市的所有地区列表
                        if (CityBean!!.city[i].list[c].list == null||CityBean!!.city[i].list[c].list.size==0) {
                            City_AreaList.add("")
                        } else {
                            for (d in 0 until CityBean!!.city[i].list[c].list.size) {//遍历该城市的所有地区，数量可能为0
                                val area = CityBean!!.city[i].list[c].list[d].name
                                City_AreaList.add(area)//添加该城市所有地区数据
                            }
                        }
                        Province_AreaList.add(City_AreaList)//添加该省所有地区数据
                    }
                    options2ItemsCity.add(CityList)
                    options3ItemsCity.add(Province_AreaList)
                }
                // The picker is built only after all three levels are filled.
                initOptionPickerCity()
            }catch (e:Exception){

            }
        }
        else{
            getCity()
        }
    }

    /**
     * The picker callback turns the chosen name back into an id by scanning mun.name; the scan
     * does not stop at a match, so with duplicate names the last one wins.
     */
    private fun initOptionPickerCompanySize() { //条件选择器初始化
        pvOptionsCompanySize = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            var name = if (CompanySizeList != null) {
                if (CompanySizeList!!.size > 0) {
                    // A position past the list end would throw; the picker only offers positions
                    // within CompanySizeList.
                    CompanySizeList!!.get(options1)
                } else {
                    ""
                }
            } else {
                ""
            }
            if (CompanySizeList.size > 0) {
                if (DataComBean!!.mun != null && DataComBean!!.mun.id.size > 0) {
                    for (i in DataComBean!!.mun.name.indices step 1) {
                        if (DataComBean!!.mun.name.get(i) == name) {
                            mun = DataComBean!!.mun.id[i]
                        }
                    }
                }
                if (name == "不限") {
                    mun = "0"
                }
            }
            // Shows the chosen name; mun keeps its old id when nothing matched.
            findViewById<EditText>(R.id.et_company_size).setText(name)
        }).setTitleText("").setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .setLabels("", "", "") //设置选择的三级单位
                .setSelectOptions(0, 1).setOutSideColor(Color.TRANSPARENT).setContentTextSize(20).setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setTitleColor(Color.LTGRAY) //主题文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->
                }).build<Any>()
        pvOptionsCompanySize!!.setPicker(CompanySizeList) //一级选择器
    }

    /**
     * Company type picker; positions map straight onto pr.id thanks to the "请选择" substitution.
     */
    private fun initOptionPickerCompanyType() { //条件选择器初始化
        pvOptionsCompanyType = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            var name = if (CompanyTypeList != null) {
                if (CompanyTypeList!!.size > 0) {
                    CompanyTypeList!!.get(options1)
                } else {
                    ""
                }
            } else {
                ""
            }
            if (CompanyTypeList.size > 0) {
                // Example: names ["请选择", "Private"] with ids [p0, p1]; choosing position 1 sets pr
                // to p1.
                pr = DataComBean!!.pr.id[options1]
            }
            findViewById<EditText>(R.id.et_company_type).setText(name)
            // Choosing "请选择" empties both the field and pr, which makes validation ask for a type
            // again.
            if (!TextUtils.isEmpty(name) && name == "请选择") {
                findViewById<EditText>(R.id.et_company_type).setText("")
                pr = ""
            }
        }).setTitleText("").setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .setLabels("", "", "") //设置选择的三级单位
                .setSelectOptions(0, 1).setOutSideColor(Color.TRANSPARENT).setContentTextSize(20).setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setTitleColor(Color.LTGRAY) //主题文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 -> }).build<Any>()
        pvOptionsCompanyType!!.setPicker(CompanyTypeList) //一级选择器
    }
    /**
     * The city picker callback reads names at the three positions with bounds checks, then finds
     * ids by matching those names in CityBean inside the chosen province.
     */
    private fun initOptionPickerCity() { //条件选择器初始化
        pvOptionsCity = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var pro = if (options1ItemsCity != null && options1ItemsCity!!.size > options1) {
                options1ItemsCity!!.get(options1).toString()
            } else {
                ""
            }
            var city = if (options2ItemsCity != null && options2ItemsCity.size > options1 && options2ItemsCity[options1].size > option2) {
                options2ItemsCity[options1][option2].toString()
            } else {
                ""
            }
            // Cities without districts hold "", which makes qu empty and leaves three_cityid at
            // its earlier value.
            var qu = if (options3ItemsCity != null && options3ItemsCity.size > options1 && options3ItemsCity[options1].size > option2
                    && options3ItemsCity[options1][option2].size > options3) {
                options3ItemsCity[options1][option2][options3].toString()
            } else {
                ""
            }
            if (!TextUtils.isEmpty(pro)) {
                for (i in 0 until CityBean!!.city!!.size) {
                    if (pro == CityBean!!.city.get(i).name) {
                        provinceid = CityBean!!.city.get(i).id
                        if (!TextUtils.isEmpty(city)) {
                            for (j in 0 until CityBean!!.city.get(i).list!!.size) {
                                if (city == CityBean!!.city.get(i).list!!.get(j).name) {
                                    // cityid is set from the city whose name matches the chosen
                                    // one; the district search in the same loop sets three_cityid
                                    // from the first matching district name.
                                    cityid = CityBean!!.city.get(i).list!!.get(j).id
                                }
                                if (!TextUtils.isEmpty(qu)) {
                                    if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(i).list.get(j).list.size == 0) {
                                        break
                                    }
                                    for (k in 0 until CityBean!!.city.get(i).list.get(j).list.size) {
                                        if (qu == CityBean!!.city.get(i).list.get(j).list.get(k).name) {
                                            three_cityid = CityBean!!.city.get(i).list.get(j).list.get(k).id
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The shown address joins the names without separators, like the other address
            // builders here.
            var address = ""
            if (!TextUtils.isEmpty(pro)) {
                province_n = pro
                address = address + pro
            }
            if (!TextUtils.isEmpty(city)) {
                cityid_n = city
                address = address + city
            }
            if (!TextUtils.isEmpty(qu)) {
                three_city_n = qu
                address = address + qu
            }
            findViewById<EditText>(R.id.et_company_address).setText(address)
        }).setTitleText("").setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .setLabels("", "", "") //设置选择的三级单位
                .setSelectOptions(0, 1).setOutSideColor(Color.TRANSPARENT).setContentTextSize(20).setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setTitleColor(Color.LTGRAY) //主题文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->
                }).build<Any>()
        // All three lists are handed over at once; their row counts must match or the picker can
        // index past a row.
        pvOptionsCity!!.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity) //三级选择器
    }

//*********************************数据请求************************************************************************************************************************************************************************************************

    //*********************************获取地址************************************************************************************************************************************************************************************************

    private fun getCity() {
        // Requests the city tree with r_type "1" and no token, caches it as JSON for setData(),
        // reads the preset region ids from ShareUtil, and then fills the same three levels as
        // setData().
        var map = TreeMap<String, String>()
        map["r_type"] = "1"

        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(map).enqueue(object : Callback<MultiCityBean> {
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code != 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        return
                    }
                    if (response.body()?.data == null) {
                        return
                    }

                    // The data part is re-serialised and stored so setData() can build the picker
                    // on later visits without a request.
                    val data = Gson().toJson(response.body()!!.data)
                    ShareUtil(context,"public_city").SetContent("all_city",data)
                    // Preset ids come from the "provinceid", "cityid" and "three_cityid" keys, not
                    // from the profile.
                    provinceid = ShareUtil(context).GetContent("provinceid")
                    cityid = ShareUtil(context).GetContent("cityid")
                    three_cityid = ShareUtil(context).GetContent("three_cityid")
                    CityBean = response.body()?.data
                    var provinceStr = ""
                    var cityStr = ""
                    var three_cityStr = ""
                    // Each province is resolved inside its own try, so one that can't be read does
                    // not stop the rest.
                    for (bean in 0 until CityBean!!.city.size) {
                        options1ItemsCity!!.add(CityBean!!.city[bean].name)
                        try {
                            if (provinceid == CityBean!!.city[bean].id) {
                                provinceStr = CityBean!!.city[bean].name
                                if (CityBean!!.city[bean].list != null && CityBean!!.city[bean].list.size > 0) {
                                    for (toBean in CityBean!!.city[bean].list.indices) {
                                        if (cityid == CityBean!!.city[bean].list[toBean].id) {
                                            cityStr = CityBean!!.city[bean].list[toBean].name
                                            if (CityBean!!.city[bean].list[toBean].list != null && CityBean!!.city[bean].list[toBean].list.size > 0) {
                                                for (i in CityBean!!.city[bean].list[toBean].list.indices) {
                                                    if (three_cityid == CityBean!!.city[bean].list[toBean].list[i].id) {
                                                        three_cityStr =
                                                            CityBean!!.city[bean].list[toBean].list[i].name
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            // A province that can't be read keeps the names found so far
                        }
                    }
                    var tex = ""
                    if (!TextUtils.isEmpty(provinceStr)) {
                        province_n = provinceStr
                        tex = "$tex$provinceStr"
                    }
                    if (!TextUtils.isEmpty(cityStr)) {
                        cityid_n = cityStr
                        tex = "$tex$cityStr"
                    }
                    if (!TextUtils.isEmpty(three_cityStr)) {
                        three_city_n = three_cityStr
                        tex = "$tex$three_cityStr"
                    }
                    findViewById<EditText>(R.id.et_company_address).setText(tex)
                    for (i in 0 until CityBean!!.city.size) {
                        //遍历省份
                        val cityList = ArrayList<String>()//该省的城市列表（第二级）
                        val provinceAreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三极）
                        // A province without a city list throws here; the outer catch then skips
                        // initOptionPickerCity.
                        val to = CityBean!!.city[i].list!!
                        for (toBean in 0 until to.size) {
                            //遍历城市
                            val cityName = CityBean!!.city[i].list!![toBean].name
                            cityList.add(cityName)  //添加城市
                            val cityAreaList = ArrayList<String>()//该城市的所有地区列表
                            //如果无地区数据,建议添加空字符串,防止数据为null 导致三个选项长度不匹配造成崩溃

                            if (CityBean!!.city[i].list[toBean].list == null || CityBean!!.city[i].list[toBean].list.size == 0) {
                                cityAreaList.add("")

                            } else {
                                for (cityAreaBean in 0 until CityBean!!.city[i].list[toBean].list.size) {
                                    cityAreaList.add(CityBean!!.city[i].list[toBean].list[cityAreaBean].name)
                                }
                            }

                            provinceAreaList.add(cityAreaList)//添加该省所有地区数据
                        }

                        //添加城市数据
                        options2ItemsCity.add(cityList)

                        //添加地区数据
                        options3ItemsCity.add(provinceAreaList)
                    }

                    // Built only after all three levels are added.
                    initOptionPickerCity()
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Closes any open dialogs, clears the address keys in ShareUtil and sends info_update so other
     * screens refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionShowDialog2?.dismiss()
        DeleteShowDialog?.dismiss()
        showCompanyListDialog?.dismiss()
        modifyReminderDialog?.dismiss()
        ShareUtil(context).SetContent("provinceid_edit", "")
        ShareUtil(context).SetContent("cityid_edit", "")
        ShareUtil(context).SetContent("three_cityid_edit", "")
        ShareUtil(context).SetContent("provinceid_n", "")
        ShareUtil(context).SetContent("provinceid_edit_n", "")
        ShareUtil(context).SetContent("three_cityid_edit_n", "")
        ShareUtil(context).SetContent("detailed_address_edit", "")
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    /**
     * Confirms deleting a server image. tv_hint_1 only closes the dialog; tv_hint_2 runs the
     * delete for a non-empty URL and then closes it. A dialog that is no longer showing is rebuilt
     * with the new view.
     */
    private fun DeleteToastView(imageUrl: String) {
        val view1 = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        if (DeleteShowDialog?.isShowing == false) DeleteShowDialog = null
        if (DeleteShowDialog == null) {
            DeleteShowDialog = MainListItemDialog(context, view1, true, Gravity.CENTER, R.style.DialogCenterEnter)
            //将布局顶起来
            view1.bringToFront()
            DeleteShowDialog!!.setCancelable(true)
            DeleteShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            DeleteShowDialog!!.show()
            val ensureButton = view1.findViewById<View>(R.id.tv_hint_1) as TextView
            val cancelButton = view1.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_contre = view1.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_title = view1.findViewById<View>(R.id.tv_hint) as TextView
            tv_title.text = "提示"
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_contre.text = "是否删除该图片？"
            ensureButton.setOnClickListener {
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
            cancelButton.setOnClickListener {
                if (!TextUtils.isEmpty(imageUrl)) {
                    DeleteEnvironmentalPicture(imageUrl)
                }
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 删除环境图片
     * @param imageUrl String
     */
    private fun DeleteEnvironmentalPicture(imageUrl: String) {
        // Finds the server id whose picurl_n equals the URL; the first match is used and an
        // unknown URL yields "" and ends the method.
        val id = if (!TextUtils.isEmpty(imageUrl) && jobDetailBean != null && jobDetailBean?.qyhj_pic != null && jobDetailBean?.qyhj_pic!!.size > 0) {
            val qyhj_pic = jobDetailBean!!.qyhj_pic!!
            var id = ""
            for (i in qyhj_pic.indices) {

                if (!TextUtils.isEmpty(qyhj_pic[i].picurl_n) && imageUrl == qyhj_pic[i].picurl_n) {
                    id = qyhj_pic[i].id
                    break
                }
            }
            id
        } else {
            ""
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        val treeMap = TreeMap<String, String>()
        treeMap["id"] = id
        val mapParams = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // The request is made only when a token is stored; without one the method does nothing,
        // dialog included.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapParams["token"] = ShareUtil(context).GetContent("token")
            onDialogStart()
            retrofitHttpService.getDelQYHJ(mapParams).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        // On success the URL is removed from pictureNetList and the grid, so the
                        // next save no longer lists it in qyhj_pic.
                        if (response.body()!!.code == 200) {
                            if (pictureNetList != null && pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {

                                    if (pictureNetList[i] == imageUrl) {
                                        pictureNetList.removeAt(i)
                                        break
                                    }
                                }
                                if (pictureList != null && pictureList.size > 0) {
                                    for (i in pictureList.indices) {

                                        if (pictureList[i].imageUrl == imageUrl) {
                                            pictureList.removeAt(i)
                                            break
                                        }
                                    }
                                }
                                pictureListAdapter.updatalist(pictureList)
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
        }
    }

    /**
     * Returning true registers this activity with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, so the grid lists can be changed here without locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "Recruiter_C" -> if (event.data != null) {
                    // The cast throws if another type is posted under this code.
                    val item = event.data as CompanySearchComBean.DataBean.ListBean
                    com_id = item.uid
                    if (showCompanyListDialog != null) {
                        showCompanyListDialog!!.dismiss()
                        findViewById<LinearLayout>(R.id.ll_join_the_company).visibility = View.VISIBLE
                        setData(item)
                    }
                }
                "add_img" -> {
                    // Opens the environment picker; the chosen paths return through
                    // onActivityResult.
                    openPicture()
                }
                "del_img" -> if (event.data != null) {
                    // Server images (type "0") go through the confirmation and the delete request;
                    // local ones are simply removed from the grid.
                    val bean = event.data as PictureBean
                    if (!TextUtils.isEmpty(bean.imageType)) {
                        if (bean.imageType == "0") {
                            DeleteToastView(bean.imageUrl)
                        } else {
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageUrl.equals(bean.imageUrl)) {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                            pictureListAdapter.updatalist(pictureList)
                        }
                    }
                }
                "add_img_attest" -> openAttestPicture()
                "del_img_attest" -> if (event.data != null) {
                    // Qualification images are only removed locally: a server image is dropped
                    // from pictureNetList2 so the next save leaves it out of yyzz_pic, and the
                    // first grid item with the same URL is removed.
                    val bean = event.data as PictureBean
                    if (!TextUtils.isEmpty(bean.imageType)) {
                        if (bean.imageType == "0") {
                            for (i in pictureNetList2.indices) {
                                if (pictureNetList2[i]
                                        .equals(bean.imageUrl)
                                ) {
                                    pictureNetList2.removeAt(i)
                                    break
                                }
                            }
                        }
                        for (i in pictureList2.indices) {
                            if (pictureList2[i].imageUrl
                                    .equals(bean.imageUrl)
                            ) {
                                pictureList2.removeAt(i)
                                break
                            }
                        }
                        pictureListAdapter2.updatalist(pictureList2)
                    }
                }
                else -> {
                }
            }
        }
    }
}
