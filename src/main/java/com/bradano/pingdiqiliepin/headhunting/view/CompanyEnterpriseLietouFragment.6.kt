package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picker-backed fragment that loads the city tree and the certificate categories and feeds them to
 * option pickers.
 */
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {

    private var CityBean: MultiCityBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var options1ItemsCert: ArrayList<String>? = null
    private var options1ItemsCity: ArrayList<String>? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    var provinceid = ""
    var cityid = ""
    var three_cityid = ""

    private val options2ItemsCity = java.util.ArrayList<ArrayList<String>>()
    private val options3ItemsCity = java.util.ArrayList<ArrayList<ArrayList<String>>>()
    private val options2ItemsCert = java.util.ArrayList<ArrayList<String>>()

    /**
     * Loads the province/city/district tree, caches it, rebuilds the saved-location label and
     * fills the three parallel city picker lists.
     */
    private fun getCity() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        // The cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException here.
        val putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(putAddConstantParams).enqueue(object : retrofit2.Callback<MultiCityBean> {
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                // The loading dialog is closed before any body checks, so it ends on every
                // outcome, including a null body or a non-200 code.
                onDialogEnd()
                var sheng = ""
                var shi = ""
                var qu = ""
                try {
                    if (response.body()!!.code != 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        return
                    }
                    if (response.body()!!.data != null) {
                        val gson = Gson()
                        val jsonData = gson.toJson(response.body()!!.data)
                        // The whole tree is stored as JSON under "all_city" in the "public_city"
                        // store, through the RetrofitHttpApi ShareUtil rather than the common one.
                        com.bradano.RetrofitHttpApi.utils.ShareUtil(context, "public_city").SetContent("all_city", jsonData)
                        provinceid = ShareUtil(context).GetContent("provinceid")
                        cityid = ShareUtil(context).GetContent("cityid")
                        three_cityid = ShareUtil(context).GetContent("three_cityid")
                        CityBean = response.body()!!.data
                        // options1ItemsCity must already be non-null; each province name is added
                        // before its ids are matched.
                        for (i in 0 until CityBean!!.city!!.size) {
                            options1ItemsCity!!.add(CityBean!!.city!![i]!!.name)
                            // A failure while matching one province's saved ids skips only that
                            // province, and its name is already in the list.
                            try {
                                if (provinceid == CityBean!!.city!![i]!!.id) {
                                    sheng = CityBean!!.city!![i]!!.name
                                    if (CityBean!!.city!![i]!!.list != null && CityBean!!.city!![i]!!.list.size > 0) {
                                        for (j in 0 until CityBean!!.city!![i]!!.list.size) {
                                            if (cityid == CityBean!!.city!![i]!!.list!![j]!!.id) {
                                                shi = CityBean!!.city!![i]!!.list!![j]!!.name!!
                                                if (CityBean!!.city!![i]!!.list!![j]!!.list != null && CityBean!!.city!![i]!!.list!![j]!!.list.size > 0) {
                                                    for (k in 0 until CityBean!!.city!![i]!!.list!![j]!!.list!!.size) {
                                                        if (three_cityid == CityBean!!.city!![i]!!.list!![j]!!.list[k]!!.id) {
                                                            qu = CityBean!!.city!![i]!!.list!![j]!!.list[k]!!.name
                                                            // A district id is unique within its city, so the
                                                            // search stops at the first match.
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // Parts are joined with no separator, and unmatched levels are left out,
                        // so a saved province and city alone give only those two names.
                        var strCity = ""

                        if (!TextUtils.isEmpty(sheng)) {
                            strCity += sheng
                        }
                        if (!TextUtils.isEmpty(shi)) {
                            strCity += shi
                        }
                        if (!TextUtils.isEmpty(qu)) {
                            strCity += qu
                        }
                        // The fragment's view must still exist when the response arrives.
                        view!!.findViewById<TextView>(R.id.tv_city).text = strCity

                        for (i in 0 until CityBean!!.city!!.size) {
                            val options2Items4 = java.util.ArrayList<String>()//省级目录下的市级目录
                            val options3Items4 = java.util.ArrayList<ArrayList<String>>()//市级目录城市
                            // Every province needs a non-null city list here, or the outer catch
                            // ends the handler before initOptionPickerCity.
                            for (j in 0 until CityBean!!.city!![i]!!.list!!.size) {
                                options2Items4.add(CityBean!!.city!![i]!!.list!![j]!!.name)
                                val options3Items4_01 = java.util.ArrayList<String>()//市级目录下的城市
                                if (CityBean!!.city!![i]!!.list!![j]!!.list == null || CityBean!!.city!![i]!!.list!![j]!!.list.size == 0) {
                                    // Each city gets at least one entry so the third picker column
                                    // stays index-aligned with the second.
                                    options3Items4_01.add("")//如果没有地级目录就加一个空
                                } else {
                                    for (m in 0 until CityBean!!.city!![i]!!.list!![j]!!.list!!.size) {
                                        options3Items4_01.add(CityBean!!.city!![i]!!.list!![j]!!.list!![m]!!.name)
                                    }
                                }
                                options3Items4.add(options3Items4_01)
                            }
                            options2ItemsCity.add(options2Items4)
                            options3ItemsCity.add(options3Items4)
                        }
                        initOptionPickerCity()
                    }
                } catch (e: Exception) {
                }
            }

        })
    }

    /**
     * Loads certificate categories into the two parallel cert picker lists; only a 200 code is
     * handled.
     */
    private fun getCertClassify() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            putAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(putAddConstantParams).enqueue(object : retrofit2.Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() == 200) {
                        val data = response.body()!!.getData()
                        if (null != data) {
                            // A null data field keeps the earlier certCategoryBean, so the picker
                            // is rebuilt from the previous result.
                            certCategoryBean = data
                        }
                        if (null != certCategoryBean) {
                            if (null != options1ItemsCert) {
                                options1ItemsCert!!.clear()
                            }
                            if (null != certCategoryBean!!.cert && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size) {
                                    // One inner list per category, even an empty one, keeps
                                    // options2ItemsCert indexed like options1ItemsCert.
                                    val options2Items_03 = java.util.ArrayList<String>()
                                    options1ItemsCert!!.add(certCategoryBean!!.cert.get(i).name)
                                    if (null != certCategoryBean!!.cert.get(i).list && certCategoryBean!!.cert.get(i).list.size > 0) {
                                        for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                            options2Items_03.add(certCategoryBean!!.cert.get(i).list.get(j).name)
                                        }
                                    }
                                    options2ItemsCert.add(options2Items_03)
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
}
