package com.bradano.pingdiqiliepin.headhunting.view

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

/**
 * Fills the salary, city, experience and education pickers, reading company and city data from the
 * ShareUtil cache and going to the network only when a cache entry is empty.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {


    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()

    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary  = ArrayList<ArrayList<String>>()

    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""

    private var CityBean: MultiCityBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null

    private var ExpBeanList: List<ExpItemBean>? = ArrayList()
    private var EduBeanList: List<EduItemBean>? = ArrayList()

    private var ExpBeanNameList: MutableList<String>? = ArrayList()
    private var EduBeanNameList: MutableList<String>? = ArrayList()


    private var cardItem: MutableList<String> = ArrayList()

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Builds the salary lists. Index 0 of the lower list and index 0 of the upper lists both hold
     * "面议". For i >= 1 the upper list for "iK" starts one step higher, e.g. i = 3 gives "4K",
     * "5K", … For i = 250 it is only "250K".
     */
    private fun setData() {
        for (i in 0..250) {
            val options2Items1: ArrayList<String> = ArrayList()
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                options2Items1.add("面议")
                // This is the only add for i = 0. The check below skips i = 0, so this entry is
                // not added twice.
                options2ItemsSalary.add(options2Items1)
            } else {
                options1ItemsSalary!!.add(i.toString() + "K")
                for (j in i..250) {
                    if (j == 250) {
                        options2Items1.add(j.toString() + "K")
                    } else {
                        options2Items1.add((j+1).toString() + "K")
                    }
                }
            }
            // For i from 1 to 250 the inner loop adds 251 - i entries, so this check always
            // passes.
            if (i != 0 && options2Items1.size > 0) {
                options2ItemsSalary.add(options2Items1)
            }
        }
        initOptionPickerSalary()

        cardItem= ArrayList()
        cardItem.add("不限")
        cardItem.add("是")

        val comJson = ShareUtil(context).GetContent("all_com")
        // An empty cache falls through to loadDataCom(). A parse failure is swallowed, which
        // leaves the experience and education pickers uninitialised with no network retry.
        if (!TextUtils.isEmpty(comJson)) {
            try {
                DataComBean = Gson().fromJson(
                    comJson,
                    ComBean.DataBean::class.java
                )
                setComData()
                // The name lists are cleared before refilling, so running this again does not
                // duplicate entries.
                if (EduBeanNameList != null) {
                    EduBeanNameList!!.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList!!.clear()
                }
                if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                    var i = 0
                    val leng = ExpBeanList!!.size
                    while (i < leng) {
                        ExpBeanNameList!!.add(ExpBeanList!![i].name)
                        i++
                    }
                }
                if (EduBeanList != null && EduBeanList!!.size > 0) {
                    var i = 0
                    val leng = EduBeanList!!.size
                    while (i < leng) {
                        EduBeanNameList!!.add(EduBeanList!![i].name)
                        i++
                    }
                }
                // The pickers are initialised only after the name lists are filled from the lists
                // read after setComData().
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()
            } catch (e: Exception) {

            }
        } else {
            loadDataCom()
        }


        // The city data lives in the "public_city" store, not the default one used for "all_com".
        val cityJson = ShareUtil(context, "public_city").GetContent("all_city")

        if (!TextUtils.isEmpty(cityJson)) {
            try {
                CityBean = Gson().fromJson(
                    cityJson,
                    MultiCityBean.DataBean::class.java
                )

                val length = CityBean!!.city.size
                var selCityName = ""
                var selCityFullName = ""
                var selCityThreeName = ""
                // Look up the names of the selected province, city and district
                for (i in 0 until length) {
                    options1ItemsCity!!.add(CityBean!!.city.get(i).name)
                    // Each province has its own try, so a failed lookup at one index still lets
                    // the remaining province names be collected.
                    try {
                        if (provinceid.equals(CityBean!!.city.get(i).id)) {
                            selCityFullName = CityBean!!.city.get(i).name
                            try {
                                if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(
                                        i
                                    ).list.size > 0
                                ) {
                                    for (j in 0 until CityBean!!.city.get(i).list.size) {
                                        if (cityid.equals(CityBean!!.city.get(i).list.get(j).id)) {
                                            selCityName =
                                                CityBean!!.city.get(i).list.get(j).name
                                            if (CityBean!!.city.get(i).list.get(j).list != null && CityBean!!.city.get(
                                                    i
                                                ).list.get(j).list.size > 0
                                            ) {
                                                for (k in 0 until CityBean!!.city.get(
                                                    i
                                                ).list.get(j).list.size) {
                                                    if (three_cityid.equals(
                                                            CityBean!!.city.get(
                                                                i
                                                            ).list.get(j).list.get(k).id
                                                        )
                                                    ) {
                                                        selCityThreeName =
                                                            CityBean!!.city.get(i).list.get(j).list.get(k).name
                                                        // This exits only the district loop. The city and
                                                        // province loops keep running.
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                // The parts are joined with no separator, and missing parts are skipped. When no
                // id matches, the text is set to an empty string.
                var allCityName = ""
                if (!TextUtils.isEmpty(selCityFullName)) {
                    allCityName += selCityFullName
                }

                if (!TextUtils.isEmpty(selCityName)) {
                    allCityName += selCityName
                }

                if (!TextUtils.isEmpty(selCityThreeName)) {
                    allCityName += selCityThreeName
                }
                findViewById<TextView>(R.id.tv_city).text = allCityName


                // options2ItemsCity[i][j] and options3ItemsCity[i][j] line up with province i and
                // city j of options1ItemsCity.
                val options1len = CityBean!!.city.size
                for (i in 0 until options1len) {
                    val options2Items1: ArrayList<String> = ArrayList()
                    val options3Items1: ArrayList<ArrayList<String>> = ArrayList()

                    val count = CityBean!!.city.get(i).list.size
                    for (j in 0 until count) {
                        options2Items1.add(CityBean!!.city.get(i).list.get(j).name)

                        val ths3Items: ArrayList<String> = ArrayList()


                        // A city with no districts gets a single "" entry, so every third-level
                        // list is non-empty and stays index-aligned with its city.
                        if (CityBean!!.city.get(i).list.get(j).list == null) {
                            ths3Items.add("")
                        } else if (CityBean!!.city.get(i).list.get(j).list.size == 0) {
                            ths3Items.add("")
                        } else {
                            val count3 = CityBean!!.city.get(i).list.get(j).list.size
                            for (k in 0 until count3) {
                                ths3Items.add(CityBean!!.city.get(i).list.get(j).list.get(k).name)
                            }
                        }
                        options3Items1.add(ths3Items)
                    }
                    options2ItemsCity.add(options2Items1)
                    options3ItemsCity.add(options3Items1)
                }

                // Each picker is initialised in its own try, so a failure in one does not stop the
                // other.
                try {
                initOptionPickerCity()
                }catch (e:Exception){

                }
                try {
                initOptionPickerCertCity()
                } catch (e: java.lang.Exception) {
                }
            } catch (e: Exception) {

            }
        } else {
            getCity()
        }


    }

    //获取公司信息
    private fun loadDataCom() {
        val maps = Constant.putAddConstantParams(TreeMap<String, String>())
        val params = maps as TreeMap<String, String>

        retrofitHttpService.getCom(
            params
        )
            .enqueue(object : Callback<ComBean> {
                override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                    // The dialog is ended first in both callbacks, so it closes whatever the
                    // response holds.
                    onDialogEnd()
                    try {
                        // A null body throws here, and the surrounding catch swallows it silently.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val gson = Gson()
                                val json = gson.toJson(response.body()!!.data)
                                // The response is cached under "all_com", so the next setData()
                                // call reads it instead of calling the network.
                                ShareUtil(context).SetContent("all_com", json)
                                DataComBean = response.body()!!.data
                                setComData()
                            }

                            // This runs on any code 200, even when data is null. In that case the
                            // names are rebuilt from whatever ExpBeanList and EduBeanList already
                            // hold.
                            if (EduBeanNameList != null) {
                                EduBeanNameList!!.clear()
                            }
                            if (ExpBeanNameList != null) {
                                ExpBeanNameList!!.clear()
                            }
                            if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                                var i = 0
                                val leng = ExpBeanList!!.size
                                while (i < leng) {
                                    ExpBeanNameList!!.add(ExpBeanList!![i].name)
                                    i++
                                }
                            }
                            if (EduBeanList != null && EduBeanList!!.size > 0) {
                                var i = 0
                                val leng = EduBeanList!!.size
                                while (i < leng) {
                                    EduBeanNameList!!.add(EduBeanList!![i].name)
                                    i++
                                }
                            }
                            initCustomOptionPickerComExp()
                            initCustomOptionPickerComEdu()
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<ComBean>, t: Throwable) {
                    onDialogEnd()
                }

            })
    }

}
