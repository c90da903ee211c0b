package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var DataComBean: ComBean.DataBean? = null
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()
    private var certBean: CertBean.DataBean? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var cardItem: MutableList<String> = ArrayList()

    private fun setData() {
        //工资
        for (i in 0 until 251) {
            val options2Items = ArrayList<String>()
            if (i == 0) {
                // options1ItemsSalary, like options1ItemsCity, must be assigned before setData
                // runs, or the !! throws.
                options1ItemsSalary!!.add("面议")
                options2Items.add("面议")
                options2ItemsSalary.add(options2Items)
            } else {
                options1ItemsSalary!!.add(i.toString() + "K")
                // Upper bounds start one step above the lower bound and stop at 250K. For example,
                // i=250 yields only "250K", so that column always has at least one entry.
                for (j in i..250) {
                    if (j == 250) {
                        options2Items.add("" + j + "K")
                    } else {
                        options2Items.add("" + (j + 1) + "K")
                    }
                }
            }
            if (i != 0) {
                if (options2Items.size > 0) {
                    options2ItemsSalary.add(options2Items)
                }
            }
        }
        initOptionPickerSalary()

        cardItem = ArrayList()
        cardItem.add("不限")
        cardItem.add("是")

        // Job-requirement options come from the cached "all_com" JSON. Only when nothing is cached
        // is loadDataCom called. If parsing throws, the catch skips the exp/edu pickers and makes
        // no network call.
        val all_com = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                // setComData must run first, because it rebuilds ExpBeanList and EduBeanList,
                // which the name lists below are copied from.
                setComData()
                if (EduBeanNameList != null) {
                    // The name lists are cleared so that repeated calls do not append duplicate
                    // entries.
                    EduBeanNameList.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }
                if (ExpBeanList != null && ExpBeanList.size > 0) {
                    for (i in ExpBeanList.indices) {
                        ExpBeanNameList.add(ExpBeanList[i].name)
                    }
                }
                if (EduBeanList != null && EduBeanList.size > 0) {
                    for (i in EduBeanList.indices) {
                        EduBeanNameList.add(EduBeanList[i].name)
                    }
                }
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }

        // City data is read from a separate "public_city" store. Without it, getCity loads the
        // data instead.
        var all_city = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(all_city)) {

            try {
                CityBean = Gson().fromJson(all_city, MultiCityBean.DataBean::class.java)
                var province_name = ""
                var city_name = ""
                var three_city_name = ""
                // The first pass only turns the saved provinceid/cityid/three_cityid into display
                // names. The break below exits just the district loop.
                for (i in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                    if (provinceid == CityBean!!.city[i].id) {
                        province_name = CityBean!!.city[i].name
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                if (cityid == CityBean!!.city[i].list[j].id) {
                                    city_name = CityBean!!.city[i].list[j].name
                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                            if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                three_city_name = CityBean!!.city[i].list[j].list[k].name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The non-empty names are joined with no separator. For example, province "A",
                // city "B" and district "C" show as "ABC", and province "A" alone shows as "A".
                var city_choose = ""
                if (!TextUtils.isEmpty(province_name)) {
                    city_choose += province_name
                }
                if (!TextUtils.isEmpty(city_name)) {
                    city_choose += city_name
                }
                if (!TextUtils.isEmpty(three_city_name)) {
                    city_choose += three_city_name
                }
                findViewById<TextView>(R.id.tv_city).text = city_choose

                // The second pass builds the three picker levels so that province i, city j and
                // district k share indices across all three lists.
                for (i in CityBean!!.city.indices) {
                    val options2Items = ArrayList<String>()
                    val options3Items = ArrayList<ArrayList<String>>()
                    for (j in CityBean!!.city[i].list.indices) {
                        options2Items.add(CityBean!!.city[i].list[j].name)
                        val cityList = ArrayList<String>()//该城市的所有地区列表
                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                cityList.add(CityBean!!.city[i].list[j].list[k].name)//该城市对应地区所有数据
                            }
                        } else {
                            // A city without districts gets a single "" entry, so the third column
                            // still has a list at that index.
                            cityList.add("")
                        }
                        options3Items.add(cityList)
                    }
                    options2ItemsCity.add(options2Items)
                    options3ItemsCity.add(options3Items)
                }
                initOptionPickerCity()

            } catch (e: Exception) {
            }
        } else {
            getCity()
        }

    }

    private fun getCert() {
        var hashMap = TreeMap<String, String>()
        // putAddConstantParams must return a TreeMap here, or the cast throws ClassCastException.
        hashMap = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            hashMap.put("token", ShareUtil(context).GetContent("token"))
        }
        val postInfo = retrofitHttpService.getCert(hashMap)
        postInfo.enqueue(object : Callback<CertBean?> {
            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                // The dialog is closed before the body is read, so it also closes when parsing
                // throws.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // When data is null, certBean keeps its earlier value.
                            certBean = response.body()!!.data
                        }

                        if (certBean != null) {

                        } else {

                        }
                    }
                } catch (e: Exception) {

                }
            }
        })
    }

    private fun setComData() {
        // Both lists are cleared first, so a repeated call replaces the entries instead of
        // appending to them.
        if (ExpBeanList != null) {
            ExpBeanList.clear()
        }
        if (EduBeanList != null) {
            EduBeanList.clear()
        }
        if (DataComBean != null) {
            // Entries are created from the id array with empty names. The name array then fills
            // them by position, so name[i] belongs to id[i].
            if (DataComBean!!.exp != null && DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                for (i in 0 until DataComBean!!.exp.id.size) {
                    val expBean = ExpItemBean()
                    expBean.id = DataComBean!!.exp.id[i]
                    expBean.name = ""
                    ExpBeanList.add(expBean)
                }
            }
            if (DataComBean!!.exp != null && DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                for (i in 0 until DataComBean!!.exp.name.size) {
                    if (ExpBeanList[i] != null) {
                        ExpBeanList[i].name = DataComBean!!.exp.name[i]
                    }
                }
            }
        }
        if (DataComBean != null) {
            if (DataComBean!!.edu != null && DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                for (i in 0 until DataComBean!!.edu.id.size) {
                    val eduBean = EduItemBean()
                    eduBean.id = DataComBean!!.edu.id[i]
                    eduBean.name = ""
                    EduBeanList.add(eduBean)
                }
            }
            if (DataComBean!!.edu != null && DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                for (i in 0 until DataComBean!!.edu.name.size) {
                    if (EduBeanList[i] != null) {
                        EduBeanList[i].name = DataComBean!!.edu.name[i]
                    }
                }
            }
        }
    }

}
