package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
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

    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null

    private var CooperationMethodList: MutableList<String> = mutableListOf()
    private var join_type: String = ""
    private var join_type_n: String = ""

    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = arrayListOf()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = arrayListOf()

    private var CityBean: MultiCityBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    private fun getCity() {
        val map = TreeMap<String, String>()
        map.put("r_type", "1")

        retrofitHttpService.getMultiCity(Constant.putAddConstantParams(map) as TreeMap<String, String>)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                    // Closes the loading dialog before the body is checked, so it closes on every
                    // outcome.
                    onDialogEnd()
                    // Any exception while parsing or filling the views is swallowed, and the
                    // screen keeps what it already showed.
                    try {
                        if (response.body()!!.code == 200) {
                            response.body()?.data?.let {
                                //城市缓存
                                ShareUtil(context, "public_city").SetContent("all_city", Gson().toJson(response.body()?.data))
                                provinceid = ShareUtil(context).GetContent("provinceid")
                                cityid = ShareUtil(context).GetContent("cityid")
                                three_cityid = ShareUtil(context).GetContent("three_cityid")
                                CityBean = it

                                var province = ""
                                var city = ""
                                var area = ""
                                // One pass fills the first picker column and also resolves the
                                // saved province, city and area ids to names. A province with no
                                // child list is skipped once its name is recorded.
                                for (i in CityBean!!.city.indices) {
                                    options1ItemsCity!!.add(CityBean!!.city[i].name)
                                    if (provinceid == CityBean!!.city[i].id) {
                                        province = CityBean!!.city[i].name
                                        if (CityBean!!.city[i].list == null || CityBean!!.city[i].list.size <= 0)
                                            continue
                                        for (cl in CityBean!!.city[i].list.indices) {
                                            if (cityid == CityBean!!.city[i].list[cl].id) {
                                                city = CityBean!!.city[i].list[cl].name
                                                if (CityBean!!.city[i].list[cl].list != null &&
                                                    CityBean!!.city[i].list[cl].list.size > 0
                                                ) {
                                                    a@ for (a in CityBean!!.city[i].list[cl].list.indices) {
                                                        if (three_cityid == CityBean!!.city[i].list[cl].list[a].id) {
                                                            area = CityBean!!.city[i].list[cl].list[a].name
                                                            break@a
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                // The parts are joined with no separator and empty parts are
                                // dropped. For example, province "A", city "B" and no area give
                                // "AB".
                                var cityNamne = ""
                                if (!TextUtils.isEmpty(province))
                                    cityNamne = cityNamne + province
                                if (!TextUtils.isEmpty(city))
                                    cityNamne = cityNamne + city
                                if (!TextUtils.isEmpty(area))
                                    cityNamne = cityNamne + area

                                findViewById<TextView>(R.id.tv_city).setText(cityNamne)


                                // Builds lists aligned by index for the three-column picker:
                                // options2ItemsCity[i] holds the city names of province i, and
                                // options3ItemsCity[i][j] holds the area names of city j in that
                                // province.
                                for (i in CityBean!!.city!!.indices) {
                                    val options2Items01 = arrayListOf<String>()
                                    val options3Items01 = arrayListOf<ArrayList<String>>()
                                    for (j in CityBean!!.city[i].list!!.indices) {
                                        options2Items01.add(CityBean!!.city[i].list!![j].name)

                                        val options3Items01_01 = arrayListOf<String>()
                                        if (CityBean!!.city[i].list[j].list == null
                                            || CityBean!!.city[i].list[j].list.size == 0
                                        ) {
                                            // A city with no areas still gets one empty entry, so
                                            // the third column is never empty and the indexes stay
                                            // aligned with the second column.
                                            options3Items01_01.add("")
                                        } else {
                                            for (k in CityBean!!.city[i].list[j].list.indices) {
                                                options3Items01_01.add(CityBean!!.city[i].list[j].list[k].name)
                                            }
                                        }
                                        options3Items01.add(options3Items01_01)
                                    }
                                    options2ItemsCity.add(options2Items01)
                                    options3ItemsCity.add(options3Items01)
                                }
                                // A failure in the city picker setup is swallowed so that the cert
                                // city picker below is still built.
                                try {
                                    initOptionPickerCity()
                                } catch (e: Exception) {
                                }
                                initOptionPickerCertCity()
                            }
                        } else {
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

    var provinceid = ""
    var cityid = ""
    var three_cityid = ""

    /**
     * 合作方式类型弹窗
     */
    private fun initOptionPickerCooperationMethod() {
        CooperationMethodList?.let {
            pvOptionsCooperationMethod = OptionsPickerBuilder(this@ReleaseCooperationActivity,
                OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                    val tx = CooperationMethodList!![options1]
                    join_type_n = tx
                    findViewById<TextView>(R.id.tv_cooperation_method).setText(tx)


                    certBean?.let {
                        // If certBean has not loaded yet, join_type keeps its previous value while
                        // join_type_n and the label already show the new choice.
                        if (it.join != null && it.join.name.size > 0) {
                            // No break here, so if join.name repeats a value, the id of the last
                            // match wins. The matching id is taken at the same index of join.id.
                            a@ for (i in certBean!!.join.name.indices) {
                                if (!TextUtils.isEmpty(tx)) {
                                    if (tx == certBean!!.join.name[i]) {

                                        join_type = certBean!!.join.id[i]
                                    }
                                }
                            }
                        }
                    }

                })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(this@ReleaseCooperationActivity, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this@ReleaseCooperationActivity, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build()
            // A single list gives a picker with one column.
            pvOptionsCooperationMethod!!.setPicker(CooperationMethodList!!)
        }

    }

}
