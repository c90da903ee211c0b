/*
 * Shows and edits the signed-in user's profile: avatar, name, email, phone, gender, birthday, work
 * experience, education and a three-level city. onCreate wires the row clicks, builds the birthday
 * and gender pickers, opens the loading dialog and requests the resume through loadData. It then
 * fills the experience, education and city pickers from ShareUtil caches, or from the network when
 * a cache is empty, saving the reply as the new cache. Each picker's confirm callback sends only
 * the changed field through updateInformation or updateInformation2, and on success these post an
 * "info_update" event. onEventReceived answers that event by calling loadData again, so the labels
 * are redrawn from the server's copy. Leaving by the back key or the back icon goes through
 * monitoringInformation, which may stop the user with a prompt naming a missing field.
 */
package com.bradano.pingdiqiliepin.user.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnClickListener for every row registered in onCreate, and PermissionCallbacks so that
 * EasyPermissions can report the result of the camera and storage request made from the permission
 * dialog.
 */
class UserInfoActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The five pickers stay null until their init method runs; the three option pickers for
     * experience, education and city depend on lookup data, so onClick checks each one for null
     * before showing it.
     */
    private var pvTime: TimePickerView? = null  //生日时间选择
    private var pvCustomOptions: OptionsPickerView<String>? = null  //性别选择器自定义
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null     //学历自定义
    private var pvCustomOptionsCom: OptionsPickerView<String>? = null  //工作自定义
    private var pvOptions: OptionsPickerView<Any>? = null  //城市联动窗口
    /**
     * Wheel positions used to preselect the current value when a picker opens. onClick recomputes
     * them by matching the loaded values; when nothing matches, the previous value is kept, which
     * is 0 at start.
     */
    var defaultGenderSelection: Int = 0
    var defaultJobSelection: Int = 0
    var defaultEduSelection: Int = 0
    var defaultCitySelection1: Int = 0
    var defaultCitySelection2: Int = 0
    var defaultCitySelection3: Int = 0
    /**
     * Copies of the loaded resume fields. name and email are handed to the edit screen, birthday
     * seeds the date wheels, and sex_n, exp_n and edu_n are matched by name against the picker
     * entries.
     */
    var name: String = ""
    var email = ""
    var birthday: String = ""
    var telphone: String = ""
    var avatar: String = ""
    var sex_n: String = ""
    /**
     * Request code passed to ImageSelector and checked in onActivityResult to recognise the
     * returned image list.
     */
    var REQUEST_FILE_PICKER: Int = 1
    var exp_n: String = ""
    var edu_n: String = ""
    /**
     * Region ids from the resume, used only to find the wheel indices of the current city before
     * the city picker opens. loadData sets them only when the server value is non-empty, so they
     * keep older values when a reload returns empty ids.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    /**
     * Both dialogs are kept in fields so that onDestroy can dismiss them; userPromptDialog and
     * userPromptContentView are reused by every later prompt.
     */
    private var permissionShowDialog2: MainListItemDialog? = null
    private var userPromptDialog: MainListItemDialog? = null
    private var userPromptContentView: View? = null
    /**
     * Last resume received by loadData. It stays null until a successful reply, and while it is
     * null monitoringInformation closes the screen without any check.
     */
    private var MyResume: MyResumeBean.DataBean? = null
    /**
     * Parsed experience and education lookup data, taken from the "all_com" cache or from
     * loadDataCom.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Parsed region tree. onClick and the city picker callback walk it to map between names, wheel
     * indices and ids, so it must be set before pvOptions is built.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Dismissing here keeps a showing dialog from outliving the activity window when the screen
     * closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (permissionShowDialog2 != null) permissionShowDialog2!!.dismiss()
        if (userPromptDialog != null) userPromptDialog!!.dismiss()
    }
    /**
     * The system reports the permission result here after EasyPermissions.requestPermissions in
     * the permission dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied below; without this call neither callback runs.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }
    /*权限回调相关内容：*/
    var PERMS = arrayOf(
        android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Rationale text and request code passed to EasyPermissions.requestPermissions. PERMS itself
     * is replaced in onCreate according to the API level, so its initial array is only in effect
     * before onCreate.
     */
    val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    val PERMISSION_STORAGE_CODE = 10001
    /**
     * Granted or denied, the "cameraFirst" flag in the "Sysini1" preferences is set to false, so
     * the dialog asks the system only once; later confirm taps show a toast pointing to the
     * settings instead. commit() writes synchronously before returning.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", MODE_PRIVATE).edit().putBoolean("cameraFirst", false).commit()
    }
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", MODE_PRIVATE).edit().putBoolean("cameraFirst", false).commit()
    }
    /**
     * Builds and shows a modal dialog that explains why camera and storage access is needed. It
     * cannot be closed by the back key or by an outside tap, only by one of its two buttons.
     */
    private fun permissionToastView2(data: String) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // A new dialog is created on every call and replaces the stored reference, so onDestroy
        // only reaches the latest one.
        permissionShowDialog2 = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
        // Exceptions from showing the dialog or finding its views are printed and otherwise
        // ignored, leaving the user on the profile screen.
        try {
            permissionShowDialog2!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            cb_service_rules.text = "为了更好使用文件存储拍照等功能,请允许获取相应权限?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_hint.visibility = View.VISIBLE
            tv_hint_2.setOnClickListener(View.OnClickListener {
                // cameraFirst defaults to true when the key is absent, so the very first confirm
                // tap starts the system request. After either permission callback has run the key
                // is false, and this branch only shows the toast.
                val cameraFirst = getSharedPreferences("Sysini1", MODE_PRIVATE).getBoolean("cameraFirst", true)
                if (cameraFirst){
                    EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, *PERMS)
                }else{
                    ToastUtil.showToast(
                        context,
                        "获取权限失败请前往设置->应用设置修改"
                    )
                }
                // The dialog closes after either branch, so the system permission prompt appears
                // on its own.
                permissionShowDialog2!!.dismiss()
            })
            // tv_hint_1 closes the dialog without requesting anything.
            tv_hint_1.setOnClickListener(View.OnClickListener {
                permissionShowDialog2!!.dismiss()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Option lists feeding the pickers. cardItem holds the two gender labels, whose index plus one
     * is sent as sex. ExpBeanNameList and EduBeanNameList are filled in the same order as
     * ExpBeanList and EduItemList, so picker index i names entry i of the matching bean list.
     */
    private var cardItem: MutableList<String> = ArrayList() //性别
    private var ExpBeanNameList: MutableList<String> = ArrayList() // 工作经验数据
    private var EduBeanNameList: MutableList<String> = ArrayList()//学历数据
    /**
     * The three city lists are parallel: options2Items[i] holds the cities of province i, and
     * options3Items[i][k] holds the districts of city k in province i, with a single "" when a
     * city has no districts, so every wheel always has at least one item.
     */
    private var options1Items: ArrayList<String>? = null //城市
    private var options2Items: ArrayList<ArrayList<String>> =
        ArrayList() //城市
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> =
        ArrayList() //城市
    /**
     * Filtered lookup entries keeping both id and name; the pickers show names, and the confirm
     * callbacks send the id at the chosen index.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()//工作经验
    private var EduItemList: MutableList<EduItemBean> = ArrayList()//学历
    /**
     * The order matters here: the layout must be set before any findViewById, the time and gender
     * pickers need no server data and are built first, and the three data-driven pickers are built
     * only after their lists are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        // On API 33 and later the media read permissions replace the storage ones; openPicture
        // checks whichever array is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMS = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.CAMERA
            )
        } else {
            PERMS = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }
        // Every row uses this activity as listener, and onClick tells them apart by comparing the
        // clicked view with findViewById.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.cl_user_header).setOnClickListener(this)
        findViewById<View>(R.id.cl_name).setOnClickListener(this)
        findViewById<View>(R.id.cl_time).setOnClickListener(this)
        findViewById<View>(R.id.cl_email).setOnClickListener(this)
        findViewById<View>(R.id.cl_telphone).setOnClickListener(this)
        findViewById<View>(R.id.cl_gender).setOnClickListener(this)
        findViewById<View>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<View>(R.id.cl_city).setOnClickListener(this)
        findViewById<View>(R.id.cl_education).setOnClickListener(this)
        // A single service instance is shared by every request below; it must exist before
        // loadData, loadDataCom or getCity runs.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The picker sources are recreated empty before they are filled below or by the network
        // callbacks.
        EduBeanNameList = ArrayList()
        ExpBeanNameList = ArrayList()
        options1Items = ArrayList()
        options2Items =
            ArrayList()
        options3Items =
            ArrayList()
        // Gender has fixed labels: "男" at index 0 and "女" at index 1.
        cardItem = ArrayList()
        cardItem.add("男")
        cardItem.add("女")
        /**
         * 初始化时间选择器
         */
        initTimePicker()
        /**
         * 初始化自定义性别选择器
         */
        initCustomOptionPicker()
        // The loading dialog opened here is closed by whichever network callback returns first, or
        // at once by loadData when no token is stored.
        onDialogStart()
        loadData()  //基本信息
        // Lookup data is cached as JSON. When present it is parsed here instead of calling
        // loadDataCom; any parse error is swallowed, leaving the experience and education pickers
        // null so their rows do nothing on tap.
        var all_com: String? = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                // The education list is built only inside this check, so it stays empty when the
                // experience part is missing.
                if (DataComBean != null && DataComBean!!.getExp() != null) {
                    ExpBeanList.clear()
                    EduItemList.clear()
                    if (DataComBean!!.getExp().getId() != null && DataComBean!!.getExp().getId().size > 0) {
                        for (i in 0 until DataComBean!!.getExp().getId().size) {
                            // Blank names and the "不限" entry are skipped, so indices in
                            // ExpBeanList no longer match indices in the raw id and name arrays;
                            // only the bean list is used for lookups afterwards.
                            if (!TextUtils.isEmpty(DataComBean!!.getExp().getName().get(i)) && DataComBean!!.getExp().getName().get(i) != "不限") {
                                var exp1 = ExpItemBean()
                                exp1.setId(DataComBean!!.getExp().getId().get(i))
                                exp1.setName(DataComBean!!.getExp().getName().get(i))
                                ExpBeanList.add(exp1)
                            }
                        }
                    }
                    if (DataComBean!!.getEdu().getId() != null && DataComBean!!.getEdu().getId().size > 0) {
                        for (i in 0 until DataComBean!!.getEdu().getId().size) {
                            // Same filter as for experience: blank names and "不限" are left out of
                            // EduItemList.
                            if (!TextUtils.isEmpty(DataComBean!!.getEdu().getName().get(i)) && DataComBean!!.getEdu().getName().get(i) != "不限") {
                                var edu1 = EduItemBean()
                                edu1.setId(DataComBean!!.getEdu().getId().get(i))
                                edu1.setName(DataComBean!!.getEdu().getName().get(i))
                                EduItemList.add(edu1)
                            }
                        }
                    }
                }
                // The name lists are rebuilt from the filtered bean lists before the pickers are
                // created, because setPicker is handed these lists.
                EduBeanNameList.clear()
                ExpBeanNameList.clear()
                for (i in 0 until ExpBeanList.size) {
                    ExpBeanNameList.add(ExpBeanList.get(i).getName())
                }
                for (i in 0 until EduItemList.size) {
                    EduBeanNameList.add(EduItemList.get(i).getName())
                }
                initCustomOptionPickerComEdu()
                initCustomOptionPickerCom()
            } catch (e: Exception) {

            }
        } else {
            loadDataCom()
        }
        // The region tree lives under a separate ShareUtil store, "public_city", key "all_city";
        // getCity writes the same key when the cache is empty.
        var city: String? = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(city)) {
            try {
                CityBean = Gson().fromJson(city, MultiCityBean.DataBean::class.java)
                // The first wheel gets one name per province, in the order of CityBean's city
                // list, which is also the order onClick and the callback walk.
                for (i in 0 until CityBean!!.getCity().size) {
                    options1Items!!.add(CityBean!!.getCity().get(i).getName())
                }
                // Example: a province with city A (districts x, y) and city B (no districts) adds
                // ["A","B"] to options2Items and [["x","y"],[""]] to options3Items.
                for (i in 0 until CityBean!!.getCity().size) {
                    var listw1: ArrayList<String> = ArrayList()
                    var listk1: ArrayList<ArrayList<String>> = ArrayList()
                    for (k in 0 until CityBean!!.getCity().get(i).getList().size) {
                        listw1.add(CityBean!!.getCity().get(i).getList().get(k).getName())
                        var listk_1: ArrayList<String> = ArrayList()
                        if (CityBean!!.getCity().get(i).getList().get(k).getList() != null && CityBean!!.getCity().get(i).getList().get(k).getList().size != 0) {
                            for (k1 in 0 until CityBean!!.getCity().get(i).getList().get(k).getList().size) {
                                listk_1.add(
                                    CityBean!!.getCity().get(i).getList().get(k).getList()
                                        .get(k1).getName()
                                )
                            }
                        } else {
                            // The "" placeholder keeps the third wheel non-empty; the city
                            // callback turns it into an empty string3, so no three_cityid is sent.
                            listk_1.add("")
                        }
                        listk1.add(listk_1)
                    }
                    options2Items!!.add(listw1)
                    options3Items!!.add(listk1)
                }
                // The city picker is built only after all three lists are complete. A parse error
                // in this block is swallowed and leaves pvOptions null, so the city row does
                // nothing.
                initOptionPicker()
            } catch (e: java.lang.Exception) {
            }
        } else {
            // Only when the cache is empty is the tree fetched; getCity then builds the lists and
            // the picker itself.
            getCity()
        }
    }
    /**
     * Each branch looks up a row with findViewById and compares by reference, so a view not wired
     * in onCreate never reaches any branch.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.cl_time)) {
            if (pvTime != null) {
                try {
                    // Moves the wheels to the stored birthday, parsed as yyyy-MM-dd; a parse
                    // failure is ignored and the picker shows whatever date it held last.
                    if (!TextUtils.isEmpty(birthday)) {
                        val calendar = Calendar.getInstance()
                        calendar.setTime(MyTime.stringToDate(birthday, "yyyy-MM-dd"))
                        pvTime!!.setDate(calendar)//体现在页面滚轮上时间
                    }
                } catch (e: java.lang.Exception) {
                }
                pvTime!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_gender)) {
            //条件选择器
            if (cardItem.size > 0) {
                // Matches the loaded label against the two options; for example, sex_n "女" sets
                // index 1, while an empty or unknown sex_n leaves the previous index.
                for (i in 0 until cardItem.size) {
                    if (sex_n == cardItem.get(i)) {
                        defaultGenderSelection = i
                    }
                }
            }
            // setSelectOptions runs before show so the wheel opens on the current value.
            if (pvCustomOptions != null) {
                pvCustomOptions!!.setSelectOptions(defaultGenderSelection)
                pvCustomOptions!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_education)) {
            if (EduItemList.size > 0) {
                // Indices in EduItemList equal indices in EduBeanNameList, the picker's source,
                // because both are filled in the same order.
                for (i in 0 until EduItemList.size) {
                    if (edu_n == EduItemList.get(i).getName()) {
                        defaultEduSelection = i
                    }
                }
            }
            // Null when the lookup data could not be loaded or parsed, in which case the tap does
            // nothing.
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_work_experience)) {
            if (ExpBeanList.size > 0) {
                // Matching is by display name; exp_n comes from the resume, so a name absent from
                // the filtered list, such as "不限", leaves the previous index.
                for (i in 0 until ExpBeanList.size) {
                    if (exp_n == ExpBeanList.get(i).getName()) {
                        defaultJobSelection = i
                    }
                }
            }
            if (pvCustomOptionsCom != null) {
                pvCustomOptionsCom!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsCom!!.show()
            }
        } else if (v == findViewById<View>(R.id.cl_city)) {
            //条件选择器
            if (pvOptions != null) {
                // Walks the region tree to turn the stored ids into wheel indices. Example:
                // provinceid matching province 3 and cityid matching its city 2 give indices (3,
                // 2, k), with k found in the district search below.
                if (!TextUtils.isEmpty(provinceid)) {
                    for (i in 0 until CityBean!!.getCity().size) {
                        if (provinceid == CityBean!!.getCity().get(i).getId()) {
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(cityid)) {
                                for (w in 0 until CityBean!!.getCity().get(i).getList().size) {
                                    if (cityid == CityBean!!.getCity().get(i).getList().get(w)
                                            .getId()
                                    ) {
                                        defaultCitySelection2 = w
                                    }
                                    // The district search runs for every city w of the matched
                                    // province, not only the one matched by cityid; break ends
                                    // only the district loop, and continue skips cities without
                                    // districts.
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.getCity().get(i).getList().get(w)
                                                .getList() != null && CityBean!!.getCity().get(i)
                                                .getList().get(w).getList().size != 0
                                        ) {
                                            for (k in 0 until CityBean!!.getCity().get(i).getList()
                                                .get(w).getList().size) {
                                                if (three_cityid == CityBean!!.getCity().get(i)
                                                        .getList().get(w).getList().get(k).getId()
                                                ) {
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
                // Errors from setSelectOptions, such as indices that do not fit the current lists,
                // are swallowed so that the picker still opens.
                try {
                    pvOptions!!.setSelectOptions(
                        defaultCitySelection1,
                        defaultCitySelection2,
                        defaultCitySelection3
                    )
                } catch (E: java.lang.Exception) {
                }
                pvOptions!!.show()
            }
        } else if (v == findViewById<View>(R.id.iv_back)) {
            //监听是否编辑完整
            monitoringInformation()
        } else if (v == findViewById<View>(R.id.cl_user_header)) {
            //打开本地相机或者照片 存储权限
            openPicture()
        } else if (v == findViewById<View>(R.id.cl_name)) {
            //修改  name
            startActivity(
                Intent(this, UserInfoEditActivity::class.java).putExtra(
                    "content",
                    name
                ).putExtra("key", "name")
            )
        } else if (v == findViewById<View>(R.id.cl_email)) {
            //修改  email
            startActivity(
                Intent(this, UserInfoEditActivity::class.java).putExtra(
                    "content",
                    email
                ).putExtra("key", "email")
            )
        } else if (v == findViewById<View>(R.id.cl_telphone)) {
            //绑定新手机号
            var usertype: String? = ShareUtil(context).GetContent("usertype")
            // Passes the stored usertype and a fixed title to the phone-binding screen; the new
            // number comes back only through a later loadData.
            startActivity(
                Intent(context, UserBindPhone3Activity::class.java).putExtra(
                    "usertype",
                    usertype
                ).putExtra(
                    "title",
                    "绑定新手机"
                )
            )
        }
    }
    /**
     * ANDs the non-empty state of seven shown fields, so the result is true only when name, phone,
     * gender, birthday, experience, education and city all show text. Kotlin's infix and evaluates
     * every operand, so every view is read.
     */
    private fun requiredProject(): Boolean {
        var enabledState = !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_name).text)
        enabledState =
            enabledState and !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_mobile_phone).text)
        enabledState = enabledState and !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_gender).text.toString())
        enabledState =
            enabledState and !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_date_of_birth).text.toString())
        enabledState = enabledState and !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_work_experience).text.toString())
        enabledState = enabledState and !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text.toString())
        enabledState =
            enabledState and !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text.toString())
        return enabledState
    }
    /**
     * Decides what the back key and the back icon do: close the screen, or show a prompt naming
     * the first missing field.
     */
    private fun monitoringInformation() {
        //监听是否编辑完整
        if (MyResume != null) {
            // Most checks read the loaded MyResume, not the labels, so a value just picked shows
            // as present only after loadData has reloaded it.
            var data = ""
            // The checks run in this order, and only the first empty field is named. An empty
            // photo sets an empty label, so the page closes without a prompt, just as when
            // everything is filled.
            if (TextUtils.isEmpty(MyResume!!.getUname())) {
                data = "姓名"
            } else if (TextUtils.isEmpty(MyResume!!.getEmail())) {
                data = "邮箱"
            } else if (TextUtils.isEmpty(MyResume!!.getTelphone())) {
                data = "手机号码"
            } else if (TextUtils.isEmpty(MyResume!!.getPhoto())) {
                data = ""
            } else if (TextUtils.isEmpty(MyResume!!.getSex_n())) {
                data = "性别"
            } else if (TextUtils.isEmpty(MyResume!!.getBirthday())) {
                data = "出生年月"
            } else if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text.toString())) {
                data = "所在城市"
            } else if (TextUtils.isEmpty(MyResume!!.getEdu_n())) {
                data = "学历"
            } else if (TextUtils.isEmpty(MyResume!!.getExp_n())) {
                data = "工作经验"
            }
            // Example: an empty email with the name filled gives "邮箱", so the prompt reads
            // "请完善邮箱"; an empty data value closes the screen.
            if (TextUtils.isEmpty(data)) {
                finish()
            } else {
                userPromptToastView(data)
            }
        } else {
            finish()
        }
    }
    /**
     * Fetches the experience and education lookup lists, stores the reply JSON under "all_com" for
     * later launches, and rebuilds both lists and pickers just as onCreate's cache path does.
     */
    private fun loadDataCom() {
        val wxParams: TreeMap<String, String> =
            Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        val call = retrofitHttpService.getCom(wxParams)
        call.enqueue(object : retrofit2.Callback<ComBean> {
            override fun onResponse(
                call: Call<ComBean>,
                response: retrofit2.Response<ComBean>
            ) {
                // Closes the loading dialog whether or not the reply is usable; a null body throws
                // into the empty catch.
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() == 200) {
                        if (response.body()!!.getData() != null) {
                            val all_com: String = Gson().toJson(response.body()!!.getData())
                            // The JSON is cached before parsing, so the next launch takes the
                            // cache path in onCreate.
                            ShareUtil(context).SetContent("all_com", all_com)
                            DataComBean = response.body()!!.getData()
                            if (DataComBean != null && DataComBean!!.getExp() != null) {
                                ExpBeanList.clear()
                                EduItemList.clear()
                                if (DataComBean!!.getExp().getId() != null && DataComBean!!.getExp().getId().size > 0) {
                                    for (i in 0 until DataComBean!!.getExp().getId().size) {
                                        if (!TextUtils.isEmpty(DataComBean!!.getExp().getName()
                                                .get(i)) && DataComBean!!.getExp().getName()
                                                .get(i) != "不限"
                                        ) {
                                            var exp1 = ExpItemBean()
                                            exp1.setId(DataComBean!!.getExp().getId().get(i))
                                            exp1.setName(DataComBean!!.getExp().getName().get(i))
                                            ExpBeanList.add(exp1)
                                        }
                                    }
                                }
                                if (DataComBean!!.getEdu().getId() != null && DataComBean!!.getEdu().getId().size > 0) {
                                    for (i in 0 until DataComBean!!.getEdu().getId().size) {
                                        if (!TextUtils.isEmpty(
                                                DataComBean!!.getEdu().getName()
                                                    .get(i)
                                            ) && DataComBean!!.getEdu().getName()
                                                .get(i) != "不限"
                                        ) {
                                            var edu1 = EduItemBean()
                                            edu1.setId(DataComBean!!.getEdu().getId().get(i))
                                            edu1.setName(DataComBean!!.getEdu().getName().get(i))
                                            EduItemList.add(edu1)
                                        }
                                    }
                                }
                            }
                        }
                        // This rebuild runs whenever the code is 200, even when data is null, in
                        // which case the pickers are created over empty lists.
                        EduBeanNameList.clear()
                        ExpBeanNameList.clear()
                        for (i in 0 until ExpBeanList.size) {
                            ExpBeanNameList.add(ExpBeanList.get(i).getName())
                        }
                        for (i in 0 until EduItemList.size) {
                            EduBeanNameList.add(EduItemList.get(i).getName())
                        }
                        initCustomOptionPickerComEdu()
                        initCustomOptionPickerCom()
                    }
                } catch (e: Exception) {
                }
            }
            // On a network failure only the dialog closes; the two pickers stay null and their
            // rows do nothing.
            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    //个人信息
    private fun loadData() {
        // Requests the resume with the stored token, copies each field into its label and
        // property, and records the region ids. Called from onCreate and again on every
        // "info_update" event.
        val wxParams: TreeMap<String, String> =
            Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        // Without a stored token no request is made, and the loading dialog started in onCreate is
        // closed here.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            wxParams.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
            return
        }
        val call = retrofitHttpService.getMyResume(wxParams)
        call.enqueue(object : retrofit2.Callback<MyResumeBean> {
            override fun onResponse(
                call: Call<MyResumeBean>,
                response: retrofit2.Response<MyResumeBean>
            ) {
                // The dialog is closed first, so it also closes when parsing below throws.
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() == 200) {
                        if (response.body()!!.getData() != null) {
                            MyResume = response.body()!!.getData()
                            var avatar: String = ""
                            // Example: a photo "upload/a.jpg" loads from Constant.url_local +
                            // "upload/a.jpg", while any value containing "http" is used as is; an
                            // empty photo passes "" to Glide.
                            if (!TextUtils.isEmpty(MyResume!!.getPhoto())) {
                                if (MyResume!!.getPhoto().contains("http")) {
                                    avatar = MyResume!!.getPhoto()
                                } else {
                                    avatar = Constant.url_local + MyResume!!.getPhoto()
                                }
                            }
                            GlideUtils.loadImageView(context!!, avatar, findViewById<CircleImageView>(R.id.civ_user_header))
                            // Each field is copied only when non-null, so a null value keeps the
                            // old label and property.
                            if (MyResume!!.getUname() != null) {
                                name = MyResume!!.getUname().toString()
                                findViewById<TextView>(R.id.tv_name).text =
                                    MyResume!!.getUname().toString()
                            }
                            if (MyResume!!.getEmail() != null) {
                                email = MyResume!!.getEmail().toString()
                                findViewById<TextView>(R.id.tv_email).text =
                                    MyResume!!.getEmail().toString()
                            }
                            if (MyResume!!.getTelphone() != null) {
                                telphone = MyResume!!.getTelphone().toString()
                                findViewById<TextView>(R.id.tv_mobile_phone).text =
                                    MyResume!!.getTelphone().toString()
                            }
                            if (MyResume!!.getSex_n() != null) {
                                sex_n = MyResume!!.getSex_n().toString()
                                findViewById<TextView>(R.id.tv_gender).text =
                                    MyResume!!.getSex_n().toString()
                            }
                            if (MyResume!!.getBirthday() != null) {
                                birthday = MyResume!!.getBirthday().toString()
                                findViewById<TextView>(R.id.tv_date_of_birth).text =
                                    MyResume!!.getBirthday().toString()
                            }
                            if (MyResume!!.getExp_n() != null) {
                                exp_n = MyResume!!.getExp_n().toString()
                                findViewById<TextView>(R.id.tv_work_experience).text =
                                    MyResume!!.getExp_n().toString()
                            }
                            // Runs after the exp_n copy, so an exp value of "0" replaces the label
                            // with "不限" while exp_n keeps the server's name.
                            if (MyResume!!.getExp() != null && MyResume!!.getExp() == "0") {
                                findViewById<TextView>(R.id.tv_work_experience).text = "不限"
                            }
                            if (MyResume!!.getEdu_n() != null) {
                                edu_n = MyResume!!.getEdu_n().toString()
                                findViewById<TextView>(R.id.tv_education).text =
                                    MyResume!!.getEdu_n().toString()
                            }
                            // Same override for education: edu "0" shows "不限" in the label.
                            if (MyResume!!.getEdu() != null && MyResume!!.getEdu() == "0") {
                                findViewById<TextView>(R.id.tv_education).text = "不限"
                            }
                            // Names are joined without separators after a leading space. Example:
                            // province "A", city "B" and district "C" give " ABC".
                            var address: String = " "
                            if (!TextUtils.isEmpty(MyResume!!.getProvinceid_n())) {
                                address = address + MyResume!!.getProvinceid_n()
                            }
                            if (!TextUtils.isEmpty(MyResume!!.getCityid_n())) {
                                address = address + MyResume!!.getCityid_n()
                            }
                            if (!TextUtils.isEmpty(MyResume!!.getThree_cityid_n())) {
                                address = address + MyResume!!.getThree_cityid_n()
                            }
                            findViewById<TextView>(R.id.tv_city).text = address
                            // The ids overwrite the stored ones only when non-empty; onClick uses
                            // them to preselect the city wheels.
                            if (!TextUtils.isEmpty(
                                    MyResume!!.getProvinceid()
                                )) {
                                provinceid =
                                    MyResume!!.getProvinceid()
                            }
                            if (!TextUtils.isEmpty(
                                    MyResume!!.getCityid()
                                )) {
                                cityid =
                                    MyResume!!.getCityid()
                            }
                            if (!TextUtils.isEmpty(
                                    MyResume!!.getThree_cityid()
                                )) {
                                three_cityid =
                                    MyResume!!.getThree_cityid()
                            }
                        }
                    } else {
                        // Non-200 codes show the server message; exceptions from a null body or a
                        // missing field are swallowed.
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                }
            }
            override fun onFailure(call: Call<MyResumeBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Fetches the region tree with r_type=1 plus the constant params, caches it as JSON under
     * "public_city"/"all_city", and builds the three parallel lists and pvOptions just as
     * onCreate's cache path does.
     */
    private fun getCity() {
        val wxParams: TreeMap<String, String> = TreeMap<String, String>()
        wxParams.put("r_type", "1")
        val cityParams = Constant.putAddConstantParams(wxParams) as TreeMap<String, String>
        val call = retrofitHttpService.getMultiCity(cityParams)
        call.enqueue(object : retrofit2.Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: retrofit2.Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() == 200) {
                        if (response.body()!!.getData() != null) {
                            val city: String = Gson().toJson(response.body()!!.getData())
                            ShareUtil(context, "public_city").SetContent("all_city", city)
                            CityBean = response.body()!!.getData()
                            // Items are appended to the lists created in onCreate; this path runs
                            // only when the cache was empty, so the lists start empty.
                            for (i in 0 until CityBean!!.getCity().size) {
                                options1Items!!.add(CityBean!!.getCity().get(i).getName())
                            }
                            for (i in 0 until CityBean!!.getCity().size) {
                                var listw1: ArrayList<String> = ArrayList()
                                var listk1: ArrayList<ArrayList<String>> = ArrayList()
                                for (k in 0 until CityBean!!.getCity().get(i).getList().size) {
                                    listw1.add(CityBean!!.getCity().get(i).getList().get(k).getName())
                                    var listk_1: ArrayList<String> = ArrayList()
                                    if (CityBean!!.getCity().get(i).getList().get(k)
                                            .getList() != null && CityBean!!.getCity().get(i)
                                            .getList().get(k).getList().size != 0
                                    ) {
                                        for (k1 in 0 until CityBean!!.getCity().get(i).getList()
                                            .get(k).getList().size) {
                                            listk_1.add(
                                                CityBean!!.getCity().get(i).getList().get(k)
                                                    .getList().get(k1).getName()
                                            )
                                        }
                                    } else {
                                        // Same "" placeholder as the cache path, keeping a
                                        // one-item third wheel for cities without districts.
                                        listk_1.add("")
                                    }
                                    listk1.add(listk_1)
                                }
                                options2Items!!.add(listw1)
                                options3Items!!.add(listk1)
                            }
                            initOptionPicker()
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                }
            }
            // On failure the dialog closes and pvOptions stays null, so the city row does nothing
            // until a later launch fetches the tree.
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    var LOG_TAG: String = "TAG"
    /**
     * Opens the single-image selector with camera and a 1:1 crop when every permission in PERMS is
     * held; otherwise shows the explanation dialog, whose confirm button may request them.
     */
    private fun openPicture() {
        // While user_first is true the avatar tap does nothing.
        if (user_first) {
            return
        }
        if (EasyPermissions.hasPermissions(this, *PERMS)) {
            ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setCrop(true) // 设置是否使用图片剪切功能。
                .setCropRatio(1.0F) // 图片剪切的宽高比
                .setSingle(true) //设置是否单选
                .canPreview(true) //是否可以预览图片
                .start(this, REQUEST_FILE_PICKER); // 打开相册
        } else {
            permissionToastView2("")
        }
    }
    /**
     * super is not called, so the back key never closes the screen by itself; only
     * monitoringInformation's finish or the prompt's "返回" button does.
     */
    override fun onBackPressed() {
        //覆写该方法实现 返回键指向操作
        monitoringInformation()
        Log.i(LOG_TAG, "onBackPressed")
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Any result carrying data for this request code is handled, whatever the result code.
            if (requestCode == REQUEST_FILE_PICKER && data != null) {
                val images =
                    data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
                var queryParams: TreeMap<String, String> = TreeMap<String, String>()
                // Only the first selected path is uploaded. type=3 is added before the constant
                // params and file after them, then UploadHeadImg adds the token. A null path list
                // throws into the empty catch.
                if (images!!.size > 0) {
                    queryParams.put("type", "3")
                    queryParams = Constant.putAddConstantParams(queryParams) as TreeMap<String, String>
                    queryParams.put("file", images.get(0))
                    UploadHeadImg(queryParams)
                }
                data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)
            }
        } catch (e: java.lang.Exception) {

        }
    }
    /*
    * 姓名编辑后监听事件
    *
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Null events are ignored, and only "info_update" reloads the resume, so every successful
        // update below ends in loadData redrawing the labels.
        if (null == event) {
            return
        } else if (event.getScode() == "info_update") {
            loadData()
        }
    }
    /*
* 修改信息
* */
    private fun updateInformation(queryParams: TreeMap<String, String>) {
        // Copies the given fields into a fresh map so the caller's map is left unchanged, adds the
        // constant params and the stored token when present, and posts to getEditMyInfo. Used by
        // the birthday, gender, experience and education pickers.
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap.putAll(queryParams)
        val params = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        val call = retrofitHttpService.getEditMyInfo(params)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    val data = response!!.body()!!
                    // TBaseBean's code is compared as the string "200". On success the info_update
                    // event triggers loadData, then a success toast is shown.
                    if (data.getCode() == "200") {
                        EventBusUtil.sendEvent(Event<String>("info_update", ""))
                        ToastUtil.showToast(context, "修改成功")
                    } else {
                        ToastUtil.showToast(context, data.getMessage())
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /*
* 修改信息
* */
    private fun updateInformation2(queryParams: TreeMap<String, String>) {
        // Same request shape as updateInformation, but posts to getEditResume. Used only by the
        // city picker, and it shows no toast on success.
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap.putAll(queryParams)
        val params = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        val call = retrofitHttpService.getEditResume(params)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    val data = response!!.body()!!
                    if (data.getCode() == "200") {
                        EventBusUtil.sendEvent(Event<String>("info_update", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: java.lang.Exception) {

                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /*
* 修改信息 上传头像
* */
    private fun UploadHeadImg(queryParams: TreeMap<String, String>) {
        // Adds the token to the caller's map and uploads the picked file. On code 200 the returned
        // full path is sent to updateHeadPhoto as uimage.
        queryParams.put("token", ShareUtil(context).GetContent("token"))
        onDialogStart()
        val call = retrofitHttpService.getUploadImg(queryParams)
        call.enqueue(object : Callback<UploadImgBean> {
            override fun onResponse(
                call: Call<UploadImgBean>,
                response: Response<UploadImgBean>
            ) {
                onDialogEnd()
                try {
                    val data = response!!.body()!!
                    if (data.getCode() == 200) {
                        var uimage = data.getData()!!.getFull_path()
                        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
                        treeMap.put("uimage", uimage)
                        updateHeadPhoto(Constant.putAddConstantParams(treeMap) as TreeMap<String, String>)
                        // Posted right after updateHeadPhoto is started, so loadData may run
                        // before the new photo is saved; updateHeadPhoto posts the event again
                        // when it succeeds.
                        EventBusUtil.sendEvent(Event<String>("info_update", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: java.lang.Exception) {

                }
            }
            override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /*
     * 修改信息 头像
     * */
    private fun updateHeadPhoto(queryParams: TreeMap<String, String>) {
        // Saves the uploaded image path as the profile photo. The server message is toasted on
        // both success and failure.
        queryParams.put("token", ShareUtil(context).GetContent("token"))
        val call = retrofitHttpService.getHeadPhoto(queryParams)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    val data = response!!.body()!!
                    if (data.getCode() == "200") {
                        EventBusUtil.sendEvent(Event<String>("info_update", ""))
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: java.lang.Exception) {

                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /*
    * 生日
    * */
    private fun initTimePicker() {
        //时间选择器
        val endDate = Calendar.getInstance()
        // The selectable range runs from a date in 1970 up to the current moment, so a future
        // birthday cannot be picked.
        val startDate = Calendar.getInstance()
        startDate.set(1970, 1, 1)
        // On confirm the chosen date is formatted as yyyy-MM-dd, for example "1990-05-03", and
        // sent as birthday; the label changes only after loadData reloads it.
        pvTime = TimePickerBuilder(this
        ) { date, v -> //选中事件回调
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val format: String = simpleDateFormat.format(date)
            var queryParams: TreeMap<String, String> = TreeMap<String, String>()
            queryParams.put("birthday", format)
            updateInformation(queryParams)
        }
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener {
                Log.i(
                    "pvTime",
                    "onCancelClickListener"
                )
            }
            .build()
        // Moves the picker dialog to the bottom at full width, with the slide animation and a
        // light 0.1 dim. This is skipped when the picker has no dialog.
        val mDialog: Dialog? = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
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
    //性别
    private fun initCustomOptionPicker() {
        // Gender picker. Confirm writes the label at once and sends sex as index plus one, so "男"
        // sends 1 and "女" sends 2.
        pvCustomOptions = OptionsPickerBuilder(this
        ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var tx: String = cardItem.get(options1)
            findViewById<TextView>(R.id.tv_gender).text = tx
            var queryParams: TreeMap<String, String> = TreeMap<String, String>()
            queryParams.put("sex", (options1 + 1).toString())
            updateInformation(queryParams)
        }
            .setLayoutRes(
                R.layout.pickerview_custom_options_gender
            ) { v ->
                val tvSubmit =
                    v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                // tv_finish calls returnData, which fires the selection callback above, then
                // closes the picker; iv_cancel only closes it.
                tvSubmit.setOnClickListener {
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptions!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(defaultGenderSelection)
            .build()
        // The two fixed labels are the only data source, so this picker works without any network
        // reply.
        pvCustomOptions!!.setPicker(cardItem) //添加数据源
        val mDialog: Dialog = pvCustomOptions!!.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.setMargins(0, 0, 0, 0)
        // The dialog container's width is set to the screen width in pixels, taken from the
        // default display's metrics.
        val dm = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptions!!.getDialogContainerLayout().setLayoutParams(params)
        val dialogWindow = mDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }
    //工作经验
    private fun initCustomOptionPickerCom() {
        // Experience picker. The chosen index maps into ExpBeanList because ExpBeanNameList is its
        // parallel name list, and the id, not the name, is sent as exp.
        pvCustomOptionsCom = OptionsPickerBuilder(this
        ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            try {
                // An index outside ExpBeanList, for example from an empty list, throws into the
                // empty catch and nothing is sent.
                var name: String = ExpBeanList.get(options1).getName()
                findViewById<TextView>(R.id.tv_work_experience).text = name
                var queryParams: TreeMap<String, String> = TreeMap<String, String>()
                queryParams.put("exp", ExpBeanList.get(options1).getId())
                updateInformation(queryParams)
            } catch (e: Exception) {
            }
        }
            .setLayoutRes(
                R.layout.pickerview_custom_options_gender
            ) { v ->
                val tvSubmit =
                    v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                tvSubmit.setOnClickListener {
                    pvCustomOptionsCom!!.returnData()
                    pvCustomOptionsCom!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptionsCom!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build()
        // loadDataCom calls this method again after rebuilding the lists, which replaces
        // pvCustomOptionsCom with a new picker.
        pvCustomOptionsCom!!.setPicker(ExpBeanNameList) //添加数据源
        val mDialog: Dialog = pvCustomOptionsCom!!.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.setMargins(0, 0, 0, 0)
        val dm = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsCom!!.getDialogContainerLayout().setLayoutParams(params)
        val dialogWindow = mDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }
    //学历
    private fun initCustomOptionPickerComEdu() {
        // Education picker, same pattern: the index selects an entry of EduItemList, its id is
        // sent as edu, and an out-of-range index is caught and ignored.
        pvCustomOptionsComEdu = OptionsPickerBuilder(this
        ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            try {
                var name: String = EduItemList.get(options1).getName()
                findViewById<TextView>(R.id.tv_education).text = name
                var queryParams: TreeMap<String, String> = TreeMap<String, String>()
                queryParams.put("edu", EduItemList.get(options1).getId())
                updateInformation(queryParams)
            } catch (e: java.lang.Exception) {
            }
        }
            .setLayoutRes(
                R.layout.pickerview_custom_options_gender
            ) { v ->
                val tvSubmit =
                    v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                tvSubmit.setOnClickListener {
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build()
        // Fed EduBeanNameList, whose order matches EduItemList, which the callback above relies
        // on.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList) //添加数据源
        val mDialog: Dialog = pvCustomOptionsComEdu!!.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.setMargins(0, 0, 0, 0)
        val dm = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsComEdu!!.getDialogContainerLayout().setLayoutParams(params)
        val dialogWindow = mDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }
    //城市选择
    private fun initOptionPicker() {
        // City picker callback. It reads the three names at the chosen indices, using "" for any
        // index out of range, then maps the names back to ids by walking CityBean.
        pvOptions = OptionsPickerBuilder(this
        ) { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
            var string1 = ""
            string1 =
                if (options1Items != null && options1Items!!.size > options1) options1Items!!.get(
                    options1
                )
                    .toString() else ""
            // Each level checks every index first. Example: options1 = 2 with only two provinces
            // loaded gives "" for all three names, so no id is found.
            val string2 = if (options2Items.size > options1 && options2Items[options1].size > options2) options2Items.get(options1)
                .get(options2)
                .toString() else ""
            val string3 = if (options3Items.size > options1 && options3Items[options1].size > options2 && options3Items[options1][options2].size > options3) options3Items.get(options1)
                .get(options2).get(options3)
                .toString() else ""
            var string1A = ""
            var string2A = ""
            var string3A = ""
            // The loops do not stop at the first match, so a name that occurs twice resolves to
            // the last match; the district search runs in every city of the province, not only the
            // selected one.
            if (!TextUtils.isEmpty(string1)) {
                for (i in 0 until CityBean!!.getCity().size) {
                    if (string1 == CityBean!!.getCity().get(i).getName()) {
                        string1A = CityBean!!.getCity().get(i).getId()
                        if (!TextUtils.isEmpty(string2)) {
                            for (w in 0 until CityBean!!.getCity().get(i).getList().size) {
                                if (string2 == CityBean!!.getCity().get(i).getList().get(w)
                                        .getName()
                                ) {
                                    string2A = CityBean!!.getCity().get(i).getList().get(w)
                                        .getId()
                                }
                                if (!TextUtils.isEmpty(string3)) {
                                    if (CityBean!!.getCity().get(i).getList().get(w)
                                            .getList() != null && CityBean!!.getCity().get(i)
                                            .getList().get(w).getList().size != 0
                                    ) {
                                        for (k in 0 until CityBean!!.getCity().get(i).getList()
                                            .get(w).getList().size) {
                                            if (string3 == CityBean!!.getCity().get(i)
                                                    .getList().get(w).getList().get(k).getName()
                                            ) {
                                                string3A = CityBean!!.getCity().get(i)
                                                    .getList().get(w).getList().get(k).getId()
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
            // Only the ids that were found are sent. Example: a city with no districts sends
            // provinceid and cityid but no three_cityid.
            var queryParams: TreeMap<String, String> = TreeMap<String, String>()
            if (!TextUtils.isEmpty(string1A)) {
                queryParams.put("provinceid", string1A)
            }
            if (!TextUtils.isEmpty(string2A)) {
                queryParams.put("cityid", string2A)
            }
            if (!TextUtils.isEmpty(string3A)) {
                queryParams.put("three_cityid", string3A)
            }
            // An empty map is still sent when no name matched; the label updates only after the
            // info_update reload.
            updateInformation2(queryParams)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        // The three parallel lists are linked, so choosing province i shows options2Items[i] on
        // the second wheel and options3Items[i][k] on the third.
        pvOptions!!.setPicker(options1Items, options2Items, options3Items)
    }
    /**
     * Shows the "请完善" prompt with data appended. "返回" dismisses it and closes the screen, while
     * "继续完善" only dismisses it so the user can keep editing.
     */
    private fun userPromptToastView(data: String) {
        val view = userPromptContentView
            ?: LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
                .also { userPromptContentView = it }
        // The dialog and its content view are built once and reused for later prompts.
        if (userPromptDialog == null) {
            userPromptDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            userPromptDialog!!.setCancelable(true)
            userPromptDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (userPromptDialog != null) {
                // hide then show redisplays the reused dialog; the click listeners below are set
                // again on each call, replacing the previous ones.
                userPromptDialog!!.hide()
                userPromptDialog!!.show()
            }
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            // Example: data "学历" shows "请完善学历".
            cb_service_rules.text = "请完善" + data
            tv_hint_2.text = "继续完善"
            tv_hint_1.text = "返回"
            tv_hint_2.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_hint_2.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)
            tv_hint_1.setOnClickListener(View.OnClickListener {
                userPromptDialog!!.dismiss()
                finish()
            })
            tv_hint_2.setOnClickListener(View.OnClickListener {
                userPromptDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }
    }
    /**
     * Returning true opts this activity into the base class's EventBus handling, which
     * onEventReceived relies on to get the info_update events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
