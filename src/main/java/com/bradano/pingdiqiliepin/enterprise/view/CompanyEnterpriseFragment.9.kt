package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import java.util.TreeMap

/**
 * Fragment with option pickers for salary, city and post. Each confirm callback writes the chosen
 * text into a TextView of this fragment's view and may store selected ids or values in the string
 * fields below.
 */
class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    /**
     * These stay empty strings until a picker confirms. A later confirm overwrites only the fields
     * whose lookup produced a value.
     */
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var cert1_id = ""
    private var cert2_id = ""
    private var minsalary = ""
    private var maxsalary = ""

    /**
     * options2ItemsCity[i] holds the second-level names under first-level entry i, and
     * options3ItemsCity[i][j] the third-level names under that. The picker reads these by index,
     * so the three lists must stay parallel.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()//三级地址
    private var CityBean: MultiCityBean.DataBean? = null

    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary = ArrayList<ArrayList<String>>()

    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert = ArrayList<ArrayList<String>>()

    // Handles a selection in the certificate picker: looks up the ids of the chosen entries and shows the text
    private fun onCertOptionsSelect(options1: Int, options2: Int) {
        // The size check yields "" instead of an index error when options1 is past the list.
        val cert1: String = if (options1ItemsCert != null && options1ItemsCert!!.size > options1) {
            options1ItemsCert!![options1].toString()
        } else {
            ""
        }
        // The size check covers only options1. The try/catch turns a second-level list shorter
        // than options2 into "" instead of a crash.
        val cert2: String = if (options2ItemsCert.size > options1) {
            try {
                options2ItemsCert[options1][options2].toString()
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        // The picker reports positions, but ids come from matching names back against
        // certCategoryBean. Without a break on the outer loop, duplicate first-level names leave
        // the last match's id. With no match, the previous ids are kept.
        if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
            val size = certCategoryBean!!.cert.size
            for (i in 0 until size) {
                if (cert1 == certCategoryBean!!.cert[i].name) {
                    cert1_id = certCategoryBean!!.cert[i].id
                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                        val size1 = certCategoryBean!!.cert[i].list.size
                        for (j in 0 until size1) {
                            if (cert2 == certCategoryBean!!.cert[i].list[j].name) {
                                cert2_id = certCategoryBean!!.cert[i].list[j].id
                                break
                            }
                        }
                    }
                }
            }
        }
        // The label is the second-level name if there is one. If both names are equal, it is the
        // first-level name, and if only the first level is set, it is that name alone. Example:
        // "A" and "B" show "B"; "A" and "" show "A".
        var tx = ""
        if (!TextUtils.isEmpty(cert2)) {
            tx += cert2
        }
        if (cert1 == cert2) {
            tx = cert1
        }
        // only the first level is chosen
        if (TextUtils.isEmpty(cert2) && !TextUtils.isEmpty(cert1)) {
            tx = cert1
        }
        // view!! throws if the callback runs after the fragment's view is gone.
        view!!.findViewById<TextView>(R.id.tv_certificate_type).text = tx //设置选中的文本
    }

    private fun initOptionPickerSalary() {
        pvOptionsSalary = OptionsPickerBuilder(requireActivity()) { options1: Int, options2: Int, _, _ ->
                val salary1: String = if (options1ItemsSalary != null && options1ItemsSalary!!.size > options1) { //连接其他选项值，
                    val tx = options1ItemsSalary!![options1].toString()
                    minsalary = tx
                    tx
                } else {
                    ""
                }
                val salary2: String = if (options2ItemsSalary.size > options1) {//连接其他选项值，
                    try {
                        val tx = options2ItemsSalary[options1][options2].toString()
                        maxsalary = tx
                        tx
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                //返回的分别是三个级别的选中位置
                val pStr: String
                // "3000" and "5000" give "3000 - 5000". A first column alone gives "3000 - " with
                // the trailing dash.
                var tx = ""
                if (!(TextUtils.isEmpty(salary1))) {
                    tx = "$salary1 - "
                } //如果选中，改变按钮文字
                pStr = if ((!TextUtils.isEmpty(salary2))) {
                    tx + salary2 //如果选中，改变按钮文字// 二级选中，当只选择一结果时 返回值
                } else {
                    tx
                }
                // Equal values in both columns show just one, and both bounds are made equal.
                if (salary1 == salary2) { //如果tv1和tv2相同（单选效果）
                    tx = salary1
                    minsalary = maxsalary
                    view!!.findViewById<TextView>(R.id.tv_salary_range).text = tx //设置选中的文本
                } else {
                    view!!.findViewById<TextView>(R.id.tv_salary_range).text = pStr //设置选中的文本
                }
            }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置三栏的标签文字
            .setSelectOptions(0, 1) //设置选择
            .setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //取消按钮文字颜色
            .setSubmitColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //确定按钮文字颜色
            .setOptionsSelectChangeListener { _, _, _ ->

            }
            .build()
        // The lists must be filled before this call. Two lists make a two-column picker.
        pvOptionsSalary!!.setPicker(options1ItemsSalary, options2ItemsSalary)

    }

    private fun initOptionPickerCity() {

        pvOptionsCity = OptionsPickerBuilder(requireActivity()) { options1: Int, options2: Int, options3: Int, _ ->
                val cityOne: String = if (options1ItemsCity != null && options1ItemsCity!!.size > options1) { //连接其他选项值，
                    options1ItemsCity!![options1].toString()
                } else {
                    ""
                }
                val cityTwo: String = if (options2ItemsCity.size > options2) { //连接其他选项值，
                    options2ItemsCity[options1][options2].toString()
                } else {
                    ""
                }
                val cityThree: String = if (options3ItemsCity.size > options3) { //连接其他选项值，
                    options3ItemsCity[options1][options2][options3].toString()
                } else {
                    ""
                }
                // Ids left empty here do not overwrite provinceid, cityid or three_cityid below.
                var city_1_id = ""
                var city_2_id = ""
                var city_3_id = ""
                var txt = ""
                if (!TextUtils.isEmpty(cityOne)) {
                    val size = CityBean!!.city!!.size
                    for (i in 0 until size) {
                        if (cityOne == CityBean!!.city[i].name) {
                            city_1_id = CityBean!!.city[i].id
                            if (!TextUtils.isEmpty(cityTwo)) {
                                val size1 = CityBean!!.city[i].list!!.size
                                for (c in 0 until size1) {
                                    if (cityTwo == CityBean!!.city[i].list!![c].name)
                                        city_2_id = CityBean!!.city[i].list!![c].id
                                    // The third-level search runs for every second-level entry c,
                                    // not only the one matching cityTwo. An entry with no
                                    // third-level list ends the scan of the remaining second-level
                                    // entries.
                                    if (!TextUtils.isEmpty(cityThree)) {
                                        if (CityBean!!.city[i].list[c].list == null ||
                                            CityBean!!.city[i].list[c].list.size == 0
                                        )
                                            break
                                        val size2 = CityBean!!.city[i].list[c].list.size
                                        for (d in 0 until size2) {
                                            if (cityThree == CityBean!!.city[i].list[c].list[d].name) {
                                                city_3_id = CityBean!!.city[i].list[c].list[d].id
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only non-empty ids are added, keyed by parameter name. TreeMap keeps the keys
                // sorted.
                val hashMap = TreeMap<String, String>()
                if (!TextUtils.isEmpty(city_1_id)) {
                    provinceid = city_1_id
                    hashMap["provinceid"] = city_1_id
                }
                if (!TextUtils.isEmpty(city_2_id)) {
                    cityid = city_2_id
                    hashMap["cityid"] = city_2_id
                }
                if (!TextUtils.isEmpty(city_3_id)) {
                    three_cityid = city_3_id
                    hashMap["three_cityid"] = city_3_id
                }

                //返回的分别是三个级别的选中位置
                if (!(TextUtils.isEmpty(cityOne))) {
                    txt += cityOne
                }
                if ((!TextUtils.isEmpty(cityTwo))) {
                    txt += cityTwo //如果选中，改变按钮文字// 二级选中，当只选择一结果时 返回值
                }
                if ((!TextUtils.isEmpty(cityThree))) {
                    txt += cityThree
                }
                view!!.findViewById<TextView>(R.id.tv_city).text = txt
            }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置三栏的标签文字
            .setSelectOptions(0, 1) //设置选择
            .setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //取消按钮文字颜色
            .setSubmitColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //确定按钮文字颜色
            .setOptionsSelectChangeListener { _, _, _ ->
            }
            .build()
        // Three lists make three linked columns.
        pvOptionsCity!!.setPicker(options1ItemsCity, options2ItemsCity, options3ItemsCity) //三级选择器

    }

    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost = ArrayList<ArrayList<String>>()

    /**
     * Unlike the certificate handler, this writes into tv_certificate_type without storing any
     * ids.
     */
    private fun initOptionPickerPost() {
        pvOptionsPost = OptionsPickerBuilder(requireActivity()) { options1: Int, options2: Int, _, _ ->
            val salary1: String = if (options1ItemsPost != null && options1ItemsPost!!.size > options1) { //连接其他选项值，
                options1ItemsPost!![options1].toString()
            } else {
                ""
            }
            val salary2: String = if (options2ItemsPost.size > options1) {//连接其他选项值，
                try {
                    options2ItemsPost[options1][options2].toString()
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            //返回的分别是三个级别的选中位置
            val pStr: String
            // Same "first - second" label format as the salary picker.
            val tx: String
            if (!(TextUtils.isEmpty(salary1))) {
                tx = "$salary1 - " //如果选中，改变按钮文字
            } else {
                tx = ""
            }
            if ((!TextUtils.isEmpty(salary2))) {
                pStr = tx + salary2 //如果选中，改变按钮文字// 二级选中，当只选择一结果时 返回值
            } else {
                pStr = tx
            }
            if (salary1 == salary2) { //如果tv1和tv2相同（单选效果）
                view!!.findViewById<TextView>(R.id.tv_certificate_type).text = salary1 //设置选中的文本
            } else {
                view!!.findViewById<TextView>(R.id.tv_certificate_type).text = pStr //设置选中的文本
            }
        }

            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置三栏的标签文字
            .setSelectOptions(0, 1) //设置选择
            .setOutSideColor(0) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //取消按钮文字颜色
            .setSubmitColor(requireActivity().let { ContextCompat.getColor(it, R.color.co_5b) }) //确定按钮文字颜色
            .setOptionsSelectChangeListener { _, _, _ ->

            }
            .build()
        pvOptionsPost!!.setPicker(options1ItemsPost, options2ItemsPost)

    }

}
