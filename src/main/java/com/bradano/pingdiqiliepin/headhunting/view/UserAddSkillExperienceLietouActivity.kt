/*
 * Lets the user add or edit one skill entry on a resume (a name, a year, a proficiency level and a
 * set of pictures) and saves it to the server. onCreate can fill the form from a skill passed as
 * JSON in the Intent. It then builds the pickers and fetches a shared dictionary whose usering
 * names and ids feed the level picker. Pictures live in pictureList, which the grid adapter shows:
 * server-side ones are also kept in pictureNetList, local picks are type "1", and an "add" tile is
 * kept last. Saving validates the form, uploads local pictures one after another, joins every URL
 * into preview, and only then calls loadData.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter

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
 * Also acts as the EasyPermissions callback target, so permission results forwarded in
 * onRequestPermissionsResult arrive at onPermissionsGranted and onPermissionsDenied below.
 */
class UserAddSkillExperienceLietouActivity : MBaseActivity(), View.OnClickListener,
    pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * Skill being edited, parsed from the "jsonData" extra; it stays null when the screen adds a
     * new skill.
     */
    private var DataBean: MyResumeBean.DataBean.SkillListBean? = null
    /**
     * Dictionary from loadDataCom; its usering.name and usering.id lists are read as parallel
     * arrays, where the same index gives a level's label and its id.
     */
    private var DataComBean: ComBean.DataBean? = null
    private var permissionShowDialog2: MainListItemDialog? = null
    private var pictureListAdapter: PictureListAdapter? = null
    private var pvOptionsDutyTime: TimePickerView? = null
    private var pvOptionsUserTime: OptionsPickerView<Any>? = null
    private var pvOptionsUsering: OptionsPickerView<Any>? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Countdown of local pictures still to upload. It also serves as the index of the next file:
     * UploadImgPictureStringList[upload_img_size - 1].
     */
    var upload_img_size = 0
    private var usering_default = 0
    private var usertime_default = 0
    /**
     * Comma-joined picture URLs sent as "preview". Each URL is followed by a comma, so a non-empty
     * value always ends with ",".
     */
    var preview: String = ""
    var REQUEST_FILE_PICKER: Int = 1
    private val tb_type: String = "4"
    private var jsonData: String = ""
    /**
     * Server id of the skill being edited, copied from DataBean; sent as "id" only when non-empty,
     * so an empty value means the entry is new.
     */
    private var id_2: String = ""
    /**
     * Level id sent as "ing". It is set from DataBean, then from the dictionary's first entry if
     * still empty, then from the level picker.
     */
    private var usering_id: String = ""
    private var usering_n: String = ""
    private var usertime_n: String = ""
    /**
     * Year actually sent as "longtime". It is filled from DataBean or from the year-list picker,
     * not read back from the label.
     */
    private var master_the_time: String = ""
    /**
     * Level labels shown by pvOptionsUsering, in the same order as DataComBean.usering.name.
     */
    private var ItemList: MutableList<String> = ArrayList()
    /**
     * Year strings for pvOptionsUserTime, newest first; filled once in initPicker.
     */
    private var TimeItemList: MutableList<String> = ArrayList()
    /**
     * URLs of pictures already on the server. They are re-added to preview on save and removed
     * when a type "0" tile is deleted.
     */
    private var pictureNetList: MutableList<String> = ArrayList()
    /**
     * Backing list of the picture grid. Each entry has a URL or path plus a type: "0" for server
     * pictures, "1" for local files and the "add" tile.
     */
    private var pictureList: MutableList<PictureBean> = ArrayList()
    /**
     * Local paths to upload, rebuilt on each save by UploadImg; uploads consume it from the end
     * towards index 0.
     */
    private var UploadImgPictureStringList: MutableList<String> = ArrayList()
    private var sdate: String = ""
    private var eid: String = ""

    fun getDataBean(): MyResumeBean.DataBean.SkillListBean? {
        return DataBean
    }

    fun setDataBean(dataBean: MyResumeBean.DataBean.SkillListBean?) {
        DataBean = dataBean
    }

    fun getUploadImgPictureStringList(): MutableList<String> {
        return UploadImgPictureStringList
    }

    fun setUploadImgPictureStringList(uploadImgPictureStringList: MutableList<String>) {
        UploadImgPictureStringList = uploadImgPictureStringList
    }

    /**
     * Dismisses the permission dialog if it is still open, so its window does not outlive the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (permissionShowDialog2 != null) {
            permissionShowDialog2!!.dismiss()
        }
    }

    /**
     * Shows a modal, non-cancelable prompt before asking for camera and storage permissions. The
     * right button asks the system only while the "cameraFirst" flag in Sysini1 is still true.
     * After the first request, onPermissionsGranted or onPermissionsDenied sets that flag to
     * false, so later taps only show a toast pointing to the system settings. Both buttons close
     * the dialog.
     */
    private fun permissionToastView2(string: String) {
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false)
        val childViewParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        permissionShowDialog2 = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
        inflate.bringToFront()
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
        try {
            permissionShowDialog2!!.show()
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_left = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_right = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            cb_service_rules.text = "为了更好使用文件存储拍照等功能,请允许获取相应权限?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_hint.visibility = View.VISIBLE
            tv_hint_right.setOnClickListener { //去请求权限
                if (getSharedPreferences("Sysini1", Context.MODE_PRIVATE).getBoolean("cameraFirst", true)) {
                    //去请求权限
                    EasyPermissions.requestPermissions(
                        this@UserAddSkillExperienceLietouActivity, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE,
                        *PERMS
                    )
                } else {
                    ToastUtil.showToast(context, "获取权限失败请前往设置->应用设置修改")
                }
                permissionShowDialog2!!.dismiss()
            }
            tv_hint_left.setOnClickListener { permissionShowDialog2!!.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rationale text and request code passed to EasyPermissions.requestPermissions from the
     * permission dialog.
     */
    val PERMISSION_STORAGE_MSG: String = "请授予权限，否则影响部分使用功能"
    val PERMISSION_STORAGE_CODE: Int = 10001
    /**
     * Default permission set; onCreate replaces it according to the SDK level before any request
     * is made.
     */
    var PERMS: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Hands the system result to EasyPermissions, which dispatches to the two PermissionCallbacks
     * methods below.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Granting and denying both clear "cameraFirst" with a synchronous commit, so the system
     * request is made at most once from this screen's dialog.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String?>) {
        getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit()
            .putBoolean(
                "cameraFirst",
                false
            ).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String?>) {
        getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit()
            .putBoolean(
                "cameraFirst",
                false
            ).commit()
    }

    /**
     * Setup order matters here. The "add" tile goes into pictureList before the existing pictures
     * are appended, and the list is reversed only after all entries are in, so the tile ends last.
     * For example, picurl [a, b] gives [add, a, b], which becomes [b, a, add] after the reverse.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Retrofit service must exist before loadDataCom runs below, because the lateinit
        // property is read there.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        setContentView(R.layout.activity_user_add_skill_experience)
        // On API 33 (TIRAMISU) and above, the media-specific read permissions replace the
        // external-storage pair; CAMERA is requested on every level.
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
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_skill_level).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_master_time).setOnClickListener(this)
        // The "eid" extra is copied only when present and non-empty, and is then sent as "eid" by
        // loadData.
        if (!TextUtils.isEmpty(intent.getStringExtra("eid"))) {
            eid = getIntent().getStringExtra("eid")!!
        }

        val pictureBean = PictureBean("add", "1")
        pictureList.add(pictureBean)
        // Edit mode: the JSON extra is parsed into a SkillListBean and used to prefill name, year,
        // level label, level id and skill id.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = getIntent().getStringExtra("jsonData")!!
            DataBean = Gson().fromJson(jsonData, MyResumeBean.DataBean.SkillListBean::class.java)
            findViewById<EditText>(R.id.et_skill_name).setText(DataBean!!.name)
            if (!TextUtils.isEmpty(DataBean!!.longtime)) {
                findViewById<TextView>(R.id.et_master_time).text = DataBean!!.longtime.toString() + ""
                master_the_time = DataBean!!.longtime
            }
            findViewById<TextView>(R.id.tv_skill_level).text = ""
            findViewById<TextView>(R.id.tv_skill_level).text = DataBean!!.ing_n
            usering_id = DataBean!!.ing
            id_2 = DataBean!!.id
            // Existing pictures are skipped when their URL is empty. The rest go both to
            // pictureNetList, for resubmission, and to pictureList as type "0", for display.
            if (DataBean!!.picurl != null) {
                if (DataBean!!.picurl.size > 0) {
                    for (i in DataBean!!.picurl.indices) {
                        if (!TextUtils.isEmpty(DataBean!!.picurl[i])) {
                            pictureNetList.add(DataBean!!.picurl[i])
                            val pictureBean = PictureBean(DataBean!!.picurl[i], "0")
                            pictureList.add(pictureBean)
                        }
                    }
                }
            }
        }
        // The pickers are built before the dictionary request returns; the level picker is built
        // again inside loadDataCom once ItemList is filled.
        initTimePicker()
        initPicker()
        loadDataCom()
        pictureList.reverse()
        // The adapter is handed the same pictureList instance, and later changes are pushed to it
        // through updatalist.
        pictureListAdapter = PictureListAdapter(context, pictureList)
        val rv_view = findViewById<RecyclerView>(R.id.rv_view)
        val context = rv_view.context
        // Four-column grid, with dp_10 spacing drawn in co_tr by the decoration.
        rv_view.layoutManager = GridLayoutManager(context, 4)
        rv_view.adapter = pictureListAdapter
        val spacing = rv_view.resources.getDimensionPixelSize(R.dimen.dp_10)
        val color = ContextCompat.getColor(rv_view.context, R.color.co_tr)
        rv_view.addItemDecoration(NormalVerGLRVDecoration(spacing, ColorDrawable(color)))
    }

    /**
     * Builds the year picker. TimeItemList holds every year from 1970 up to the year given by
     * MyTime.getTimeYear, then is reversed so the newest year is at index 0. If that year is
     * before 1970, the list stays empty. If the year string is not numeric, toInt throws inside
     * the try and the builder step is skipped.
     */
    private fun initPicker() {
        try {
            val str_year = MyTime.getTimeYear()
            val year = str_year.toInt()
            var start_year = 1970
            if (year >= start_year) {
                // Loop adds start_year before testing it, so both ends are included: a current
                // year equal to 1970 yields exactly one entry.
                while (true) {
                    TimeItemList.add(start_year.toString() + "")
                    if (start_year == year) {
                        break
                    } else {
                        start_year++
                    }
                }
            }
            TimeItemList.reverse()
            pvOptionsUserTime = OptionsPickerBuilder(
                this
            ) { i: Int, i2: Int, i3: Int, view: View? ->
                val tx = TimeItemList[i]
                // The chosen year is stored in both master_the_time (the value that is sent) and
                // usertime_n (used to preselect it next time), and is also shown in the label.
                master_the_time = tx
                usertime_n = tx
                findViewById<TextView>(R.id.et_master_time).text = tx
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { i: Int, i2: Int, i3: Int -> }
                .build<Any>()
        } catch (e: Exception) {
        }
        // Binds the year strings; the picker shows a single column because only one list is
        // supplied.
        pvOptionsUserTime!!.setPicker(TimeItemList)
    }

    /**
     * 公共字典
     */
    private fun loadDataCom() {
        // Fetches the shared dictionary. On code 200 it caches the data as JSON under "all_com",
        // refills ItemList from usering.name and then rebuilds the level picker. A null body
        // throws inside the try and is swallowed, leaving the level picker unbuilt.
        var map = TreeMap<String, String>()
        // The helper's result is cast back to TreeMap; any other map type would throw
        // ClassCastException here.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean?> {
            override fun onResponse(call: Call<ComBean?>, response: Response<ComBean?>) {
                onDialogEnd()
                try {
                    // code is compared as an Int here, while the save response in loadData
                    // compares it with the string "200".
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val json = gson.toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", json)
                            DataComBean = response.body()!!.data
                            if (DataComBean != null) {
                                if (DataComBean!!.usering != null) {
                                    // Cleared before refilling, so a repeated response replaces
                                    // the labels instead of appending duplicates.
                                    ItemList.clear()
                                    if (DataComBean!!.usering.name != null) {
                                        if (DataComBean!!.usering.name.size > 0) {
                                            for (i in DataComBean!!.usering.name.indices) {
                                                ItemList.add(DataComBean!!.usering.name[i])
                                            }
                                            // Once the dictionary arrives, the level label and
                                            // usering_id switch to its first entry, unless a value
                                            // was already set from jsonData above.
                                            if (TextUtils.isEmpty(usering_id)) {
                                                // Relies on usering.id having at least as many
                                                // entries as usering.name, since index 0 of id is
                                                // read after checking only that name is non-empty.
                                                usering_id = DataComBean!!.usering.id[0]
                                                findViewById<TextView>(R.id.tv_skill_level).text =
                                                    DataComBean!!.usering.name[0]
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Rebuilt on every successful response, even when usering is missing;
                        // ItemList is then empty or left unchanged.
                        initOptionPickerRegistrationStatus()
                    }
                } catch (e: Exception) {
                }
            }

            // Network failure only closes the progress dialog, so ItemList stays empty and no
            // level picker is created.
            override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Views are told apart by identity with a fresh findViewById lookup, which works because each
     * id maps to a single view in this layout.
     */
    override fun onClick(v: View) {
        if (v === findViewById<View>(R.id.iv_back)) {
            finish()
        } else if (v === findViewById<View>(R.id.cl_master_time)) {
            // Before showing the year picker, it preselects the index of the last chosen year. If
            // that year is not found, usertime_default keeps its previous value, which starts at 0
            // (the newest year).
            try {
                if (pvOptionsUserTime != null) {
                    if (!TextUtils.isEmpty(usertime_n)) {
                        if (TimeItemList.size > 0) {
                            for (i in TimeItemList.indices) {
                                if (usertime_n.equals(TimeItemList[i])) {
                                    usertime_default = i
                                    break
                                }
                            }
                        }
                    }
                    // A null picker makes the !! on the next line throw; the surrounding catch
                    // swallows it, so the tap does nothing.
                    pvOptionsUserTime!!.setSelectOptions(usertime_default)
                }
                pvOptionsUserTime!!.show()
            } catch (e: Exception) {
            }
        } else if (v === findViewById<View>(R.id.cl_skill_level)) {
            // Same preselection for the level picker. usering_n is set only by a picker choice, so
            // a level prefilled from DataBean or the dictionary is not preselected.
            try {
                if (pvOptionsUsering != null) {
                    if (!TextUtils.isEmpty(usering_n)) {
                        if (ItemList.size > 0) {
                            for (i in ItemList.indices) {
                                if (usering_n.equals(ItemList[i])) {
                                    usering_default = i
                                    break
                                }
                            }
                        }
                    }
                    pvOptionsUsering!!.setSelectOptions(usering_default)
                }
                pvOptionsUsering!!.show()
            } catch (e: Exception) {
            }
        } else if (v === findViewById<View>(R.id.ll_bottom)) {
            // preview is reset on every save attempt, so URLs from an earlier attempt are not sent
            // twice.
            preview = ""
            // Validation stops at the first empty field, in this order: name, year label, level
            // label. Only then does the picture upload start.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_skill_name).text)) {
                ToastUtil.showToast(context, "请输入技能名称")
                return
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_master_time).text)) {
                ToastUtil.showToast(context, "请选择掌握时间")
                return
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_skill_level).text)) {
                ToastUtil.showToast(context, "请选择熟练程度")
                return
            }
            UploadImg()
        }
    }


    /**
     * Starts the save. It collects local picture paths, skipping server entries and the "add"
     * tile. With none, it builds preview from pictureNetList and saves straight away. With N local
     * files, it uploads the last one first and lets each response chain to the next. For example,
     * paths [p0, p1, p2] upload p2, p1, p0, giving preview "u2,u1,u0," followed by the server
     * URLs.
     */
    private fun UploadImg() {
        UploadImgPictureStringList.clear()
        if (pictureList.size > 0) {
            for (i in pictureList.indices) {
                if (!TextUtils.isEmpty(pictureList[i].imageType) && !TextUtils.isEmpty(
                        pictureList[i].imageUrl
                    )
                ) {
                    // The "add" tile is stored as type "1", so it has to be excluded by its URL as
                    // well as by its type.
                    if (pictureList[i].imageType == "1") {
                        if (pictureList[i].imageUrl != "add") {
                            UploadImgPictureStringList.add(pictureList[i].imageUrl)
                        }
                    }
                }
            }
        }
        upload_img_size = UploadImgPictureStringList.size
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        if (upload_img_size > 0) {
            onDialogStart()
            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
        } else {
            if (pictureNetList.size > 0) {
                for (i in pictureNetList.indices) {
                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                        preview = preview + pictureNetList[i] + ","
                    }
                }
            }
            loadData()
        }
    }

    /**
     * Uploads one local file as form fields: type "3", the shared constant parameters, the file
     * path and, when stored, the token.
     */
    private fun UploadImg2(str: String) {
        var map = TreeMap<String, String>()
        map["type"] = "3"
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        map["file"] = str
        val token = ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token
        }
        // The size check happens before any request. A file at or above 5 * 1024 * 1024 = 5242880
        // ends the whole chain with a toast, and loadData is not called.
        if (FileSizeUtil.getAutoFileOrFilesSize2(str) >= 5 * 1024 * 1024L) {
            ToastUtil.showToast(context, "上传失败:文件太大")
            onDialogEnd()
            return
        }
        retrofitHttpService.getUploadImg(map).enqueue(object : Callback<UploadImgBean?> {
            override fun onResponse(call: Call<UploadImgBean?>, response: Response<UploadImgBean?>) {
                // The counter is decremented before the body is inspected, so on the last file it
                // reaches 0 and the progress dialog closes.
                --upload_img_size
                try {
                    if (upload_img_size == 0) {
                        onDialogEnd()
                    }
                    if (response.body()!!.code == 200) {
                        val urlBean = response.body()!!.data
                        val full_path = urlBean!!.full_path
                        val oMap = TreeMap<String, String>()
                        oMap["uimage"] = full_path
                        // The new URL is appended before the next upload starts, so preview
                        // follows upload order, from the last path to the first.
                        preview = preview + full_path + ","
                        if (upload_img_size > 0) {
                            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                        } else {
                            if (pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {
                                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                                        preview = preview + pictureNetList[i] + ","
                                    }
                                }
                            }
                            loadData()
                        }
                    } else {
                        onDialogEnd()
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    onDialogEnd()
                    ToastUtil.showToast(context, "上传失败")
                }
            }

            // A failed request skips that file: the countdown still moves on and the chain
            // continues, so the skill can be saved without it.
            override fun onFailure(call: Call<UploadImgBean?>, t: Throwable) {
                if (upload_img_size == 0) {
                    onDialogEnd()
                }
                --upload_img_size
                if (upload_img_size > 0) {
                    UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                } else {
                    if (pictureNetList.size > 0) {
                        for (i in pictureNetList.indices) {
                            if (!TextUtils.isEmpty(pictureNetList[i])) {
                                preview = preview + pictureNetList[i] + ","
                            }
                        }
                    }
                    loadData()
                }
            }
        })
    }

    /**
     * Builds the level picker over ItemList. On selection it shows the label and looks up the id
     * at the same index in usering.id. The loop does not break, so if a label appears twice, the
     * id of its last occurrence wins.
     */
    private fun initOptionPickerRegistrationStatus() {
        pvOptionsUsering = OptionsPickerBuilder(
            this
        ) { i: Int, i2: Int, i3: Int, view: View? ->
            val tx = ItemList[i]
            usering_n = tx
            findViewById<TextView>(R.id.tv_skill_level).text = tx
            if (DataComBean != null) {
                if (DataComBean!!.usering != null) {
                    if (DataComBean!!.usering.name.size > 0) {
                        for (i in DataComBean!!.usering.name.indices) {
                            if (!TextUtils.isEmpty(tx)) {
                                if (tx.equals(DataComBean!!.usering.name[i])) {
                                    usering_id = DataComBean!!.usering.id[i]
                                }
                            }
                        }
                    }
                }
            }
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项的颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { i: Int, i2: Int, i3: Int -> }
            .build<Any>()
        // Must run after ItemList is filled; the picker shows whatever the list holds at this
        // call.
        pvOptionsUsering!!.setPicker(ItemList)
    }

    /**
     * 添加技能
     */
    private fun loadData() {
        // Builds the save request. tb_type "4" is always sent, and "id" only in edit mode. The
        // year comes from master_the_time, not from the label text. Empty values are left out of
        // the map, not sent blank. The token is added after the constant parameters.
        var map = TreeMap<String, String>()
        map["tb_type"] = tb_type
        if (!TextUtils.isEmpty(id_2)) {
            map["id"] = id_2
        }
        if (!TextUtils.isEmpty(eid)) {
            map["eid"] = eid
        }
        val name = findViewById<EditText>(R.id.et_skill_name).text.toString()
        if (!TextUtils.isEmpty(name)) {
            map["name"] = name
        }
        val longtime = findViewById<TextView>(R.id.et_master_time).text.toString()
        if (!TextUtils.isEmpty(master_the_time)) {
            map["longtime"] = master_the_time
        }
        if (!TextUtils.isEmpty(usering_id)) {
            map["ing"] = usering_id
        }
        if (!TextUtils.isEmpty(preview)) {
            map["preview"] = preview
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token = ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getAddltResume(map).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    // On success, the "info_update" event is posted 300 ms later and the activity
                    // finishes at once; the Handler is not tied to the activity, so the event
                    // still fires after finish.
                    if ((response.body()!!.code == "200")) {
                        Handler().postDelayed({
                            EventBusUtil.sendEvent(
                                Event(
                                    "info_update",
                                    ""
                                )
                            )
                        }, 300)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "保存失败")
                }
            }

            // Network failure only closes the progress dialog; the form stays open and unsaved.
            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 选择图片
     */
    private fun openPicture() {
        // Opens the image selector only when the stored "FIRST" flag in Sysini1 is false; a
        // missing key reads as true, and then nothing happens. With all PERMS granted, it allows
        // multiple selection, camera capture, preview and 1:1 cropping. Otherwise it shows the
        // permission dialog instead.
        var is_first = true
        val strings = ArrayList<String>()
        is_first = getSharedPreferences("Sysini1", Context.MODE_PRIVATE).getBoolean("FIRST", true)
        if (!is_first) {
            if (EasyPermissions.hasPermissions(this, *PERMS)) {
                ImageSelector.builder()
                    .useCamera(true)
                    .setCrop(true) // 设置是否使用图片剪切功能。
                    .setCropRatio(1.0f) // 图片剪切的宽高比,设置了才有效
                    .setSingle(false) //设置是否单选
                    .setSelected(strings) // 设置已选中的图片地址
                    .canPreview(true) //是否可以预览图片
                    .start(this, REQUEST_FILE_PICKER) // 打开相册
            } else {
                permissionToastView2("")
            }
        }
    }

    /**
     * Merges newly picked images into the grid. The "add" tile is removed, and existing local
     * paths and the new picks are rebuilt as type "1" behind a new "add" entry. Server pictures
     * are appended as type "0", then everything is reversed. For example, [n1, l1, add] plus picks
     * [p1, p2] becomes [add, l1, p1, p2, n1], then [n1, p2, p1, l1, add].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == REQUEST_FILE_PICKER) {
                if (data != null) {
                    // A missing "select_result" extra makes !! throw, and the outer catch leaves
                    // the grid unchanged.
                    val images = data.getStringArrayListExtra("select_result")!!
                    val temp: MutableList<String> = ArrayList()
                    temp.add("add")
                    if (pictureList.size > 0) {
                        for (i in pictureList.indices) {
                            if (pictureList[i].imageUrl == "add") {
                                // Breaking right after removeAt avoids indexing past the end of
                                // the shortened list.
                                pictureList.removeAt(i)
                                break
                            }
                        }
                        for (i in pictureList.indices) {
                            if (pictureList[i].imageType == "1") {
                                temp.add(pictureList[i].imageUrl)
                            }
                        }
                    }
                    if (images.size > 0) {
                        for (img in images) {
                            temp.add(img)
                        }
                    }
                    if (temp.size > 0) {
                        pictureList.clear()
                        for (img in temp) {
                            val pictureBean = PictureBean(img, "1")
                            pictureList.add(pictureBean)
                        }
                    }
                    if (pictureNetList.size > 0) {
                        for (img in pictureNetList) {
                            val pictureBean = PictureBean(img, "0")
                            pictureList.add(pictureBean)
                        }
                    }
                    pictureList.reverse()
                    pictureListAdapter!!.updatalist(pictureList)
                    val isCameraImage = data.getBooleanExtra("is_camera_image", false)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a year-only time picker shown as a bottom dialog. The range runs from 1 February 1970
     * (Calendar months start at 0) to the current date. Confirming writes the chosen year to the
     * et_master_time label only.
     */
    private fun initTimePicker() { //Dialog 模式下，在底部弹出
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // The indexed set on Calendar calls set(year, month, day), so month 1 here is February.
        endDate[1970, 1] = 1
        val cancelDate = Calendar.getInstance()
        pvOptionsDutyTime = TimePickerBuilder(
            this
        ) { date: Date?, v: View? ->
            try {
                val formatter = SimpleDateFormat("yyyy")
                val year = formatter.format(date)
                findViewById<TextView>(R.id.et_master_time).text = year
            } catch (e: Exception) {
            }
        }
            .setRangDate(endDate, startDate)
            .setDate(endDate)
            .setLabel("", "", "", "", "", "")
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .build()
        // getDialog is non-null because isDialog(true) was set. Its container is stretched to full
        // width at the bottom, with a slide animation and a light 0.1 dim.
        val mDialog = pvOptionsDutyTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.getDialogContainerLayout().layoutParams = params
            val dialogWindow = mDialog.getWindow()
            dialogWindow?.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示-
            dialogWindow?.setDimAmount(0.1f)
        }
    }

    /**
     * Handles picture events from the grid adapter on the main thread. "add_img" opens the
     * selector. "del_img" carries the PictureBean to remove: a server picture (type "0") is also
     * dropped from pictureNetList so it is not resubmitted. Only the first entry with a matching
     * URL is removed from each list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            val event_name = event.getScode()
            if (event_name == "add_img") {
                openPicture()
            } else if (event_name == "del_img") {
                if (event.getData() != null) {
                    // The event data is cast to PictureBean without a type check; any other
                    // payload would throw ClassCastException.
                    val pictureBean = event.getData() as PictureBean
                    if (!TextUtils.isEmpty(pictureBean.imageType)) {
                        if (pictureBean.imageType == "0") {
                            if (pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {
                                    if (pictureNetList[i] == pictureBean.imageUrl) {
                                        pictureNetList.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }
                        if (pictureList.size > 0) {
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageUrl == pictureBean.imageUrl) {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                        }
                        pictureListAdapter!!.updatalist(pictureList)
                    }
                }
            }
        }
    }

    /**
     * Returns true so the base class treats this activity as an EventBus subscriber;
     * onEventReceived depends on that to get picture events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
