package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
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

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Counts uploads still pending and also serves as one past the index of the next image to
     * send.
     */
    var upload_img_size: Int = 0
    lateinit var retrofitHttpService: RetrofitHttpService
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    var name: String = ""
    var pic: String = ""
    private var pictureNetList: MutableList<String> = ArrayList()
    private var pictureList: MutableList<PictureBean> = ArrayList()
    var UploadImgPictureStringList: MutableList<String>? = ArrayList()
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var certCategoryList: MutableList<String> = ArrayList()
    private var CityBean: MultiCityBean.DataBean? = null
    private var options1Items: ArrayList<String>? = null
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /**
     * 请求所有城市列表
     */
    private fun getCity() {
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
                                // The raw city data is cached as JSON under
                                // "public_city"/"all_city" before the picker lists are built.
                                ShareUtil(context, "public_city").SetContent("all_city", s)
                                CityBean = data
                                // The first-level names go into options1Items, which must be
                                // non-null here or the null assertion throws inside the try.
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
                                            // A single empty entry keeps options3Items
                                            // index-aligned with options2Items when a second-level
                                            // item has no children.
                                            optionsItems4.add("")
                                        }
                                        optionsItems3.add(optionsItems4)
                                    }
                                    options2Items.add(optionsItems2)
                                    options3Items.add(optionsItems3)
                                }
                                // The picker is built only after all three lists are filled, so
                                // their indexes line up.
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
        // Cleared so a repeated call does not queue the same files twice.
        UploadImgPictureStringList?.clear()
        if (pictureList!!.size > 0) {
            for (i in 0 until pictureList!!.size) {
                // Only type "1" entries are uploaded, and entries whose url is "add" are skipped.
                if (!TextUtils.isEmpty(pictureList!![i].imageType) && !TextUtils.isEmpty(pictureList!![i].imageUrl)
                    && pictureList!![i].imageType.equals("1") && !pictureList!![i].imageUrl
                        .equals("add")
                ) {
                    UploadImgPictureStringList!!.add(pictureList!![i].imageUrl)
                }
            }
        }
        upload_img_size = UploadImgPictureStringList!!.size
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        if (upload_img_size > 0) {
            onDialogStart()
            // Uploads run one at a time from the end of the list: with 3 images the order is index
            // 2, then 1, then 0, each started from the previous reply.
            UploadImg2(UploadImgPictureStringList!![upload_img_size - 1])
        } else {
            // With nothing to upload, already-remote urls are appended directly and the form is
            // submitted at once.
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
        val map = TreeMap<String, String>()
        map["type"] = "2"
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        params["file"] = images
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        val auto_file_or_files_size: Long = FileSizeUtil.getAutoFileOrFilesSize2(images)
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. On this branch no request is sent, so
        // the chain stops here and loadData is not reached.
        if (auto_file_or_files_size >= 5 * 1024 * 1024) {
            ToastUtil.showToast(context, "上传失败:文件太大")
            onDialogEnd()
        } else {
            retrofitHttpService.getUploadImg(params)
                .enqueue(object : Callback<UploadImgBean> {
                    override fun onResponse(call: Call<UploadImgBean>, response: Response<UploadImgBean>) {
                        // Decrement first so the reply to the last pending upload sees zero and
                        // closes the dialog before loadData runs.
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
                                // The result is a comma-joined list with a trailing comma, e.g.
                                // two uploads then one remote url give "u1,u2,n1,".
                                pic = pic + uimage + ","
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
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                        if (upload_img_size == 0) {
                            onDialogEnd()
                        }
                        // A failed upload still counts down, so the chain moves on and loadData is
                        // reached once the count runs out.
                        upload_img_size--
                        if (upload_img_size > 0) {
                            UploadImg2(UploadImgPictureStringList!![upload_img_size])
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

    /**
     * 证件选择弹框
     */
    private fun initOptionPickerCertCategory() {
        pvOptionsCertCategory = OptionsPickerBuilder(this
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            pvOptionsCertCategory!!.setTitleText(certCategoryList.get(options1))
            other_certificate!!.setText(certCategoryList.get(options1))
        }.setTitleText("")
            .setTextColorCenter(-0x1000000)
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels(
                "",
                "",
                ""
            ) //设置选择的三级单位
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
                // 滚动切换选项时不做处理
            }
            .build()
        // The list is set once, at build time, so certCategoryList should be filled before this
        // runs.
        pvOptionsCertCategory!!.setPicker(certCategoryList as List<Any>?)
    }
}
