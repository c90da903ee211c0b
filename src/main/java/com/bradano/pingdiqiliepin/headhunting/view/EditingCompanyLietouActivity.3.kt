package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.PublicIndustryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.bean.UploadImageTypeBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var pictureNetList: MutableList<String?>? = ArrayList()
    private var pictureNetList2: MutableList<String?>? = ArrayList()
    private var pictureList: MutableList<PictureBean>? = ArrayList()
    private var pictureList2: MutableList<PictureBean>? = ArrayList()

    private var hy = ""

    private var options1ItemsIndustry: ArrayList<String>? = null
    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList()
    private var publicIndustryBean: PublicIndustryBean.DataBean? = null
    private var UploadImgPictureStringList: MutableList<String?>? = ArrayList()
    private var UploadImgPictureStringList2: MutableList<String?>? = ArrayList()
    private var UploadImageTypeList: MutableList<UploadImageTypeBean>? = ArrayList()
    private var upload_img_size = 0
    private var upload_img_size2 = 0
    private var upload_img_size3 = 0

    private var qyhj_pic = ""
    private var yyzz_pic = ""

    private fun initOptionPickerIndustry() {
        // The rule the listener relies on is that options2ItemsIndustry[i] holds the child names
        // of the industry at options1ItemsIndustry[i].
        options2ItemsIndustry.clear()
        //选项1

        if (publicIndustryBean != null) {
            if (publicIndustryBean!!.getIndustry() != null && publicIndustryBean!!.getIndustry().size > 0) {
                for (i in publicIndustryBean!!.getIndustry().indices) {
                    options1ItemsIndustry!!.add(publicIndustryBean!!.getIndustry().get(i).getName())
                    //选项2
                    val options2Items: ArrayList<String> =
                        ArrayList()
                    if (publicIndustryBean!!.getIndustry().get(i).getList() != null && publicIndustryBean!!.getIndustry().get(
                            i
                        ).getList().size > 0
                    ) {
                        for (j in publicIndustryBean!!.getIndustry().get(i).getList().indices) {
                            options2Items.add(
                                publicIndustryBean!!.getIndustry().get(i).getList().get(j)
                                    .getName()
                            )
                        }
                    }
                    // An industry with no children still gets an empty list, so the two levels
                    // keep the same index positions.
                    options2ItemsIndustry.add(options2Items)
                }
            }
        }
        (findViewById<View>(R.id.et_industry) as EditText).setOnClickListener(View.OnClickListener {
            val pvOptions: OptionsPickerView<Any> = OptionsPickerView<Any>(
                context
            )
            pvOptions.setPicker(
                options1ItemsIndustry as ArrayList<Any>?,
                options2ItemsIndustry as ArrayList<ArrayList<Any>>?,
                false
            )
            pvOptions.setCyclic(false)
            // The picker always opens on the first entry, not on the last choice.
            pvOptions.setSelectOptions(0, 0)
            pvOptions.setOnoptionsSelectListener(OnOptionsSelectListener { options1, options2, options3, v ->
                //返回的分别是三个级别的选中位置
                var one = ""
                var two = ""
                if (options1ItemsIndustry != null && options1ItemsIndustry!!.size > options1) {
                    one = options1ItemsIndustry!![options1]
                }
                // A first-level entry can have an empty child list, so the child index may be out
                // of range. The catch then leaves two empty.
                if (options2ItemsIndustry != null && options2ItemsIndustry!!.size > options1) {
                    try {
                        two = options2ItemsIndustry!![options1][options2]
                    } catch (e: Exception) {
                        two = ""
                    }
                }

                // The id is found by matching names, not by the picker indices. If no child
                // matches, hy keeps its previous value.
                if (publicIndustryBean != null) {
                    if (publicIndustryBean!!.getIndustry() != null && publicIndustryBean!!.getIndustry().size > 0) {
                        for (i in publicIndustryBean!!.getIndustry().indices) {
                            if (one == publicIndustryBean!!.getIndustry().get(i).getName()) {
                                if (publicIndustryBean!!.getIndustry().get(i).getList() != null && publicIndustryBean!!.getIndustry()
                                        .get(i).getList().size > 0
                                ) {
                                    for (j in publicIndustryBean!!.getIndustry().get(i).getList()
                                        .indices) {
                                        if (two == publicIndustryBean!!.getIndustry().get(i)
                                                .getList().get(j).getName()
                                        ) {
                                            hy = publicIndustryBean!!.getIndustry().get(i)
                                                .getList().get(j).getId()
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Display text, for example one = "IT" and two = "Software" gives "IT - Software".
                // With no child it gives "IT - ".
                var tx = ""
                if (!TextUtils.isEmpty(one)) {
                    tx = one + " - "
                }
                if (!TextUtils.isEmpty(two)) {
                    tx += two
                }
                // When the child name equals the parent name, only one copy is shown. Two empty
                // names also end here, which gives "".
                if (TextUtils.equals(one, two)) {
                    tx = one
                }

                (findViewById<View>(R.id.et_industry) as EditText).setText(tx)
            })
            pvOptions.show()
        })
    }

    override fun onClick(v: View) {
        when (v.getId()) {
        }
    }

    /**
     * 公司 行业  选择
     */
    private fun getIndustry_2() {
        // TreeMap keeps the request parameters sorted by key. The cast below requires
        // putAddConstantParams to return a TreeMap, or it throws ClassCastException.
        val params: MutableMap<String, String> = TreeMap()
        params["r_type"] = "1"
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getPublicIndustry(map!!).enqueue(object :
            Callback<PublicIndustryBean?> {
            override fun onResponse(
                call: Call<PublicIndustryBean?>,
                response: Response<PublicIndustryBean?>
            ) {
                // Any failure here, such as a null body, is swallowed, so the picker stays without
                // data and hy stays unchanged.
                try {
                    // The status code is compared as the string "200", not as a number.
                    if (response.body()!!.getCode() == "200") {
                        if (options1ItemsIndustry != null && options1ItemsIndustry!!.size > 0) {
                            options1ItemsIndustry!!.clear()
                        }
                        if (response.body()!!.getData() != null) {
                            publicIndustryBean = response.body()!!.getData()
                            if (publicIndustryBean != null && publicIndustryBean!!.getIndustry() != null && publicIndustryBean!!.getIndustry().size > 0
                            ) {
                                for (i in publicIndustryBean!!.getIndustry().indices) {
                                    options1ItemsIndustry!!.add(publicIndustryBean!!.getIndustry().get(i).getName())
                                    //选项2
                                    val options2Items: ArrayList<String> =
                                        ArrayList()
                                    if (publicIndustryBean!!.getIndustry().get(i).getList() != null && publicIndustryBean!!.getIndustry()
                                            .get(
                                                i
                                            ).getList().size > 0
                                    ) {
                                        for (j in publicIndustryBean!!.getIndustry()
                                            .get(i).getList().indices) {
                                            options2Items.add(publicIndustryBean!!.getIndustry()
                                                .get(i).getList().get(j).getName())
                                        }
                                    }
                                    options2ItemsIndustry.add(options2Items)
                                }
                            }
                            // The click listener on et_industry is attached only after a
                            // successful load, so tapping the field before then opens nothing.
                            initOptionPickerIndustry()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<PublicIndustryBean?>, t: Throwable) {}
        })
    }

    private fun setData(data: CompanySearchComBean.DataBean.ListBean?) {
        var mun = ""
        var pr = ""
        if (!TextUtils.isEmpty(data!!.getMun())) {
            mun = data.getMun() + " | "
        }
        if (!TextUtils.isEmpty(data.getPr())) {
            pr = data.getPr() + " | "
        }
        var dw = mun + pr
        // This drops the last two characters of the trailing " | ". For example mun = "A" and pr =
        // "B" gives "A | B | ", which becomes "A | B ".
        if (!TextUtils.isEmpty(dw) && dw.length > 2) {
            dw = dw.substring(0, dw.length - 2)
        }
        if (!TextUtils.isEmpty(dw)) {
        }

        // Logo address: sub_logo first, logo as fallback; relative paths get the local host prefix
        var logo = ""
        if (!TextUtils.isEmpty(data.getSub_logo())) {
            logo = if (data.getSub_logo().contains("http")) {
                data.getSub_logo()
            } else {
                Constant.url_local + data.getSub_logo()
            }
        } else if (TextUtils.isEmpty(data.getSub_logo()) && !TextUtils.isEmpty(data.getLogo())) {
            logo = if (data.getLogo().contains("http")) {
                data.getLogo()
            } else {
                Constant.url_local + data.getLogo()
            }
        }
    }

    /**************************************公司 环境图片和 营业执照图片  */
    //上传图片
    private fun UploadCompanyEnvironmentImg() {
        // The lists are cleared before they are rebuilt, so a repeat call does not queue earlier
        // picks twice.
        UploadImgPictureStringList?.clear()
        UploadImgPictureStringList2?.clear()
        UploadImageTypeList?.clear()
        if (pictureList != null && pictureList!!.size > 0) {
            for (i in pictureList!!.indices) {
                // Only entries with imageType "1" are queued. The "add" entry is the placeholder
                // slot, not an image.
                if (!TextUtils.isEmpty(pictureList!![i].imageType) && !TextUtils.isEmpty(
                        pictureList!![i].imageUrl
                    ) && pictureList!![i].imageType.equals("1") && !pictureList!![i].imageUrl
                        .equals("add")
                ) { //不是默认的添加
                    UploadImgPictureStringList!!.add(pictureList!![i].imageUrl)
                }
            }
        }
        if (pictureList2 != null && pictureList2!!.size > 0) {
            for (i in pictureList2!!.indices) {
                if (!TextUtils.isEmpty(pictureList2!![i].imageType) && !TextUtils.isEmpty(
                        pictureList2!![i].imageUrl
                    ) && pictureList2!![i].imageType.equals("1") && !pictureList2!![i].imageUrl
                        .equals("add")
                ) { //不是默认的添加
                    UploadImgPictureStringList2!!.add(pictureList2!![i].imageUrl)
                }
            }
        }
        upload_img_size = UploadImgPictureStringList!!.size
        upload_img_size2 = UploadImgPictureStringList2!!.size
        if (upload_img_size > 0) {
            for (i in UploadImgPictureStringList!!.indices) {
                val bean = UploadImageTypeBean()
                // Entries from pictureList are tagged "5" and entries from pictureList2 are tagged
                // "4". All "5" entries are queued before all "4" entries.
                bean.type = "5"
                bean.url = UploadImgPictureStringList!![i]
                UploadImageTypeList!!.add(bean)
            }
        }
        if (upload_img_size2 > 0) {
            for (i in UploadImgPictureStringList2!!.indices) {
                val bean = UploadImageTypeBean()
                bean.type = "4"
                bean.url = UploadImgPictureStringList2!![i]
                UploadImageTypeList!!.add(bean)
            }
        }
        upload_img_size3 = UploadImageTypeList!!.size
        // The upload starts from the last queued entry, at index upload_img_size3 - 1. So when any
        // "4" entry exists, one of those goes first. For example, two "5" entries and one "4"
        // entry start at index 2.
        if (upload_img_size3 > 0) {
            onDialogStart()
            qyhj_pic = ""
            UploadCompanyEnvironmentImg2(UploadImageTypeList!![upload_img_size3 - 1])
        } else {
            // With nothing to upload, the stored URLs are joined directly, each followed by a
            // comma. For example ["a", "", "b"] gives "a,b,", because empty entries are skipped.
            qyhj_pic = ""
            if (pictureNetList != null && pictureNetList!!.size > 0) {
                for (i in pictureNetList!!.indices) {
                    if (!TextUtils.isEmpty(
                            pictureNetList!![i]
                        )
                    ) {
                        qyhj_pic = qyhj_pic + pictureNetList!![i] + ","
                    }
                }
            }
            yyzz_pic = ""
            if (pictureNetList2 != null && pictureNetList2!!.size > 0) {
                for (j in pictureNetList2!!.indices) {
                    if (!TextUtils.isEmpty(
                            pictureNetList2!![j]
                        )
                    ) {
                        yyzz_pic = yyzz_pic + pictureNetList2!![j] + ","
                    }
                }
            }
            // The dialog opens in both branches, before either the upload or loadData("1").
            onDialogStart()
            loadData("1")
        }
    }

}
