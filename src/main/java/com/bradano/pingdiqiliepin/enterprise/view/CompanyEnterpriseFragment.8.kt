package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyEnterpriseFragment : BaseFragment(),View.OnClickListener{

    private var certBean: CertBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null
    private var pvOptionsCert: OptionsPickerView<Any>? = null

    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var provinceid: String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""

    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()

    private var CityBean: MultiCityBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    private fun initAdress() {
        val citystr = com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity(),"public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(citystr)){
            try {
                CityBean = Gson().fromJson(citystr, MultiCityBean.DataBean::class.java)
                var nprovince = ""
                var ncity = ""
                var nthree = ""
                // Each province name is added at the same index as its city and district lists
                // below, so the picker's three levels stay aligned. options1ItemsCity must already
                // be assigned, or the !! here throws and the catch skips the rest.
                for (i in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                    // A city is matched only inside the province whose id equals provinceid, and a
                    // district only inside that city. A stored cityid under another province is
                    // never resolved.
                    if (provinceid == CityBean!!.city[i].id) {
                        nprovince = CityBean!!.city[i].name
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                if (cityid == CityBean!!.city[i].list[j].id) {
                                    ncity = CityBean!!.city[i].list[j].name
                                    if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                        for (z in 0 until CityBean!!.city[i].list[j].list.size) {
                                            if (three_cityid == CityBean!!.city[i].list[j].list[z].id) {
                                                nthree = CityBean!!.city[i].list[j].list[z].name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Found names are joined with no separator and missing levels are dropped. For
                // example, province "A", city "B" and no district give "AB".
                var citystr = ""
                if (!TextUtils.isEmpty(nprovince)) {
                    citystr = citystr + nprovince
                }
                if (!TextUtils.isEmpty(ncity)) {
                    citystr = citystr + ncity
                }
                if (!TextUtils.isEmpty(nthree)) {
                    citystr = citystr + nthree
                }
                view!!.findViewById<TextView>(R.id.tv_city).text = citystr
                // 选项2
                for (i in 0 until CityBean!!.city!!.size) {
                    var options2Items_01 = ArrayList<String>()
                    var options3Items_01 = ArrayList<ArrayList<String>>()
                    // This assumes every province has a city list. A null list throws, and the
                    // catch leaves the picker unbuilt.
                    for (c in 0 until CityBean!!.city[i].list!!.size) {
                        var cityName = CityBean!!.city[i].list!![c].name
                        options2Items_01.add(cityName)
                        var options3Items_02 = ArrayList<String>()
                        if (CityBean!!.city[i].list[c].list != null && CityBean!!.city[i].list[c].list.size != 0) {
                            for (d in 0 until CityBean!!.city[i].list[c].list.size) {
                                options3Items_02.add(CityBean!!.city[i].list[c].list[d].name)
                            }
                        } else {
                            // Cities with no districts get one blank entry, so the third level
                            // always has a list for every city index.
                            options3Items_02.add("")
                        }
                        options3Items_01.add(options3Items_02)
                    }
                    options2ItemsCity.add(options2Items_01)
                    options3ItemsCity.add(options3Items_01)
                }
                // The picker is built only after all three option lists are complete.
                initOptionPickerCity()

            }catch (e : Exception){
            }
        }else{
            // The cached city JSON is absent or empty, so it is loaded with getCity() instead.
            getCity()
        }
    }

    private fun getCert() {

        // Common parameters are added to a sorted map. The cast requires putAddConstantParams to
        // return a TreeMap.
        var map: TreeMap<String, String> = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>

        ShareUtil(requireActivity()).GetContent("token")
        // The token is sent only when one is stored and non-empty.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            map.put("token", ShareUtil(requireActivity()).GetContent("token"))
        }
        val mListHttpCall = retrofitHttpService.getCert(map)
        mListHttpCall.enqueue(object : Callback<CertBean> {

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                // The dialog is closed before the body is read, so it ends even if reading throws.
                onDialogEnd()
               try {
                   // A missing body throws on !! and is swallowed by the catch. Only code 200
                   // updates certBean.
                   if (response.body()!!.code == 200) {
                       // Null data keeps the previous certBean.
                       if (response.body()!!.getData() != null) {
                           certBean = response.body()!!.getData()
                       }
                       if (certBean != null) {

                       }
                   }
               }catch (e : Exception){

               }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun setComData() {
        // Both lists are cleared first, so calling this again rebuilds them instead of appending.
        if (ExpBeanList != null) {
            ExpBeanList!!.clear()
        }
        if (EduBeanList != null) {
            EduBeanList!!.clear()
        }
        if (DataComBean != null) {
            if (DataComBean!!.exp != null) {
                // Items are created from ids with blank names. Names are filled in by position
                // afterwards.
                if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                    for (i in 0 until DataComBean!!.exp.id.size) {
                        var items = ExpItemBean()
                        items.id = DataComBean!!.exp.id[i]
                        items.name = ""
                        ExpBeanList!!.add(items)
                    }
                }
                // Names are matched to ids by index, so the name array must not be longer than the
                // id array.
                if (DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                    for (i in 0 until DataComBean!!.exp.name.size) {
                        if (ExpBeanList!![i] != null) {
                            ExpBeanList!![i].name = DataComBean!!.exp.name[i]
                        }
                    }
                }
            }
        }
        if (DataComBean != null) {
            if (DataComBean!!.edu != null) {
                if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                    for (i in 0 until DataComBean!!.edu.id.size) {
                        var items1 = EduItemBean()
                        items1.id = DataComBean!!.edu.id[i]
                        items1.name = ""
                        EduBeanList.add(items1)
                    }
                }
                // The same index pairing as for exp applies: edu names must not outnumber edu ids.
                if (DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                    for (i in 0 until DataComBean!!.edu.name.size) {
                        if (EduBeanList[i] != null) {
                            EduBeanList[i].name = DataComBean!!.edu.name[i]
                        }
                    }
                }
            }
        }
    }

    private fun initOptionPickerCert() {
        pvOptionsCert = OptionsPickerBuilder(requireActivity()  ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置
            })
            .build<Any>()
        // Only two levels are set here. options1ItemsCert must be filled with one sub-list per
        // entry in options2ItemsCert.
        pvOptionsCert!!.setPicker(options1ItemsCert, options2ItemsCert)
    }
}
