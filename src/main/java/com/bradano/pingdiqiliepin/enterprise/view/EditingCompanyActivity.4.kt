package com.bradano.pingdiqiliepin.enterprise.view

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.bean.UploadImageTypeBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class EditingCompanyActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var upload_img_size= 0
    private var upload_img_size2 = 0
    var upload_img_size3 = 0
    /**
     * Each picker starts with its own request code.
     */
    private var REQUEST_FILE_PICKER_HEAD =11233
    private var REQUEST_FILE_PICKER_ATTEST =14411

    /**
     * URLs in this list go into qyhj_pic as they are, without being uploaded.
     */
    private val pictureNetList: MutableList<String> = mutableListOf()
    private val pictureList: MutableList<PictureBean> = mutableListOf()    //本地文件
    private val UploadImgPictureStringList: MutableList<String> = mutableListOf() //本地需上传的文件

    /**
     * URLs in this list go into yyzz_pic as they are, without being uploaded.
     */
    private val pictureNetList2: MutableList<String> = mutableListOf()
    private val pictureList2: MutableList<PictureBean> = mutableListOf()
    private val UploadImgPictureStringList2: MutableList<String> = mutableListOf()
    var qyhj_pic = ""

    private var REQUEST_FILE_PICKER=1

    var yyzz_pic=""
    private val UploadImageTypeList: MutableList<UploadImageTypeBean> = mutableListOf()

    private var PERMS:Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun UploadCompanyEnvironmentImg() {
        UploadImgPictureStringList?.clear()
        UploadImgPictureStringList2?.clear()
        UploadImageTypeList?.clear()

        // Only entries with imageType "1" and a URL other than "add" are queued. An empty type or
        // URL skips the entry.
        if (pictureList != null && pictureList.size > 0) {
            for (i in 0 until pictureList.size) {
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

        // Type "5" entries are added before type "4" ones. The callbacks use this type to route
        // each returned path into qyhj_pic or yyzz_pic.
        if (upload_img_size > 0) {
            for (i in 0 until UploadImgPictureStringList.size) {
                var uploadImageTypeBean = UploadImageTypeBean()
                uploadImageTypeBean.type="5"
                uploadImageTypeBean.url = UploadImgPictureStringList.get(i)

                UploadImageTypeList.add(uploadImageTypeBean)
            }
        }
        if (upload_img_size2 > 0) {
            for (i in 0 until UploadImgPictureStringList2.size) {
                var uploadImageTypeBean = UploadImageTypeBean()
                uploadImageTypeBean.type="4"
                uploadImageTypeBean.url = UploadImgPictureStringList2.get(i)

                UploadImageTypeList.add(uploadImageTypeBean)
            }
        }
        upload_img_size3 = UploadImageTypeList.size

        if(upload_img_size3>0){
            onDialogStart()

            qyhj_pic = ""
            // Only one upload runs at a time, and each callback starts the next one. The order of
            // UploadImageTypeList and this counter therefore decide what is sent.
            UploadCompanyEnvironmentImg2(UploadImageTypeList.get(upload_img_size3 - 1))
        }else{

            // With nothing local to send, both fields are built from the already-hosted URLs
            // alone. Each URL gets a trailing comma, so "a.jpg" and "b.jpg" give "a.jpg,b.jpg,".
            qyhj_pic =""
            if(pictureNetList != null && pictureNetList.size>0){
                for(i in 0 until pictureNetList.size){
                    if(!TextUtils.isEmpty(pictureNetList.get(i))){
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
            onDialogStart()
            loadData("1")
        }
    }
    // Uploads the images one after another, walking the list from its end
    private fun UploadCompanyEnvironmentImg2(imageBean: UploadImageTypeBean) {

        // TreeMap keeps the request parameters sorted by key.
        val params = TreeMap<String, String>()
        params["type"] = imageBean.type
        val queryParams: TreeMap<String, String> = Constant.putAddConstantParams(
            params
        ) as TreeMap<String, String>

        queryParams["file"] = imageBean.url

        // The token is added only when one is stored and non-empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            queryParams["token"] = ShareUtil(context).GetContent("token")
        }

        // 5242880 is 5 × 1024 × 1024. Returning here ends the whole chain, so no later image is
        // sent and loadData is not called.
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
                // The counter is decremented first, so it holds both the number of images still
                // pending and the list index used for the next upload; the chain stops once it
                // reaches zero.
                upload_img_size3--
                try {
                    if (upload_img_size3 == 0) {
                        onDialogEnd()
                    }
                    if (response.body()!!.code == 200) {
                        var full_path = response.body()!!.data!!.full_path
                        val params = TreeMap<String, String>()
                        params["uimage"] = full_path

                        if (upload_img_size3 > 0) {
                            UploadCompanyEnvironmentImg2(UploadImageTypeList.get(upload_img_size3))

                            if(imageBean.type=="5"){
                                qyhj_pic += full_path+","
                            }else if(imageBean.type=="4"){
                                yyzz_pic += full_path+","
                            }
                        } else {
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
                            // Hosted URLs are appended only after the last upload, so the newly
                            // uploaded paths come first in each string.
                            loadData("1")
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                if (upload_img_size3 == 0) {
                    onDialogEnd()
                }
                upload_img_size3--
                if (upload_img_size3 > 0) {
                    UploadCompanyEnvironmentImg2(UploadImageTypeList.get(upload_img_size3))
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
        // mutableListOf creates a java.util.ArrayList, so the cast below succeeds. The list is
        // empty, so nothing is preselected.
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
        if(user_first){
            return
        }
        // Only the header picker checks the CAMERA and storage permissions. Without all three it
        // shows the permission prompt instead of opening.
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

    private fun UploadHeadImg(queryParams: TreeMap<String, String>) {
        // The token is set here even when it is empty, unlike in the company image upload.
        queryParams["token"] = ShareUtil(context).GetContent("token")

        onDialogStart()
        retrofitHttpService.getUploadImg(queryParams).enqueue(object :
            Callback<UploadImgBean> {
            override fun onResponse(
                call: Call<UploadImgBean>,
                response: Response<UploadImgBean>
            ) {
                // The dialog is closed here, before updateHeadPhoto runs, and updateHeadPhoto does
                // not reopen it.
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

                        // info_update is posted once the upload succeeds, and again in
                        // updateHeadPhoto after the photo is saved.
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

    private fun updateHeadPhoto(queryParams: TreeMap<String, String>) {

        queryParams["token"] = ShareUtil(context).GetContent("token")

        retrofitHttpService.getHeadPhoto(queryParams).enqueue(object :
            Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // TBaseBean's code is compared with the string "200", while UploadImgBean's
                    // code is checked against the Int 200.
                    if ( response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""))

                        ToastUtil.showToast(context, response.body()!!.message)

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
}
