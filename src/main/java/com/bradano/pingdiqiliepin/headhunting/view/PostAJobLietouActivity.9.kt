package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.TreeMap

/**
 * This screen has four option pickers. Their confirm callbacks write the chosen text into
 * TextViews and keep the matched ids and salary bounds in fields.
 */
class PostAJobLietouActivity : MBaseActivity() ,View.OnClickListener {

    private var CityBean: MultiCityBean.DataBean? = null
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    //证书
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert:ArrayList<ArrayList<String>> = ArrayList()
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private fun initOptionPickerCert(){
        pvOptionsCert = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            val  tx = (options1ItemsCert?.let { if (it.size > options1 )options1ItemsCert!!.get(options1) else "" } ?:"").toString()

            // The catch turns an inner list shorter than option2 into "", so the text falls back
            // to tx alone.
            val  tx2 = try {
                (options2ItemsCert?.let {
                    if (it.size > options1)options2ItemsCert.get(options1).get(option2)
                    else "" } ?:"").toString()
            }catch ( e:Exception){""}

            var str =""
            // If both columns hold the same name, it is shown once. Otherwise the second column
            // wins when non-empty, so "A" over "B" shows only "B".
            str += if (tx == tx2) tx  else  if (!TextUtils.isEmpty(tx2)) "" +tx2
            else if (!TextUtils.isEmpty(tx)) "" +tx
            else ""


            // This throws if the certificate categories are not loaded before the user confirms.
            // cert1_id and cert2_id are only overwritten on a name match, so stale ids survive a
            // miss.
            certCategoryBean!!.let {
                //证书类型
                if (it.cert != null && it.cert.size>0){
                    // There is no break here, so if two types share a name the last one sets
                    // cert1_id. The inner loop stops at the first matching level.
                    for ( i in 0..(it.cert.size-1)){
                        if (tx == it.cert[i].name){
                            cert1_id = it.cert[i].id
                            //证书等级
                            if (it.cert[i].list != null && it.cert[i].list.size>0 ){
                                for (j in it.cert[i].list.indices) {
                                    if (tx2 == it.cert[i].list[j].name) {
                                        cert2_id = it.cert[i].list[j].id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }

            (findViewById<TextView>(R.id.tv_certificate_type)).text = str
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { v, options1, options2 -> //人为滚动切换的监听
            }
            .build()

        // This is a linked picker: options2ItemsCert[i] holds the second-column rows for row i of
        // options1ItemsCert.
        pvOptionsCert?.setPicker(options1ItemsCert, options2ItemsCert)//二级选择器
    }


    //薪资范围
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary:ArrayList<ArrayList<String>> = ArrayList()
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var minsalary = ""
    private var maxsalary = ""
    /**
     * Empty until a certificate pick matches a category name. After that it holds the last matched
     * id.
     */
    private var cert1_id = ""
    private var cert2_id = ""
    private fun initOptionPickerSalary(){
        pvOptionsSalary = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var  tx = (options1ItemsSalary?.let { if (it.size > options1 ) {
                // minsalary is set here as a side effect. It keeps its old value when options1 is
                // out of range.
                minsalary = it[options1].toString()
                minsalary
            } else "" } ?:"").toString()

            val  tx2 = try {
                (options2ItemsSalary?.let {
                    if (it.size > options1) {

                        // If the lookup throws, maxsalary keeps the value from the previous
                        // confirm.
                        try {
                            var tx2 = options2ItemsSalary[options1][option2].toString()
                            try {
                                maxsalary = tx2
                            }catch (e :Exception){}
                            tx2
                        }catch ( e:Exception){""}
                    }else "" } ?:"").toString()
            }catch ( e:Exception){""}

            var str =""
            // For example "5k" and "10k" gives "5k - 10k".
            if (!TextUtils.isEmpty(tx)) str += ""+tx + " - "
            if (!TextUtils.isEmpty(tx2)) str += "" +tx2
            // A pair of equal values shows as one value, so "5k" and "5k" shows "5k", not "5k -
            // 5k". Both bounds then hold that value.
            if (tx == tx2) {
                minsalary = maxsalary
                str = tx
            }
            (findViewById<TextView>(R.id.tv_salary_range)).text = str
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)

            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { v, options1, options2 -> //人为滚动切换的监听
            }
            .build()

        pvOptionsSalary?.setPicker(options1ItemsSalary, options2ItemsSalary)//二级选择器
    }



    //城市
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity:ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity:ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private fun initOptionPickerCity(){
        pvOptionsCity = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            val  tx = (options1ItemsCity?.let { if (it.size > options1 )options1ItemsCity!!.get(options1) else "" } ?:"").toString()

            val  tx2 = (options2ItemsCity?.let {
                    if (it.size > option2)options2ItemsCity.get(options1).get(option2)
                    else "" } ?:"").toString()

            val  tx3 = (options3ItemsCity?.let {
                    if (it.size > options3)options3ItemsCity.get(options1).get(option2).get(options3)
                    else "" } ?:"").toString()

            // These locals shadow the fields and start empty on every confirm. Only ids that
            // matched are copied into the fields below, so a name that matches nothing leaves the
            // earlier pick's ids in place.
            var provinceid = ""
            var cityid = ""
            var three_cityid = ""


            if (!TextUtils.isEmpty(tx)) {
                // This is reached only for a non-empty province name. It throws if CityBean or its
                // city list is null.
                CityBean!!.let {
                    //城市
                    for (i in 0 until it.city!!.size) {
                        if (tx == it.city[i].name){
                            provinceid = it.city[i].id
                            if (!TextUtils.isEmpty(tx2)){
                                for (j in 0 until it.city[i].list!!.size) {
                                    if (tx2 == it.city[i].list!![j].name) {
                                        cityid = it.city[i].list!![j].id
                                    }
                                    // 区县：遇到没有下级列表的城市时停止查找
                                    if (!TextUtils.isEmpty(tx3)) {
                                        // The district search runs for every city in the matched
                                        // province, not only the city that matched tx2.
                                        val list = it.city[i].list[j].list
                                        if (list == null || list.size == 0) break
                                        for (n in list.indices) {
                                            if ( tx3 == list[n].name) {
                                                three_cityid = list[n].id
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val map = TreeMap<String, String>()
            if (!TextUtils.isEmpty(provinceid)){
                this.provinceid = provinceid
                map["provinceid"] = provinceid
            }
            if (!TextUtils.isEmpty(cityid)){
                this.cityid = cityid
                map["cityid"] = cityid
            }
            if (!TextUtils.isEmpty(three_cityid)){
                this.three_cityid = three_cityid
                map["three_cityid"] = three_cityid
            }
            var str = ""
            // The parts are joined with no separator, so province "A", city "B" and district "C"
            // show as "ABC".
            if (!TextUtils.isEmpty(tx)) str += tx
            if (!TextUtils.isEmpty(tx2))  str += tx2
            if (!TextUtils.isEmpty(tx3))  str += tx3


            (findViewById<TextView>(R.id.tv_city)).text = str
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { v, options1, options2 -> //人为滚动切换的监听
            }
            .build()

        // This is a three-level linked picker, indexed as
        // options3ItemsCity[province][city][district].
        pvOptionsCity?.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity)//三级选择器
    }

    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost:ArrayList<ArrayList<String>> = ArrayList()
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private fun initOptionPickerPost(){
        pvOptionsPost = OptionsPickerBuilder(context){
            options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var  tx = mColors[options1]+":"+(options2ItemsPost?.let { if(it.size > 0 ) options2ItemsPost[0][option2] else ""}.toString())
            // Only this exact pair is shown as just its first part; every other pair keeps the
            // "first:second" form.
            if ("深圳:上海" == tx) tx = "深圳"

            (findViewById<TextView>(R.id.tv_post_type)).text = tx
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外层背景色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b) )
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> //人为滚动切换的监听
            }
            .build()

        pvOptionsPost?.setPicker(options1ItemsPost, options2ItemsPost)//二级选择器
    }

}
