package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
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

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService : RetrofitHttpService


    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    private fun getCity() {
        val mParams= TreeMap<String,String>()
        mParams.put("r_type","1")
        val mParams1 =Constant.putAddConstantParams(mParams) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(mParams1).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(
                call: Call<MultiCityBean?>,
                response: Response<MultiCityBean?>
            ) {
                // The loading dialog is closed before the body is parsed, so it is dismissed even
                // when parsing throws and the outer catch swallows the error.
                onDialogEnd()
                try {
                    // A null body throws here and is silently swallowed by the outer catch, so no
                    // toast and no picker data appear.
                    if (response.body()!!.code==200){
                        val data = response.body()!!.data
                        // A 200 response without data returns quietly, and nothing is cached or
                        // shown.
                        if (data==null){
                            return
                        }
                        // The whole region tree is cached as JSON under "all_city" in the
                        // "public_city" store. The saved ids below are read from the default store
                        // instead.
                        ShareUtil(context,"public_city").apply{
                            SetContent("all_city", Gson().toJson(response.body()!!.data))
                        }


                        provinceid = ShareUtil(context).GetContent("provinceid")
                        cityid = ShareUtil(context).GetContent("cityid")
                        three_cityid = ShareUtil(context).GetContent("three_cityid")
                        //市级
                        CityBean = data
                        val size = CityBean!!.city.size
                        var cityName = ""
                        var disName1 = ""
                        var threeName1 = ""
                        for (i in 0 until size) {
                            options1ItemsCity!!.add(CityBean!!.city[i].name)
                            try {
                                // The search only goes one level down under the parent that
                                // matched. A city id is looked up only inside the matched
                                // province, and a district id only inside the matched city.
                                if (provinceid == CityBean!!.city[i].id) {
                                    cityName = CityBean!!.city[i].name
                                    try {
                                        if (CityBean!!.city[i].list != null) {
                                            if (CityBean!!.city[i].list.size > 0) {
                                                val size1 = CityBean!!.city[i].list.size
                                                for (j in 0 until size1) {
                                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                                        disName1 = CityBean!!.city[i].list[j].name
                                                        if (CityBean!!.city[i].list[j].list != null) {
                                                            if (CityBean!!.city[i].list[j].list.size > 0) {
                                                                val threeSize =
                                                                    CityBean!!.city[i].list[j].list.size
                                                                var k = 0
                                                                while (k < threeSize) {
                                                                    if (three_cityid ==
                                                                        CityBean!!.city[i].list[j].list[k].id
                                                                    ) {
                                                                        threeName1 = CityBean!!.city[i].list[j].list[k].name
                                                                        // The first district with a matching id wins.
                                                                        break
                                                                    }
                                                                    k++
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        //拼接匹配到的区域信息
                        val disName = StringBuffer()
                        // The three names are joined with no separator, and empty levels are
                        // skipped. For example, a match on only province and city gives
                        // "ProvinceCity", because the third part is absent.
                        if (!TextUtils.isEmpty(cityName)) {
                            disName.append(cityName)
                        }
                        if (!TextUtils.isEmpty(disName1)) {
                            disName.append(disName1)
                        }
                        if (!TextUtils.isEmpty(threeName1)) {
                            disName.append(threeName1)
                        }
                        findViewById<TextView>(R.id.tv_city).text = disName.toString()
                        //选择器区级
                        for (i in 0 until CityBean!!.city!!.size) {
                            val cityList = ArrayList<String>()
                            val distrctsList = ArrayList<ArrayList<String>>()
                            // Every province must carry a non-null list. If one does not, this
                            // throws, the outer catch ends the build, and neither picker is
                            // initialised.
                            for (j in 0 until CityBean!!.city[i].list!!.size) {
                                val districtList = CityBean!!.city[i].list!!
                                cityList.add(districtList[j].name)
                                val towmList = ArrayList<String>()
                                if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list
                                        .size == 0
                                ) {
                                    // A single empty entry stands in for a city with no districts.
                                    // This keeps options3ItemsCity[i][j] present for every city,
                                    // so the three picker columns stay index-aligned.
                                    towmList.add("")
                                } else {
                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        towmList.add(CityBean!!.city[i].list[j].list[k].name)
                                    }
                                }
                                distrctsList.add(towmList)
                            }
                            options2ItemsCity.add(cityList)
                            options3ItemsCity.add(distrctsList)
                        }
                        // Each picker is set up in its own try, so a failure in one does not stop
                        // the other.
                        try {
                            initOptionPickerCity()
                        } catch (ignored: Exception) {
                        }
                        try {
                            initOptionPickerCertCity()
                        } catch (ignored: Exception) {
                        }
                    } else {
                        // For any code other than 200, the server's message is shown as a toast.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (ignored: Exception) {
                }
            }

            // On a network failure the dialog is closed, and the pickers and label are left
            // unchanged.
            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary = ArrayList<ArrayList<String>>()

    /**
     * 城市选择器
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null



    /**
     * 合作方式选择器
     */
    private var pvOptionsCooperationMethod : OptionsPickerView<Any>? = null
    private var CooperationMethodList: MutableList<String> = ArrayList()
    private var join_type = ""
    private var join_type_n = ""
    /**
     * The chosen label is mapped to its id through the parallel arrays join.name and join.id. If
     * no name matches, join_type keeps its previous value. If names repeat, the last matching
     * index wins.
     */
    private fun initOptionPickerCooperationMethod() { //条件选择器
        pvOptionsCooperationMethod = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            val s =  CooperationMethodList[options1]
            join_type_n = s
            findViewById<TextView>(R.id.tv_cooperation_method).text = s
            if (certBean != null) {
                if (certBean!!.join != null) {
                    if (certBean!!.join.name.size > 0) {
                        for (i in 0 until certBean!!.join.name.size) {
                            if (!TextUtils.isEmpty(s)) {
                                if (s == certBean!!.join.name[i]) {
                                    join_type = certBean!!.join.id[i]
                                }
                            }
                        }
                    }
                }
            }
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        // This is a single-column picker. Its indices follow CooperationMethodList.
        pvOptionsCooperationMethod!!.setPicker(CooperationMethodList)
    }



    /**
     * 选择薪资
     */
    private var pvOptionsSalary : OptionsPickerView<Any>? = null
    private fun initOptionPickerSalary() { //条件选择器
        pvOptionsSalary = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            val tx =
                options1ItemsSalary!![options1] + "-" + options2ItemsSalary[options1][option2] + "K"
            findViewById<TextView>(R.id.tv_salary).text = tx
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        // options2ItemsSalary needs one inner list for each entry in options1ItemsSalary.
        // Otherwise the second column has no data for that row.
        pvOptionsSalary!!.setPicker(options1ItemsSalary, options2ItemsSalary)
    }

}
