/*
 * Lets the user add or edit one skill entry of a resume: a name, the year it was mastered, a
 * proficiency level and a set of pictures, then posts it to the server. onCreate fills the form
 * from an optional "jsonData" extra and builds the year picker, while loadDataCom fetches the
 * proficiency options and only then builds that picker. The shared pictureList holds network
 * pictures (type "0"), local paths (type "1") and one "add" tile; EventBus events and
 * onActivityResult edit it, and pictureNetList mirrors its network part. On save, onClick uploads
 * the local files one after another through UploadImg2, each reply adding a URL to preview. When
 * the chain ends, the network URLs are added too, and loadData sends the entry.
 */
package com.bradano.pingdiqiliepin.user.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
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

import androidx.appcompat.app.AppCompatActivity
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
import java.util.Collections
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnClickListener for its own rows and EasyPermissions callbacks for the camera and
 * storage permissions that the image selector needs.
 */
class UserAddSkillExperienceActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Non-null only in edit mode, parsed from the "jsonData" extra; loadDataCom reads its nullness
     * to decide whether to put in a default proficiency.
     */
    var DataBean: MyResumeBean.DataBean.SkillListBean? = null
    /**
     * Option data from getCom; usering.name and usering.id are read as parallel lists, where the
     * same index gives a level's name and its id.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Year-only time picker set up by initTimePicker and shown as a bottom dialog.
     */
    private var pvOptionsDutyTime: TimePickerView? = null
    /**
     * Stays null until getCom answers with code 200; a tap on the level row before that throws
     * inside onClick's try and does nothing.
     */
    private var pvOptionsUsering: OptionsPickerView<Any>? = null
    /**
     * Year picker over TimeItemList, built in initPicker.
     */
    private var pvOptionsUserTime: OptionsPickerView<Any>? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var pictureListAdapter: PictureListAdapter
    /**
     * Count of local images still to upload; it also serves as the index, since each upload takes
     * element upload_img_size - 1, so the list is sent from its end to its start.
     */
    var upload_img_size = 0
    private var usering_default = 0 //熟练程度默认位置
    private var usertime_default = 0 //掌握时间默认位置
    /**
     * Comma-separated image URLs, each followed by a comma, for example "u1,u2,"; cleared at the
     * start of every save and sent as "preview".
     */
    var preview = ""
    /**
     * Request code passed to ImageSelector and matched in onActivityResult.
     */
    var REQUEST_FILE_PICKER = 1
    /**
     * Sent unchanged as the "tb_type" parameter of every save.
     */
    private var tb_type = "4"
    private var jsonData = ""
    /**
     * Id of the edited entry; stays empty when adding, and then loadData sends no "id".
     */
    private var id_2 = ""
    private var usering_id = "" //熟练程度Id
    private var usering_n = "" //熟练程度name
    private var usertime_n = "" //掌握时间name
    /**
     * Value sent as "longtime"; it comes from the edited entry or from the year picker, not from
     * the TextView text.
     */
    private var master_the_time = ""  //掌握时间
    /**
     * Proficiency names in server order; the picker's options1 index points into this list.
     */
    private val ItemList: MutableList<String> = ArrayList()
    /**
     * Years as strings, from the current year down to 1970.
     */
    private val TimeItemList: MutableList<String> = ArrayList()
    /**
     * URLs of pictures already on the server; deletions keep it in step with pictureList, and its
     * entries are appended to preview after all uploads.
     */
    private val pictureNetList: MutableList<String> = ArrayList()
    /**
     * Kept in display order, which is the reverse of build order, so the "add" tile added first
     * ends up last.
     */
    private val pictureList: MutableList<PictureBean> = ArrayList() //显示所有展示的图片列表
    /**
     * Rebuilt from pictureList on each save with only real local paths, leaving out the "add"
     * tile.
     */
    var UploadImgPictureStringList: MutableList<String> = ArrayList() //上传 展示图片列表
    private var sdate = ""

    /**
     * Dismisses the permission dialog, if one was shown, so its window does not outlive the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionShowDialog2?.dismiss()
    }

    /**
     * Default set; onCreate swaps it for the set that matches the device's API level before
     * anything uses it.
     */
    var PERMS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    /**
     * Request code given to EasyPermissions together with the rationale text above it.
     */
    val PERMISSION_STORAGE_CODE = 10001

    /**
     * Replaced by a new dialog each time permissionToastView2 runs.
     */
    private var permissionShowDialog2: MainListItemDialog? = null
    /**
     * Shows a centred dialog that cannot be cancelled and explains the permission request; confirm
     * asks for PERMS or shows a toast, cancel just closes it.
     */
    private fun permissionToastView2(data: String) {
        var dialogCameraContentBinding = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_content, null, false
        )
        val window = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        permissionShowDialog2 = MainListItemDialog(
            this,
            dialogCameraContentBinding,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter

        )
        dialogCameraContentBinding.bringToFront()
        // With cancelling and outside touches disabled, the user must press one of the two text
        // buttons to leave the dialog.
        permissionShowDialog2!!.setCancelable(false)
        permissionShowDialog2!!.setCanceledOnTouchOutside(false)
        try {
            permissionShowDialog2!!.show()
            //确认
            val tv_hint_2: TextView = dialogCameraContentBinding.findViewById(R.id.tv_hint_2)
            //取消
            val tv_hint_1: TextView = dialogCameraContentBinding.findViewById(R.id.tv_hint_1)
            val tv_hint: TextView = dialogCameraContentBinding.findViewById(R.id.tv_hint)
            val cb_service_rules: TextView = dialogCameraContentBinding.findViewById(R.id.cb_service_rules)
            cb_service_rules.text = "为了更好使用文件存储拍照等功能,请允许获取相应权限?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_hint.visibility = View.VISIBLE


            tv_hint_2.setOnClickListener {
                // The "cameraFirst" flag in "Sysini1" stays true until the first grant or denial;
                // after that the app no longer asks and points the user to system settings.
                val preferences: SharedPreferences = this.getSharedPreferences("Sysini1", AppCompatActivity.MODE_PRIVATE)
                if (preferences.getBoolean("cameraFirst", true)) { // 第一次请求权限
                    EasyPermissions.requestPermissions(
                        this@UserAddSkillExperienceActivity,
                        PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE,
                        *PERMS
                    )
                } else {
                    ToastUtil.showToast(
                        context,
                        "获取权限失败请前往设置->应用设置修改"
                    )
                }
                // Runs in both branches, so the dialog always closes after confirm.
                permissionShowDialog2!!.dismiss()
            }

            tv_hint_1.setOnClickListener {
                permissionShowDialog2!!.dismiss()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        val preferences: SharedPreferences = this.getSharedPreferences("Sysini1", AppCompatActivity.MODE_PRIVATE)
        // commit writes the flag at once; the same flag is written on grant and on denial, so any
        // answer ends the first-request state.
        preferences.edit().putBoolean("cameraFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val preferences: SharedPreferences = this.getSharedPreferences("Sysini1", AppCompatActivity.MODE_PRIVATE)
        // A denial clears the flag too, so openPicture and the dialog show a toast instead of
        // asking again.
        preferences.edit().putBoolean("cameraFirst", false).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From Android 13 (TIRAMISU) broad storage access is split into the READ_MEDIA_*
        // permissions; older versions ask for external storage read and write.
        PERMS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf<String>(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }

        //获取Retrofit服务
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        // Must come before any findViewById call below, which would otherwise find no views.
        setContentView(R.layout.activity_user_add_skill_experience)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_master_time).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_skill_level).setOnClickListener(this)
        // The "add" tile goes in first so that, after the reversal below, it is the last cell of
        // the grid.
        var pictureBean = PictureBean("add", "1")
        pictureList.add(pictureBean)
        // A non-empty "jsonData" extra means edit mode; without it every field starts empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = intent.getStringExtra("jsonData")!!
            DataBean = Gson().fromJson(jsonData, MyResumeBean.DataBean.SkillListBean::class.java)
            findViewById<EditText>(R.id.et_skill_name).setText(DataBean!!.name)

            // longtime is copied only when non-empty, so master_the_time stays "" and the save
            // leaves out "longtime".
            if (!TextUtils.isEmpty(DataBean!!.longtime)) {
                findViewById<TextView>(R.id.et_master_time).text = "" + DataBean!!.longtime
                master_the_time = DataBean!!.longtime
            }
            findViewById<TextView>(R.id.tv_skill_level).text = ""
            findViewById<TextView>(R.id.tv_skill_level).text = DataBean!!.ing_n
            // These ids go to loadData as "ing" and "id", so an unchanged edit keeps its level and
            // updates the same record.
            usering_id = DataBean!!.ing
            id_2 = DataBean!!.id

            // Only non-empty picurl entries are kept, each stored both as a URL and as a type "0"
            // tile.
            if (DataBean!!.picurl != null && DataBean!!.picurl.size > 0) {
                var p = DataBean!!.picurl.size
                for (i in 0 until p) {
                    if (!TextUtils.isEmpty(DataBean!!.picurl[i])) {
                        pictureNetList.add(DataBean!!.picurl[i])

                        var netPictureBean = PictureBean(DataBean!!.picurl[i], "0")
                        pictureList.add(netPictureBean)
                    }
                }
            }
        }
        // Both pickers are built here; loadDataCom only starts an async request, and the
        // proficiency picker appears when it answers.
        initTimePicker()
        initPicker()
        loadDataCom()
        //列表倒序显示
        Collections.reverse(pictureList)
        pictureListAdapter = PictureListAdapter(context, pictureList)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_view)
        // Four picture cells per row.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = pictureListAdapter
        val spaceWidth = recyclerView.resources.getDimensionPixelSize(R.dimen.dp_10)
        val spaceColor = ContextCompat.getColor(recyclerView.context, R.color.co_tr)
        // Adds dp_10 gaps drawn in co_tr between the cells.
        recyclerView.addItemDecoration(NormalVerGLRVDecoration(spaceWidth, ColorDrawable(spaceColor)))
    }

    /**
     * Fills TimeItemList with years and builds the year picker; for a current year Y the list has
     * Y - 1970 + 1 entries, Y first and 1970 last.
     */
    private fun initPicker() {
        //掌握年份 动态添加
        try {
            var sn = MyTime.getTimeYear().toInt()
            for (i in 1970..sn) {
                TimeItemList.add(i.toString() + "")
            }
            Collections.reverse(TimeItemList)

//时间
            pvOptionsUserTime = OptionsPickerBuilder(this) { options1, option2, options3, v ->
                var a = TimeItemList[options1]
                // Both fields are set: master_the_time is what gets saved, and usertime_n lets
                // onClick reopen the picker at this year.
                master_the_time = a
                usertime_n = a
                findViewById<TextView>(R.id.et_master_time).setText(a)
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(Color.TRANSPARENT)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setTitleColor(Color.LTGRAY) //设置标题栏文字的颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build<Any>()
        } catch (e: java.lang.Exception) {
        }
        // Sets the year list as the picker's only column.
        pvOptionsUserTime!!.setPicker(TimeItemList)
    }

    /**
     * Fetches the shared option data, caches its JSON under "all_com" through ShareUtil, refills
     * ItemList and builds the proficiency picker; both callbacks dismiss the loading dialog.
     */
    private fun loadDataCom() {
        //根据服务器返回的数据动态生成
        var parmsMap: TreeMap<String, String> = TreeMap<String, String>()
        parmsMap = Constant.putAddConstantParams(parmsMap) as TreeMap<String, String>
        retrofitHttpService.getCom(parmsMap).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    // Here the code is compared as a number; a null body throws and is swallowed,
                    // so the picker is never built.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            var data = response.body()!!.data!!
                            val g = Gson()
                            val json = g.toJson(response.body()!!.data)
                            val shareUtil = ShareUtil(context)
                            shareUtil.SetContent("all_com", json)
                            DataComBean = data

                            if (DataComBean != null && DataComBean!!.usering != null) {
                                //熟练程度
                                if (ItemList != null) {
                                    // Cleared first so that a repeated response does not list the
                                    // levels twice.
                                    ItemList.clear()
                                }
                                if (DataComBean!!.usering.name != null && DataComBean!!.usering.name.size > 0) {
                                    var coachingModesListSize = DataComBean!!.usering.name.size
                                    for (i in 0 until coachingModesListSize) {
                                        ItemList.add(DataComBean!!.usering.name[i])
                                    }
                                    //绑定默认
                                    if (DataBean == null) {
                                        // Add mode only: picks the first level, for example names
                                        // [A, B] and ids [x, y] give label A and usering_id x;
                                        // edit mode keeps the entry's own level.
                                        usering_id = DataComBean!!.usering.id[0]
                                        findViewById<TextView>(R.id.tv_skill_level).text =
                                            DataComBean!!.usering.name[0]
                                    }
                                }
                            }
                        }
                        // Runs for every code 200 reply, even with null data, in which case the
                        // picker is built over an empty list.
                        initOptionPickerRegistrationStatus() //熟练程度选择器
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * Tells the views apart by comparing v with each view looked up by id.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()  //退出
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_master_time)) {
            try {
                if (pvOptionsUserTime != null) {
                    // Finds the index of the last chosen year so the picker opens on it; if there
                    // is none, the previous index is kept, starting at 0; usertime_n is set only
                    // by the picker, not from the edited entry.
                    if (!TextUtils.isEmpty(usertime_n) && TimeItemList != null && TimeItemList.size > 0) {
                        var TimeItemSize = TimeItemList.size
                        for (i in 0 until TimeItemSize) {
                            if (usertime_n == TimeItemList[i]) {
                                usertime_default = i
                                break
                            }
                        }
                    }
                    pvOptionsUserTime!!.setSelectOptions(usertime_default)
                }
                pvOptionsUserTime!!.show()
            } catch (e: java.lang.Exception) {
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_skill_level)) {
            try {
                if (pvOptionsUsering != null) {
                    // Same search for the level; usering_n is set only by the picker, so in edit
                    // mode the first open starts at the stored index.
                    if (!TextUtils.isEmpty(usering_n) && ItemList != null && ItemList.size > 0) {
                        var TimeItemSize = ItemList.size
                        for (i in 0 until TimeItemSize) {
                            if (usering_n == ItemList[i]) {
                                usering_default = i
                                break
                            }
                        }
                    }
                    pvOptionsUsering!!.setSelectOptions(usering_default)
                }
                pvOptionsUsering!!.show()
            } catch (e: java.lang.Exception) {
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            //检测
            preview = ""
            // The checks run in field order; the first empty field shows its toast and stops the
            // save.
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

            if (UploadImgPictureStringList != null) {
                UploadImgPictureStringList.clear()
            }
            // Gathers local files: type "1" tiles except the placeholder, whose URL is "add".
            if (pictureList != null && pictureList.size > 0) {
                var PictureListsize = pictureList.size
                for (i in 0 until PictureListsize) {
                    if (!TextUtils.isEmpty(pictureList[i].imageType) && !TextUtils.isEmpty(pictureList[i].imageUrl)
                        && pictureList[i].imageType == "1" && pictureList[i].imageUrl != "add"
                    ) {
                        UploadImgPictureStringList.add(pictureList[i].imageUrl)
                    }
                }
            }
            upload_img_size = UploadImgPictureStringList.size
            if (upload_img_size == 0) {
                //取消Dialog
                onDialogEnd()
            }
            // Uploads start at the last element; with [p1, p2, p3] the order is p3, p2, p1, so
            // preview becomes "u3,u2,u1," before the network URLs are added.
            if (upload_img_size > 0) {
                onDialogStart()
                //请不要传网络图片
                UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
            } else {
                //都为网络图
                if (pictureNetList != null && pictureNetList.size > 0) {
                    var pictureNetListSize = pictureNetList.size
                    for (i in 0 until pictureNetListSize) {
                        if (!TextUtils.isEmpty(pictureNetList[i])) {
                            preview += pictureNetList[i] + ","
                        }
                    }
                }
                loadData()
            }
        }
    }

    //单张上传
    private fun UploadImg2(mPictureStringList: String) {
        var mServicesParmsMap: TreeMap<String, String> = TreeMap<String, String>()
        mServicesParmsMap.put("type", "3")
        mServicesParmsMap = Constant.putAddConstantParams(mServicesParmsMap) as TreeMap<String, String>
        mServicesParmsMap.put("file", mPictureStringList)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mServicesParmsMap.put("token", ShareUtil(context).GetContent("token"))
        }
        // The limit is 5 × 1024 × 1024 bytes; a file that is too large stops the whole save,
        // because neither loadData nor any later upload runs.
        if (FileSizeUtil.getAutoFileOrFilesSize2(mPictureStringList) >= 5242880) {
            ToastUtil.showToast(
                context,
                "上传失败:文件太大"
            )
            //取消Dialog
            onDialogEnd()
            return
        }
        retrofitHttpService.getUploadImg(mServicesParmsMap)
            .enqueue(object : Callback<UploadImgBean> {
                override fun onResponse(call: Call<UploadImgBean>, response: Response<UploadImgBean>) {
                    // Decremented first, so the value means the uploads still left after this one
                    // and is also the next index plus one.
                    upload_img_size = upload_img_size - 1
                    try {
                        // The loading dialog closes after the last upload; loadData opens its own.
                        if (upload_img_size == 0) {
                            //取消Dialog
                            onDialogEnd()
                        }
                        if (response.body()!!.code == 200) {
                            var data = response.body()!!.data!!
                            var full_path = data.full_path
                            val preview2 = TreeMap<String, String>()
                            preview2["uimage"] = full_path

                            preview += full_path + ","

                            // The next upload starts only after this reply, so uploads never
                            // overlap and preview keeps their order.
                            if (upload_img_size > 0) {
                                UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                            } else {
                                //都为网络图
                                if (pictureNetList != null && pictureNetList.size > 0) {
                                    var pictureNetListSize = pictureNetList.size
                                    for (i in 0 until pictureNetListSize) {
                                        if (!TextUtils.isEmpty(pictureNetList[i])) {
                                            preview += pictureNetList[i] + ","
                                        }
                                    }
                                }
                                loadData()
                            }
                        } else {
                            // A non-200 reply ends the chain; nothing is saved and the server's
                            // message is shown.
                            onDialogEnd()
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                        // A null body or null data lands here and ends the chain without a save.
                        onDialogEnd()
                        ToastUtil.showToast(context, "上传失败")
                    }
                }

                // A network failure skips that image, which adds nothing to preview, and the chain
                // goes on with the next index, ending in loadData.
                override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                    if (upload_img_size == 0) {
                        //取消Dialog
                        onDialogEnd()
                    }
                    upload_img_size = upload_img_size - 1
                    if (upload_img_size > 0) {
                        UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                    } else {
                        //都为网络图
                        if (pictureNetList != null && pictureNetList.size > 0) {
                            var pictureNetListSize = pictureNetList.size
                            for (i in 0 until pictureNetListSize) {
                                if (!TextUtils.isEmpty(pictureNetList[i])) {
                                    preview += pictureNetList[i] + ","
                                }
                            }
                        }
                        loadData()
                    }
                }

            })

    }


    /**
     * Builds the proficiency picker over ItemList; a choice sets the label and usering_n, then
     * looks up the matching id by name.
     */
    private fun initOptionPickerRegistrationStatus() {
        pvOptionsUsering = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            var a = ItemList[options1]
            usering_n = a
            findViewById<TextView>(R.id.tv_skill_level).setText(a)
            //同时查询关联的内容 DataComBean?.usering
            if (DataComBean != null && DataComBean!!.usering != null && DataComBean!!.usering.name.size > 0) {
                for (i2 in 0 until DataComBean!!.usering.name.size) {
                    // The loop does not stop at the first match, so if two levels share a name the
                    // last one's id is kept.
                    if (!TextUtils.isEmpty(a) && a == DataComBean!!.usering.name[i2]) {
                        usering_id = DataComBean!!.usering.id[i2]
                    }
                }
            }
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(Color.TRANSPARENT)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY) //设置分割线的颜色
            .setTitleColor(Color.LTGRAY) //设置标题栏文字的颜色
            .setCancelColor(ContextCompat.getColor(this@UserAddSkillExperienceActivity, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this@UserAddSkillExperienceActivity, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build<Any>()
        // Shows the current ItemList; it must already be filled, which is why loadDataCom calls
        // this after filling it.
        pvOptionsUsering!!.setPicker(ItemList)
    }

    /**
     * Sends the entry; only non-empty fields go into the map, so add mode has no "id", and
     * "longtime" comes from master_the_time.
     */
    private fun loadData() {
        var parmsMap: TreeMap<String, String> = TreeMap<String, String>()
        parmsMap["tb_type"] = tb_type
        if (!TextUtils.isEmpty(id_2)) {
            parmsMap["id"] = id_2
        }
        val name = findViewById<EditText>(R.id.et_skill_name).text.toString()
        if (!TextUtils.isEmpty(name)) {
            parmsMap["name"] = name
        }
        val longtime = findViewById<TextView>(R.id.et_master_time).text.toString()
        if (!TextUtils.isEmpty(master_the_time)) {
            parmsMap["longtime"] = master_the_time
        }
        if (!TextUtils.isEmpty(usering_id)) {
            parmsMap["ing"] = usering_id
        }
        if (!TextUtils.isEmpty(preview)) {
            parmsMap["preview"] = preview
        }

        parmsMap = Constant.putAddConstantParams(parmsMap) as TreeMap<String, String>
        // The token is added after the shared parameters, and only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            parmsMap.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getAddResumeson(parmsMap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // This response type carries its code as a string, unlike ComBean.
                    if (response.body()!!.code == "200") {
                        // The "info_update" event is posted 300 ms later, while finish runs at
                        // once.
                        val handler = Handler()
                        handler.postDelayed(Runnable {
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
                } catch (e: java.lang.Exception) {
                    // A null body lands here and shows a save-failed toast.
                    ToastUtil.showToast(context, "保存失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * Opens the multi-select image picker with camera and 1:1 crop only when every permission in
     * PERMS is granted; otherwise it asks once, as the cameraFirst flag allows.
     */
    private fun openPicture() {
        var selected: ArrayList<String> = ArrayList()
        // selected is empty, so the picker opens with nothing preselected and the result holds
        // only new picks.
        if (EasyPermissions.hasPermissions(this@UserAddSkillExperienceActivity, *PERMS)) {
            ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setCrop(true)  // 设置是否使用图片剪切功能。
                .setCropRatio(1f) // 图片剪切的宽高比
                .setSingle(false)  //设置是否单选
                .setSelected(selected)  //把已选的图片传入默认选中。
                .canPreview(true) //点击大图是否进入预览模式
                .start(this, REQUEST_FILE_PICKER) // 打开相册

        } else {
            val preferences: SharedPreferences = this.getSharedPreferences("Sysini1", AppCompatActivity.MODE_PRIVATE)
            if (preferences.getBoolean("cameraFirst", true)) { // 第一次请求权限
                EasyPermissions.requestPermissions(
                    this@UserAddSkillExperienceActivity,
                    PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE,
                    *PERMS
                )
            } else {
                ToastUtil.showToast(
                    context,
                    "获取权限失败请前往设置->应用设置修改"
                )
            }
        }
    }


    /**
     * Rebuilds pictureList as "add", then the existing local paths, then the new picks, all type
     * "1", then the network pictures as type "0", and finally reverses it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == REQUEST_FILE_PICKER && data != null) {
                // A missing "select_result" throws here and the catch leaves the list unchanged.
                val result = data.getStringArrayListExtra("select_result")!!
                val isCameraImage = data.getBooleanExtra("is_camera_image", false)
                var pictureListString: MutableList<String> = ArrayList()
                pictureListString.add("add")
                if (pictureList.size > 0) {
                    var pictureListSize = pictureList.size
                    for (i in 0 until pictureListSize) {
                        // The old placeholder is removed first so that it is not copied as a local
                        // path; a fresh one is put at the head of pictureListString.
                        if (pictureList[i].imageUrl == "add") {
                            pictureList.removeAt(i)
                            break
                        }
                    }
                    var pictureList2Size = pictureList.size
                    for (i in 0 until pictureList2Size) {
                        if (pictureList[i].imageType == "1") {
                            pictureListString.add(pictureList[i].imageUrl)
                        }
                    }
                }
                if (result.size > 0) {
                    for (i in result.indices) {
                        pictureListString.add(result[i])
                    }
                }
                //本地图先加
                if (pictureListString.size > 0) {
                    pictureList.clear()
                    var pictureListStringSize = pictureListString.size
                    for (i in 0 until pictureListStringSize) {
                        val pictureBean = PictureBean(pictureListString[i], "1")
                        pictureList.add(pictureBean)
                    }
                }
                //网络图加
                if (pictureNetList.size > 0) {
                    var pictureNetListSize = pictureNetList.size
                    for (i in 0 until pictureNetListSize) {
                        val pictureBean = PictureBean(pictureNetList[i], "0")
                        pictureList.add(pictureBean)
                    }
                }
                //列表倒序显示
                Collections.reverse(pictureList)
                pictureListAdapter.updatalist(pictureList)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Builds a year-only picker from 1970 up to now that opens on its start date; the callback
     * writes only the year text.
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance() //系统当前时间
        val startDate = Calendar.getInstance()
        // Calendar months count from 0, so month 1 is February and the range starts on 1 February
        // 1970.
        startDate.set(1970, 1, 1)
        val endDate = Calendar.getInstance()
        //时间选择器

        pvOptionsDutyTime = TimePickerBuilder(
            this
        ) { date, v ->
            try {
                val format = SimpleDateFormat("yyyy")
                val year = format.format(date)
                // Only the visible text changes here; master_the_time, which loadData sends, stays
                // as it was.
                findViewById<TextView>(R.id.et_master_time).setText(year)
            } catch (e: java.lang.Exception) {
            }
        }.setRangDate(startDate, endDate)
            .setDate(startDate) //设置选中项的时间
            .setLabel("", "", "", "", "", "")
            .setCancelColor(ContextCompat.getColor(this@UserAddSkillExperienceActivity, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this@UserAddSkillExperienceActivity, R.color.co_5b))
            .setTimeSelectChangeListener { date ->
                Log.i(
                    "pvTime",
                    "onTimeSelectChanged"
                )
            }
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { view -> Log.i("pvTime", "onCancelClickListener") }
            .build()

        // With isDialog(true) the picker has a dialog; the code below stretches it to full width
        // and moves it to the bottom with a slide animation and a light dim.
        val mDialog: Dialog? = pvOptionsDutyTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Runs on the main thread, since it changes the list and the adapter: "add_img" opens the
     * image picker, and "del_img" removes the PictureBean carried in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            val scode = event.scode
            if (scode == "add_img") {
                //相机图库
                openPicture() //图片上传
            } else if (scode == "del_img") {
                //删除图片
                if (event != null && event.data != null) {
                    var DataBean = event.data as PictureBean
                    if (!TextUtils.isEmpty(DataBean.imageType)) {
                        // Network pictures are also removed from pictureNetList so their URLs are
                        // no longer added to preview on save.
                        if (DataBean.imageType == "0") { //网络图
                            if (pictureNetList != null && pictureNetList.size > 0) {
                                var pictureNetListSize = pictureNetList.size
                                for (i in 0 until pictureNetListSize) {
                                    if (pictureNetList[i] == DataBean.imageUrl) {
                                        pictureNetList.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }
                        if (pictureList != null && pictureList.size > 0) {
                            var pictureListSize = pictureList.size
                            for (i in 0 until pictureListSize) {
                                // Only the first tile whose URL matches is removed, so a path
                                // listed twice keeps one copy.
                                if (pictureList[i].imageUrl == DataBean.imageUrl) {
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

    /**
     * Returns true; onEventReceived receives events only while the activity is registered with
     * EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
