package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.PostACertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This is a form screen. It collects the cooperation fields through pickers, validates them, and
 * posts them as one JSON field to getCompanyCertSave.
 */
class ReleaseCooperationActivity : MBaseActivity(),
    View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsCertCity: OptionsPickerView<Any>? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null


    private var CityBean: MultiCityBean.DataBean? = null
    private var RegistrationStatusList: MutableList<String> = ArrayList()

    /**
     * An empty string means the value has not been chosen. postACert omits every field still
     * empty.
     */
    private var cert1_id = ""
    private var cert2_id = ""
    private var exp = ""
    private var edu = ""
    private var minsalary = ""
    private var maxsalary = ""
    private var join_years = ""

    private var cert_provinceid = ""
    private var cert_cityid = ""
    private var social_provinceid = ""
    private var social_three_cityid = ""
    private var social_cityid = ""
    private var person_provinceid = ""
    private var person_cityid = ""
    private var person_three_cityid = ""
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var reg_situation = ""
    private var join_type = ""

    private var CertId = ""


    private fun postACert() {
        // These checks read the displayed text of each chosen field, not the stored ids. The first
        // empty one shows a toast and aborts the submit.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            ToastUtil.showToast(context, "请输入合作标题")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)) {
            ToastUtil.showToast(context, "请选择工作地点")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_type).text)) {
            ToastUtil.showToast(context, "请选择证书类型")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_area).text)) {
            ToastUtil.showToast(context, "请选择证书地区")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_cooperation_method).text)) {
            ToastUtil.showToast(context, "请选择合作方式")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_registration_status).text)) {
            ToastUtil.showToast(context, "请选择注册情况")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_salary_range).text)) {
            ToastUtil.showToast(context, "请选择薪资范围")
            return
        }

        // The description is read from shared storage under "DescriptionOfJob", not from a view on
        // this screen, so it must have been saved there before submit.
        val DescriptionOfJob: String? = ShareUtil(context).GetContent("DescriptionOfJob")

        if (TextUtils.isEmpty(DescriptionOfJob)) {
            ToastUtil.showToast(context, "请填写具体要求")
            return
        }

        val treeMap: TreeMap<String, String> = TreeMap<String, String>()

        val certBean = PostACertBean()

        // Every optional field is set only when non-empty. Empty ids are left unset on the bean
        // rather than sent as "".
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)) {
            certBean.name = findViewById<EditText>(R.id.et_job_title).text.toString()
        }
        if (!TextUtils.isEmpty(provinceid)) {
            certBean.provinceid = provinceid
        }

        if (!TextUtils.isEmpty(cityid)) {
            certBean.cityid = cityid
        }

        if (!TextUtils.isEmpty(three_cityid)) {
            certBean.three_cityid = three_cityid
        }

        if (!TextUtils.isEmpty(person_provinceid)) {
            certBean.person_provinceid = person_provinceid
        }

        if (!TextUtils.isEmpty(person_cityid)) {
            certBean.person_cityid = person_cityid
        }

        if (!TextUtils.isEmpty(person_three_cityid)) {
            certBean.person_three_cityid = person_three_cityid
        }

        if (!TextUtils.isEmpty(social_provinceid)) {
            certBean.social_provinceid = social_provinceid
        }

        if (!TextUtils.isEmpty(social_cityid)) {
            certBean.social_cityid = social_cityid
        }

        if (!TextUtils.isEmpty(social_three_cityid)) {
            certBean.social_three_cityid = social_three_cityid
        }

        if (!TextUtils.isEmpty(cert_provinceid)) {
            certBean.cert_provinceid = cert_provinceid
        }

        if (!TextUtils.isEmpty(cert_cityid)) {
            certBean.cert_cityid = cert_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            certBean.edu = edu
        }
        if (!TextUtils.isEmpty(exp)) {
            certBean.exp = exp
        }
        if (!TextUtils.isEmpty(join_years)) {
            certBean.join_years = join_years
        }

        if (!TextUtils.isEmpty(DescriptionOfJob)) {
            certBean.description = DescriptionOfJob
        }

        if (!TextUtils.isEmpty(reg_situation)) {
            certBean.reg_situation = reg_situation
        }

        if (!TextUtils.isEmpty(join_type)) {
            certBean.join_type = join_type
        }

        // cert_type_son is only sent together with cert_type. When cert1_id is empty, neither is
        // sent, even if cert2_id is set.
        if (!TextUtils.isEmpty(cert1_id) && !TextUtils.isEmpty(cert2_id)) {
            certBean.cert_type = cert1_id
            certBean.cert_type_son = cert2_id
        }
        if (!TextUtils.isEmpty(cert1_id) && TextUtils.isEmpty(cert2_id)) {
            certBean.cert_type = cert1_id
        }

        if (!TextUtils.isEmpty(join_type)) {
            certBean.join_type = join_type
        }

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)) {
            certBean.tags = findViewById<EditText>(R.id.et_job_tag).text.toString()
        }

        // Salaries given in thousands ("5K") are sent as plain numbers
        try {
            if (!TextUtils.isEmpty(minsalary)) {
                if (minsalary.contains("K")) {
                    // For example, "5K" becomes "5000". The converted value is written back to the
                    // field, so a second submit sees "5000" without "K" and does not multiply
                    // again. If the part before "K" is not an integer, toInt throws, the catch
                    // below swallows it, and minsalary stays unset on the bean.
                    minsalary = (minsalary.replace("K", "").toInt() * 1000).toString()
                    certBean.minsalary = minsalary
                } else {
                    certBean.minsalary = minsalary
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (!TextUtils.isEmpty(maxsalary)) {
                if (maxsalary.contains("K")) {
                    // Same rule as the minimum: "8K" becomes "8000" and is kept in the field. A
                    // value that does not parse leaves maxsalary unset.
                    maxsalary = (maxsalary.replace("K", "").toInt() * 1000).toString()
                    certBean.maxsalary = maxsalary
                } else {
                    certBean.maxsalary = maxsalary
                }
            }
        } catch (e: Exception) {
        }
        // This runs after both conversions, so a "面议" minimum overrides whatever they set and
        // sends 0 for both bounds. "面议" has no "K", so it reaches the bean unchanged before this
        // step replaces it.
        if (!TextUtils.isEmpty(minsalary)) {
            if (minsalary == "面议") {
                certBean.minsalary = "0"
                certBean.maxsalary = "0"
            }
        }

        val json_data: String = Gson().toJson(certBean)
        treeMap["json_data"] = json_data

        // An id is added only when CertId is non-empty. Without it the request carries no id.
        if (!TextUtils.isEmpty(CertId)) {
            treeMap["id"] = CertId
        }

        // The cast assumes putAddConstantParams returns a TreeMap. The token is added after the
        // constant params and only when one is stored.
        val treeMap2: TreeMap<String, String> =
            Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap2.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getCompanyCertSave(treeMap2)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(
                    call: Call<BaseBean>,
                    response: Response<BaseBean>
                ) {
                    // The dialog is closed before the body is read. A null body makes the !! below
                    // throw into the empty catch, and that must not leave the dialog open.
                    onDialogEnd()
                    try {
                        // findViewById returns null when the layout has no sw_layout, so the
                        // refresh reset is skipped then.
                        if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            findViewById<SwipeRefreshLayout>(R.id.sw_layout)!!.isRefreshing = false
                        }
                        ToastUtil.showToast(context, response.body()!!.message)

                        if (response.body()!!.code == 200) {
                            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                            // Handler() binds to the calling thread's looper, which is the main
                            // thread for Retrofit callbacks on Android. The 500 ms delay lets the
                            // toast and the refresh event go out before the next screen opens.
                            Handler().postDelayed(Runnable {
                                startActivity(
                                    Intent(
                                        context,
                                        EnterpriseCertManagementActivity2::class.java
                                    )
                                )
                            }, 500)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    private fun loadData() {
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap["page"] = "1"
        treeMap["pagesize"] = "10"
        treeMap["status"] = "0"

        val treeMap2: TreeMap<String, String> =
            Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap2.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMZphMyList(treeMap2)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(
                    call: Call<BaseBean>,
                    response: Response<BaseBean>
                ) {
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                }
            })
    }

    private fun showAddress(
        provinceId: String,
        cityId: String,
        threeCityId: String,
        pop0: Int,
        pop1: Int,
        pop2: Int
    ) {
        var pop0 = pop0
        var pop1 = pop1
        var pop2 = pop2
        if (pvOptionsCity != null) {
            if (!TextUtils.isEmpty(provinceId)) {
                // This searches by id for the province, city and third-level indexes. Any level
                // not found keeps the pop value passed in. CityBean must be non-null whenever
                // pvOptionsCity is set, or the !! throws.
                for (i in 0 until CityBean!!.city.size) {
                    if (provinceId == CityBean!!.city[i].id) {
                        pop0 = i
                        if (!TextUtils.isEmpty(cityId)) {
                            for (z in 0 until CityBean!!.city[i].list.size) {
                                if (cityId == CityBean!!.city[i].list[z].id) {
                                    pop1 = z
                                    if (!TextUtils.isEmpty(threeCityId)) {
                                        if (CityBean!!.city[i].list[z].list == null) {
                                            // A city without third-level entries ends the city
                                            // loop here. pop1 has already been set to the match,
                                            // so pop2 keeps its passed value.
                                            break
                                        }
                                        if (CityBean!!.city[i].list[z].list.size == 0) {
                                            break
                                        }
                                        for (threeCindex in 0 until CityBean!!.city[i].list[z].list.size) {
                                            if (threeCityId == CityBean!!.city[i].list[z].list[threeCindex].id) {
                                                pop1 = z
                                                pop2 = threeCindex
                                                break
                                            }
                                        }
                                    }
                                    pop1 = z
                                }
                            }
                        }
                    }
                }
            }
            // A passed index that is out of range for the chosen province is swallowed here, and
            // the picker is then not shown.
            try {
                pvOptionsCity!!.setSelectOptions(pop0, pop1, pop2)
                pvOptionsCity!!.show()
            } catch (e: Exception) {
            }
        }
    }

    private fun showAddressCert(
        provinceId: String,
        cityId: String,
        pop0: Int,
        pop1: Int
    ) {
        var pop0 = pop0
        var pop1 = pop1
        // This is the two-level variant for the certificate area. It only resolves province and
        // city indexes.
        if (pvOptionsCertCity != null) {
            if (!TextUtils.isEmpty(provinceId)) {
                for (i in 0 until CityBean!!.city.size) {
                    if (provinceId == CityBean!!.city[i].id) {
                        pop0 = i
                        if (!TextUtils.isEmpty(cityId)) {
                            for (z in 0 until CityBean!!.city[i].list.size) {
                                if (cityId == CityBean!!.city[i].list[z].id) {
                                    pop1 = z
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city[i].list[z].list == null) {
                                            break
                                        }
                                        if (CityBean!!.city[i].list[z].list.size == 0) {
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            try {
                pvOptionsCertCity!!.setSelectOptions(pop0, pop1)
                pvOptionsCertCity!!.show()
            } catch (e: Exception) {
            }
        }
    }

    private fun initOptionPickerRegistrationStatus() {
        pvOptionsRegistrationStatus =
            OptionsPickerBuilder(this) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                val tx =
                    RegistrationStatusList[options1] + ""
                findViewById<TextView>(R.id.tv_registration_status).setText(tx)

                // The index must follow the order of RegistrationStatusList. An index above 4
                // updates the label but leaves reg_situation at its previous value.
                if (options1 == 0) {
                    reg_situation = "大陆户籍"
                } else if (options1 == 1) {
                    reg_situation = "香港户籍"
                } else if (options1 == 2) {
                    reg_situation = "澳门户籍"
                } else if (options1 == 3) {
                    reg_situation = "台湾户籍"
                } else if (options1 == 4) {
                    reg_situation = "国外户籍"
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSelectOptions(0, 1) //设置默认选中项
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, option2, options3 -> //返回的分别是三个级别的选中位置
                
                }
                .build()
        // A single list gives a one-column picker, so only options1 is meaningful in the callback.
        pvOptionsRegistrationStatus!!.setPicker(RegistrationStatusList as List<Any?>?)
    }
}
