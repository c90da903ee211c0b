/*
 * Collects a certificate category and subcategory, a province and a years-of-experience choice
 * through wheel pickers, then posts them to the salary-assessment endpoint and opens
 * UserSalaryEvaluationSubActivity with the result. onCreate wires the clicks and starts three
 * loads: the city tree (cached under "all_city" in "public_city" storage, otherwise fetched), the
 * certificate categories (always fetched) and the experience options (cached under "all_com",
 * otherwise fetched). Each picker is built only after its data arrives, and a row whose picker is
 * still null ignores taps. Picker listeners write the id fields that loadData sends, and the
 * screen finishes itself when a "submit_application_success" event arrives.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.SalaryAssessBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_salary_evaluation.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * For most choices the screen keeps a pair of fields: a display name (suffix _n) that is shown and
 * matched against wheel items, and an id that is sent to the server. The *_default fields hold the
 * wheel index used to reopen a picker on the last choice.
 */
class UserSalaryEvaluationActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Each picker stays null until its data has loaded, and onClick checks for null before showing
     * one.
     */
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null
    private var pvOptionsAddress: OptionsPickerView<Any>? = null
    private var pvCustomOptionsCom: OptionsPickerView<String>? = null
    private var certBean: CertBean.DataBean? = null
    /**
     * The certificate category tree from getCertClassify. Both category pickers look up ids in it
     * by matching names, so it must be set before either listener runs.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * cert_type is the category id sent as "cert_type". cert_type_n is its name, used to find the
     * wheel index and to detect that the category has changed.
     */
    var cert_type = ""
    var cert_type_n = ""
    /**
     * cert_type_son is the subcategory id sent as "cert_type_son". cert_type_son_n is its shown
     * name.
     */
    var cert_type_son = ""
    var cert_type_son_n = ""
    var cert_rating = ""
    var cert_rating_n = ""
    /**
     * Wheel indexes passed to setSelectOptions in showAddress. They change only when a matching id
     * is found, so otherwise they keep their last value, which starts at 0.
     */
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    /**
     * showAddress returns early unless this is true, and the address picker writes to
     * tv_my_location only when it is true.
     */
    var is_my_location = true

    /**
     * In this class only provinceid is assigned, by the address picker. The other two stay empty
     * here, so loadData leaves them out of the request.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Wheel indexes recomputed in onClick by matching the stored names against the current lists.
     */
    var cert_type_n_default = 0
    var cert_type_son_default = 0
    var cert_rating_default = 0
    /**
     * Experience data parsed from the "all_com" cache or taken from the getCom response.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * A three-level tree: city, then list, then list. Each node has an id and a name. The address
     * picker is built only after this is assigned.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * onClick matches exp_n against item names to position the wheel. The experience picker's
     * listener assigns exp and the text view, but not exp_n.
     */
    var exp_n = ""
    var exp = ""
    var jsonData = ""
    var defaultJobSelection = 0
    /**
     * Names of the top-level categories, in the same order as certCategoryBean.cert, so a wheel
     * index maps back to a category.
     */
    private var certCategoryList: MutableList<String> = ArrayList()
    /**
     * Subcategory names of one category. It is refilled whenever a category is chosen, and the sub
     * picker is given this list.
     */
    private var certCategoryListSub: MutableList<String> = ArrayList()
    /**
     * Province names shown by the address wheel. options2Items and options3Items are built in
     * parallel, but setPicker receives only this level.
     */
    private var options1Items: ArrayList<String> = arrayListOf()
    private var options2Items: ArrayList<ArrayList<String>> = arrayListOf()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = arrayListOf()
    /**
     * ExpBeanList pairs ids with names. ExpBeanNameList holds the same names in the same order and
     * feeds the wheel, so the option1 index picks the matching ExpBeanList entry.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any synthetic view reference below is used.
        this.setContentView(R.layout.activity_user_salary_evaluation)
        // Created before initAddress and getCertClassify, because both may issue requests right
        // away.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        iv_back.setOnClickListener(this)
        ll_certificate_type.setOnClickListener(this)
        ll_certificate_major.setOnClickListener(this)
        cl_my_location.setOnClickListener(this)
        tv_appraisal.setOnClickListener(this)
        // Fresh lists, so the address data built by initAddress is appended to empty lists.
        options1Items = ArrayList()
        options2Items = ArrayList()
        options3Items = ArrayList()
        cl_work_experience.setOnClickListener(this)
        initAddress()
        getCertClassify()
        // Cached experience data skips the network. Without it, loadDataCom fetches the data and
        // writes this cache.
        val all_com = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                // Any parse or null error is swallowed by the empty catch.
                // initCustomOptionPickerCom is then never reached, so the work-experience row does
                // nothing.
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                if (DataComBean != null && DataComBean!!.exp != null) {
                    ExpBeanList.clear()
                    // exp.id and exp.name are parallel arrays. The first pass makes one item per
                    // id with an empty name, and the second fills name i into item i. For example,
                    // ids ["1","2"] and names ["A","B"] give the items (1,A) and (2,B).
                    if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                        for (i in 0 until DataComBean!!.exp.id.size) {
                            val expItemBean = ExpItemBean()
                            expItemBean.id = DataComBean!!.exp.id[i]
                            expItemBean.name = ""
                            ExpBeanList.add(expItemBean)
                        }
                    }
                    if (DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                        for (i in 0 until DataComBean!!.exp.name.size) {
                            if (ExpBeanList[i] != null) {
                                ExpBeanList[i].name = DataComBean!!.exp.name[i]
                            }
                        }
                    }
                }
                // Only the first item named "不限" is dropped from the choices. The break stops the
                // index loop right after the removal, before the shifted list is read again.
                ExpBeanNameList.clear()
                if (ExpBeanList.size > 0) {
                    for (i in ExpBeanList.indices) {
                        if (ExpBeanList[i].name == "不限") {
                            ExpBeanList.remove(ExpBeanList[i])
                            break
                        }
                    }
                }
                // The name list is rebuilt after the removal so that its indexes line up with
                // ExpBeanList.
                for (i in ExpBeanList.indices) {
                    val name = ExpBeanList[i].name
                    ExpBeanNameList.add(name)
                }
                initCustomOptionPickerCom()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
    }

    /**
     * Views are told apart by identity against the synthetic view references.
     */
    override fun onClick(v: View?) {
        if (v === iv_back) {
            finish()
        } else if (v === tv_appraisal) {
            loadData()
        } else if (v === cl_work_experience) {
            // There is no break, so the last item whose name equals exp_n sets the index. If none
            // matches, the previous defaultJobSelection is kept.
            if (ExpBeanList.size > 0) {
                for (i in ExpBeanList.indices) {
                    if (exp_n == ExpBeanList[i].name) {
                        defaultJobSelection = i
                    }
                }
            }
            if (pvCustomOptionsCom != null) {
                pvCustomOptionsCom!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsCom!!.show()
            }
        } else if (v === cl_my_location) {
            // The flag must be true, or showAddress returns without showing anything.
            is_my_location = true
            showAddress()
        } else if (v === ll_certificate_type) {
            // The picker exists only once at least one category has loaded. The default index is
            // the first position whose name equals cert_type_n. For example, list ["A","B","C"]
            // with cert_type_n "B" gives 1.
            if (pvOptionsCertCategory != null) {
                if (!TextUtils.isEmpty(cert_type_n)) {
                    if (certCategoryList.size > 0) {
                        for (i in certCategoryList.indices) {
                            if (cert_type_n == certCategoryList[i]) {
                                cert_type_n_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategory!!.setSelectOptions(cert_type_n_default)
                pvOptionsCertCategory!!.show()
            }
        } else if (v === ll_certificate_major) {
            // The sub picker exists only after a category with subcategories has been processed,
            // either at load time or when a category is picked.
            if (pvOptionsCertCategorySub != null) {
                if (!TextUtils.isEmpty(cert_type_son_n)) {
                    if (certCategoryListSub.size > 0) {
                        for (i in certCategoryListSub.indices) {
                            if (cert_type_son_n == certCategoryListSub[i]) {
                                cert_type_son_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsCertCategorySub!!.setSelectOptions(cert_type_son_default)
                pvOptionsCertCategorySub!!.show()
            }
        }
    }

    /**
     * Validation reads the shown texts, not the id fields. Each missing choice shows a toast and
     * stops the request.
     */
    private fun loadData() {
        if (TextUtils.isEmpty(tv_certificate_type.text)) {
            ToastUtil.showToast(context, "请选择证书名称")
            return
        }
        if (TextUtils.isEmpty(tv_my_location.text)) {
            ToastUtil.showToast(context, "请选择所在省份")
            return
        }
        if (TextUtils.isEmpty(tv_work_experience.text)) {
            ToastUtil.showToast(context, "请选择工作年限")
            return
        }
        // Only non-empty ids are put in the request, so an unset choice is left out rather than
        // sent empty.
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(cert_type)) {
            map["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            map["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(exp)) {
            map["exp"] = exp
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // The loading dialog opened here is closed by onDialogEnd in both callbacks: on success,
        // on a server error code and on a network failure.
        onDialogStart()
        retrofitHttpService.getSalaryAssess(map).enqueue(object : Callback<SalaryAssessBean> {
            override fun onResponse(
                call: Call<SalaryAssessBean>,
                response: Response<SalaryAssessBean>
            ) {
                onDialogEnd()
                try {
                    // With code 200 and data present, the data is turned back into JSON and passed
                    // as the "jsonData" extra, together with the shown location as "address". Any
                    // other code shows the server message. A null body throws, and the empty catch
                    // swallows it.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val gsonString = gson.toJson(response.body()!!.data)
                            context.startActivity(
                                Intent(
                                    context
                                    , UserSalaryEvaluationSubActivity::class.java
                                ).putExtra("jsonData", gsonString)
                                    .putExtra("address", tv_my_location.text.toString())
                            )
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<SalaryAssessBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * A one-level wheel over certCategoryList. On confirm, options1 indexes that list.
     */
    private fun initOptionPickerCertCategory() {
        pvOptionsCertCategory = OptionsPickerBuilder(
            this
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            val opt = certCategoryList[options1]
            // Changing the category clears the subcategory choice and its text, so no subcategory
            // id from a different category is sent. Picking the same category again keeps it.
            if (opt != cert_type_n) {
                cert_type_son = ""
                cert_type_son_n = ""
                cert_type_son_default = 0
                tv_certificate_major.text = ""
            }
            cert_type_n = opt
            tv_certificate_type.text = opt
            // Finds the category by name and stores its id. It then refills the subcategory names
            // and rebuilds the sub picker after each name is added, so the last picker built holds
            // the full list.
            if (certCategoryBean != null) {
                if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                    for (i in certCategoryBean!!.cert.indices) {
                        if ("" != opt && opt == certCategoryBean!!.cert[i].name) {
                            cert_type = certCategoryBean!!.cert[i].id
                            certCategoryListSub.clear()
                            if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                for (j in certCategoryBean!!.cert[i].list.indices) {
                                    certCategoryListSub.add(certCategoryBean!!.cert[i].list[j].name)
                                    initOptionPickerCertCategorySub()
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
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1: Int, option2: Int, options3: Int -> }
            .build()
        // The picker is given the category name list, which must already be filled when this runs.
        pvOptionsCertCategory!!.setPicker(certCategoryList as List<Any>)
    }

    /**
     * Sends r_type "1" with the constant params and the token, if one is stored.
     */
    private fun getCertClassify() {
        var map = TreeMap<String, String>()
        map["r_type"] = "1"
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(map).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(
                call: Call<CertCategoryBean>,
                response: Response<CertCategoryBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // The category picker is built only when there is at least one
                            // category, matching the null check in onClick.
                            certCategoryBean = response.body()!!.data
                            // The category picker is built only when there is at least one
                            // category. With none, it stays null and the category row ignores
                            // taps.
                            if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in certCategoryBean!!.cert.indices) {
                                    certCategoryList.add(certCategoryBean!!.cert[i].name)
                                }
                                initOptionPickerCertCategory()
                            }
                        }
                        // Fills the subcategory list from the category at cert_type_n_default,
                        // which is 0 at startup. The major picker can then open before any
                        // category is picked. The list is cleared at the start of each pass, so it
                        // ends up holding only that category's subcategories.
                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            for (i in certCategoryBean!!.cert.indices) {
                                certCategoryListSub.clear()
                                if (certCategoryBean!!.cert[cert_type_n_default].list != null && certCategoryBean!!.cert[cert_type_n_default].list.size > 0) {
                                    for (j in certCategoryBean!!.cert[cert_type_n_default].list.indices) {
                                        certCategoryListSub.add(certCategoryBean!!.cert[cert_type_n_default].list[j].name)
                                        initOptionPickerCertCategorySub()
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * A one-level wheel over certCategoryListSub. On confirm it shows the name, then finds the
     * current category by cert_type_n and the subcategory by name to set cert_type_son. If
     * cert_type_n is empty, no id is assigned.
     */
    private fun initOptionPickerCertCategorySub() {
        pvOptionsCertCategorySub = OptionsPickerBuilder(
            this
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            val opt = certCategoryListSub[options1]
            cert_type_son_n = opt
            tv_certificate_major.text = opt
            if (certCategoryBean != null) {
                if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                    for (i in certCategoryBean!!.cert.indices) {
                        if ("" != cert_type_n && cert_type_n == certCategoryBean!!.cert[i].name) {
                            if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                for (j in certCategoryBean!!.cert[i].list.indices) {
                                    if ("" != opt && opt == certCategoryBean!!.cert[i].list[j].name) {
                                        cert_type_son = certCategoryBean!!.cert[i].list[j].id
                                        if (certCategoryBean!!.cert[i].list[j].list != null) {
                                            certCategoryBean!!.cert[i].list[j].list.size
                                        }
                                    }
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
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1: Int, option2: Int, options3: Int -> }
            .build()
        pvOptionsCertCategorySub!!.setPicker(certCategoryListSub as List<Any>)
    }

    /**
     * Runs only when the flag is set and the picker exists. CityBean is always non-null in that
     * case, because the picker is built only after CityBean is assigned.
     */
    private fun showAddress() {
        if (!is_my_location || pvOptionsAddress == null) {
            return
        }
        // Moves the wheel to the stored ids. For example, if provinceid equals city[3].id,
        // defaultCitySelection1 becomes 3. The inner levels are searched only when cityid or
        // three_cityid are set.
        if (!TextUtils.isEmpty(provinceid)) {
            for (i in CityBean!!.city.indices) {
                if (provinceid == CityBean!!.city[i].id) {
                    defaultCitySelection1 = i
                    if (!TextUtils.isEmpty(cityid)) {
                        for (j in CityBean!!.city[i].list.indices) {
                            if (cityid == CityBean!!.city[i].list[j].id) {
                                defaultCitySelection2 = j
                            }
                            // When a city has no districts, the break leaves the city loop, so the
                            // cities after it are not searched.
                            if (!TextUtils.isEmpty(three_cityid)) {
                                if (CityBean!!.city.get(i).list[j].list != null && CityBean!!.city[i].list[j].list.size != 0) {
                                    for (k in CityBean!!.city[i].list[j].list.indices) {
                                        if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                            defaultCitySelection3 = k
                                            break
                                        }
                                    }
                                } else {
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any exception from setting the positions is swallowed, so the picker is still shown.
        try {
            pvOptionsAddress!!.setSelectOptions(
                defaultCitySelection1,
                defaultCitySelection2,
                defaultCitySelection3
            )
        } catch (e: Exception) {
        }
        pvOptionsAddress!!.show()
    }

    /**
     * Reads the cached tree from "public_city" storage. A city with no districts gets a single ""
     * entry, so each city still has a third-level list at the same index. A parse failure is
     * swallowed and leaves the address picker null.
     */
    private fun initAddress() {
        val all_city = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(all_city)) {
            try {
                CityBean = Gson().fromJson(all_city, MultiCityBean.DataBean::class.java)
                for (i2 in CityBean!!.city.indices) {
                    options1Items.add(CityBean!!.city[i2].name)
                }
                for (i in CityBean!!.city.indices) {
                    val ptions2Items: ArrayList<String> = ArrayList()
                    val ptions3Items: ArrayList<ArrayList<String>> = ArrayList()
                    for (j in CityBean!!.city[i].list.indices) {
                        ptions2Items.add(CityBean!!.city[i].list[j].name)
                        val o3Items: ArrayList<String> = ArrayList()
                        if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                            o3Items.add("")
                        } else {
                            for (k in CityBean!!.city[i].list[j].list.indices) {
                                o3Items.add(CityBean!!.city[i].list[j].list[k].name)
                            }
                        }
                        ptions3Items.add(o3Items)
                    }
                    options2Items.add(ptions2Items)
                    options3Items.add(ptions3Items)
                }
                // Built only after CityBean and the option lists are filled, since showAddress and
                // the listener read both.
                initOptionPicker()
            } catch (e: Exception) {
            }
        } else {
            getCity()
        }
    }

    /**
     * Only province names are given to this picker, so its listener works from options1 alone.
     */
    private fun initOptionPicker() {
        pvOptionsAddress = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            val opt0 = if (options1Items.size > options1) {
                options1Items[options1]
                    .toString()
            } else {
                ""
            }
            if (!TextUtils.isEmpty(opt0)) {
                // There is no break, so the last province with this name supplies the id.
                for (i in CityBean!!.city.indices) {
                    if (opt0 == CityBean!!.city[i].name) {
                        provinceid = CityBean!!.city[i].id
                    }
                }
            }
            var temp = ""
            temp += opt0
            // The picked name is shown only in location mode. provinceid is updated either way.
            if (is_my_location) {
                tv_my_location.text = temp
            }
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000)
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1: Int, option2: Int, options3: Int ->
                // 返回的分别是三个级别的选中位置
            }
            .build<Any>()
        pvOptionsAddress!!.setPicker(options1Items as List<Any>)
    }

    /**
     * Fetches the city tree without a token and stores its JSON under the same key initAddress
     * reads, so later visits can skip the request. It then builds the same option lists and picker
     * as initAddress.
     */
    private fun getCity() {
        var map = TreeMap<String, String>()
        map["r_type"] = "1"
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(map).enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val gsonString = gson.toJson(response.body()!!.data)
                            ShareUtil(
                                context,
                                "public_city"
                            ).SetContent("all_city", gsonString)
                            CityBean = response.body()!!.data
                            for (i2 in CityBean!!.city.indices) {
                                options1Items.add(CityBean!!.city[i2].name)
                            }
                            for (i in CityBean!!.city.indices) {
                                val ptions2Items: ArrayList<String> = ArrayList()
                                val ptions3Items: ArrayList<ArrayList<String>> = ArrayList()
                                for (j in CityBean!!.city[i].list.indices) {
                                    ptions2Items.add(CityBean!!.city[i].list[j].name)
                                    val o3Items: ArrayList<String> = ArrayList()
                                    if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                                        o3Items.add("")
                                    } else {
                                        for (k in CityBean!!.city[i].list[j].list.indices) {
                                            o3Items.add(CityBean!!.city[i].list[j].list[k].name)
                                        }
                                    }
                                    ptions3Items.add(o3Items)
                                }
                                options2Items.add(ptions2Items)
                                options3Items.add(ptions3Items)
                            }
                            // Appends to the same option lists as initAddress. That path calls
                            // getCity only when the cache was empty, so the lists start empty
                            // here.
                            initOptionPicker()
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

    /**
     * Fetches the experience options, caches their JSON as "all_com" and builds the lists the same
     * way as the cached path in onCreate.
     */
    private fun loadDataCom() {
        var map = TreeMap<String, String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val gsonString = gson.toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", gsonString)
                            DataComBean = response.body()!!.data
                            if (DataComBean != null && DataComBean!!.exp != null) {
                                ExpBeanList.clear()
                                if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                                    for (i in 0 until DataComBean!!.exp.id.size) {
                                        val expItemBean = ExpItemBean()
                                        expItemBean.id = DataComBean!!.exp.id[i]
                                        expItemBean.name = ""
                                        ExpBeanList.add(expItemBean)
                                    }
                                }
                                if (DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                                    for (i in 0 until DataComBean!!.exp.name.size) {
                                        if (ExpBeanList[i] != null) {
                                            ExpBeanList[i].name = DataComBean!!.exp.name[i]
                                        }
                                    }
                                }
                            }
                        }
                        // This runs on any code-200 response, even without data. The picker is
                        // then built from whatever ExpBeanList holds, possibly nothing.
                        ExpBeanNameList.clear()
                        if (ExpBeanList.size > 0) {
                            for (i in ExpBeanList.indices) {
                                if (ExpBeanList[i].name == "不限") {
                                    ExpBeanList.remove(ExpBeanList[i])
                                    break
                                }
                            }
                        }
                        for (i in ExpBeanList.indices) {
                            val name = ExpBeanList[i].name
                            ExpBeanNameList.add(name)
                        }
                        initCustomOptionPickerCom()
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Uses a custom layout with its own finish and cancel views. returnData delivers the current
     * wheel index to the OnOptionsSelectListener, and dismiss alone discards the choice.
     */
    private fun initCustomOptionPickerCom() {
        val listener =
            CustomListener { v ->
                val tvFinish: TextView =
                    v.findViewById<View>(R.id.tv_finish) as TextView
                val tvCancel: TextView =
                    v.findViewById<View>(R.id.tv_cancel) as TextView
                tvFinish.setOnClickListener {
                    pvCustomOptionsCom!!.returnData()
                    pvCustomOptionsCom!!.dismiss()
                }
                tvCancel.setOnClickListener { pvCustomOptionsCom!!.dismiss() }
            }
        pvCustomOptionsCom = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { option1: Int, option2: Int, options3: Int, v: View? ->
                try {
                    // option1 indexes ExpBeanList because the wheel shows ExpBeanNameList in the
                    // same order. An out-of-range index is swallowed.
                    tv_work_experience.text = ExpBeanList[option1].name
                    exp = ExpBeanList[option1].id
                } catch (e: Exception) {
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_options_gender, listener)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build()
        pvCustomOptionsCom!!.setPicker(ExpBeanNameList)
        val mDialog = pvCustomOptionsCom!!.dialog
        // Pins the picker to the bottom at full screen width. The width comes from the default
        // display's pixel width, with zero side margins.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsCom!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = mDialog!!.window
        if (dialogWindow != null) {
            // Gives a slide animation, bottom gravity and a light dim behind the dialog.
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Runs on the main thread, so finish is called from the UI thread. Other event codes and null
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(sxEventBus: Event<Any?>?) {
        if (sxEventBus != null) {
            if (sxEventBus.scode == "submit_application_success") {
                finish()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
