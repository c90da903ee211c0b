package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    //    创建 “接口请求对象”
    lateinit var retrofitHttpService: RetrofitHttpService




    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert = ArrayList<ArrayList<String>>()

    /**
     * 获取证书分类
     */
    private fun getCertClassify() {
        val params = TreeMap<String, String>()
        params.put("r_type", "1")
        // The cast relies on putAddConstantParams handing back a TreeMap, so the token can be
        // added to the same sorted map it returned.
        val putAddConstantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(requireActivity()).GetContent("token")
        // The token is sent only when one is stored; otherwise the request goes out without it.
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            putAddConstantParams["token"] = ShareUtil(requireActivity()).GetContent("token")
        }

        val call = retrofitHttpService.getCertCategory(putAddConstantParams)
        call.enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                // The loading dialog is closed first, in both callbacks, whatever the outcome.
                onDialogEnd()
                try {
                    // A null body throws here and the empty catch ends the handler, so nothing is
                    // updated; only code 200 is read.
                    if (response.body()!!.code == 200) {
                        val tempNewFirCategoryBean =
                            response.body()!!.data
                        // A null data keeps the earlier certCategoryBean, so the picker is rebuilt
                        // from the previous categories.
                        if (null != tempNewFirCategoryBean) {
                            certCategoryBean = tempNewFirCategoryBean
                        }
                        //初始化滚动选择控件
                        if (null != certCategoryBean) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }

                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size) {
                                    val options2Temp = ArrayList<String>()

                                    // options1ItemsCert must already be assigned here; if it is
                                    // null the catch ends the handler and initOptionPickerCert is
                                    // never reached.
                                    options1ItemsCert!!.add(certCategoryBean!!.cert[i].name)

                                    if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                        for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                            options2Temp.add(certCategoryBean!!.cert[i].list[j].name)
                                        }
                                    }
                                    // Every category adds one inner list, even an empty one, so
                                    // index i in options2ItemsCert matches index i in
                                    // options1ItemsCert.
                                    options2ItemsCert.add(options2Temp)
                                }
                            }

                            initOptionPickerCert()

                        }
                    }

                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }



    private var CityBean: MultiCityBean.DataBean? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()

    //选择城市，通过id取city
    var provinceid = ""
    var cityid = ""
    //3级
    var three_cityid = ""

    /**
     * 获取城市，下所有级别分类
     */
    private fun getCity() {
        val params = TreeMap<String, String>()
        params.put("r_type", "1")
        val putAddConstantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        val call = retrofitHttpService.getMultiCity(putAddConstantParams)
        call.enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                onDialogEnd()
                try {
                    // A non-200 code shows the server message and stops, so the picker lists are
                    // left as they were.
                    if (response.body()!!.code != 200) {
                        ToastUtil.showToast(requireActivity(), response.body()!!.message)
                        return
                    }
                    val tempNewFirCategoryBean =
                        response.body()!!.data ?: return
                    // The raw city tree is saved as JSON under "all_city" before any parsing, so
                    // it is stored even if the loops below fail.
                    val s = Gson().toJson(response.body()!!.data)
                    com.bradano.RetrofitHttpApi.utils.ShareUtil(
                        requireActivity(),
                        "public_city"
                    ).SetContent("all_city", s)
                    // The saved ids are compared as strings with the tree's ids, and a level is
                    // looked up only inside the matched parent.
                    provinceid = ShareUtil(requireActivity()).GetContent("provinceid")
                    cityid = ShareUtil(requireActivity()).GetContent("cityid")
                    //3级
                    three_cityid = ShareUtil(requireActivity()).GetContent("three_cityid")
                    CityBean = tempNewFirCategoryBean
                    //初始化滚动选择 城市 控件
                    var shengname = ""
                    var sen2hName = ""
                    var sen2hName3 = ""
                    for (i in 0 until CityBean!!.city.size) {
                        options1ItemsCity!!.add(CityBean!!.city[i].name)
                        // Each province gets its own try, so a failed name lookup still lets the
                        // rest of the first column fill.
                        try {
                            //判断 是否在市内
                           if (provinceid == CityBean!!.city[i].id){
                               shengname = CityBean!!.city[i].name

                               if (CityBean!!.city[i].list!=null){
                                   if (CityBean!!.city[i].list.size > 0){
                                       for (j in 0 until CityBean!!.city[i].list.size) {
                                           if (cityid == CityBean!!.city[i].list[j].id){
                                               sen2hName = CityBean!!.city[i].list[j].name
                                               if (CityBean!!.city[i].list[j].list!=null){
                                                   if (CityBean!!.city[i].list[j].list.size > 0){
                                                       for (s in 0 until CityBean!!.city[i].list[j].list.size) {
                                                           if (three_cityid == CityBean!!.city[i].list[j].list[s].id){
                                                               sen2hName3 = CityBean!!.city[i].list[j].list[s].name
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
                        } catch (e: Exception) {
                        }
                    }

                    // The names are joined with no separator: province "A", city "B" and district
                    // "C" give "ABC". An unmatched level is skipped, and with no match the text is
                    // empty.
                    var sh = ""
                    if (shengname.isNotEmpty()){
                        sh += shengname
                    }
                    if (sen2hName.isNotEmpty()){
                        sh += sen2hName
                    }
                    if (sen2hName3.isNotEmpty()){
                        sh += sen2hName3
                    }

                    requireView().findViewById<TextView>(R.id.tv_city).text = sh
                    for (i in 0 until CityBean!!.city.size) {
                        val keys = ArrayList<String>()
                        val children = ArrayList<ArrayList<String>>()
                        // A province's list is read without a null check here; a null ends the
                        // handler in the outer catch before initOptionPickerCity.
                        for (k in 0 until CityBean!!.city[i].list.size) {
                            keys.add(CityBean!!.city[i].list[k].name)
                            val childchildren = ArrayList<String>()
                            if (CityBean!!.city[i].list[k].list == null) {
                                // A city with no districts gets one "" entry, so the third column
                                // always has an item and the three lists stay aligned by index.
                                childchildren.add("")
                                children.add(childchildren)
                            } else if (CityBean!!.city[i].list[k].list.size == 0) {
                                childchildren.add("")
                                children.add(childchildren)
                            } else {
                                for (l in 0 until CityBean!!.city[i].list[k].list.size) {
                                    childchildren.add(CityBean!!.city[i].list[k].list[l].name)
                                }
                                children.add(childchildren)
                            }
                        }
                        options2ItemsCity.add(keys)
                        options3ItemsCity.add(children)
                    }

                    initOptionPickerCity()
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
