/*
 * Lets the user file a report against an item passed in by id and type: choose a complaint type,
 * write a reason, attach pictures and submit. onCreate sets up the picture grid and starts
 * getRType, which loads the complaint types and then builds the picker. The picker writes r_type
 * and r_type_str. Picture changes arrive through onActivityResult and EventBus events, and both
 * rewrite the shared pictureList. Submitting runs UploadImg, which uploads local images one at a
 * time with UploadImg2 and builds the comma-joined preview string. loadData then checks the form
 * and posts the report.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ReportTypeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportContentActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Complaint types from the server. The index of each entry matches the index of its name in
     * cardItem, and the picker relies on that.
     */
    private val reportTypeBeanList = mutableListOf<ReportTypeBean.DataBean>()
    /**
     * Display names handed to the picker, filled in the same order as reportTypeBeanList.
     */
    private val cardItem = mutableListOf<String>()
    private lateinit var pictureListAdapter: PictureListAdapter
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Comma-terminated list of uploaded image paths, such as "p2,p1,". It is reset on each submit
     * and sent as pic_path.
     */
    var preview = ""
    /**
     * Pictures already stored on the server, held as paths with imageType "0". They are appended
     * to preview after the local uploads.
     */
    private val pictureNetList = mutableListOf<String>()
    private var pvCustomOptions: OptionsPickerView<String>? = null
    /**
     * Request code that openPicture passes to ImageSelector and that onActivityResult checks for.
     */
    var REQUEST_FILE_PICKER = 1
    /**
     * Backing list for the grid. Local images and the "add" placeholder have imageType "1", server
     * images have "0".
     */
    private val pictureList = mutableListOf<PictureBean>()
    /**
     * Picker row to preselect. It keeps its previous value when r_type_str is not found in
     * cardItem.
     */
    var defaulSelection = 0
    /**
     * Name of the chosen type. It is used only to find the row again when the picker reopens.
     */
    var r_type_str = ""
    /**
     * Id of the chosen type, sent as the r_type request parameter.
     */
    var r_type = ""
    var id = ""
    var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_content)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_type_of_complaint).setOnClickListener(this)

        // The placeholder entry with url "add" is the tile that asks for more pictures. UploadImg
        // skips it by its url.
        val pictureBean = PictureBean("add", "1")
        pictureList.add(pictureBean)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        pictureList.reverse()
        pictureListAdapter = PictureListAdapter(context, pictureList)
        findViewById<RecyclerView>(R.id.rv_view).run {
            // Four columns per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = pictureListAdapter
            addItemDecoration(
                NormalVerGLRVDecoration(
                    resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                )
            )
        }
        // The type request starts before the intent extras are read, so the picker only exists
        // once its response arrives.
        getRType()


        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type = intent.getStringExtra("type")!!
            if(!TextUtils.isEmpty(type)){
                // Only types 2, 4, 5 and 6 change the caption of textView72. Any other type keeps
                // the caption from the layout.
                when(type){
                    "2"->{
                        findViewById<TextView>(R.id.textView72).text="简历名称"
                    }
                    "4"->{
                        findViewById<TextView>(R.id.textView72).text="证书名称"
                    }
                    "5"->{
                        findViewById<TextView>(R.id.textView72).text="标题"
                    }
                    "6"->{
                        findViewById<TextView>(R.id.textView72).text="标题"
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("com_name"))) {
            val com_name = intent.getStringExtra("com_name")
            findViewById<TextView>(R.id.tv_company_name).text = com_name!!

        }
    }

    private fun getRType() {
        val params1 = TreeMap<String, String>()
        val params = Constant.putAddConstantParams(params1)
        // The token is added only when one is saved. Without it the request goes out with just the
        // constant parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getReportType(params).enqueue(object : Callback<ReportTypeBean> {
            override fun onResponse(call: Call<ReportTypeBean>, response: Response<ReportTypeBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val result = response.body()!!.data
                        if (result != null) {
                            if (result.size > 0) {
                                // Adds to the list and does not replace it. Calling this method
                                // again would therefore append duplicate types.
                                reportTypeBeanList.addAll(result)
                            }
                        }
                        // The picker is built only when at least one type loaded. Otherwise
                        // pvCustomOptions stays null and tapping the type row does nothing,
                        // because of the safe calls in onClick.
                        if (reportTypeBeanList.size > 0) {
                            val s = reportTypeBeanList.size
                            for (i in 0 until s) {
                                cardItem.add(reportTypeBeanList[i].name)
                            }
                            initCustomOptionPicker()
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(call: Call<ReportTypeBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Rebuilds pictureList in three steps. First comes the "add" placeholder, then the
            // earlier local images, then the new selections. Server images are appended after
            // these, and the whole list is reversed. For example, [add] plus a new a and b becomes
            // [add,a,b] and then [b,a,add], so the placeholder ends up last.
            if (requestCode == REQUEST_FILE_PICKER && data != null) {
                val pictureBeanList = data.getStringArrayListExtra("select_result")
                val temp_list = mutableListOf<String>()
                val add = "add"
                temp_list.add(add)
                if (pictureList.size > 0) {
                    for (i in 0 until pictureList.size) {
                        // The old placeholder is removed so that only the single one at the start
                        // of temp_list survives.
                        if (pictureList.get(i).imageUrl.equals("add")) {
                            pictureList.removeAt(i)
                            break
                        }
                    }

                    for (i in 0 until pictureList.size) {
                        // Only local entries are carried over. Server entries are rebuilt from
                        // pictureNetList below, which keeps them from being doubled.
                        if (pictureList.get(i).imageType.equals("1")) {
                            val imageUrl = pictureList.get(i).imageUrl
                            temp_list.add(imageUrl)
                        }
                    }
                }

                if (pictureBeanList != null && pictureBeanList.size > 0) {
                    for (i in pictureBeanList) {
                        temp_list.add(i)
                    }
                }

                if (temp_list.size > 0) {
                    pictureList.clear()
                    for (i in temp_list.indices) {
                        // Every rebuilt entry, the placeholder included, gets imageType "1".
                        val pictureBean = PictureBean(temp_list[i], "1")
                        pictureList.add(pictureBean)
                    }
                }
                if (pictureNetList.size > 0) {
                    for (i in pictureNetList.indices) {
                        val pictureBean = PictureBean(pictureNetList[i], "0")
                        pictureList.add(pictureBean)
                    }
                }
                pictureList.reverse()
                pictureListAdapter.updatalist(pictureList)
                data.getBooleanExtra("is_camera_image", false)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Local paths waiting to upload, gathered by UploadImg.
     */
    var UploadImgPictureStringList = mutableListOf<String>()
    /**
     * Count of uploads not yet finished. It is also the index of the next file, so files go from
     * the last one down to the first.
     */
    var upload_img_size = 0
    private fun UploadImg() {
        UploadImgPictureStringList.clear()
        preview = ""
        if (pictureList.size > 0) {
            for (i in pictureList.indices) {
                // Only local, non-placeholder entries with a non-empty type and url are uploaded.
                if (!TextUtils.isEmpty(pictureList[i].imageType) && !TextUtils.isEmpty(pictureList[i].imageUrl) && pictureList[i].imageType.equals(
                        "1"
                    ) && !pictureList[i].imageUrl.equals("add")
                ) {
                    UploadImgPictureStringList.add(pictureList[i].imageUrl)
                }
            }
        }
        upload_img_size = UploadImgPictureStringList.size
        // With nothing to upload the dialog is closed, and the report is sent directly with only
        // the server images in preview.
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        if (upload_img_size > 0) {
            onDialogStart()
            // Starts the chain. For example, with three files index 2 goes first, then index 1,
            // then index 0, after which loadData runs.
            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
        } else {
            if (pictureNetList.size > 0) {
                for (i in pictureNetList.indices) {
                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                        preview += pictureNetList[i] + ","
                    }
                }
            }
            loadData()
        }

    }

    // Uploads the local images one after another, from the last one down to the first
    private fun UploadImg2(filePath: String) {
        val params = TreeMap<String, String>()
        // The path is sent as a string field named file, together with type "6" and the constant
        // parameters.
        params["type"] = "6"
        val params1 = Constant.putAddConstantParams(params)
        params1["file"] = filePath
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params1["token"] = ShareUtil(context).GetContent("token")
        }
        // A file of 5 * 1024 * 1024 = 5242880 or more, as reported by FileSizeUtil, stops the
        // whole chain. A toast appears and the report is not sent. upload_img_size is not reduced,
        // but the next UploadImg resets it.
        if (FileSizeUtil.getAutoFileOrFilesSize2(filePath) >= 5 * 1024 * 1024) {
            ToastUtil.showToast(context, "上传失败:文件太大")
            onDialogEnd()
            return
        }
        retrofitHttpService.getUploadImg(params1).enqueue(object : Callback<UploadImgBean> {
            override fun onResponse(call: Call<UploadImgBean>, response: Response<UploadImgBean>) {
                // Reduced first, so that the checks below see how many uploads remain.
                upload_img_size = upload_img_size - 1
                try {
                    if (upload_img_size == 0) {
                        onDialogEnd()
                    }
                    if (response.body()!!.code == 200) {
                        var result = response.body()!!.data
                        val full_path = result!!.full_path
                        val params1 = TreeMap<String, String>()
                        params1["uimage"] = full_path
                        // Each returned full_path is added with a trailing comma. For three files,
                        // preview becomes "p3,p2,p1," before any server paths.
                        preview += full_path + ","
                        if (upload_img_size > 0) {
                            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                        } else {
                            if (pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {
                                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                                        preview += pictureNetList[i] + ","
                                    }
                                }
                            }
                            loadData()
                        }
                    } else {
                        onDialogEnd()
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                    onDialogEnd()
                    ToastUtil.showToast(context, "上传失败")
                }
            }

            // A network failure does not stop the chain. That image is simply left out of preview,
            // and the report is still sent after the last upload.
            override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                upload_img_size = upload_img_size - 1
                if (upload_img_size == 0) {
                    onDialogEnd()
                }
                if (upload_img_size > 0) {
                    UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                } else {
                    if (pictureNetList.size > 0) {
                        for (i in pictureNetList.indices) {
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

    override fun onClick(v: View?) {
        // Each tap is matched by comparing the view with the three registered views.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_bottom)) {
            // Submitting always goes through the upload step. The form fields are checked only
            // later, in loadData.
            UploadImg()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_type_of_complaint)) {
            if (cardItem.size > 0) {
                // Finds the row of the current choice so the picker reopens on it. If names
                // repeat, the last match wins.
                for (j in 0 until cardItem.size) {
                    if (r_type_str.equals(cardItem[j])) {
                        defaulSelection = j
                    }
                }
            }
            pvCustomOptions?.setSelectOptions(defaulSelection)
            pvCustomOptions?.show()
        }
    }

    private fun loadData() {
        val params = TreeMap<String, String>()
        // Both checks run after any uploads are done. A missing field shows a toast and stops, and
        // the uploaded paths are not used.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_type_of_complaint).text)) {
            ToastUtil.showToast(context, "请选择投诉类型")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_content).text)) {
            ToastUtil.showToast(context, "请填写举报内容")
            return
        }

        // Optional fields are left out when empty. The reason always gets in, because an empty one
        // was rejected above.
        if(!TextUtils.isEmpty(preview)){
            params["pic_path"] = preview
        }
        if(!TextUtils.isEmpty(r_type)){
            params["r_type"] = r_type
        }
        if(!TextUtils.isEmpty(id)){
            params["id"] = id
        }
        if(!TextUtils.isEmpty(type)){
            params["type"] = type
        }
        val reason = findViewById<EditText>(R.id.ed_content).text.toString()
        if(!TextUtils.isEmpty(reason)){
            params["reason"] = reason
        }
        val params1 = Constant.putAddConstantParams(params)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params1["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMJobReport(params1).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // The server message is shown whether or not the report succeeded.
                    ToastUtil.showToast(context, response.body()!!.message)
                    // In this response the code is compared as the string "200", while the other
                    // responses compare it as the integer 200.
                    if (response.body()!!.code == "200") {
                        // Posts an info_update event for other screens before this one closes.
                        EventBusUtil.sendEvent(Event("info_update", ""))
                        finish()
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initCustomOptionPicker() {
        val pickerView = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            val str = cardItem[options1]
            findViewById<TextView>(R.id.tv_type_of_complaint).text = str
            r_type_str = str
            // Stores the server id for submission, while r_type_str keeps the name for
            // preselection.
            r_type = reportTypeBeanList[options1].id
        }.setLayoutRes(
            R.layout.pickerview_custom_options_gender
        ) { v: View ->
            val tv_finish =
                v.findViewById<TextView>(R.id.tv_finish)
            val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
            tv_finish.setOnClickListener { view: View? ->
                pvCustomOptions!!.returnData()
                pvCustomOptions!!.dismiss()
            }
            tv_cancel.setOnClickListener { view: View? ->
                pvCustomOptions!!.dismiss()
            }
        }.setCancelColor(
            ContextCompat.getColor(
                this,
                R.color.co_5b
            )
        ).setSubmitColor(
            ContextCompat.getColor(
                this,
                R.color.co_5b
            )
        ).isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(defaulSelection)
            .build<String>()
        pvCustomOptions = pickerView
        pvCustomOptions!!.setPicker(cardItem)
        val dialog = pvCustomOptions!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // The dialog container is stretched to the full screen width and pinned to the bottom, so
        // the picker looks like a bottom sheet.
        params.leftMargin = 0
        params.rightMargin = 0
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        params.width = metrics.widthPixels
        pvCustomOptions!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            // Only a light dim is applied behind the picker.
            dialogWindow.setDimAmount(0.1f)
        }
    }

    private fun openPicture() {
        // Nothing is preselected, so each pick returns only new files. onActivityResult merges
        // them with the earlier ones.
        val select: ArrayList<String> = ArrayList()
        // Multiple pictures can be chosen, the camera can be used, and each picture is cropped to
        // a 1:1 square. The result comes back to onActivityResult under REQUEST_FILE_PICKER.
        ImageSelector.builder()
            .useCamera(true)
            .setCrop(true)
            .setCropRatio(1.0f)
            .setSingle(false)
            .setSelected(select)
            .canPreview(true)
            .start(this, REQUEST_FILE_PICKER)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            val scode = event.scode
            // The add_img event opens the image selector, and del_img removes a picture. The
            // del_img data must be a PictureBean, because of the unchecked cast below.
            if (scode == "add_img") {
                openPicture()
            } else if (scode == "del_img") {
                if (event.data != null) {
                    val pictureBean = event.data as PictureBean
                    if (!TextUtils.isEmpty(pictureBean.imageType)) {
                        // A server image is also removed from pictureNetList, so it is not added
                        // to preview again.
                        val isPictureBeanFromNet = pictureBean.imageType.equals("0")
                        if (isPictureBeanFromNet) {
                            if (pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {
                                    if (pictureNetList.get(i).equals(pictureBean.imageUrl)) {
                                        pictureNetList.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }

                        if (pictureList.size > 0) {
                            for (i in pictureList.indices) {
                                // Removes only the first grid entry whose url matches. A local
                                // image chosen twice keeps its second copy.
                                if (pictureList.get(i).imageUrl.equals(pictureBean.imageUrl)) {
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
     * The base class reads this flag. onEventReceived only gets events while the activity is
     * registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
