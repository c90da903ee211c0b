package com.bradano.pingdiqiliepin.headhunting.view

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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

//发布职位
class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {

    private var CityBean: MultiCityBean.DataBean? = null
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    private var provinceid = ""//绑定的城市
    private var cityid = ""//绑定的城市
    private var three_cityid = ""//绑定的城市

    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var options1ItemsCert: ArrayList<String>? = null//证书分类
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()


    private fun getCertClassify() {

        val params: TreeMap<String, String> = TreeMap()
        params["r_type"] = "1"


        // The cast assumes putAddConstantParams returns a TreeMap; anything else throws
        // ClassCastException before the request is sent.
        var request = Constant.putAddConstantParams(params) as TreeMap<String, String>

        // The token is added only when a non-empty one is stored. getCity never sends a token.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            //拼接上token
            var token = ShareUtil(context).GetContent("token")
            request["token"] = token
        }

        retrofitHttpService.getCertCategory(request).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(
                call: Call<CertCategoryBean>,
                response: Response<CertCategoryBean>
            ) {
               // The dialog is closed before parsing, so it closes even if the parsing below
               // throws.
               onDialogEnd()



                // A null body or any error while building the lists ends silently here, and
                // initOptionPickerCert is then not called.
                try {
                    if (response.body()!!.code == 200) {

                        val CertCategoryBeans = response.body()!!.data
                        // If data is null, the previous certCategoryBean is kept and the lists are
                        // rebuilt from it.
                        if (CertCategoryBeans != null) {
                            certCategoryBean = CertCategoryBeans
                        }

                        if (certCategoryBean != null) {

                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            //一级分类
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                val size = certCategoryBean!!.cert.size
                                var i = 0
                                while (i < size) {
                                    // Every first-level entry gets a row, even an empty one, so
                                    // options2ItemsCert[i] lines up with options1ItemsCert[i].
                                    var category_name: ArrayList<String> = ArrayList()
                                    options1ItemsCert!!.add(certCategoryBean!!.cert[i].name)//类型

                                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                        val size2 = certCategoryBean!!.cert[i].list.size
                                        for (j in 0 until size2) {
                                            category_name.add(certCategoryBean!!.cert[i].list[j].name)
                                        }

                                    }
                                    options2ItemsCert.add(category_name)


                                    i++

                                }
                            }
                            initOptionPickerCert()
                        }
                    }
                } catch (e: Exception) {

                }


            }

            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
               // A failed request only closes the dialog. The picker lists stay as they were.
               onDialogEnd()
            }

        })


    }


    private fun getCity() {

        val params: TreeMap<String, String> = TreeMap()
        params["r_type"] = "1"
        val request = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(request).enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
               onDialogEnd()


                try {


                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data == null) {
                            // Returning here leaves tv_city and the city picker untouched.
                            return
                        }
                        //将城市数据保存
                        val allCityJson = Gson().toJson(response.body()!!.data)
                        // The city data goes to the "public_city" store, but the ids below are
                        // read from the default store.
                        ShareUtil(context, "public_city").SetContent("all_city", allCityJson)


                        //从本地取市级的数据
                        val provinceid = ShareUtil(context).GetContent("provinceid")
                        setProvinceid(provinceid)
                        val cityid = ShareUtil(context).GetContent("cityid")
                        setCityid(cityid)
                        val three_cityid = ShareUtil(context).GetContent("three_cityid")
                        setThree_cityid(three_cityid)

                        //解析所有的城市数据
                        CityBean = response.body()!!.data

                        var provinceName = ""
                        var provinceSon = ""
                        var provinceThree = ""
                        for (i in 0 until CityBean!!.city.size) {

                            options1ItemsCity!!.add(CityBean!!.city[i].name)

                            // The try is per province, so an exception while matching one province
                            // only skips its label search. Its name is already added to
                            // options1ItemsCity.
                            try {
                                if (getProvinceid() == CityBean!!.city[i].id) {
                                    provinceName = CityBean!!.city[i].name

                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {

                                        for (j in 0 until CityBean!!.city[i].list.size) {

                                            if (getCityid() == CityBean!!.city[i].list[j].id) {
                                                provinceSon = CityBean!!.city[i].list[j].name


                                                if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {

                                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                        if (getThree_cityid() == CityBean!!.city[i].list[j].list[k].id) {
                                                            provinceThree =
                                                                CityBean!!.city[i].list[j].list[k].name
                                                            // This break leaves only the innermost loop. The
                                                            // outer loops keep scanning.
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

                        var setCitys: String = ""
                        // The names are joined with no separator, and empty levels are skipped.
                        // For example, province "A", city "B" and district "C" give "ABC". With no
                        // district match the result is "AB".
                        if (!TextUtils.isEmpty(provinceName)) {
                            setCitys += provinceName
                        }
                        if (!TextUtils.isEmpty(provinceSon)) {
                            setCitys += provinceSon
                        }
                        if (!TextUtils.isEmpty(provinceThree)) {
                            setCitys += provinceThree
                        }

                        (findViewById(R.id.tv_city) as TextView).text = setCitys


                        // This second pass builds the picker's three levels so that
                        // options1ItemsCity[i], options2ItemsCity[i][j] and
                        // options3ItemsCity[i][j] refer to the same place.
                        for (i in 0 until CityBean!!.city.size) {

                            val options2Item: ArrayList<String> = ArrayList()

                            val options3Item: ArrayList<ArrayList<String>> = ArrayList()


                            // The list is read here without a null check. A null list throws into
                            // the outer catch, so initOptionPickerCity is not reached.
                            for (j in 0 until CityBean!!.city[i].list.size) {

                                val options4Item = CityBean!!.city[i].list[j].name
                                options2Item.add(options4Item)

                                val options = ArrayList<String>()
                                if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        val city = CityBean!!.city[i].list[j].list[k].name
                                        options.add(city)
                                    }
                                } else {
                                    // A single "" entry keeps a third-level list at
                                    // options3ItemsCity[i][j] for every city, even one with no
                                    // districts.
                                    options.add("")
                                }
                                options3Item.add(options)

                            }

                            options2ItemsCity.add(options2Item)
                            options3ItemsCity.add(options3Item)





                        }



                        initOptionPickerCity()


                    } else {

                        // Only a non-200 code shows the server message. The certificate request
                        // shows nothing in that case.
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

}
