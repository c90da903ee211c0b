package com.bradano.pingdiqiliepin.headhunting.view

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
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {

    //cid参数
    private var cid: String = ""
    private var CityBean: MultiCityBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var certBean: CertBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null

    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()

    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> =
        ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> =
        ArrayList()
    private var provinceid: String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""

    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList<ExpItemBean>()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList<EduItemBean>()

    private fun initAdress() {
        val shareUtilCity: com.bradano.RetrofitHttpApi.utils.ShareUtil =
            com.bradano.RetrofitHttpApi.utils.ShareUtil(
                context,
                "public_city"
            )
        val AdressDataCity = shareUtilCity.GetContent("all_city")
        if (!TextUtils.isEmpty(AdressDataCity)) {
            try {
                CityBean = Gson().fromJson(AdressDataCity, MultiCityBean.DataBean::class.java)
                var three_sName: String = ""
                var sName: String = "" //省
                var thress_sName: String = "" //市
                // Only the branch whose id equals provinceid is searched for cityid, and
                // three_cityid is searched only under that city. A matching child under another
                // parent is ignored.
                for (i in 0 until CityBean!!.city.size) {
                    options1ItemsCity!!.add(
                        CityBean!!.city.get(i).name
                    )
                    if (provinceid == CityBean!!.city.get(i).id) {
                        sName = CityBean!!.city.get(i).name
                        if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                            for (j in 0 until CityBean!!.city.get(i).list.size) {
                                if (cityid == CityBean!!.city.get(i).list.get(j).id) {
                                    thress_sName = CityBean!!.city[i].list.get(j).name
                                    if (CityBean!!.city.get(i).list.get(j).list != null && CityBean!!.city.get(
                                            i
                                        ).list.get(j).list.size > 0
                                    ) {
                                        for (k in 0 until CityBean!!.city.get(i).list.get(j).list.size) {
                                            if (three_cityid == CityBean!!.city.get(i).list.get(j).list.get(
                                                    k
                                                ).id
                                            ) {
                                                three_sName =
                                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(sName)) {
                    sName += ""
                }
                if (!TextUtils.isEmpty(thress_sName)) {
                    sName += thress_sName
                }

                if (!TextUtils.isEmpty(three_sName)) {
                    sName += three_sName
                }
                // The names are joined with no separator, so province "A", city "B" and district
                // "C" display as "ABC". An unmatched level adds nothing.
                requireView().findViewById<TextView>(R.id.tv_city).text = sName
                for (i in CityBean!!.city.indices) {
                    val options2Items1 = java.util.ArrayList<String>()
                    val options3Items1: java.util.ArrayList<java.util.ArrayList<String>> =
                        java.util.ArrayList<java.util.ArrayList<String>>()
                    for (j in CityBean!!.city.get(i).list.indices) {
                        options2Items1.add(
                            CityBean!!.city.get(i).list.get(j).name
                        )
                        val arrCity1: java.util.ArrayList<String> = java.util.ArrayList<String>()
                        // An empty-string entry is added for a city with no sub-areas, so
                        // options3ItemsCity keeps one list per second-level entry and stays
                        // index-aligned with options2ItemsCity.
                        if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(i).list.get(j).list.size == 0) {
                            arrCity1.add("")
                            options3Items1.add(arrCity1)
                        } else {
                            for (k in CityBean!!.city.get(i).list.get(j).list.indices) {
                                arrCity1.add(
                                    CityBean!!.city.get(i).list.get(j).list.get(k).name
                                )
                            }
                            options3Items1.add(arrCity1)
                        }
                    }
                    // Both lists get exactly one entry per province, in the same order as
                    // options1ItemsCity, so picker index i refers to the same province in every
                    // column.
                    options2ItemsCity.add(options2Items1)
                    options3ItemsCity.add(options3Items1)
                }
                // This is reached only when parsing and list building finish without an exception.
                // Any exception is swallowed, and the city picker is then left uninitialised.
                initOptionPickerCity()
            } catch (e: Exception) {
            }

        } else {
            // With no cached "all_city" content, the city data is requested instead of being built
            // from cache.
            getCity()
        }
    }

    /*获取证书*/
    private fun getCert() {
        var treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token is added only when one is stored. Otherwise the request carries only the
        // constant params.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getCert(treeMap).enqueue(object : Callback<CertBean?> {
            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                // The dialog is ended before the body is read, so it closes even when the body is
                // null or the code is not 200.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val certBeanTmp: CertBean.DataBean? = response.body()!!.data
                        if (certBeanTmp != null) {
                            // Null data leaves any earlier certBean in place rather than clearing
                            // it.
                            certBean = certBeanTmp
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /***获取商家信息填充**/
    private fun setComData() {
        // Both lists are cleared first, so calling this again rebuilds them instead of appending
        // duplicates.
        if (ExpBeanList != null) {
            ExpBeanList.clear()
        }

        if (EduBeanList != null) {
            EduBeanList.clear()
        }
        if (DataComBean != null && DataComBean!!.exp != null && DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
            run {
                var i = 0
                val size = DataComBean!!.exp.id.size
                while (i < size) {
                    val expItemBean = ExpItemBean()
                    expItemBean.setId(DataComBean!!.exp.id.get(i) as String)
                    expItemBean.setName("")
                    ExpBeanList.add(expItemBean)
                    i++
                }
            }
        }
        // Names are matched to items by index. The name list must be no longer than the id list,
        // or ExpBeanList.get(i) throws IndexOutOfBoundsException. Extra ids keep the empty name.
        if (DataComBean != null && DataComBean!!.exp != null && DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
            var i = 0
            val size = DataComBean!!.exp.name.size
            while (i < size) {
                if (ExpBeanList.get(i) != null) {
                    ExpBeanList.get(i).setName(DataComBean!!.exp.name.get(i) as String)
                }
                i++
            }
        }

        if (DataComBean != null && DataComBean!!.edu != null && DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
            var i = 0
            val size = DataComBean!!.edu.id.size
            while (i < size) {
                val eduItemBean = EduItemBean()
                eduItemBean.setId(DataComBean!!.edu.id.get(i) as String)
                eduItemBean.setName("")
                EduBeanList.add(eduItemBean)
                i++
            }
        }
        // The same index pairing applies here: edu.name must not be longer than edu.id.
        if (DataComBean != null && DataComBean!!.edu != null && DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
            var i = 0
            val size = DataComBean!!.edu.name.size
            while (i < size) {
                if (EduBeanList.get(i) != null) {
                    EduBeanList.get(i).setName(DataComBean!!.edu.name.get(i) as String)

                }
                i++
            }
        }
    }

    /***选择认证**/
    private  fun initOptionPickerCert() {
        pvOptionsCert =
            OptionsPickerBuilder(
                activity
            ) {
                    options1: Int, option2: Int, options3: Int, view: View? ->
                if (options1 < 0 || option2 < 0 || options3 < 0) {
                    return@OptionsPickerBuilder
                }

                // Only cid is persisted under "cid". The selected indices themselves are not
                // saved.
                val shareUtil2: com.bradano.RetrofitHttpApi.utils.ShareUtil = com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                shareUtil2.SetContent("cid",
                cid)
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(-0x333334)
                .setTitleColor(-0x333334)
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setOptionsSelectChangeListener(
                    OnOptionsSelectChangeListener { _, _, _ ->
                    }).build()
        // This is a two-level picker: options2ItemsCert needs one inner list per entry of
        // options1ItemsCert, in the same order.
        pvOptionsCert!!.setPicker(options1ItemsCert, options2ItemsCert)
    }
}
