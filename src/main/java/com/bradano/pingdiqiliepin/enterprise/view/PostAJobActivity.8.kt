package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This excerpt shows part of the PostAJobActivity class. It covers loading the salary,
// city, company and certificate data, and filling the pickers and lists from it.
// Members used here but declared in other parts of the class:
//   private fun getCity()
//   private fun loadDataCom()
//   private fun initOptionPickerSalary()
//   private fun initOptionPickerCity()
//   private fun initCustomOptionPickerComExp()
//   private fun initCustomOptionPickerComEdu()
class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var options1ItemsSalary //一级薪资的数据
            : ArrayList<String?>? =
        null
    private var options2ItemsSalary //二级薪资的数据
            : ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsCity //一级城市的数据
            : ArrayList<String?>? = null
    private var options2ItemsCity //二级级城市的数据
            : ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity //三级数据
            : ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var CityBean: MultiCityBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null

    private var DataComBean: ComBean.DataBean? = null
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()
    private var cardItem: MutableList<String> = ArrayList()

    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null


    private fun setData(){

        for (i in 0 until 251) {

            var cateList: ArrayList<String>? = ArrayList() //二级数组

            if (i == 0) {

                cateList!!.add("面议")
                // options1ItemsSalary starts as null and must be assigned before setData runs, or
                // the !! throws outside any catch.
                options1ItemsSalary!!.add("面议")

                options2ItemsSalary.add(cateList)

            } else {

                options1ItemsSalary!!.add("" + i + "K")

                // Each first-level salary i from 1 gets upper bounds from (i+1)K up to a cap of
                // 250K. For i = 250 the list holds only "250K", so no list is ever empty.
                for (chi in i until 251) {

                    if (chi == 250) {

                        cateList!!.add("" + chi + "K")
                    } else {

                        cateList!!.add("" + (chi + 1) + "K")

                    }
                }
            }

            if (i != 0) {
                if (null != cateList && cateList.size > 0) {
                    // Exactly one list is added per i, so both salary levels end with 251 entries
                    // and share indices.
                    options2ItemsSalary.add(cateList)
                }
            }
        }

        //初始化薪资的适配器
        initOptionPickerSalary()


        cardItem = ArrayList()
        cardItem.add("不限")
        cardItem.add("是")

        // Cached company options. When nothing is stored, they are fetched through loadDataCom
        // instead.
        val ComStr = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(ComStr)) {

            try {
                DataComBean = Gson().fromJson(ComStr, ComBean.DataBean::class.java)

                // setComData must run first, because the name lists are built from the lists it
                // fills.
                setComData()
                // Cleared first so a repeated call does not append duplicate names.
                if (EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }
                if (null != ExpBeanList && ExpBeanList.size > 0) {
                    for (i in ExpBeanList.indices) {
                        ExpBeanNameList.add(ExpBeanList[i].name)
                    }
                }
                if (null != EduBeanList && EduBeanList.size > 0) {
                    for (i in EduBeanList.indices) {
                        EduBeanNameList.add(EduBeanList[i].name)
                    }
                }
                //初始化适配器
                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (ignored: Exception) {
            }

        }else
        {
            loadDataCom()
        }

        // The cached city tree is read from the "public_city" store.
        val cityStr = com.bradano.RetrofitHttpApi.utils.ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(cityStr)) {
            
            try {

                CityBean = Gson().fromJson(cityStr, MultiCityBean.DataBean::class.java)
                var prov_name = ""
                var city_name = ""
                var thri_name = ""
                for (i in 0 until CityBean!!.city.size) {
                    // These lists are appended to and never cleared, so each call of setData adds
                    // another full set.
                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                    try {
                        // Looks up display names for the saved province, city and third-level ids
                        // to prefill tv_city.
                        if (provinceid == CityBean!!.city[i].id) {
                            prov_name = CityBean!!.city[i].name
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {

                                for (j in 0 until CityBean!!.city[i].list.size) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        city_name = CityBean!!.city[i].list[j].name
                                        try {
                                            if (CityBean!!.city[i].list[j].list != null) {
                                                if (CityBean!!.city[i].list[j].list.size > 0) {
                                                    for (j2 in 0 until CityBean!!.city[i].list[j].list.size) {
                                                        if (three_cityid == CityBean!!.city[i].list[j].list[j2].id) {
                                                            thri_name = CityBean!!.city[i].list[j].list[j2].name
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (ignored: Exception) {
                                            // A failure while reading third-level entries stops
                                            // the search within this province only.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {

                    }

                }
                var location_city = ""
                if (!TextUtils.isEmpty(prov_name)) {
                    // Names are joined with no separator, e.g. province "A", city "B" and district
                    // "C" give "ABC". A level whose id did not match is left out.
                    location_city = "" + prov_name
                }
                if (!TextUtils.isEmpty(city_name)) {
                    location_city = location_city + city_name
                }

                if (!TextUtils.isEmpty(thri_name)) {
                    location_city = location_city + thri_name
                }


                findViewById<TextView>(R.id.tv_city).text = location_city
                //设置二级、三级数据
                for (i in 0 until CityBean!!.city!!.size) {
                    val cateList: ArrayList<String> = ArrayList() //二级数组
                    val thriCateList: ArrayList<ArrayList<String>> = ArrayList() //三级数组

                    // A province whose second-level list is null throws here, and the outer catch
                    // then skips initOptionPickerCity.
                    for (j in 0 until CityBean!!.city[i].list!!.size) {
                        cateList.add(CityBean!!.city[i].list!![j].name)
                        val threeCateList: ArrayList<String> = ArrayList() //三级数组
                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                threeCateList.add(CityBean!!.city[i].list[j].list[k].name)

                            }
                        } else {
                            // A city without third-level entries gets a single blank item, so
                            // every second-level index has a matching third-level list.
                            threeCateList.add("")
                        }

                        thriCateList.add(threeCateList)
                    }

                    // Index i of both lists belongs to province i of options1ItemsCity.
                    options2ItemsCity.add(cateList)
                    options3ItemsCity.add(thriCateList)

                }

                //初始化适配器
                initOptionPickerCity()

            } catch (ignored: Exception) {
            }

        } else {
            getCity()
        }

    }

    private fun getCert() {


        val p = Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            p["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCert(p).enqueue(object : Callback<CertBean> {
            override fun onFailure(call: Call<CertBean>, t: Throwable) {

                // The dialog is closed on both failure and response.
                onDialogEnd()

            }

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                try {
                    // certBean is replaced only on code 200 with data present. A null body throws
                    // and is swallowed, so the previous value stays.
                    if (response.body()!!.code == 200 && response.body()!!.data != null) {
                        certBean = response.body()!!.data
                        if (certBean != null) {
                        }
                    }


                } catch (ignored: Exception) {
                }


            }
        })
    }

    /**
     * 将经验、学历的id与名称组装成列表
     */
    private fun setComData() {

        // Both lists are rebuilt from DataComBean on every call.
        if (null != ExpBeanList) {
            ExpBeanList!!.clear()
        }
        if (null != EduBeanList) {
            EduBeanList!!.clear()
        }


        if (null != DataComBean) {
            if (null != DataComBean!!.exp) {

                if (null != DataComBean!!.exp.id) {
                    if (DataComBean!!.exp.id.size > 0) {

                        // Items are created from the id array first, each with a blank name.
                        for (i in DataComBean!!.exp.id.indices) {
                            val item = ExpItemBean()
                            item.id = DataComBean!!.exp.id.get(i) as String?
                            item.name = ""
                            ExpBeanList!!.add(item)
                        }
                    }
                }

                if (null != DataComBean!!.exp.name) {
                    if (DataComBean!!.exp.name.size > 0) {
                        // Names are paired with ids by position. A name array longer than the id
                        // array makes ExpBeanList[i] throw, and the catch in setData then drops
                        // the company pickers.
                        for (i in DataComBean!!.exp.name.indices) {

                            if (ExpBeanList[i] != null) {
                                ExpBeanList!!.get(i).name = DataComBean!!.exp.name.get(i) as String?
                            }
                        }
                    }
                }

            }
        }

        if (null != DataComBean) {
            if (null != DataComBean!!.edu) {

                if (null != DataComBean!!.edu.id) {
                    if (DataComBean!!.edu.id.size > 0) {
                        for (i in DataComBean!!.edu.id.indices) {
                            val item = EduItemBean()
                            item.id = DataComBean!!.edu.id.get(i) as String?
                            item.name = ""
                            EduBeanList.add(item)
                        }
                    }
                }

                if (null != DataComBean!!.edu.name) {
                    if (DataComBean!!.edu.name.size > 0) {
                        // The same positional pairing applies to education, so the name count must
                        // not exceed the id count.
                        for (i in DataComBean!!.edu.name.indices) {

                            if (EduBeanList[i] != null) {
                                EduBeanList!!.get(i).name = DataComBean!!.edu.name.get(i) as String?
                            }
                        }
                    }
                }

            }
        }

    }
}
