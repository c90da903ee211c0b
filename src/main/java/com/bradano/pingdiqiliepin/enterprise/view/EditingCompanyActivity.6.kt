package com.bradano.pingdiqiliepin.enterprise.view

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
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditingCompanyActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Loads the company options: welfare tags, company size and company type. It fills their
     * pickers and preselects the welfare tags found in welfare_str.
     */
    private fun loadDataCom() {
        val treeMap = TreeMap<String, String>()
        val obtainMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        val cm = retrofitHttpService.getCom(obtainMap)
        cm.enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // The loading dialog is closed on both success and failure, so it never stays open
                // after the request.
                onDialogEnd()
                try {
                    // A null body or a code other than 200 leaves the screen unchanged. Any
                    // exception thrown in this block, such as from the !! on body(), goes to the
                    // catch below and is dropped.
                    if(response.body()!!.code==200){
                        val dataResult = response.body()!!.data
                        if (dataResult!=null){
                            //存
                            val resultJson = Gson().toJson(response.body()!!.data)
                            // The raw data is stored as JSON under "all_com" before it is parsed.
                            ShareUtil(context).SetContent("all_com", resultJson)
                            //解析
                            DataComBean=dataResult
                            if(DataComBean!!.welfare!=null && DataComBean!!.welfare.size>0) {
                                var list = mutableListOf<String>()
                                for (i in 0 until DataComBean!!.welfare.size) {
                                    list.add(DataComBean!!.welfare[i].name)
                                }
                                val adapter = object : TagAdapter<String>(list) {
                                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                                        val tv = TextView(this@EditingCompanyActivity)
                                        tv.text = list[position]
                                        return tv
                                    }
                                }
                                findViewById<TagFlowLayout>(R.id.fl).setAdapter(adapter)
                                //默认选择福利
                                if (!TextUtils.isEmpty(welfare_str)) {
                                    val strs = ArrayList<String>()
                                    // A string without a comma becomes a single entry. "a,b"
                                    // becomes ["a", "b"].
                                    if(!welfare_str!!.contains(",")){
                                        strs.add(welfare_str)
                                    }else{
                                        val strss = welfare_str!!.split(",".toRegex()).toTypedArray()
                                        strs.addAll(strss)
                                    }

                                    // The item row is shown only when spid is non-empty and not
                                    // "0". This check runs only when welfare_str has a value.
                                    findViewById<RelativeLayout>(R.id.rl_fl_item).visibility=View.GONE
                                    println(spid+"~~~~~~~~~spid~~~~spid~~~~~~")
                                    if (!TextUtils.isEmpty(spid) && spid != "0") {
                                        findViewById<RelativeLayout>(R.id.rl_fl_item).visibility=View.VISIBLE
                                    }
                                    if(strs.size>0){
                                        val positions = ArrayList<Int>()
                                        // Positions are indexes into welfare, and the adapter list
                                        // was built in that same order. For welfare [A, B, C] and
                                        // welfare_str "C,A", positions are [2, 0].
                                        for (h in 0 until strs.size) {
                                            for (i in 0 until DataComBean!!.welfare.size) {
                                                if (strs[h] == DataComBean!!.welfare[i].name) {
                                                    positions.add(i)
                                                }
                                            }
                                        }
                                        if(positions.size>0){
                                            // The set removes duplicates when a name appears twice
                                            // in welfare_str.
                                            val set = HashSet<Int>()
                                            for (i in 0 until positions.size) {
                                                set.add(positions[i])
                                            }
                                            adapter.setSelectedList(set)
                                        }
                                    }
                                }
                            }
                            //公司规模
                            CompanySizeList.clear()
                            if(DataComBean!!.mun!=null && DataComBean!!.mun.id.size>0  ){
                                for (i in 0 until DataComBean!!.mun.name.size) {
                                    // "不限" is left out here, so once it is removed, picker indexes
                                    // no longer line up with mun indexes.
                                    if (DataComBean!!.mun.name[i] != "不限") {
                                        CompanySizeList.add(DataComBean!!.mun.name[i])
                                    }
                                }
                                initOptionPickerCompanySize()
                            }
                            //公司性质
                            CompanyTypeList.clear()
                            if(DataComBean!!.pr!=null && DataComBean!!.pr.id.size>0){
                                for (i in 0 until DataComBean!!.pr.name.size) {
                                    // Here "不限" is replaced by "请选择" instead of being removed.
                                    // This keeps CompanyTypeList the same length and order as
                                    // pr.name.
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
                }catch (e:Exception){
                }
            }
            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Holds the last company data received. It is set before any of the lists are built.
     */
    private var DataComBean: ComBean.DataBean? = null
    //城市
    private var CityBean: MultiCityBean.DataBean? = null
    private var options1ItemsCity: ArrayList<String>?=null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()

    private var CompanySizeList: MutableList<String> = ArrayList()
    private var CompanyTypeList: MutableList<String> = ArrayList()
    private var provinceid=""//要设置的省id
    private var cityid=""//要设置的市id
    private var three_cityid=""//要设置的区id
    private var province_n=""//要设置的省
    private var cityid_n=""//要设置的市
    private var three_city_n=""//要设置的区
    var name = ""
    var welfare = ""
    var welfare_str = ""

    /**
     * Reads the city tree cached under "public_city". When nothing is cached, it calls getCity()
     * instead.
     */
    private fun setData(){
        val resultMulitCity = ShareUtil(context, "public_city").GetContent("all_city")
        if(!TextUtils.isEmpty(resultMulitCity)){
            try {
                CityBean=Gson().fromJson(resultMulitCity, MultiCityBean.DataBean::class.java)
                var p_and_c=""
                var province=""
                var city=""
                var three_city=""
                // The first pass turns the stored province, city and district ids into names, and
                // fills the first picker level. A level whose id is not found stays empty.
                for (j in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(CityBean!!.city[j].name)
                    if (provinceid == CityBean!!.city[j].id) {
                        province=CityBean!!.city[j].name
                        if(CityBean!!.city[j].list!=null&& CityBean!!.city[j].list.size>0) {
                            for (k in 0 until CityBean!!.city[j].list.size) {
                                if (cityid == CityBean!!.city[j].list[k].id) {
                                    city=CityBean!!.city[j].list[k].name
                                    if(CityBean!!.city[j].list[k].list!=null&& CityBean!!.city[j].list[k].list.size>0) {
                                        for (h in 0 until CityBean!!.city[j].list[k].list.size) {
                                            if (three_cityid == CityBean!!.city[j].list[k].list[h].id) {
                                                three_city=CityBean!!.city[j].list[k].list[h].name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(province)){
                    // Names are joined with no separator. For province P and city C with no
                    // district, the field shows "PC".
                    p_and_c=p_and_c+province
                    province_n=province
                }
                if(!TextUtils.isEmpty(city)){
                    p_and_c=p_and_c+city
                    cityid_n=city
                }
                if(!TextUtils.isEmpty(three_city)){
                    p_and_c=p_and_c+three_city
                    three_city_n=three_city
                }
                findViewById<EditText>(R.id.et_company_address).setText(p_and_c)

                // Index i of options2ItemsCity and options3ItemsCity matches index i of
                // options1ItemsCity. Index c of each city list matches index c of the area lists.
                for (i in 0 until CityBean!!.city!!.size) {//遍历省份
                    val CityList = ArrayList<String>()//该省的城市列表（第二级）
                    val Province_AreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三级）
                    for (c in 0 until CityBean!!.city[i].list!!.size) {//遍历省份下面的所有城市
                        val AreaList = CityBean!!.city[i].list!![c].name
                        CityList.add(AreaList)//添加城市
                        val City_AreaList = ArrayList<String>()//该城市的所有地区列表
                        if (CityBean!!.city[i].list[c].list == null||CityBean!!.city[i].list[c].list.size==0) {
                            // A city with no districts gets one "" entry, so its third-level list
                            // is never empty.
                            City_AreaList.add("")
                        } else {
                            for (d in 0 until CityBean!!.city[i].list[c].list.size) {//遍历该城市的所有地区，数量可能为0
                                val area = CityBean!!.city[i].list[c].list[d].name
                                City_AreaList.add(area)//添加该城市所有地区数据
                            }
                        }
                        Province_AreaList.add(City_AreaList)//添加该省所有地区数据
                    }
                    options2ItemsCity.add(CityList)
                    options3ItemsCity.add(Province_AreaList)
                }
                initOptionPickerCity()
            }catch (e:Exception){

            }
        }
        else{
            getCity()
        }
    }
}
