/*
 * Lets the user fill in or edit a resume profile (avatar, name, email, phone, gender, birthday,
 * city, education and work experience) and send it to the server. onCreate wires the row clicks
 * and builds the date and gender pickers. It then fills the education, experience and
 * province-city-district pickers from JSON cached through ShareUtil, or fetches that data with
 * loadDataCom and getCity, which cache it for the next visit. When an eid extra is present,
 * loadData pulls the saved resume into the views, MyResume and the id fields. Each picker callback
 * stores the chosen id in a field such as sex, exp, edu or provinceid, and loadAddData or
 * loadEditData later sends all of these fields in one request. Back and the back icon go through
 * monitoringInformation, which either closes the screen or names the first missing field.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AddLietouResumeBean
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
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the click listener for each row registered in onCreate, and as the EasyPermissions
 * callback target, so the results that onRequestPermissionsResult forwards reach
 * onPermissionsGranted and onPermissionsDenied.
 */
class UserInfoLietouActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Created in onCreate before any request is made; any request method called before that throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * These hold the values that are submitted. loadAddData and loadEditData reread name, email,
     * birthday and telphone from the views just before sending, so whatever is in the text fields
     * then wins over the values loadData stored here.
     */
    var name = ""
    var email = ""
    var birthday = ""
    var telphone = ""
    var avatar = ""
    /**
     * sex_n is the gender text shown to the user and is compared with cardItem to preselect the
     * wheel. sex is the value sent, which the gender picker sets to index + 1, so the second entry
     * gives "2".
     */
    var sex_n = ""
    var sex = ""
    /**
     * Request code passed to ImageSelector.start and matched again in onActivityResult; any other
     * request code is ignored there.
     */
    var REQUEST_FILE_PICKER = 1

    /**
     * exp_n and edu_n are the display names, used only to find the wheel index to preselect. exp
     * and edu are the ids sent to the server. They stay empty strings until loadData or a picker
     * fills them, and they are sent empty in that case.
     */
    var exp_n = ""
    var edu_n = ""
    var exp = ""
    var edu = ""
    /**
     * A non-empty eid puts the screen in edit mode: onCreate calls loadData, the save button calls
     * loadEditData instead of loadAddData, and the city picker adds it to its map.
     */
    var eid = ""
    /**
     * Ids from the city tree, set by loadData and by the city picker. The cl_city click converts
     * them back into wheel indices, and the save methods send them as they are, which may be
     * empty.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    /**
     * Parsed either from the "all_com" cache in onCreate or from the getCom response; its exp and
     * edu id/name arrays feed ExpBeanList and EduItemList.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * The province tree behind the city wheels. The cl_city branch and the city picker callback
     * dereference it with !!, which relies on pvOptions existing only after CityBean has been set,
     * since initOptionPicker is called just after the assignment.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Assigned only in loadData. While it is null, monitoringInformation just closes the screen
     * without any prompt.
     */
    private var MyResume: MyResumeBean.DataBean? = null
    /**
     * Each picker stays null until its init method runs. The click handlers check for null, so
     * tapping a row before its data has loaded does nothing.
     */
    private var pvCustomOptions: OptionsPickerView<String>? = null
    private var pvCustomOptionsCom: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvOptions: OptionsPickerView<Any?>? = null
    private var pvTime: TimePickerView? = null

    /**
     * Gender labels. Their order matters, because the picker turns the chosen index i into the sex
     * value i + 1.
     */
    private var cardItem: MutableList<String> = ArrayList()

    /**
     * The name lists run parallel to ExpBeanList and EduItemList, since both are built in the same
     * loop order. The pickers show the names, and their callbacks use the same index to read the
     * id from the bean list.
     */
    private var EduBeanNameList: MutableList<String> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()

    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    /**
     * Wheel indices remembered between openings. They are only overwritten when a match is found,
     * so when nothing matches, the index from the previous opening is used again.
     */
    var defaultGenderSelection = 0
    var defaultJobSelection = 0
    var defaultEduSelection = 0
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    /**
     * Three parallel levels: options2Items[i] holds the cities of province i, and
     * options3Items[i][c] holds the districts of city c in that province. A city with no districts
     * gets a single "" entry, so its third wheel still has one row.
     */
    private var options1Items: ArrayList<String>? = null
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList<ArrayList<String>>()

    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> =
        ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Created on the first call to userPromptToastView and reused afterwards. onDestroy dismisses
     * it.
     */
    private var userPromptDialog: MainListItemDialog? = null
    private var userPromptContentView: View? = null
    /**
     * Rebuilt on every call to permissionToastView2, so only the most recent instance is kept for
     * onDestroy to dismiss.
     */
    private var permissionShowDialog2: MainListItemDialog? = null
    /**
     * Granting clears cameraFirst, and onPermissionsDenied does the same. After the first result
     * of either kind, the rationale dialog's confirm button only shows a settings toast and no
     * longer asks the system.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        val sp = getSharedPreferences("Sysini1", MODE_PRIVATE)
        sp.edit().putBoolean("cameraFirst", false).commit()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Same flag update as onPermissionsGranted, so the system request is made at most once from
     * the rationale dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val sp = getSharedPreferences("Sysini1", MODE_PRIVATE)
        sp.edit().putBoolean("cameraFirst", false).commit()
    }

    /**
     * Shows a centred rationale dialog that can't be cancelled by back or by an outside touch. It
     * is closed only by one of its two buttons, and both of them dismiss it.
     */
    private fun permissionToastView2(data: String) {
        val mContentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        var mLp: FrameLayout.LayoutParams? = null
        mLp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        permissionShowDialog2 =
            MainListItemDialog(
                this,
                mContentView,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

        // Raises the inflated content above its siblings inside the dialog container before the
        // dialog is shown.
        mContentView.bringToFront()
        permissionShowDialog2?.setCancelable(false)
        permissionShowDialog2?.setCanceledOnTouchOutside(false)
        // The dialog is shown before its views are filled, and any exception from either step is
        // only printed. In that case the dialog may stay up without its texts or click handlers.
        try {
            permissionShowDialog2?.show()

            val tv_details = mContentView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = mContentView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mContentView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = mContentView.findViewById<TextView>(R.id.tv_hint)
            val hint = "为了更好使用文件存储拍照等功能,请允许获取相应权限?"
            tv_details.text = hint
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_hint.visibility = View.VISIBLE
            tv_hint_2.setOnClickListener {
                val sp = getSharedPreferences("Sysini1", MODE_PRIVATE)
                val cameraFirst = sp.getBoolean("cameraFirst", true)
                // cameraFirst defaults to true, so the first confirm asks the system for PERMS.
                // After either permission callback has stored false, this branch only shows a
                // toast.
                if (cameraFirst) {
                    EasyPermissions.requestPermissions(
                        this,
                        PERMISSION_STORAGE_MSG,
                        PERMISSION_STORAGE_CODE,
                        *PERMS
                    )
                } else {
                    ToastUtil.showToast(
                        context, "获取权限失败请前往设置->应用设置修改"
                    )
                }

                permissionShowDialog2?.dismiss()
            }
            // Cancel button: it only closes the dialog. Nothing is requested, and cameraFirst
            // stays unchanged.
            tv_hint_1.setOnClickListener {
                permissionShowDialog2?.dismiss()

            }

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Dismissing dialogs that are still showing when the activity is destroyed keeps their windows
     * from outliving it.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionShowDialog2?.dismiss()
        userPromptDialog?.dismiss()
    }

    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    /**
     * Default set of permissions. onCreate replaces it before any click can happen, and both
     * openPicture and the rationale dialog read the replacement.
     */
    var PERMS: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    val PERMISSION_STORAGE_MSG: String = "请授予权限，否则影响部分使用功能"
    val PERMISSION_STORAGE_CODE: Int = 10001
    /**
     * Order matters here. Listeners, the service and the lists come first, then the date and
     * gender pickers. Then, in edit mode, the resume load starts. After that, the option data and
     * the city tree are read from the cache or fetched, and the pickers that depend on them are
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_lietou)


        // From API 33 onward, media-read permissions and the camera are requested. Below that,
        // storage read/write and the camera are requested.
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
        // Only these eight views get this activity as their click listener, and onClick tells them
        // apart by comparing the clicked view with findViewById results.
        findViewById<TextView>(R.id.tv_next_step).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_header).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_time).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_gender).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_city).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        // The !! throws at startup if RetrofitUtils returns null, before any request could be
        // made.
        retrofitHttpService = RetrofitUtils.getRetrofit()!!.create(
            RetrofitHttpService::class.java
        )
        // Fresh empty lists, filled below either from the caches or later from the network
        // callbacks.
        EduBeanNameList = ArrayList<String>()
        ExpBeanNameList = ArrayList<String>()

        options1Items = ArrayList<String>();
        options2Items = ArrayList<ArrayList<String>>();
        options3Items = ArrayList<ArrayList<ArrayList<String>>>();
        // Labels for the gender wheel. The chosen index + 1 becomes sex, so the first entry maps
        // to "1".
        cardItem = ArrayList<String>()
        cardItem!!.add("男")
        cardItem!!.add("女")

        // The time picker doesn't depend on loaded data, so it can be built right away. The option
        // pickers are built only once their lists are filled.
        initTimePicker() //初始化时间选择器
        initCustomOptionPicker() //初始化自定义选择器


        // A missing extra gives null, and TextUtils.isEmpty treats null like "", so only a real
        // eid turns on edit mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("eid"))) {
            eid = getIntent().getStringExtra("eid").toString()
            // Shows the loading dialog. loadData ends it on every path, including the early return
            // when no token is stored.
            onDialogStart()
            loadData()
        }
        // Cached JSON from an earlier loadDataCom. When it is present, no request is made, so the
        // lists reflect whatever was cached last.
        val datacom = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(datacom)) {

            // Any parse or index error is swallowed here. The two pickers below are then never
            // built, and the education and experience rows do nothing when tapped.
            try {
                val gson = Gson()
                DataComBean = gson.fromJson(
                    datacom,
                    ComBean.DataBean::class.java
                )

                if (DataComBean != null) {
                    if (DataComBean!!.exp != null) {


                        // Both lists are cleared before refilling so repeated loads don't
                        // duplicate entries. Education is refilled only inside the exp != null
                        // check.
                        ExpBeanList.clear()
                        EduItemList.clear()

                        if (DataComBean!!.exp.id != null) {
                            if (DataComBean!!.exp.id.size > 0) {
                                // The id and name arrays are read by the same index. Entries whose
                                // name is empty or equals "不限" are dropped. Example: ids [1,2,3]
                                // with names ["不限","A","B"] give two beans, (2,A) and (3,B). A
                                // name array shorter than the id array throws, and the outer try
                                // catches it.
                                for (i in 0 until DataComBean!!.exp.id.size) {
                                    if (!TextUtils.isEmpty(DataComBean!!.exp.name[i])) {
                                        if (DataComBean!!.exp.name[i] != "不限") {
                                            val expItemBean = ExpItemBean()
                                            expItemBean.id = DataComBean!!.exp.id[i]
                                            expItemBean.name = DataComBean!!.exp.name[i]
                                            ExpBeanList.add(expItemBean)
                                        }
                                    }
                                }
                            }
                        }
                        // Same filtering for education. It is guarded on edu.id only, so a null
                        // edu object throws and is caught by the outer try.
                        if (DataComBean!!.edu.id != null) {

                            if (DataComBean!!.edu.id.size > 0) {
                                for (i in 0 until DataComBean!!.edu.id.size) {
                                    if (!TextUtils.isEmpty(DataComBean!!.edu.name[i])) {

                                        if (DataComBean!!.edu.name[i] != "不限") {
                                            val eduItemBean = EduItemBean()
                                            eduItemBean.id = DataComBean!!.edu.id[i]
                                            eduItemBean.name = DataComBean!!.edu.name[i]
                                            EduItemList.add(eduItemBean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The name lists are rebuilt from the filtered beans so that index i in a picker
                // refers to the same bean that the callback reads.
                EduBeanNameList!!.clear()
                ExpBeanNameList!!.clear()

                for (i in 0 until ExpBeanList.size) {
                    ExpBeanNameList!!.add(ExpBeanList.get(i).name)
                }
                for (i in 0 until EduItemList.size) {
                    EduBeanNameList!!.add(EduItemList.get(i).name)
                }


                // Each picker receives its name list when it is built, so this must happen after
                // the lists above are complete.
                initCustomOptionPickerComEdu()

                initCustomOptionPickerCom()
            } catch (e: Exception) {

            }
        } else {
            // No cache yet, so the option data is fetched. loadDataCom writes the cache only when
            // the response succeeds.
            loadDataCom()
        }
        // The city tree is cached in a separate "public_city" store under "all_city", written by
        // getCity.
        val data = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(data)) {
            try {
                val gson = Gson()

                // If parsing fails, the catch leaves pvOptions null and the city row inert. If the
                // JSON parses but city is null, the !! below throws and is caught the same way.
                CityBean =
                    gson.fromJson(data.toString(), MultiCityBean.DataBean::class.java)
                // First wheel: one name per province, in the same order as CityBean.city, so a
                // wheel index equals the index into the tree.
                for (i in 0 until CityBean!!.city.size) {
                    options1Items!!.add(CityBean!!.city[i].name)
                }
                for (i in CityBean!!.city.indices) { //遍历省份
                    val cityList: ArrayList<String> = ArrayList<String>() //i省份的城市集合
                    val province_AreaList: ArrayList<ArrayList<String>> =
                        ArrayList<ArrayList<String>>() //i省份的区集合
                    for (c in 0 until CityBean!!.city[i].list.size) { //遍历该省份的所有城市
                        val cityName: String = CityBean!!.city[i].list[c].name
                        cityList.add(cityName) //添加城市
                        val city_AreaList: ArrayList<String> =
                            ArrayList<String>() //该城市的所有地区列表
                        // A city whose district list is null or empty gets one "" entry. The
                        // picker callback later reads that as an empty district name and skips the
                        // district id lookup.
                        if (CityBean!!.city[i].list[c].list != null) {
                            if (CityBean!!.city[i].list[c].list.size != 0) {
                                for (d in 0 until CityBean!!.city[i].list[c].list.size) { //该城市对应地区所有数据
                                    val areaName: String = CityBean!!.city[i].list[c].list[d].name
                                    city_AreaList.add(areaName) //添加该城市所有地区数据
                                }
                            } else {
                                city_AreaList.add("") //添加该城市所有地区数据
                            }
                        } else {
                            city_AreaList.add("") //添加该城市所有地区数据
                        }
                        province_AreaList.add(city_AreaList) //添加该省所有地区数据
                    }
                    // Appended in province order, keeping options2Items[i] and options3Items[i]
                    // aligned with options1Items[i].
                    options2Items!!.add(cityList);
                    options3Items!!.add(province_AreaList);
                }
                // Built only after all three levels are filled, because setPicker takes the lists
                // when initOptionPicker runs.
                initOptionPicker();
            } catch (e: Exception) {

            }
        } else {

            // No cached tree, so it is fetched. getCity fills the same three lists and then builds
            // the picker itself.
            getCity()
        }


    }

    /**
     * Each branch compares the clicked view with a fresh findViewById result, so a row only reacts
     * if it is one of those given this listener.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ConstraintLayout>(R.id.cl_time) -> { //生日
                if (pvTime != null) {

                    try {
                        // Sets the wheel to the stored birthday, using the same yyyy-MM-dd pattern
                        // the picker writes. A parse failure is ignored, and the wheel keeps its
                        // previous date.
                        if (!TextUtils.isEmpty(birthday)) {
                            val c = Calendar.getInstance()
                            c.time = MyTime.stringToDate(birthday, "yyyy-MM-dd")
                            pvTime!!.setDate(c)
                        }

                    } catch (e: Exception) {

                    }
                    pvTime!!.show()
                }
            }
            findViewById<TextView>(R.id.tv_next_step) -> {//保存并下一步

                // Edit mode updates the existing resume. Otherwise a new one is created.
                if (!TextUtils.isEmpty(eid)) {

                    loadEditData()
                } else {

                    loadAddData()
                }

            }
            findViewById<ConstraintLayout>(R.id.cl_gender) -> {//性别
                if (cardItem != null && cardItem.size > 0) {
                    // Finds the label that matches sex_n. Example: sex_n equal to the second label
                    // gives index 1.
                    for (i in 0 until cardItem.size) {
                        if (sex_n == cardItem[i]) {
                            defaultGenderSelection = i
                        }
                    }
                }
                if (pvCustomOptions != null) {
                    pvCustomOptions!!.setSelectOptions(defaultGenderSelection)
                    pvCustomOptions!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_education) -> {//学历
                if (EduItemList != null && EduItemList.size > 0) {
                    // Preselects the education wheel by matching edu_n against the bean names.
                    // These run parallel to EduBeanNameList, so the index fits the wheel.
                    for (i in 0 until EduItemList.size) {
                        if (edu_n == EduItemList[i].name) {
                            defaultEduSelection = i
                        }
                    }
                }

                if (pvCustomOptionsComEdu != null) {
                    pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                    pvCustomOptionsComEdu!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_work_experience) -> {//工作经历
                if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                    // Same for experience. When no name matches (for example after "不限" was
                    // filtered out), defaultJobSelection keeps its last value, 0 at first.
                    for (i in 0 until ExpBeanList.size) {
                        if (exp_n == ExpBeanList[i].name) {
                            defaultJobSelection = i
                        }
                    }
                }

                if (pvCustomOptionsCom != null) {
                    pvCustomOptionsCom!!.setSelectOptions(defaultJobSelection)
                    pvCustomOptionsCom!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_city) -> {//所在城市

                // Turns the stored ids back into wheel indices. Example: provinceid matching
                // city[3] gives selection 3, and cityid matching its list[2] gives 2. The district
                // scan runs for every city c of that province, and its break only leaves the
                // innermost loop.
                if (pvOptions != null) {
                    if (!TextUtils.isEmpty(provinceid)) {
                        for (i in CityBean!!.city.indices) {
                            if (provinceid == CityBean!!.city[i].id) {
                                defaultCitySelection1 = i
                                if (!TextUtils.isEmpty(cityid)) {
                                    for (c in 0 until CityBean!!.city[i].list.size) {
                                        if (cityid == CityBean!!.city[i].list[c].id) {
                                            defaultCitySelection2 = c
                                        }
                                        if (!TextUtils.isEmpty(three_cityid)) {
                                            if (CityBean!!.city[i].list[c].list != null) {
                                                if (CityBean!!.city[i].list[c].list.size != 0) {
                                                    for (d in 0 until CityBean!!.city[i].list[c].list.size) {
                                                        if (three_cityid == CityBean!!.city[i].list[c].list[d].id) {
                                                            defaultCitySelection3 = d
                                                            break
                                                        }
                                                    }
                                                } else {

                                                    // Moves on to the next city c when the current one
                                                    // has no districts; it does not stop the outer scan.
                                                    continue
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
                    // Any failure to apply the indices is ignored, and the picker opens at its
                    // last position.
                    try {
                        pvOptions!!.setSelectOptions(
                            defaultCitySelection1,
                            defaultCitySelection2,
                            defaultCitySelection3
                        )
                    } catch (e: Exception) {
                    }
                    pvOptions!!.show()
                }

            }

            findViewById<ImageView>(R.id.iv_back) -> {
                // The back icon goes through the same completeness check as the system back
                // button.
                monitoringInformation()
            }

            findViewById<ConstraintLayout>(R.id.cl_user_header) -> {

                // Opens the selector, or the rationale dialog when a permission is missing.
                openPicture()
            }

            findViewById<ConstraintLayout>(R.id.cl_name) -> {//修改用户名
                // Opens the single-field editor with the current value and the key of the field
                // being edited.
                startActivity(
                    Intent(this, UserInfoEditLietouActivity::class.java).putExtra(
                        "content",
                        name
                    ).putExtra("key", "name")
                )
            }

            findViewById<ConstraintLayout>(R.id.cl_email) -> {//修改用邮箱
                startActivity(
                    Intent(this, UserInfoEditLietouActivity::class.java).putExtra(
                        "content",
                        email
                    ).putExtra("key", "email")
                )
            }
            findViewById<ConstraintLayout>(R.id.cl_telphone) -> { //修改手机号
                // Passes the stored user type on to the phone-binding screen.
                val usertype = ShareUtil(context).GetContent("usertype")
                startActivity(
                    Intent(context, UserBindPhone3LietouActivity::class.java).putExtra(
                        "usertype",
                        usertype
                    ).putExtra("title", "绑定新手机")
                )
            }
        }
    }

    /**
     * 监测资料是否填写完全
     */
    private fun monitoringInformation() {

        // MyResume comes only from loadData, so the checks below use server values from the last
        // load, not edits made here since. The city check reads the label on screen instead.
        if (MyResume != null) {
            var data = ""
            // The checks run in order and the first empty field is named in the prompt. An empty
            // photo matches its branch but leaves data empty, so the later checks are skipped and
            // the screen closes.
            if (TextUtils.isEmpty(MyResume!!.name)) {
                data = "姓名"
            } else if (TextUtils.isEmpty(MyResume!!.email)) {
                data = "邮箱"
            } else if (TextUtils.isEmpty(MyResume!!.telphone)) {
                data = "手机号码"
            } else if (TextUtils.isEmpty(MyResume!!.photo)) {

            } else if (TextUtils.isEmpty(MyResume!!.sex_n)) {
                data = "性别"
            } else if (TextUtils.isEmpty(MyResume!!.birthday)) {
                data = "出生年月"
            } else if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)) {
                data = "所在城市"
            } else if (TextUtils.isEmpty(MyResume!!.edu_n)) {
                data = "学历"
            } else if (TextUtils.isEmpty(MyResume!!.exp_n)) {
                data = "工作经验"
            }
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
     * Fetches the education and experience options, caches them as JSON under "all_com", rebuilds
     * both lists with the same filtering as onCreate, and builds their two pickers.
     */
    private fun loadDataCom() {
        var queryParams2 = TreeMap<String, String>()
        queryParams2 = Constant.putAddConstantParams(queryParams2) as TreeMap<String, String>
        retrofitHttpService.getCom(queryParams2).enqueue(object : Callback<ComBean?> {
            override fun onResponse(
                call: Call<ComBean?>,
                response: Response<ComBean?>
            ) {

                onDialogEnd()
                try {
                    // A null body throws on !! and is swallowed by the catch, leaving the lists
                    // unchanged and the pickers unbuilt.
                    if (response.body()!!.code == 200) {


                        if (response.body()!!.data != null) {

                            val gson = Gson()
                            val data =
                                gson.toJson(response.body()!!.data)
                            // Written before the lists are rebuilt, so later visits take the
                            // cached path in onCreate.
                            ShareUtil(context).SetContent("all_com", data.toString())
                            DataComBean = response.body()!!.data

                            if (DataComBean != null) {
                                if (DataComBean!!.exp != null) {


                                    ExpBeanList.clear()
                                    EduItemList.clear()
                                    if (DataComBean!!.exp.id != null) {

                                        if (DataComBean!!.exp.id.size > 0) {
                                            for (i in 0 until DataComBean!!.exp.id.size) {
                                                if (!TextUtils.isEmpty(DataComBean!!.exp.name[i])) {
                                                    if (DataComBean!!.exp.name[i] != "不限") {
                                                        val expItemBean = ExpItemBean()
                                                        expItemBean.id = DataComBean!!.exp.id[i]
                                                        expItemBean.name = DataComBean!!.exp.name[i]
                                                        ExpBeanList.add(expItemBean)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (DataComBean!!.edu.id != null) {

                                        if (DataComBean!!.edu.id.size > 0) {
                                            for (i in 0 until DataComBean!!.edu.id.size) {
                                                if (!TextUtils.isEmpty(DataComBean!!.edu.name[i])) {
                                                    if (DataComBean!!.edu.name[i] != "不限") {
                                                        val eduItemBean = EduItemBean()
                                                        eduItemBean.id = DataComBean!!.edu.id[i]
                                                        eduItemBean.name = DataComBean!!.edu.name[i]
                                                        EduItemList.add(eduItemBean)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }


                        // Runs on every 200 response, even when data was null. In that case the
                        // lists keep their earlier contents, which are empty on a first load.
                        EduBeanNameList!!.clear()
                        ExpBeanNameList!!.clear()

                        for (i in 0 until ExpBeanList.size) {
                            ExpBeanNameList!!.add(ExpBeanList.get(i).name)
                        }
                        for (i in 0 until EduItemList.size) {
                            EduBeanNameList!!.add(EduItemList.get(i).name)
                        }


                        // The pickers are rebuilt from the refreshed name lists. A fresh instance
                        // is needed because setPicker only takes the list at build time.
                        initCustomOptionPickerComEdu()

                        initCustomOptionPickerCom()


                    }


                } catch (e: Exception) {

                }

            }

            override fun onFailure(
                call: Call<ComBean?>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })

    }

    /**
     * Fetches the resume identified by eid and copies it into MyResume, the form views and the id
     * fields. It also runs again on every info_update event.
     */
    private fun loadData() {

        var queryParams2 = TreeMap<String, String>()
        queryParams2!!["id"] = eid

        queryParams2 = Constant.putAddConstantParams(queryParams2) as TreeMap<String, String>
        // Without a stored token, no request is made. Only the loading dialog is closed, and the
        // form stays empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams2!!["token"] = token
        } else {

            onDialogEnd()
            return
        }

        retrofitHttpService.getMyResumeLietou(queryParams2).enqueue(object :
            Callback<MyResumeBean?> {
            override fun onResponse(
                call: Call<MyResumeBean?>,
                response: Response<MyResumeBean?>
            ) {

                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {

                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data
                            MyResume = data
                            var userHeader = ""
                            // A photo path containing "http" is used as is. Otherwise it is
                            // prefixed with Constant.url_local, so "a/b.jpg" becomes url_local +
                            // "a/b.jpg". An empty photo loads "" and leaves avatar unchanged.
                            if (!TextUtils.isEmpty(data!!.photo)) {
                                userHeader = if (data.photo.contains("http")) {
                                    data.photo
                                } else {
                                    Constant.url_local + data.photo
                                }
                                avatar = userHeader
                            }
                            GlideUtils.loadImageView(
                                context!!,
                                userHeader,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )
                            if (data.name != null) {
                                name = data.name.toString()
                                findViewById<EditText>(R.id.tv_name).setText(data.name.toString())
                            }
                            // Falls back to uname only when the name field is still empty after
                            // the step above, that is, when name was null or "".
                            if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_name).text) && data.uname != null) {
                                name = data.uname.toString()
                                findViewById<EditText>(R.id.tv_name).setText(data.uname.toString())
                            }
                            if (data.email != null) {
                                email = data.email.toString()
                                findViewById<EditText>(R.id.tv_email).setText(data.email.toString())
                            }

                            if (data.telphone != null) {
                                telphone = data.telphone.toString()
                                findViewById<EditText>(R.id.tv_mobile_phone).setText(data.telphone.toString())
                            }
                            if (data.sex != null) {
                                sex = data.sex.toString()
                            }
                            if (data.exp != null) {
                                exp = data.exp.toString()
                            }
                            if (data.edu != null) {
                                edu = data.edu.toString()
                            }
                            if (data.sex_n != null) {
                                sex_n = data.sex_n.toString()
                                findViewById<TextView>(R.id.tv_gender).text = data.sex_n.toString()
                            }
                            // The three city names are joined with no separator, so the label
                            // reads like province + city + district. Empty parts are skipped.
                            var cityName: String = ""
                            if (!TextUtils.isEmpty(data!!.city_one)) {
                                cityName += data!!.city_one
                            }
                            if (!TextUtils.isEmpty(data!!.city_two)) {
                                cityName += data!!.city_two
                            }

                            if (!TextUtils.isEmpty(data.city_three)) {
                                cityName += data.city_three
                            }
                            findViewById<TextView>(R.id.tv_city).setText(cityName)
                            if (data.birthday != null) {
                                birthday = data.birthday.toString()
                                findViewById<TextView>(R.id.tv_date_of_birth).text =
                                    data.birthday.toString()
                            }
                            if (data.exp_n != null) {
                                exp_n = data.exp_n.toString()
                                findViewById<TextView>(R.id.tv_work_experience).text =
                                    data.exp_n.toString()
                            }
                            // An exp of "0" overrides the label set just above with the "不限" text.
                            // The same rule applies to edu below.
                            if (data.exp != null) {
                                if (data.exp == "0") {
                                    findViewById<TextView>(R.id.tv_work_experience).text = "不限"
                                }
                            }
                            if (data.edu_n != null) {
                                edu_n = data.edu_n.toString()
                                findViewById<TextView>(R.id.tv_education).text =
                                    data.edu_n.toString()
                            }
                            if (data.edu != null) {
                                if (data.edu == "0") {
                                    findViewById<TextView>(R.id.tv_education).text = "不限"
                                }
                            }
                            // A fallback built from the *_n names. It starts from " ", so the
                            // label is never empty after this branch runs.
                            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)) {
                                var cityName: String = " "
                                if (!TextUtils.isEmpty(data!!.provinceid_n)) {
                                    cityName += data!!.provinceid_n
                                }
                                if (!TextUtils.isEmpty(data!!.cityid_n)) {
                                    cityName += data!!.cityid_n
                                }

                                if (!TextUtils.isEmpty(data.three_cityid_n)) {
                                    cityName += data.three_cityid_n
                                }
                                findViewById<TextView>(R.id.tv_city).setText(cityName)
                            }
                            // Ids are only overwritten when the server sent a non-empty one, so
                            // values already held stay otherwise. cl_city uses these ids to
                            // preselect the wheels.
                            if (!TextUtils.isEmpty(data.provinceid)) {
                                provinceid = data.provinceid
                            }
                            if (!TextUtils.isEmpty(data.cityid)) {
                                cityid = data.cityid
                            }
                            if (!TextUtils.isEmpty(data.three_cityid)) {
                                three_cityid = data.three_cityid
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(
                call: Call<MyResumeBean?>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * Fetches the city tree with r_type "1", caches it under "public_city" / "all_city", and fills
     * the three wheel lists in the same layout as onCreate before building the picker.
     */
    private fun getCity() {
        var queryParams2 = TreeMap<String, String>()
        queryParams2!!["r_type"] = "1"
        queryParams2 = Constant.putAddConstantParams(queryParams2) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(queryParams2).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(
                call: Call<MultiCityBean?>,
                response: Response<MultiCityBean?>
            ) {

                onDialogEnd()
                try {
                    // A null body or a null city list throws and is caught, leaving pvOptions null
                    // and the city row inert.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {

                            val gson = Gson()
                            val data =
                                gson.toJson(response.body()!!.data)
                            ShareUtil(context, "public_city").SetContent(
                                "all_city",
                                data.toString()
                            )
                            CityBean = response.body()!!.data


                            // Appends to the lists. Only one of the cache path or this request
                            // runs from onCreate, so they start out empty here.
                            for (i in 0 until CityBean!!.city.size) {
                                options1Items!!.add(CityBean!!.city[i].name)
                            }
                            for (i in CityBean!!.city.indices) { //遍历省份
                                val cityList: ArrayList<String> = ArrayList<String>()
                                val province_AreaList: ArrayList<ArrayList<String>> =
                                    ArrayList<ArrayList<String>>()
                                for (c in 0 until CityBean!!.city[i].list.size) {
                                    val cityName: String = CityBean!!.city[i].list[c].name
                                    cityList.add(cityName) //添加城市
                                    val city_AreaList: ArrayList<String> =
                                        ArrayList<String>()
                                    // Cities without districts get a single "" entry, matching the
                                    // cached path.
                                    if (CityBean!!.city[i].list[c].list != null) {
                                        if (CityBean!!.city[i].list[c].list.size != 0) {

                                            for (d in 0 until CityBean!!.city[i].list[c].list.size) {
                                                val areaName: String =
                                                    CityBean!!.city[i].list[c].list[d].name
                                                city_AreaList.add(areaName) //添加该城市所有地区数据
                                            }
                                        } else {
                                            city_AreaList.add("") //添加该城市所有地区数据
                                        }
                                    } else {
                                        city_AreaList.add("") //添加该城市所有地区数据
                                    }
                                    province_AreaList.add(city_AreaList) //添加该省所有地区数据

                                }
                                options2Items!!.add(cityList)
                                options3Items!!.add(province_AreaList)

                            }
                            // Built once all levels are filled. After this, cl_city clicks open
                            // the wheels.
                            initOptionPicker()


                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(
                call: Call<MultiCityBean?>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * 打开图库
     */
    private fun openPicture() {
        //先判断是否有读写权限
        if (EasyPermissions.hasPermissions(this, *PERMS)) {
            // With every permission in PERMS granted, opens single selection with camera use and a
            // 1:1 crop. The chosen path comes back to onActivityResult under REQUEST_FILE_PICKER.
            ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setCrop(true)  // 设置是否使用图片剪切功能。
                .setCropRatio(1.0f) //图片剪切的宽高比
                .setSingle(true)  //设置是否单选
                .canPreview(true) //是否可以预览图片，默认为true
                .start(this, REQUEST_FILE_PICKER)
        } else {
            // Any missing permission shows the rationale dialog instead of opening the selector.
            // The argument is not read.
            permissionToastView2("")
        }
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A cancelled pick gives null data, so nothing happens. The !! below throws when the
            // result list is missing, and the catch swallows it.
            if (requestCode == REQUEST_FILE_PICKER && data != null) {
                val images =
                    data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)!!
                if (images.size > 0) {
                    var queryParams2 = TreeMap<String, String>()

                    // Upload parameters: type "3", the shared constant parameters, and the local
                    // path of the first selected file under "file".
                    queryParams2!!["type"] = "3"
                    queryParams2 = Constant.putAddConstantParams(queryParams2) as TreeMap<String, String>
                    queryParams2!!["file"] = images.get(0).toString()
                    // Files whose reported size is at least 5 * 1024 * 1024 = 5,242,880 are
                    // rejected with a toast, and nothing is uploaded.
                    if (FileSizeUtil.getAutoFileOrFilesSize2(images.get(0).toString()) >= 5 * 1024 * 1024) {

                        ToastUtil.showToast(context, "上传失败:文件太大")
                        onDialogEnd()
                        return
                    }
                    // Starts the upload. avatar and the header image change only when the response
                    // arrives.
                    updateHeadPhoto(queryParams2)
                    if (data.getBooleanExtra(
                            ImageSelector.IS_CAMERA_IMAGE,
                            false
                        )
                    ) {//判断是不是拍照的图片
                        return
                    }
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Delivered on the main thread. An "info_update" event reloads the resume, which overwrites
     * the form fields with the server's values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if (event.scode == "info_update") {
                loadData()
            }
        }
    }

    /**
     * Copies the given map, adds the constant parameters and any stored token, and posts it to
     * getEditMyInfo. A "200" reply sends info_update, which comes back to onEventReceived and
     * reloads the form.
     */
    private fun updateInformation(queryParams2: TreeMap<String, String>) {

        var queryParams2 = queryParams2
        val queryParams = TreeMap<String, String>()
        // Copying into a new map means the caller's map is not modified by the parameters added
        // below.
        queryParams!!.putAll(queryParams2)
        queryParams2 = Constant.putAddConstantParams(queryParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams2!!["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getEditMyInfo(queryParams2).enqueue(object :
            Callback<TBaseBean?> {
            override fun onResponse(
                call: Call<TBaseBean?>?,
                response: Response<TBaseBean?>
            ) {

                onDialogEnd()
                try {
                    if (response.body()!!.code.equals("200")) {
                        EventBusUtil.sendEvent(Event<Any>("info_update", ""))
                        ToastUtil.showToast(context, "修改成功")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(
                call: Call<TBaseBean?>?,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * Same flow as updateInformation, but against getEditResumeLietou. On success it posts
     * info_update without a toast, and the reload reflects the change.
     */
    private fun updateInformation2(queryParams2: TreeMap<String, String>) {

        var queryParams2 = queryParams2
        val queryParams = TreeMap<String, String>()
        queryParams!!.putAll(queryParams2)
        queryParams2 = Constant.putAddConstantParams(queryParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams2!!["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getEditResumeLietou(queryParams2).enqueue(object :
            Callback<TBaseBean?> {
            override fun onResponse(
                call: Call<TBaseBean?>,
                response: Response<TBaseBean?>
            ) {

                onDialogEnd()
                try {
                    if (response.body()!!.code.equals("200")) {

                        EventBusUtil.sendEvent(Event<Any>("info_update", ""))

                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }


            }

            override fun onFailure(
                call: Call<TBaseBean?>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * 上传头像图片
     */
    private fun UploadHeadImg(queryParams2: TreeMap<String, String>) {
        // Unlike updateHeadPhoto, it adds the token even when it is empty and shows the loading
        // dialog. On success only avatar changes; the header image is not reloaded.
        val token = ShareUtil(context).GetContent("token")
        queryParams2!!["token"] = token
        onDialogStart()
        retrofitHttpService.getUploadImg(queryParams2).enqueue(object :
            Callback<UploadImgBean?> {
            override fun onResponse(
                call: Call<UploadImgBean?>,
                response: Response<UploadImgBean?>
            ) {

                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        var userHeader =
                            response.body()!!.data.full_path

                        avatar = userHeader!!
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(
                call: Call<UploadImgBean?>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * Uploads the picked image without a loading dialog. The token is added only when it is
     * non-empty. On a 200 reply, avatar takes the returned full_path, and that is the value later
     * sent as "pic".
     */
    private fun updateHeadPhoto(queryParams2: TreeMap<String, String>) {
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {

            val token = ShareUtil(context).GetContent("token")
            queryParams2!!["token"] = token
        }

        retrofitHttpService.getUploadImg(queryParams2).enqueue(object :
            Callback<UploadImgBean?> {
            override fun onResponse(
                call: Call<UploadImgBean?>,
                response: Response<UploadImgBean?>
            ) {

                try {
                    if (response.body()!!.code == 200) {
                        val userHeader =

                            response.body()!!.data.full_path

                        avatar = userHeader!!
                        // Relative paths get the Constant.url_local prefix before being shown.
                        // Example: "x.jpg" becomes url_local + "x.jpg". An empty path or "1" is
                        // passed to the image loader unchanged.
                        if (!TextUtils.isEmpty(avatar) && avatar != "1") {
                            if (!avatar.contains("http")) {

                                avatar = Constant.url_local + avatar
                            }
                            GlideUtils.loadImageView(
                                context!!,
                                avatar,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )
                        } else {
                            GlideUtils.loadImageView(
                                context!!,
                                avatar,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }

            }

            // A failed upload is silent: avatar and the header image stay as they were.
            override fun onFailure(
                call: Call<UploadImgBean?>,
                t: Throwable
            ) {

            }
        })
    }

    /**
     * Only year, month and day wheels are shown. The range runs from the start date below up to
     * the current moment, so future birthdays can't be picked.
     */
    private fun initTimePicker() { //Dialog 模式下，在底部弹出
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar.set(1970, 1, 1): months count from 0, so this is 1 February 1970, with the
        // current time of day kept.
        startDate[1970, 1] = 1
        pvTime =
            TimePickerBuilder(
                this
            ) { date, v: View? ->
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd")
                // Same yyyy-MM-dd pattern that onClick parses, so a picked date can be loaded back
                // into the wheels. Picking only updates birthday and the label; nothing is sent
                // until save.
                val dateString = sdf.format(date)
                birthday = dateString
                val map = TreeMap<String, String>()
                map!!["birthday"] = birthday

                findViewById<TextView>(R.id.tv_date_of_birth).text =
                    dateString
            }.setRangDate(
                startDate,
                selectedDate
            )
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener { view -> Log.i("pvTime", "onCancelClickListener") }
                .build()
        // Moves the picker dialog to the bottom of the screen with a slide animation and a light
        // dim. It is skipped when there is no dialog or window.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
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

    /**
     * 性别
     */
    private fun initCustomOptionPicker() { //条件选择器初始化，自定义布局
        // Gender picker. Choosing index i shows cardItem[i] and sets sex to i + 1. Example: index
        // 0 gives "1".
        pvCustomOptions = OptionsPickerBuilder(
            this
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            val tx = cardItem!![options1]
            findViewById<TextView>(R.id.tv_gender).text = tx
            val map = TreeMap<String, String>()

            sex = (options1 + 1).toString()
            map!!["sex"] = sex
        }
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.tv_cancel)
                tvSubmit.setOnClickListener {
                    // returnData passes the current wheel position to the callback above. Cancel
                    // only dismisses, so sex stays as it was.
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptions!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。

            .setOutSideCancelable(false) //点击外部dismiss default true
            .setSelectOptions(defaultGenderSelection)
            .build()
        // The wheel data is set after build, which is when setPicker can take the labels.
        pvCustomOptions!!.setPicker(cardItem) //添加数据 条件选择器
        val mDialog: Dialog = pvCustomOptions!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        // Sizes the bottom container to the full display width in pixels, on top of MATCH_PARENT
        // and zero side margins.
        val windowManager =
            windowManager
        val displayMetrics =
            DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        params.width = displayMetrics.widthPixels
        pvCustomOptions!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * 工作经验
     */
    private fun initCustomOptionPickerCom() { //条件选择器初始化，自定义布局
        // Experience picker. The index from the name wheel reads the same bean in ExpBeanList,
        // whose id becomes exp. An out-of-range index is swallowed by the catch.
        pvCustomOptionsCom = OptionsPickerBuilder(
            this
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            try {
                val tx =
                    ExpBeanList.get(options1).name
                findViewById<TextView>(R.id.tv_work_experience).text = tx
                val map = TreeMap<String, String>()
                exp = ExpBeanList[options1].id
                map!!["exp"] = ExpBeanList[options1].id
            } catch (e: Exception) {

            }
        }
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.tv_cancel)
                tvSubmit.setOnClickListener {
                    pvCustomOptionsCom!!.returnData()
                    pvCustomOptionsCom!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptionsCom!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。

            .setOutSideCancelable(false) //点击外部dismiss default true
            .build()
        // The name list is taken as it is at this moment. loadDataCom rebuilds the whole picker
        // when the list changes.
        pvCustomOptionsCom!!.setPicker(ExpBeanNameList) //添加数据 条件选择器
        val mDialog: Dialog = pvCustomOptionsCom!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager =
            windowManager
        val displayMetrics =
            DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        params.width = displayMetrics.widthPixels
        pvCustomOptionsCom!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * 学历
     */
    private fun initCustomOptionPickerComEdu() { //条件选择器初始化，自定义布局
        // Education picker. It works like the experience picker, but reads EduItemList and sets
        // edu.
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            this
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            try {
                val tx =
                    EduItemList.get(options1).name
                findViewById<TextView>(R.id.tv_education).text = tx
                val map = TreeMap<String, String>()
                edu = EduItemList[options1].id
                map!!["edu"] = EduItemList[options1].id
            } catch (e: Exception) {

            }
        }
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.tv_cancel)
                tvSubmit.setOnClickListener {
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。

            .setOutSideCancelable(false) //点击外部dismiss default true
            .build()
        // Wheel data comes from EduBeanNameList, which runs parallel to EduItemList.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList) //添加数据 条件选择器
        val mDialog: Dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager =
            windowManager
        val displayMetrics =
            DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        params.width = displayMetrics.widthPixels
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Three-level city picker, preselected at province 0, city 1 until cl_city applies stored
     * indices. The callback turns the chosen names back into ids by matching names in CityBean.
     * The province and city scans don't break, so the last match wins. A later city in the same
     * province that has a district of the same name overwrites three_cityid.
     */
    private fun initOptionPicker() {
        // 条件选择器初始化
        pvOptions =
            OptionsPickerBuilder(
                this
            ) { options1: Int, options2: Int, options3: Int, v: View? ->
                var provincetx =
                    if (options1Items != null && options1Items!!.size > options1) {
                        // Each level is read only when the index is in range; otherwise it becomes
                        // "", which skips its id lookup below.
                        options1Items!!.get(
                            options1
                        ).toString()
                    } else {
                        ""
                    }

                var citytx =
                    if (options2Items.size > options1 && options2Items[options1].size > options2) {
                        options2Items.get(options1)
                            .get(options2)
                            .toString()
                    } else {
                        ""
                    }
                var districttx =
                    if (options3Items.size > options1 && options3Items[options1].size > options2 && options3Items[options1][options2].size > options3) {
                        options3Items.get(options1)
                            .get(options2).get(
                                options3
                            ).toString()
                    } else {
                        ""
                    }
                // Locals that shadow the fields. They collect the ids for this selection, and the
                // fields are written only by the rules further down.
                var provinceid = ""
                var cityid = ""
                var three_cityid = ""
                if (!TextUtils.isEmpty(provincetx)) {
                    for (i in CityBean!!.city.indices) {

                        if (provincetx == CityBean!!.city[i].name) {
                            provinceid = CityBean!!.city[i].id
                            if (!TextUtils.isEmpty(citytx)) {

                                for (c in 0 until CityBean!!.city[i].list.size) {
                                    if (citytx == CityBean!!.city[i].list[c].name) {

                                        cityid = CityBean!!.city[i].list[c].id
                                    }
                                    // The district lookup runs for each city of the province, not
                                    // only the one whose name matched citytx.
                                    if (!TextUtils.isEmpty(districttx)) {
                                        if (CityBean!!.city[i].list[c].list != null) {
                                            if (CityBean!!.city[i].list[c].list.size != 0) {
                                                for (d in 0 until CityBean!!.city[i].list[c].list.size) {
                                                    if (districttx == CityBean!!.city[i].list[c].list[d].name) {
                                                        three_cityid =
                                                            CityBean!!.city[i].list[c].list[d].id
                                                        break
                                                    }
                                                }
                                            } else {

                                                continue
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


                val map = TreeMap<String, String>()
                // Only non-empty ids overwrite the fields. If the new selection has a city but no
                // district, the previous three_cityid is cleared.
                if (!TextUtils.isEmpty(provinceid)) {

                    this.provinceid = provinceid
                    map!!["provinceid"] = provinceid
                }
                if (!TextUtils.isEmpty(cityid)) {

                    this.cityid = cityid
                    map!!["cityid"] = cityid
                }
                if (!TextUtils.isEmpty(three_cityid)) {

                    this.three_cityid = three_cityid
                    map!!["three_cityid"] = three_cityid
                } else if (!TextUtils.isEmpty(cityid)) {
                    this.three_cityid = ""
                }
                // Nothing sends this map. The chosen ids take effect only through the fields read
                // by loadAddData and loadEditData.
                if (!TextUtils.isEmpty(eid)) {

                    map!!["eid"] = eid
                }

                // The label joins the three names without a separator. A city with no districts
                // contributes an empty third part.
                findViewById<TextView>(R.id.tv_city).setText(provincetx + citytx + districttx)
            }.setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels(
                    "",
                    "",
                    ""
                )
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 ->

                }
                .build<Any?>()
        // The nested lists are cast to the picker's Any? element types. They must stay aligned so
        // that index i at each level refers to the same province.
        pvOptions!!.setPicker(options1Items as List<Any?>?, options2Items as List<List<Any?>>, options3Items as List<List<List<Any?>>>)
    }


    /**
     * Prompts the user to finish the named field. "返回" closes both the dialog and the screen,
     * while "继续完善" only closes the dialog. Back or an outside touch also cancel it.
     */
    private fun userPromptToastView(data: String) {

        val mContentView: View = userPromptContentView
            ?: LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
                .also { userPromptContentView = it }
        // The dialog and its content view are created once and reused on later calls.
        if (userPromptDialog == null) {
            userPromptDialog =
                MainListItemDialog(
                    this,
                    mContentView,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )

            mContentView.bringToFront()
            userPromptDialog?.setCancelable(true)
            userPromptDialog?.setCanceledOnTouchOutside(true)
        }

        try {
            if (userPromptDialog != null) {

                // Hiding first lets a dialog that is already visible be shown again with the new
                // text without creating a second one.
                userPromptDialog?.hide()
                userPromptDialog?.show()

            }
            val tv_details = mContentView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = mContentView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mContentView.findViewById<TextView>(R.id.tv_hint_1)
            val hint = "请完善" + data
            tv_details.text = hint


            tv_hint_2.text = "继续完善"
            tv_hint_1.text = "返回"
            tv_hint_2.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_hint_2.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)


            // Listeners are set again on every call, replacing the previous ones, so each button
            // acts on the current dialog.
            tv_hint_1.setOnClickListener {
                userPromptDialog!!.dismiss()
                finish()
            }

            tv_hint_2.setOnClickListener {
                userPromptDialog!!.dismiss()
            }


        } catch (e: Exception) {


        }
    }

    /**
     * Creates a new resume from the form. Unset pickers leave their fields as empty strings in the
     * request. On a 200 reply it shows the message and posts add_lietou_resume carrying the new
     * id.
     */
    private fun loadAddData() {

        var queryParams2 = TreeMap<String, String>()
        // The views are read here, so typed text replaces any values that loadData stored earlier.
        email = findViewById<EditText>(R.id.tv_email).text.toString()
        birthday = findViewById<TextView>(R.id.tv_date_of_birth).text.toString()
        name = findViewById<EditText>(R.id.tv_name).text.toString()
        telphone = findViewById<EditText>(R.id.tv_mobile_phone).text.toString()
        queryParams2!!["pic"] = avatar
        queryParams2!!["exp"] = exp
        queryParams2!!["edu"] = edu
        queryParams2!!["three_cityid"] = three_cityid
        queryParams2!!["cityid"] = cityid
        queryParams2!!["provinceid"] = provinceid
        queryParams2!!["telphone"] = telphone
        queryParams2!!["email"] = email
        queryParams2!!["birthday"] = birthday
        queryParams2!!["sex"] = sex
        queryParams2!!["name"] = name

        queryParams2 = Constant.putAddConstantParams(queryParams2) as TreeMap<String, String>
        // Without a stored token, nothing is sent and only the loading dialog is closed.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams2!!["token"] = token
        } else {

            onDialogEnd()
            return
        }


        retrofitHttpService.getAddLietouResume(queryParams2).enqueue(object : Callback<AddLietouResumeBean?> {
            override fun onResponse(call: Call<AddLietouResumeBean?>, response: Response<AddLietouResumeBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {

                        val data = response.body()!!.data
                        ToastUtil.showToast(context, response.body()!!.message)
                        // The event is sent only when the reply carries an id.
                        if (data != null && data?.id != null) {

                            EventBusUtil.sendEvent(
                                Event<Any>(
                                    "add_lietou_resume",
                                    data?.id!!
                                )
                            )
                        }

                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // An error reply returns before monitoringInformation, so the screen stays
                        // open after the toast.
                        return
                    }
                } catch (e: Exception) {

                }

                // This runs after every response except an error code. With MyResume still null
                // it simply closes the screen.
                monitoringInformation()
            }

            override fun onFailure(call: Call<AddLietouResumeBean?>, t: Throwable) {
                onDialogEnd()

            }
        })
    }

    /**
     * Same form collection as loadAddData, plus eid, sent to getEditResumeLietou with the loading
     * dialog shown. A "200" reply shows the message and closes the screen; any other code only
     * shows a toast.
     */
    private fun loadEditData() {

        var queryParams2 = TreeMap<String, String>()
        email = findViewById<EditText>(R.id.tv_email).text.toString()
        birthday = findViewById<TextView>(R.id.tv_date_of_birth).text.toString()
        name = findViewById<EditText>(R.id.tv_name).text.toString()
        telphone = findViewById<EditText>(R.id.tv_mobile_phone).text.toString()
        queryParams2!!["pic"] = avatar
        queryParams2!!["exp"] = exp
        queryParams2!!["edu"] = edu
        queryParams2!!["three_cityid"] = three_cityid
        queryParams2!!["cityid"] = cityid
        queryParams2!!["provinceid"] = provinceid
        queryParams2!!["telphone"] = telphone
        queryParams2!!["email"] = email
        queryParams2!!["birthday"] = birthday
        queryParams2!!["sex"] = sex
        queryParams2!!["name"] = name
        queryParams2!!["eid"] = eid

        queryParams2 = Constant.putAddConstantParams(queryParams2) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams2!!["token"] = token
        } else {

            onDialogEnd()
            return
        }

        onDialogStart()
        retrofitHttpService.getEditResumeLietou(queryParams2).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code.equals("200")) {

                        val data = response.body()!!.data

                        ToastUtil.showToast(context, response.body()!!.message)
                        finish()
                    } else {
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
     * super is never called, so back does not close the screen by itself. monitoringInformation
     * either finishes or shows the completion prompt.
     */
    override fun onBackPressed() {
        monitoringInformation()
        Log.i(LOG_TAG, "onBackPressed")
    }


    /**
     * Tag for the log line in onBackPressed.
     */
    var LOG_TAG: String = "TAG"


}
