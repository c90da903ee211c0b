package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.UploadImageTypeBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {

    private var pictureNetList: MutableList<String> = ArrayList()
    private var pictureNetList2: MutableList<String> = ArrayList()
    lateinit var retrofitHttpService: RetrofitHttpService
    private var REQUEST_FILE_PICKER = 1
    private var REQUEST_FILE_PICKER_HEAD = 0X2BE1

    private var REQUEST_FILE_PICKER_ATTEST = 0X384B
    private var UploadImageTypeList: MutableList<UploadImageTypeBean> = ArrayList()

    /**
     * 多图上传
     */
    private fun UploadCompanyEnvironmentImg2(bean: UploadImageTypeBean) {
        // Uploads one file per call, and each response starts the next one. upload_img_size3
        // counts the files still pending. After the decrement it is also the index of the next
        // file, so UploadImageTypeList is read from its end towards index 0.
        val params = TreeMap<String, String>()
        params["type"] = bean.type
        // The cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException here.
        val queryParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        queryParams["file"] = bean.url

        // The token is sent only when one is stored; an empty value is left out of the query.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams.put("token", token)
        }
        var lenth: Long = FileSizeUtil.getAutoFileOrFilesSize2(bean.url)
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. Returning here leaves the counter
        // unchanged and starts no further upload, so loadData is not reached.
        if (lenth >=1024*1024*5)
        {
            ToastUtil.showToast(context,"上传失败:文件太大")
            onDialogEnd()
            return
        }
        val call = retrofitHttpService.getUploadImg(queryParams)
        call.enqueue(object : Callback<UploadImgBean?> {
            override fun onResponse(call: Call<UploadImgBean?>, response: Response<UploadImgBean?>) {
                // The decrement comes first, so the dialog closes on the last response and the
                // count already points at the next file.
                upload_img_size3=upload_img_size3-1
                try {
                    if (upload_img_size3 == 0) {
                        onDialogEnd()
                    }
                    // A code other than 200 shows the message and ends the chain. A null body
                    // throws, and the empty catch swallows it, which also ends the chain.
                    if (response.body()!!.code == 200) {
                        val data = response.body()?.data
                        val url = data!!.full_path
                        //创建参数
                        val updateparams = TreeMap<String, String>()
                        updateparams.put("uimage", url)
                        if (upload_img_size3 > 0) {
                            // The next upload starts before this URL is appended. Retrofit
                            // delivers callbacks on the Android main thread, so the append
                            // finishes before the next response is handled.
                            UploadCompanyEnvironmentImg2(UploadImageTypeList[upload_img_size3])
                            if (bean.type == "5") {
                                // Every URL keeps a trailing comma, so two uploads give "a,b,".
                                // Type "5" goes to qyhj_pic and "4" to yyzz_pic; any other type is
                                // dropped.
                                qyhj_pic = qyhj_pic + url + ","
                            } else if (bean.type == "4") {
                                yyzz_pic = yyzz_pic + url + ","
                            }
                        } else {
                            if (bean.type == "5") {
                                qyhj_pic = qyhj_pic + url + ","
                            } else if (bean.type == "4") {
                                yyzz_pic = yyzz_pic + url + ","
                            }
                            //环境
                            if (pictureNetList != null && pictureNetList.size > 0) {
                                for ( i in 0 until  pictureNetList.size)
                                {
                                    if (!TextUtils.isEmpty(pictureNetList.get(i))) {
                                        qyhj_pic+= pictureNetList.get(i) + ","
                                    }
                                }

                            }
                            //营业
                            if (pictureNetList2 != null && pictureNetList2.size > 0) {
                                for ( i in 0 until  pictureNetList2.size)
                                {
                                    if (!TextUtils.isEmpty(pictureNetList2.get(i))) {
                                        yyzz_pic+= pictureNetList2.get(i) + ","
                                    }
                                }
                            }
                            loadData("1")

                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            // A failed file is skipped: its URL is not added and the chain goes on. Here the zero
            // check runs before the decrement.
            override fun onFailure(call: Call<UploadImgBean?>, t: Throwable) {
                if (upload_img_size3 == 0) {
                    onDialogEnd()
                }
                upload_img_size3=upload_img_size3-1
                if (upload_img_size3 > 0) {
                    UploadCompanyEnvironmentImg2(UploadImageTypeList[upload_img_size3])
                } else {
                    //环境
                    if (pictureNetList != null && pictureNetList.size > 0) {
                        for ( i in 0 until  pictureNetList.size)
                        {
                            if (!TextUtils.isEmpty(pictureNetList.get(i))) {
                                qyhj_pic+= pictureNetList.get(i) + ","
                            }
                        }
                    }
                    //营业
                    if (pictureNetList2 != null && pictureNetList2.size > 0) {
                        for ( i in 0 until  pictureNetList2.size)
                        {
                            if (!TextUtils.isEmpty(pictureNetList2.get(i))) {
                                yyzz_pic+= pictureNetList2.get(i) + ","
                            }
                        }
                    }
                    loadData("1")
                }
            }
        })
    }

    private fun openPicture() {
        val list =  ArrayList<String>()
        // This allows several images, cropped square, with nothing preselected. The request code
        // tells the result which picker it came from.
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f) // 设置裁剪比例
            .setSingle(false) //设置是否单选
            .setSelected(list) // 添加已选中的照片
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_FILE_PICKER) // 打开相册


    }
    private fun openAttestPicture() {
        val list =  ArrayList<String>()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f) // 设置裁剪比例
            .setSingle(false) //设置是否单选
            .setSelected(list) // 添加已选中的照片
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_FILE_PICKER_ATTEST) // 打开相册
    }
    private fun openHeadPicture() {
        val list =  ArrayList<String>()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f) // 设置裁剪比例
            .setSingle(false) //设置是否单选
            .setSelected(list) // 添加已选中的照片
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_FILE_PICKER_HEAD) // 打开相册
    }

    /**
     * The token is set even when empty. The file is uploaded first, and its returned full_path is
     * then sent as uimage through updateHeadPhoto.
     */
    private fun UploadHeadImg(queryParams: TreeMap<String, String>) {
        val token = ShareUtil(context).GetContent("token")
        queryParams["token"] = token
        onDialogStart()
        val call = retrofitHttpService.getUploadImg(queryParams)
        call.enqueue(object : Callback<UploadImgBean?> {
            override fun onResponse(call: Call<UploadImgBean?>, response: Response<UploadImgBean?>) {
                // The dialog closes when the file upload returns, before updateHeadPhoto has
                // finished.
                onDialogEnd()
                try {
                    // Here code is compared as a number, while TBaseBean's code is compared with
                    // the string "200".
                    if (response.body()!!.code == 200) {
                        val data = response.body()?.data
                        val url = data!!.full_path
                        //创建参数
                        val params = TreeMap<String, String>()
                        params.put("uimage", url)
                        val updateparams = Constant.putAddConstantParams(params) as TreeMap<String, String>
                        updateHeadPhoto(updateparams)
                        //发送event
                        EventBusUtil.sendEvent(Event("info_update",""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<UploadImgBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun updateHeadPhoto(queryParams: TreeMap<String, String>) {
        val token = ShareUtil(context).GetContent("token")
        queryParams["token"] = token
        val call = retrofitHttpService.getHeadPhotoLietou(queryParams)
        call.enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update",""))
                        ToastUtil.showToast(context, response.body()!!.message)
                        loadData("0")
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


}
