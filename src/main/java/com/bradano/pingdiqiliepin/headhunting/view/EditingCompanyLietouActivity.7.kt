package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

/*
 * Option pickers for company size, company type and city; their handlers copy
 * the chosen entries into the form fields.
 */
class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {
     private var pvOptionsCity: OptionsPickerView<Any>? = null
     private var  pvOptionsCompanySize:OptionsPickerView<Any>? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
      private var CompanySizeList: List<String> = ArrayList<String>()

/**
 * The ids and names set by the picker handlers. An empty string means nothing has been chosen yet.
 */
private var  provinceid=""
    private var   cityid=""
    private var   three_cityid=""
    private var   province_n=""
    private var   cityid_n=""
    private var   three_city_n=""
    private var   pr=""
    private var   mun=""


    private var DataComBean:ComBean.DataBean?=null
    private var CityBean:MultiCityBean.DataBean?=null
    /**
     * Builds the single-level company size picker. Its handler turns the picked name into the id
     * stored in mun.
     */
    private fun initOptionPickerCompanySize() {
        pvOptionsCompanySize = OptionsPickerBuilder(context) { options1, options2, options3, v ->
            var tx: String = ""
            if (CompanySizeList != null) {
                if (CompanySizeList!!.size > 0) {
                    tx = CompanySizeList?.get(options1)!!.toString()
                    if(DataComBean!!.mun!=null){
                        if(DataComBean?.mun!!.id.size>0) {
                            for (i in 0 until DataComBean?.mun!!.name.size) {

                                if (DataComBean?.mun!!.name[i] == tx) {
                                    // Company size names and ids are parallel lists, and the id is
                                    // found by matching the picked name. With no match, mun keeps
                                    // its previous value.
                                    mun = DataComBean?.mun!!.id[i] as String
                                }
                            }
                        }
                    }
                    // The "不限" entry always stores "0", overriding any id found above.
                    if (tx == "不限") {
                        mun = "0"
                    }
                }
            }
            // The field is written even when the list is empty, so it shows "" in that case.
            findViewById<EditText>(R.id.et_company_size).setText(tx)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置


            }
            .build<Any>()

        pvOptionsCompanySize!!.setPicker(CompanySizeList as MutableList<Any>?)
    }


    private var CompanyTypeList: List<String> = ArrayList<String>()
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null
    /**
     * Builds the single-level company type picker. Its handler stores the id at the picked
     * position in pr.
     */
    private fun initOptionPickerCompanyType() {
        pvOptionsCompanyType = OptionsPickerBuilder(context) { options1, options2, options3, v ->

            var tx: String = ""
            if (CompanyTypeList != null) {
                if (CompanyTypeList!!.size > 0) {
                    tx = CompanyTypeList?.get(options1)!!.toString()
                    // Company type ids are read by picker position, so CompanyTypeList must list
                    // names in the same order as DataComBean.pr.id.
                    pr=DataComBean?.pr!!.id[options1] as String
                }
            }
            findViewById<EditText>(R.id.et_company_type).setText(tx)

            if(TextUtils.isEmpty(tx)==false){
                // The "请选择" placeholder entry counts as no choice: it empties the field and pr
                // instead of keeping a type id.
                if (tx=="请选择"){
                    findViewById<EditText>(R.id.et_company_type).setText("")
                    pr=""
                }

            }

        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置

            }
            .build<Any>()

        pvOptionsCompanyType!!.setPicker(CompanyTypeList as MutableList<Any>)
    }

    /**
     * Builds the three-level province/city/district picker. Its handler stores both the ids and
     * the names, then fills the address field.
     */
    private fun initOptionPickerCity() {
        pvOptionsCity = OptionsPickerBuilder(context) { options1, options2, options3, v ->
            var czc = ""
            var tx1 = ""
            var tx2 = ""
            var tx3 = ""

if(options1ItemsCity!=null) {
    if (options1ItemsCity!!.size > options1) {
        tx1 = options1ItemsCity!!.get(options1).toString()
    }
}
            if (options2ItemsCity != null) {
                if (options2ItemsCity!!.size > options2) {
                    tx2 = options2ItemsCity!!.get(options1).get(options2).toString()
                }
            }

            if (options3ItemsCity != null) {
                if (options3ItemsCity!!.size > options3) {
                    tx3 = options3ItemsCity!!.get(options1).get(options2).get(options3).toString()
                }
            }
            if(TextUtils.isEmpty(tx1)==false){
                // Province, city and district ids are found by matching the picked names through
                // the CityBean tree. A level whose name finds no match keeps its earlier id.
                for(i in 0 until CityBean?.city!!.size){
                    if(tx1==CityBean?.city!!.get(i).name){
                        provinceid=CityBean?.city!!.get(i).id
                        if(TextUtils.isEmpty(tx2)==false){
                            for(i1 in 0 until CityBean?.city!!.get(i).list.size){
                                if(tx2==CityBean?.city!!.get(i).list.get(i1).name){
                                    cityid=CityBean?.city!!.get(i).list.get(i1).id
                                }

                                if(TextUtils.isEmpty(tx3)==false){
                                    if(CityBean?.city!!.get(i).list.get(i1).list==null){
                                        break
                                    }

                                    if(CityBean?.city!!.get(i).list.get(i1).list.size==0){
                                        break
                                    }
                                    for(i2 in 0 until CityBean?.city!!.get(i).list.get(i1).list.size){
                                        if(tx3==CityBean?.city!!.get(i).list.get(i1).list.get(i2).name){
                                            three_cityid=CityBean?.city!!.get(i).list.get(i1).list.get(i2).id
                                            // Only the first district with a matching name is
                                            // used.
                                            break
                                        }
                                    }

                                }
                            }


                        }
                    }

                }
            }


// The address text joins the level names with no separator, so "A", "B" and "C" give "ABC". Empty
// levels are left out.
if(TextUtils.isEmpty(tx1)==false){
    province_n=tx1
    czc+=tx1
}
            if(TextUtils.isEmpty(tx2)==false){
                cityid_n=tx2
                czc+=tx2
            }
            if(TextUtils.isEmpty(tx3)==false){
                three_city_n=tx3
                czc+=tx3
            }
            findViewById<EditText>(R.id.et_company_address).setText(czc)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置

            }
            .build<Any>()

        // The lists must be aligned: options2ItemsCity[p] holds the cities of province p, and
        // options3ItemsCity[p][c] holds the districts of that city, or the handler reads the wrong
        // names.
        pvOptionsCity!!.setPicker(options1ItemsCity as MutableList<Any>?, options2ItemsCity as MutableList<MutableList<Any>>?,
            options3ItemsCity as MutableList<MutableList<MutableList<Any>>>?
        );
    }


}
