package com.bradano.pingdiqiliepin.user.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class UserVerEditActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var DataBean: MyJobCertBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null

    //一级菜单
    private var options1Items: ArrayList<String>? = null

    //二级菜单 按省分类存放城市 ArrayList<ArrayList<String>> 一对多
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()

    //三级菜单 按城市分类存放地区 ArrayList<ArrayList<ArrayList<String>>> 一对多->1:多
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var certCategoryList: MutableList<String> = ArrayList()

    //UploadFIle
    private var pictureList: MutableList<PictureBean>? = ArrayList()
    private var pictureNetList: MutableList<String> = ArrayList()
    var UploadImgPictureStringList: MutableList<String>? = ArrayList()
    var upload_img_size = 0
    var name = ""
    var pic = ""


    /**
     * 访问列表网络数据
     */
    private fun getCity() {
        val params: MutableMap<String, String> = TreeMap()
        //参数
        params["r_type"] = "1"
        // The cast assumes putAddConstantParams returns the same TreeMap type, keeping keys
        // sorted.
        val allParams = Constant.putAddConstantParams(params) as TreeMap<String, String>

        retrofitHttpService.getMultiCity(allParams)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                    //隐藏dialog
                    onDialogEnd()
                    try {
                        // Any exception, including a null body, is caught below and ignored.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val data: MultiCityBean.DataBean = response.body()!!.data
                                val gson = Gson()
                                // The full city tree is cached as JSON under "all_city" in the
                                // "public_city" store.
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
                                            // A city without districts gets one empty entry so the
                                            // third picker column always has an item at each
                                            // province/city index.
                                            if (CityBean!!.city[x].list[i]!!.list == null || CityBean!!.city[x].list[i]!!.list.size == 0) {
                                                cityAreaList.add("")
                                            } else {
                                                for (j in CityBean!!.city[x].list[i]!!.list.indices) {
                                                    cityAreaList.add(CityBean!!.city[x].list[i]!!.list[j].name)
                                                }
                                            }
                                            cityList.add(cityAreaList)
                                        }
                                        // Index x here matches province x in options1Items; the
                                        // picker relies on the three lists staying aligned.
                                        options2Items.add(provinceList)
                                        options3Items.add(cityList)
                                        x++
                                    }
                                }
                                // Built only after all three option lists are filled.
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
        // Cleared so a repeated submit does not send earlier paths twice.
        if (UploadImgPictureStringList is MutableList) (UploadImgPictureStringList as MutableList?)!!.clear()
        if (pictureList != null && pictureList!!.isNotEmpty()) {
            for (y in pictureList!!.indices) {
                // Only entries of type "1" with a non-empty URL other than "add" are treated as
                // local files to upload.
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
        if (upload_img_size > 0) {
            onDialogStart()
            // Uploads run one at a time from the last list entry back to the first;
            // upload_img_size counts what is left, so with 3 local images indexes 2, 1 and 0 are
            // sent in turn.
            UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
        } else {
            // With nothing to upload, only the existing network URLs go into pic before
            // submitting.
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
        params["type"] = "2"
        val allParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The file path is added after the constant params, so it is not part of what that call
        // receives.
        allParams["file"] = uri
        // The token is sent only when one is stored and non-empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            allParams["token"] = ShareUtil(context).GetContent("token")
        }
        // A file of 5 MiB (5,242,880 bytes) or more stops the whole chain here: no request is sent
        // and loadData is not reached.
        if (FileSizeUtil.getAutoFileOrFilesSize2(uri) >= 5 * 1024 * 1024) {
            ToastUtil.showToast(context, "上传失败:文件太大")
            onDialogEnd()
            return
        }
        retrofitHttpService.getUploadImg(allParams)
            .enqueue(object : Callback<UploadImgBean> {
                // A failed request adds no URL to pic but the chain still moves on to the next
                // image.
                override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                    if (upload_img_size == 0) {
                        onDialogEnd()
                    }
                    upload_img_size--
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
                    // Decremented before any check, so the dialog closes and loadData runs only
                    // when the last upload has answered.
                    upload_img_size--
                    try {
                        if (upload_img_size == 0) {
                            onDialogEnd()
                        }
                        // A non-200 reply only shows the message; no further upload is started and
                        // loadData is not called. A null body or data throws and is swallowed the
                        // same way.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            val picurl = data!!.full_path
                            val paramsX = TreeMap<String, String>()
                            paramsX["uimage"] = picurl
                            // pic is a comma-joined list with a trailing comma, e.g. two uploads
                            // give "a.jpg,b.jpg,". Uploaded URLs come first, in reverse list
                            // order, then the existing network URLs.
                            pic = pic + picurl + ","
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
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

    //证件类型
    private fun initOptionPickerCertCategory() {
        //条件选择器
        pvOptionsCertCategory = OptionsPickerBuilder(this
        ) { options1, option2, options3, v ->
            //选择了某一项
            updateCertCategoryIndex(options1)
        }
            .setTitleText("").setTextColorCenter(Color.BLACK) //选中项文字颜色
            .isRestoreItem(true).isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "").setSelectOptions(0, 1).setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20).setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
            }
            .build<Any>()
        // The picker shows certCategoryList; the chosen first-column index goes to
        // updateCertCategoryIndex.
        pvOptionsCertCategory!!.setPicker(certCategoryList)
    }
}
