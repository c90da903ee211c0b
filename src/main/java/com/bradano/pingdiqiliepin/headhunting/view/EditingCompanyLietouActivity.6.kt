package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This file holds part 6 of 9 of EditingCompanyLietouActivity. This part loads the company
// listing from the server into the company size, company type and welfare choices, and
// reads the saved city data to build the province, city and district pickers.
// Members used here but declared in other parts of the class:
//   fun getWelfare_str(): String
//   fun getSpid(): String
//   private fun initOptionPickerCompanySize()
//   private fun initOptionPickerCompanyType()
//   private fun initOptionPickerCity()
//   private fun getCity()
class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {
    private var DataComBean: ComBean.DataBean? = null
    private var CompanySizeList: MutableList<String> = mutableListOf()
    private var CompanyTypeList: MutableList<String> = mutableListOf()

    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var CityBean: MultiCityBean.DataBean? = null

    private var provinceid: String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""

    private var province_n: String = ""
    private var cityid_n: String = ""
    private var three_city_n: String = ""

    lateinit var retrofitHttpService: RetrofitHttpService

    private var name: String = ""
    private var welfare: String = ""
    private var welfare_str: String = ""


    /**
     * 获取企业资料
     */
    private fun loadDataCom() {
        // putAddConstantParams returns a map that is cast back to TreeMap, so it must hand back a
        // TreeMap or this cast throws before the request is sent.
        var aa = TreeMap<String, String>()
        aa = Constant.putAddConstantParams(aa) as TreeMap<String, String>

        val listData = retrofitHttpService.getCom(aa)

        listData.enqueue(object : Callback<ComBean?> {

            override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<ComBean?>, response: Response<ComBean?>) {
                // The dialog is closed before the body is read, so it ends even when parsing below
                // fails and the outer catch silently drops the error.
                onDialogEnd()
                try {
                    // A null body makes this throw; the catch below swallows it and nothing on
                    // screen is filled in.
                    if (response.body()!!.code == 200) {

                        val data = response.body()!!.data
                        if (data != null) {
                            var json = Gson().toJson(response.body()!!.data)
                            //保存标签数据
                            ShareUtil(context).SetContent("all_com", json)

                            DataComBean = data

                            if (DataComBean!!.welfare != null && DataComBean!!.welfare.size > 0) {//福利标签
                                val getTuijianArr = mutableListOf<String>()
                                for (i in 0 until DataComBean!!.welfare.size) {
                                    getTuijianArr.add(DataComBean!!.welfare[i].name)
                                }
                                val adapter = object : TagAdapter<String>(getTuijianArr) {
                                    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                                        val tv = TextView(this@EditingCompanyLietouActivity)
                                        tv.text = getTuijianArr[position]
                                        return tv
                                    }
                                }
                                val fl_label = findViewById<TagFlowLayout>(R.id.fl)
                                fl_label.adapter = adapter

                                // Saved welfare names are a comma-separated string; a single name
                                // without a comma becomes a one-item list.
                                if (!TextUtils.isEmpty(getWelfare_str())) {
                                    val list = ArrayList<String>()
                                    if (!getWelfare_str().contains(",")) {
                                        list.add(getWelfare_str())
                                    } else {
                                        val spi = getWelfare_str().split(",".toRegex()).toTypedArray()
                                        list.addAll(spi)
                                    }
                                    // The row stays hidden unless getSpid() is non-empty and not
                                    // "0"; this only runs when saved welfare names exist.
                                    findViewById<RelativeLayout>(R.id.rl_fl_item).visibility = View.GONE
                                    if (!TextUtils.isEmpty(getSpid()) && getSpid() != "0") {
                                        findViewById<RelativeLayout>(R.id.rl_fl_item).visibility = View.VISIBLE
                                    }
                                    if (list.size > 0) {
                                        val ho = ArrayList<Int>()
                                        // Names are matched to welfare positions, not ids; a name
                                        // listed twice in the data selects every position holding
                                        // it.
                                        for (i in list.indices) {
                                            for (j in 0 until DataComBean!!.welfare.size) {
                                                if (list[i] == DataComBean!!.welfare[j].name) {
                                                    ho.add(j)
                                                }
                                            }
                                        }
                                        if (ho.size > 0) {
                                            // The set drops repeated positions, e.g. saved "A,A"
                                            // yields a single selected tag.
                                            val setid: HashSet<Int?> = HashSet()
                                            for (i in ho.indices) {
                                                setid.add(ho[i])
                                            }
                                            adapter.setSelectedList(setid)
                                        }
                                    }
                                }
                            }
                            CompanySizeList.clear()
                            // The guard checks mun.id but the loop walks mun.name.
                            if (DataComBean!!.mun != null && DataComBean!!.mun.id.size > 0) {//公司规模
                                for (i in DataComBean!!.mun.name.indices) {
                                    // "不限" entries are dropped, so picker positions stop lining up
                                    // with mun.id after any dropped entry.
                                    if (DataComBean!!.mun.name[i] != "不限") {
                                        CompanySizeList.add(DataComBean!!.mun.name[i])
                                    }
                                }
                                initOptionPickerCompanySize()
                            }
                            CompanyTypeList.clear()
                            if (DataComBean!!.pr != null && DataComBean!!.pr.id.size > 0) {//公司性质
                                for (i in DataComBean!!.pr.name.indices) {
                                    // Unlike company size, "不限" is replaced rather than dropped,
                                    // keeping picker positions aligned with pr.id.
                                    if (DataComBean!!.pr.name[i] != "不限") {
                                        CompanyTypeList.add(DataComBean!!.pr.name[i])
                                    } else {
                                        CompanyTypeList.add("请选择")
                                    }
                                }
                                initOptionPickerCompanyType()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }


    /**
     * 获取地址数据
     */
    private fun setData() {

        val shareUtil = ShareUtil(context, "public_city")
        val citys = shareUtil.GetContent("all_city")

        // With no cached city data the pickers are not built here; getCity() is called instead.
        if (!TextUtils.isEmpty(citys)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(citys, MultiCityBean.DataBean::class.java)

                /*这里当做区域*/
                var province_n_h = ""
                var cityid_n_h = ""
                var three_city_n_h = ""

                for (i in CityBean!!.city.indices) {
                    // options1ItemsCity must be non-null before this runs, otherwise the outer
                    // catch skips all picker setup.
                    options1ItemsCity!!.add(CityBean!!.city[i].name)

                    // 出错时跳过当前省份，已找到的名称保留
                    try {
                        // A city is only looked up under the matching province and a district only
                        // under the matching city, so a mismatched parent id leaves the lower
                        // names empty.
                        if (provinceid == CityBean!!.city[i].id) {//为了市，一级当做省
                            province_n_h = CityBean!!.city[i].name
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                for (j in CityBean!!.city[i].list.indices) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        cityid_n_h = CityBean!!.city[i].list[j].name
                                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                            for (k in CityBean!!.city[i].list[j].list.indices) {
                                                if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                    three_city_n_h = CityBean!!.city[i].list[j].list[k].name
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


                var ttt = ""

                // Names are joined with no separator, e.g. province "A", city "B", district "C"
                // gives "ABC"; missing levels are skipped and the stored name fields keep their
                // earlier values.
                if (!TextUtils.isEmpty(province_n_h)) {
                    province_n = province_n_h
                    ttt += province_n_h
                }
                if (!TextUtils.isEmpty(cityid_n_h)) {
                    cityid_n = cityid_n_h
                    ttt += cityid_n_h
                }
                if (!TextUtils.isEmpty(three_city_n_h)) {
                    three_city_n = three_city_n_h
                    ttt += three_city_n_h
                }

                findViewById<EditText>(R.id.et_company_address).setText(ttt)


                // The three option lists are only appended to here, so they must start empty for
                // their positions to line up with one another.
                for (e in CityBean!!.city!!.indices) {
                    val ctiyArr = ArrayList<String>()
                    val povinceList = ArrayList<ArrayList<String>>()
                    // A province whose list is null throws here, aborting the remaining provinces
                    // and the picker setup.
                    for (c in CityBean!!.city[e].list!!.indices) {
                        ctiyArr.add(CityBean!!.city[e].list!![c].name)
                        val pq = ArrayList<String>()
                        if (CityBean!!.city[e].list[c].list != null) {
                            if (CityBean!!.city[e].list[c].list.size != 0) {
                                for (i in CityBean!!.city[e].list[c].list.indices) {
                                    pq.add(CityBean!!.city[e].list[c].list[i].name)
                                }
                            } else {
                                // Each city gets at least one district entry, an empty string when
                                // it has none, so the third picker column is never empty.
                                pq.add("")
                            }
                        } else {
                            pq.add("")
                        }
                        povinceList.add(pq)
                    }
                    options2ItemsCity.add(ctiyArr)
                    options3ItemsCity.add(povinceList)
                }
                initOptionPickerCity()

            } catch (e: Exception) {
            }

        } else {
            getCity()
        }
    }


}
