package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Activity with two linked pickers: certificate category and subcategory, and province and city.
 * Confirming a picker stores the ids of the chosen names and shows the text.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService

    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvOptionsCertCity: OptionsPickerView<Any>? = null
    private var options1ItemsCert: ArrayList<String>? = null //大类
    private var options1ItemsCity: ArrayList<String>? = null //省
    private val options2ItemsCert = ArrayList<ArrayList<String>>() //小类
    private val options2ItemsCity = ArrayList<ArrayList<String>>() //市
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var cert2_id: String = ""
    private var cert1_id: String = ""
    private var cert_provinceid = ""
    private var cert_cityid = ""
    private var cert_provinceid_n = ""
    private var cert_cityid_n = ""
    private fun initOptionPickerCertCity() {//条件选择器初始化
        pvOptionsCertCity = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            val opt1tx = if (options1ItemsCity != null && options1ItemsCity!!.size > options1)
                options1ItemsCity!![options1].toString() else ""
            val opt2tx = if (options2ItemsCity != null && options2ItemsCity!!.size > option2)
                options2ItemsCity[options1][option2].toString() else ""
            var opt1id = ""
            var opt2id = ""

            if (!TextUtils.isEmpty(opt1tx)) {
                for (i in 0 until CityBean!!.city.size) {
                    if (opt1tx.equals(CityBean!!.city[i].name)) {
                        opt1id = CityBean!!.city[i].id
                        if (!TextUtils.isEmpty(opt2tx)) {
                            // There is no break, so if two cities share a name, the last one's id
                            // wins.
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                if (opt2tx.equals(CityBean!!.city[i].list[j].name)) {
                                    opt2id = CityBean!!.city[i].list[j].id
                                }
                            }
                        }
                    }
                }
            }


            val parmas = TreeMap<String, String>()

            // The ids are overwritten only when the name lookup found a match, so a failed lookup
            // keeps the earlier ids. The names below are always overwritten.
            if (!TextUtils.isEmpty(opt1id)) {
                cert_provinceid = opt1id
            }
            if (!TextUtils.isEmpty(opt2id)) {
                cert_cityid = opt2id
            }
            // With no separator, province "A" and city "B" show as "AB". With no city, only "A"
            // shows.
            val tx = if (!TextUtils.isEmpty(opt1tx)) opt1tx else ""
            val tx2 =
                if (!TextUtils.isEmpty(opt2tx)) tx + opt2tx else tx
            cert_provinceid_n = opt1tx
            cert_cityid_n = opt2tx
            findViewById<TextView>(R.id.tv_certificate_area).text = tx2

        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        // Each options2ItemsCity[i] must list the cities of options1ItemsCity[i], index for index.
        pvOptionsCertCity!!.setPicker(options1ItemsCity, options2ItemsCity)
    }

    private fun getCertClassify() {
        var parmas = TreeMap<String, String>()
        parmas.put("r_type", "1")
        // The cast throws unless putAddConstantParams returns a TreeMap.
        parmas = Constant.putAddConstantParams(parmas) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            parmas.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCertCategory(parmas).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(
                call: Call<CertCategoryBean>,
                response: Response<CertCategoryBean>
            ) {
                // The dialog is closed on both the success and failure paths, before any parsing.
                onDialogEnd()
                // Any exception here, such as a null body from an error response, is swallowed,
                // and the picker is not rebuilt.
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        // Null data keeps the previously loaded categories.
                        if (data != null)
                            certCategoryBean = data
                        if (certCategoryBean != null) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size) {
                                    // One sub-list is added per category, even an empty one, so
                                    // the two option lists stay index-aligned.
                                    val options2Items = ArrayList<String>()
                                    options1ItemsCert!!.add(certCategoryBean!!.cert.get(i).name)
                                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                        for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                            options2Items.add(certCategoryBean!!.cert[i].list[j].name)
                                        }
                                    }
                                    options2ItemsCert.add(options2Items)
                                }
                            }
                            initOptionPickerCert()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun initOptionPickerCert() {//条件选择器初始化
        pvOptionsCert = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            cert1_id = "0"
            cert2_id = ""
            val opt1tx =
                if (options1ItemsCert != null && options1ItemsCert!!.size > options1) options1ItemsCert!![options1].toString() else ""
            var opt2tx = ""
            // This covers a subcategory index that is out of range for the chosen category, such
            // as one with an empty list. In that case opt2tx stays empty.
            try {
                opt2tx =
                    if (options2ItemsCert != null && options2ItemsCert.size > options1) options2ItemsCert.get(
                        options1
                    ).get(option2).toString() else ""
            } catch (e: Exception) {
            }

            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                // There is no break on the category, so the last category with a matching name
                // sets cert1_id.
                for (i in 0 until certCategoryBean!!.cert.size) {
                    if (opt1tx == certCategoryBean!!.cert[i].name) {
                        cert1_id = certCategoryBean!!.cert[i].id
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                if (opt2tx == certCategoryBean!!.cert[i].list[j].name) {
                                    cert2_id = certCategoryBean!!.cert[i].list[j].id
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Category "A" with subcategory "B" shows as "A(B)". With no subcategory it shows "A".
            var tx = if (!TextUtils.isEmpty(opt1tx)) opt1tx else ""
            tx =
                if (!TextUtils.isEmpty(opt2tx)) tx + "(" + opt2tx + ")" else tx
            tx = if (TextUtils.isEmpty(opt2tx) && !TextUtils.isEmpty(opt1tx)) opt1tx else tx
            findViewById<TextView>(R.id.tv_certificate_type).text = tx
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        pvOptionsCert!!.setPicker(options1ItemsCert, options2ItemsCert)
    }
}
