package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class ReleaseCooperationActivity : MBaseActivity(),View.OnClickListener{
    //retrofit2请求接口
    lateinit var retrofitHttpService: RetrofitHttpService
    private var DataComBean: ComBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null


    private var cardItem: MutableList<String> = mutableListOf()
    private var options1ItemsCity: ArrayList<String>? =null // 省
    private var options2ItemsCity: ArrayList<ArrayList<String>> =ArrayList() // 市
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> =ArrayList() //区
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""


    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var EduBeanList: MutableList<EduItemBean> = mutableListOf()
    private var ExpBeanNameList: MutableList<String> = mutableListOf()
    private var EduBeanNameList: MutableList<String> = mutableListOf()

    private var options1ItemsSalary: ArrayList<String>? =null
    private var options2ItemsSalary: ArrayList<ArrayList<String>> =ArrayList() // 期望薪资 K
    private fun setData() {
        for (i in 0..250) {
            val options3Items02: ArrayList<String> = ArrayList()
            if (i == 0) {
                // options1ItemsSalary must already hold a list before setData runs, or this !!
                // throws. The same applies to options1ItemsCity.
                options1ItemsSalary!!.add("面议")
                options3Items02.add("面议")
                options2ItemsSalary.add(options3Items02)

            } else {
                options1ItemsSalary!!.add("${i}K")
                // For lower bound iK the upper column starts one step higher; i=1 gives 2K, 3K, …,
                // and i=250 gives just 250K.
                for (j in i..250) {
                    if (j == 250) {
                        options3Items02.add("${j}K")
                    } else {
                        options3Items02.add("${j + 1}K")
                    }
                }
            }

            // Index 0 already added its single "面议" list above, so skipping it here keeps both
            // salary columns at 251 entries and index-aligned.
            if (i != 0 && options3Items02.size > 0) {
                options2ItemsSalary.add(options3Items02)
            }
        }
        //初始化选择器
        initOptionPickerSalary()

        cardItem = mutableListOf()
        cardItem.add("不限")
        cardItem.add("是")

        // A cached "all_com" string takes priority. A network fetch happens only when nothing is
        // stored, and a parse error just leaves the pickers unbuilt.
        val comJson = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(comJson)) {
            try {
                DataComBean = Gson().fromJson(comJson, ComBean.DataBean::class.java)
                setComData()
                // The name lists are cleared before refilling, so repeated loads do not duplicate
                // entries. Position i in a name list matches position i in its bean list.
                if(EduBeanNameList!=null){
                    EduBeanNameList!!.clear()
                }
                if( ExpBeanNameList!=null){
                    ExpBeanNameList!!.clear()
                }
                if( ExpBeanList!=null && ExpBeanList!!.size > 0){
                    for(i in 0 until ExpBeanList!!.size){
                        ExpBeanNameList!!.add(ExpBeanList!![i].name)
                    }
                }
                if( EduBeanList!=null && EduBeanList!!.size > 0){
                    for(i in 0 until EduBeanList!!.size){
                        EduBeanNameList!!.add(EduBeanList!![i].name)
                    }
                }
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }


        // City data is read from the separate "public_city" store, not the default one used for
        // "all_com".
        var all_city = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(all_city)) {
            try {

                CityBean = Gson().fromJson(all_city, MultiCityBean.DataBean::class.java)
                var pro_name = ""
                var city_name = ""
                var area_name = ""
                //根据已选的省市区id查找对应名称
                for (i in 0..CityBean!!.city.size - 1) {
                    // Every province name is added before the id check and its continue, so the
                    // first column stays complete whether or not provinceid matches.
                    options1ItemsCity!!.add(CityBean!!.city[i].name)

                    try {
                        if(provinceid.equals(CityBean!!.city[i].id)){
                            pro_name = CityBean!!.city[i].name
                        }else{
                            continue
                        }

                    } catch (e: Exception) {
                        continue
                    }
                    try {
                        if (CityBean!!.city[i].list == null || CityBean!!.city[i].list.size <= 0) {
                            continue
                        }
                        // Cities are searched only inside the province whose id matched, and areas
                        // only inside the matching city. Empty ids match nothing and leave the
                        // names blank.
                        for (j in 0..CityBean!!.city[i].list.size - 1) {
                            if(cityid.equals(CityBean!!.city[i].list[j].id)){
                                city_name = CityBean!!.city[i].list[j].name
                            }else{
                                continue
                            }

                            try {
                                if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size <= 0) {
                                    continue
                                }
                                for (z in 0..CityBean!!.city[i].list[j].list.size - 1) {
                                    if(three_cityid.equals(CityBean!!.city[i].list[j].list[z].id)){
                                        area_name = CityBean!!.city[i].list[j].list[z].name
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                break
                            }


                        }
                    } catch (e: Exception) {
                        continue
                    }

                }
                // The names are joined with no separator, and any part that was not found is
                // skipped.
                var s_city = ""
                if (!TextUtils.isEmpty(pro_name)) {
                    s_city += pro_name
                }
                if (!TextUtils.isEmpty(city_name)) {
                    s_city += city_name
                }
                if (!TextUtils.isEmpty(area_name)) {
                    s_city += area_name
                }
                findViewById<TextView>(R.id.tv_city).setText(s_city)

                var city = CityBean!!.city
                //设置三级类联动
                for (i in 0..city.size - 1) {
                    val options2Items: ArrayList<String> = ArrayList()
                    val options3Items: ArrayList<ArrayList<String>> = ArrayList()

                    for (j in 0..city[i].list.size - 1) {
                        options2Items.add(CityBean!!.city[i].list[j].name) //市

                        val islist: ArrayList<String> = ArrayList()
                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                            for (k in 0..CityBean!!.city[i].list[j].list.size - 1) {
                                islist.add(CityBean!!.city[i].list[j].list[k].name)
                            }
                        } else {
                            // A city with no areas gets one blank entry, so
                            // options3ItemsCity[i][j] exists for every city and the three columns
                            // stay index-aligned.
                            islist.add("")
                        }
                        options3Items.add(islist)
                    }

                    options2ItemsCity.add(options2Items)
                    options3ItemsCity.add(options3Items)
                }
                // Each picker init is guarded separately, so a failure in one does not prevent the
                // other from being built.
                try {
                    initOptionPickerCity()
                } catch (e: Exception) {
                }
                try {
                    initOptionPickerCertCity()
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                // A cached city string that fails to parse leaves tv_city and both city pickers
                // unset, and getCity is not called in that case.
                return
            }
        } else {
            getCity()
        }

    }

    private fun loadDataCom(){
        //添加公共参数
        val treeMap2: TreeMap<String, String> = TreeMap<String, String>()
        val map1 = Constant.putAddConstantParams(treeMap2) as TreeMap<String, String>
        retrofitHttpService.getCom(map1).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // The dialog is closed on both success and failure.
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() == 200) {
                        if (null != response.body()!!.getData()) {
                            // The response is cached only when data is present, so the next
                            // setData takes the cached path. Any exception, including a null body,
                            // is swallowed.
                            var js_all_com = Gson().toJson(response.body()!!.getData())
                            ShareUtil(context).SetContent("all_com", js_all_com)
                            DataComBean = response.body()!!.getData()
                            setComData()
                        }
                        // The name lists and pickers are rebuilt on every code-200 response, even
                        // when data is null.
                        if(EduBeanNameList!=null){
                            EduBeanNameList!!.clear()
                        }
                        if( ExpBeanNameList!=null){
                            ExpBeanNameList!!.clear()
                        }
                        if( ExpBeanList!=null && ExpBeanList!!.size > 0){
                            for(i in 0 until ExpBeanList!!.size){
                                ExpBeanNameList!!.add(ExpBeanList!![i].name)
                            }
                        }
                        if( EduBeanList!=null && EduBeanList!!.size > 0){
                            for(i in 0 until EduBeanList!!.size){
                                EduBeanNameList!!.add(EduBeanList!![i].name)
                            }
                        }
                        initCustomOptionPickerComExp()
                        initCustomOptionPickerComEdu()
                    }
                }catch (ex:Exception){}

            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
