package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class UserVerEditActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService

    var name: String? = ""

    /**
     * True means the picker edits provinceid, cityid and three_cityid. False means it edits the
     * social_ ids. An empty id means nothing is set at that level.
     */
    private var is_my_location = true

    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""

    private var social_provinceid = ""
    private var social_three_cityid = ""
    private var social_cityid = ""

    private var DataBean: MyJobCertBean.DataBean? = null

    // 地址选择器
    private var defaultCitySelection1: Int = 0
    private var defaultCitySelection2: Int = 0
    private var defaultCitySelection3: Int = 0
    private var CityBean: MultiCityBean.DataBean? = null
    private var pvOptionsAddress: OptionsPickerView<Any>? = null

    /**
     * Seeds the picker from the provinceid triple when is_my_location is true, otherwise from the
     * social_ triple. The three selection fields are not reset here, so any level whose id is
     * empty or not found keeps the index from an earlier call.
     */
    private fun showAddress() {
        if (is_my_location) {
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    // CityBean must already be loaded whenever a province id is set. This loop
                    // sits outside the try block, so the !! throws here instead of being caught.
                    for (i in 0 until CityBean!!.city.size) {
                        if (provinceid == CityBean!!.city[i].id) {
                            //defaultCitySelection1是设置默认选中项
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(cityid)) {
                                for (j in 0 until CityBean!!.city[i].list.size) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        //defaultCitySelection2是设置默认选中项
                                        defaultCitySelection2 = j
                                    }
                                    // This third-level search runs for every j, not only for the
                                    // city that matched cityid.
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city[i].list[j].list != null) {
                                            // An empty or null third-level list ends the scan of
                                            // this province's cities with a break, so later cities
                                            // in that province are not checked.
                                            if (CityBean!!.city[i].list[j].list.size == 0) {
                                                break
                                            }
                                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                    //defaultCitySelection3是设置默认选中项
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
                // Any exception from setting the options or showing the picker is dropped, and the
                // picker simply does not appear.
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()//弹出显示
                } catch (e: Exception) {
                }

            }
        } else {
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(social_provinceid)) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (social_provinceid == CityBean!!.city[i].id) {
                            //defaultCitySelection1是设置默认选中项
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(social_cityid)) {
                                for (j in 0 until CityBean!!.city[i].list.size) {
                                    if (social_cityid == CityBean!!.city[i].list[j].id) {
                                        //defaultCitySelection2是设置默认选中项
                                        defaultCitySelection2 = j
                                    }
                                    if (!TextUtils.isEmpty(social_three_cityid)) {
                                        if (CityBean!!.city[i].list[j].list != null) {
                                            if (CityBean!!.city[i].list[j].list.size == 0) {
                                                break
                                            }
                                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                if (social_three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                    //defaultCitySelection3是设置默认选中项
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
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()//弹出显示
                } catch (e: Exception) {
                }

            }
        }


    }

    // 证件类别

    private var certCategoryBean: CertCategoryBean.DataBean? = null

    private var certCategoryList: MutableList<String> = ArrayList()

    private var certCategoryListSub: MutableList<String> = ArrayList()

    /**
     * Requests the certificate categories with r_type 1. The token is added only when one is
     * stored.
     */
    private fun getCertClassify() {

        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val maps = Constant.putAddConstantParams(map)
        // This cast assumes putAddConstantParams returns a TreeMap, and it throws
        // ClassCastException otherwise.
        val maped = maps as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            maped["token"] = token
        }

        retrofitHttpService.getCertCategory(maped).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                // The dialog is ended in both onResponse and onFailure, so it closes whatever the
                // outcome.
                onDialogEnd()
                // Any exception in here, including a null body, is swallowed without a message.
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certCategoryBean = response.body()!!.data

                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (x in 0 until certCategoryBean!!.cert.size) {
                                    // Names are appended and the list is not cleared here, so each
                                    // call adds another copy.
                                    certCategoryList.add(certCategoryBean!!.cert[x].name)
                                }
                                initOptionPickerCertCategory()
                            }
                        }
                        // The sub list always comes from the category at cert_type_n_default,
                        // which must be below cert.size. It is cleared and rebuilt once per
                        // category, so the result is the same list each time.
                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null) {
                                if (certCategoryBean!!.cert.size > 0) {
                                    for (n in 0 until certCategoryBean!!.cert.size) {
                                        if (certCategoryListSub != null) {
                                            certCategoryListSub.clear()
                                        }
                                        if (certCategoryBean!!.cert[cert_type_n_default].list != null && certCategoryBean!!.cert[cert_type_n_default].list.size > 0) {
                                            for (i in 0 until certCategoryBean!!.cert[cert_type_n_default].list.size) {
                                                certCategoryListSub.add(certCategoryBean!!.cert[cert_type_n_default].list[i].name)
                                                initOptionPickerCertCategorySub()

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A code other than 200 shows the server's message as a toast.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }

            }

            // A network failure only closes the dialog, and the user sees no message.
            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

}
