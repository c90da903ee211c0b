package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null

    /**
     * 获取证书分类数据
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert = ArrayList<ArrayList<String>>()

    private fun getCertClassify() {
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        // The cast requires putAddConstantParams to hand back a TreeMap; it runs outside any try,
        // so another map type throws before the request is sent.
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCertCategory(params).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(call: Call<CertCategoryBean?>, response: Response<CertCategoryBean?>) {
                // The dialog is closed before parsing, so it is dismissed even when parsing
                // throws.
                onDialogEnd()
                try {
                    // A null body (any non-2xx reply) makes this throw, and the empty catch below
                    // ends the callback silently with no picker rebuild.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // When data is null, certCategoryBean keeps its earlier value and the
                            // picker below is rebuilt from that.
                            certCategoryBean = response.body()!!.data
                        }

                        if (certCategoryBean != null) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            if (certCategoryBean!!.cert != null) {
                                if (certCategoryBean!!.cert.size > 0) {
                                    for (i in 0 until certCategoryBean!!.cert.size) {
                                        // One inner list is added for every top-level entry, even
                                        // an empty one, so index i of options2ItemsCert always
                                        // lines up with index i of options1ItemsCert.
                                        val options2Items1 = ArrayList<String>()
                                        options1ItemsCert!!.add(certCategoryBean!!.cert.get(i).name)
                                        if (certCategoryBean!!.cert.get(i).list != null) {
                                            if (certCategoryBean!!.cert.get(i).list.size > 0) {
                                                for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                                    options2Items1.add(certCategoryBean!!.cert.get(i).list.get(j).name)
                                                }
                                            }
                                        }
                                        options2ItemsCert.add(options2Items1)
                                    }
                                }
                            }
                            initOptionPickerCert()
                        }
                    }
                } catch (e: Exception) {}
            }

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 城市帮助
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()
    var provinceid = ""//省份id
    var cityid = ""//城市id
    var three_cityid = ""//区域id

    private fun getCity() {
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        val params = Constant.putAddConstantParams(map)

        retrofitHttpService.getMultiCity(params as TreeMap<String, String>).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(call: Call<MultiCityBean?>, response: Response<MultiCityBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            //县以上的地址数据
                            val gson = Gson()
                            // The whole city tree is cached as JSON under "all_city" in the
                            // "public_city" preferences before any picker data is built.
                            val stringAllCityJson: String = gson.toJson(response.body()!!.data)
                            val sharedPreferences = ShareUtil(context, "public_city")
                            sharedPreferences.SetContent("all_city", stringAllCityJson)

                            //以下显示城市头部显示
                            provinceid = ShareUtil(context).GetContent("provinceid")
                            cityid = ShareUtil(context).GetContent("cityid")
                            three_cityid = ShareUtil(context).GetContent("three_cityid")
                            CityBean = response.body()!!.data

                            //地址头部显示 start
                            var strCityAll = ""
                            var strProvince = ""
                            var strCity = ""
                            var strCityArea = ""//地方名
                            for (i in 0 until CityBean!!.city.size)
                            {
                                options1ItemsCity!!.add(CityBean!!.city[i].name)
                                // a failure while matching one province skips only that province
                                try {
                                    if (provinceid == CityBean!!.city[i].id) {
                                        strProvince = CityBean!!.city[i].name
                                        if (CityBean!!.city[i].list == null) {
                                            // Inside the try, continue moves on to the next
                                            // province; the province name is already kept.
                                            continue
                                        }
                                        if (CityBean!!.city[i].list.size <= 0) {
                                            continue
                                        }
                                        for (c in CityBean!!.city[i].list.indices)
                                        {
                                            if (cityid == CityBean!!.city[i].list[c].id)
                                            {
                                                strCity = CityBean!!.city[i].list[c].name
                                                if (CityBean!!.city[i].list[c].list == null) {
                                                    // A matched city with no areas still keeps its name;
                                                    // the loop goes on to the next city.
                                                    continue
                                                }
                                                if (CityBean!!.city[i].list[c].list.size <= 0) {
                                                    continue
                                                }
                                                for (s in CityBean!!.city[i].list[c].list.indices)
                                                {
                                                    if (three_cityid == CityBean!!.city[i].list[c].list[s].id)
                                                    {
                                                        strCityArea = CityBean!!.city[i].list[c].list[s].name
                                                        // Only the first area with a matching id is used.
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // Parts are joined with no separator, e.g. province "A", city "B", no
                            // area gives "AB". An empty province resets the text, but city and
                            // area are still appended after it.
                            strCityAll = if (!TextUtils.isEmpty(strProvince)) {
                                "$strCityAll$strProvince"
                            } else ""
                            strCityAll = if (!TextUtils.isEmpty(strCity)) {
                                "$strCityAll$strCity"
                            } else strCityAll
                            strCityAll = if (!TextUtils.isEmpty(strCityArea)) {
                                "$strCityAll$strCityArea"
                            } else strCityAll
                            //地址头部显示 end

                            (findViewById(R.id.tv_city) as TextView).text = strCityAll

                            //地址数据 start
                            for (i in CityBean!!.city!!.indices)
                            {
                                // The three levels are kept index-aligned: options2ItemsCity[i][c]
                                // is a city of province i, options3ItemsCity[i][c] its areas.
                                val options2Items1 = ArrayList<String>()
                                val options3Items1 = ArrayList<ArrayList<String>>()
                                // A province whose list is null throws here; the outer catch then
                                // skips the rest, so initOptionPickerCity is not called.
                                for (c in CityBean!!.city[i].list!!.indices)
                                {
                                    options2Items1.add(CityBean!!.city[i].list!![c].name)
                                    val options3Items2 = ArrayList<String>()
                                    if (CityBean!!.city[i].list[c].list==null)
                                    {
                                        // A city with no areas gets one empty entry, so the third
                                        // column is never empty and stays aligned with the second.
                                        options3Items2.add("")
                                    }else{
                                        if (CityBean!!.city[i].list[c].list.size == 0)
                                        {
                                            options3Items2.add("")
                                        }else{
                                            for (s in CityBean!!.city[i].list[c].list.indices)
                                            {
                                                options3Items2.add(CityBean!!.city[i].list[c].list[s].name)
                                            }
                                        }
                                    }
                                    options3Items1.add(options3Items2)
                                }
                                options2ItemsCity.add(options2Items1)
                                options3ItemsCity.add(options3Items1)
                            }
                            initOptionPickerCity()
                            //地址数据 end
                        }
                    }else{
                        // Any non-200 code shows the server message instead of building pickers.
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                } catch (e: Exception) {}
            }

            // A network failure only closes the dialog; no message is shown.
            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
