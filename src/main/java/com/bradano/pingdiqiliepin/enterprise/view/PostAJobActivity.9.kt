package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.TreeMap

/**
 * 类描述：发表招聘
 */
class PostAJobActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Each picker keeps parallel lists: options2[i] holds the children of options1[i], and
     * options3[i][j] holds the children of options2[i][j]. The select handlers index them in that
     * order.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>>? = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>>? = ArrayList()
    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost: ArrayList<ArrayList<String>>? = ArrayList()
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>>? = ArrayList()
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert: ArrayList<ArrayList<String>>? = ArrayList()

    private var certCategoryBean: CertCategoryBean.DataBean? = null

    /**
     * These ids start empty and stay empty until a picker selection matches a name in the loaded
     * data.
     */
    private var provinceid: String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var cert1_id: String = ""
    private var cert2_id: String = ""
    private var minsalary: String = ""
    private var maxsalary: String = ""
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var CityBean: MultiCityBean.DataBean? = null

    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsPost: OptionsPickerView<Any>? = null

    private fun initOptionPickerCert() {//证书要求
        pvOptionsCert = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            val option1Str: String = if (options1ItemsCert != null && options1ItemsCert!!.size > options1) options1ItemsCert!![options1].toString() else ""
            // The bound check is on options1 because that is the outer index into the nested list.
            // An out-of-range option2 falls into the catch and yields "".
            val option2Str: String = if (options2ItemsCert != null && options2ItemsCert!!.size > options1) {
                try {
                    options2ItemsCert!![options1][option2].toString()
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            // Precondition: certCategoryBean must be loaded before the picker is confirmed, or the
            // !! throws. cert1_id and cert2_id change only on a name match; with no match they
            // keep their earlier values.
            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                for (i in 0 until certCategoryBean!!.cert.size) {
                    if (option1Str == certCategoryBean!!.cert[i].name) {
                        cert1_id = certCategoryBean!!.cert[i].id
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                if (option2Str.equals(certCategoryBean!!.cert[i].list[j].name)) {
                                    cert2_id = certCategoryBean!!.cert[i].list[j].id
                                    break
                                }
                            }

                        }
                    }
                }
            }

            // Shown text rules: equal names show once, and an empty side shows the other side.
            // Otherwise only the second-level name shows. For example, "A" and "B" show "B".
            var tx = if (!TextUtils.isEmpty(option2Str)) option2Str else ""
            tx = if (option1Str.equals(option2Str)) option1Str
            else if (TextUtils.isEmpty(option2Str) && !TextUtils.isEmpty(option1Str)) option1Str
            else if (!TextUtils.isEmpty(option2Str) && TextUtils.isEmpty(option1Str)) option2Str
            else tx

            findViewById<TextView>(R.id.tv_certificate_type).text = tx
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        // The String lists are passed through unchecked casts to MutableList<Any>. The select
        // handler turns items back into text with toString().
        pvOptionsCert!!.setPicker(options1ItemsCert as MutableList<Any>?,options2ItemsCert as MutableList<MutableList<Any>>?)
    }

    private fun initOptionPickerSalary() {//薪资范围
        pvOptionsSalary = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->


            val option1Str: String = if (options1ItemsSalary != null && options1ItemsSalary!!.size > options1) {
                // minsalary is assigned as a side effect of reading the first column. If the index
                // check fails, it keeps its previous value.
                options1ItemsSalary!![options1].toString().also { minsalary = it }
            } else {
                ""
            }
            val option2Str: String = if (options2ItemsSalary != null && options2ItemsSalary!!.size > options1) {
                try {
                    // maxsalary is assigned only when the second-column lookup succeeds. An
                    // out-of-range option2 leaves the old maxsalary in place.
                    options2ItemsSalary!![options1][option2].toString().also { maxsalary = it }
                } catch (e: java.lang.Exception) {
                    ""
                }

            } else {
                ""
            }


            var tx = if (!TextUtils.isEmpty(option1Str)) {
                option1Str + " - "
            } else {
                ""
            }
            tx = if (!TextUtils.isEmpty(option2Str)) {
                tx + option2Str
            } else {
                tx
            }

            // When both columns hold the same value, the single value is shown instead of "X - X",
            // and minsalary is made equal to maxsalary. For example, "3000" and "5000" show "3000
            // - 5000", while "5000" and "5000" show "5000".
            tx = if (option1Str.equals(option2Str)) {
                minsalary = maxsalary
                "$option1Str"
            } else tx

            findViewById<TextView>(R.id.tv_salary_range).text = tx
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        pvOptionsSalary!!.setPicker(options1ItemsSalary as MutableList<Any>?,options2ItemsSalary as MutableList<MutableList<Any>>?)
    }

    private fun initOptionPickerCity() {//城市区域
        pvOptionsCity = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            val option1Str: String = if (options1ItemsCity != null && options1ItemsCity!!.size > options1) options1ItemsCity!![options1].toString() else ""
            val option2Str: String = if (options2ItemsCity != null && options2ItemsCity!!.size > options1) {
                options2ItemsCity!![options1][option2].toString()
            } else {
                ""
            }
            val option3Str: String = if (options3ItemsCity != null && options3ItemsCity!!.size > options1) {
                options3ItemsCity!![options1][option2][options3].toString()
            } else {
                ""
            }

            var provinceid_ = ""//省级id
            var cityid_ = ""//区县级id
            var three_cityid_ = ""//街道区域id

            if (!TextUtils.isEmpty(option1Str)) {//已输入省级
                // Precondition: CityBean and its city list must be loaded before confirming, or
                // the !! throws. IDs are found by matching the displayed names, so duplicate names
                // resolve to the last match for province and county.
                for (i in 0 until CityBean!!.city!!.size) {
                    if (option1Str.equals(CityBean!!.city[i].name)) {
                        provinceid_ = CityBean!!.city[i].id
                        if (!TextUtils.isEmpty(option2Str)) {//已输入区县级
                            for (j in 0 until CityBean!!.city[i].list!!.size) {
                                if (option2Str.equals(CityBean!!.city[i].list!![j].name)) {
                                    cityid_ = CityBean!!.city[i].list!![j].id
                                }
                                if (!TextUtils.isEmpty(option3Str)) {//已输入街道区域
                                    if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0)
                                        break

                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                        if (option3Str.equals(CityBean!!.city[i].list[j].list[k].name)) {
                                            three_cityid_ = CityBean!!.city[i].list[j].list[k].id
                                            // Stops at the first district whose name matches.
                                            break
                                        }
                                    }
                                }

                            }

                        }
                    }



                }
            }

            // A TreeMap keeps the keys in sorted order. Only non-empty ids are added.
            val filterParams = TreeMap<String, String>()
            if (!TextUtils.isEmpty(provinceid_)) {
                // The class fields are overwritten only when a new id was found. An empty result
                // keeps the previous selection.
                provinceid = provinceid_
                filterParams["provinceid"] = provinceid_
            }
            if (!TextUtils.isEmpty(cityid_)) {
                cityid = cityid_
                filterParams["cityid"] = cityid_
            }
            if (!TextUtils.isEmpty(three_cityid_)) {
                three_cityid = three_cityid_
                filterParams["three_cityid"] = three_cityid_
            }

            // Names are joined without a separator. For example, "A", "B" and "C" show as "ABC".
            var tx = if (TextUtils.isEmpty(option1Str)) "" else option1Str + ""
            tx = if (TextUtils.isEmpty(option2Str)) tx else tx + option2Str
            tx = if (TextUtils.isEmpty(option3Str)) tx else tx + option3Str

            findViewById<TextView>(R.id.tv_city).text = tx
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        // Three levels, matching the three-index lookup in the select handler above.
        pvOptionsCity!!.setPicker(options1ItemsCity as MutableList<Any>?,options2ItemsCity as MutableList<MutableList<Any>>?,options3ItemsCity as MutableList<MutableList<MutableList<Any>>>?)
    }

    private fun initOptionPickerPost() {//职位类别
        pvOptionsPost = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
        })
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("","","")
                .setSelectOptions(0, 1) //设置选中项
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                })
                .build()
        pvOptionsPost!!.setPicker(options1ItemsPost as MutableList<Any>?,options2ItemsPost as MutableList<MutableList<Any>>?)
    }
}
