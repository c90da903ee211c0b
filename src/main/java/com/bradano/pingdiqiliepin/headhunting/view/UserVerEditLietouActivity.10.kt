package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private var name: String = ""
    private var is_my_location = true//是否是经营地 默认是
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var CityBean: MultiCityBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var social_provinceid = ""
    private var social_three_cityid = ""
    private var social_cityid = ""
    /**
     * 组件pop
     */
    private var pvOptionsAddress: OptionsPickerView<Any>? = null
    /*正常证书*/
    private var certCategoryList: MutableList<String> = mutableListOf()
    private var certCategoryListSub: MutableList<String> = mutableListOf()
    /**
     * 地址选择
     */
    private var defaultCitySelection1 = 0
    private var defaultCitySelection2 = 0
    /**
     * Column indices for the three-level address picker. They are never reset, so an id that is
     * not found leaves the index from the last search, or 0 at first.
     */
    private var defaultCitySelection3 = 0//选择中的城市
    /*使用次数*/
    private var add_cert_num = ""
    private var top_num_cert = ""
    private var uid = ""
    private var integral = "0"//积分

    /**
     * 请求接口获取黄金 刷新点亮 次数
     * */
    private fun loadSetMalData() {
        val params = TreeMap<String, String>()

        // The cast requires putAddConstantParams to return a TreeMap, or it throws before any
        // request is made.
        val param = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Without a stored token no request is sent and the counters keep their current values.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMyRatingLietou(param).enqueue(object : Callback<MyRatingBean?> {
                override fun onResponse(call: Call<MyRatingBean?>, response: Response<MyRatingBean?>) {
                    try {
                        // A null body makes this throw. The catch swallows it, so a failed parse
                        // leaves all counters unchanged.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                if (data.statis != null) {
                                    if (!TextUtils.isEmpty(data.statis.top_num_cert)) {
                                        setTop_num_cert(data.statis.top_num_cert) /**置顶使用次数*/
                                    }
                                    if (!TextUtils.isEmpty(data.statis.breakcert_num)) {
                                        setRefresh_cert_num(data.statis.breakcert_num)/**刷新使用次数*/
                                    }
                                    if (!TextUtils.isEmpty(data.statis.add_cert_num)) {
                                        setAdd_cert_num(data.statis.add_cert_num) /**添加使用次数*/
                                    }
                                    // Reset first so a response without integral shows 0 instead
                                    // of a stale value.
                                    integral = "0"
                                    if (!TextUtils.isEmpty(data.statis.integral)) {
                                        integral = data.statis.integral  /*积分数*/
                                    }
                                    if (!TextUtils.isEmpty(data.statis.uid)) {
                                        setUid(data.statis.uid) /*uid*/
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MyRatingBean?>, t: Throwable) {
                    // The loading dialog is closed only on failure here; a successful response
                    // does not call onDialogEnd.
                    onDialogEnd()
                }
            })
        }
    }

    //请求pop地址选择
    private fun showAddress() {
        // is_my_location picks which id set seeds the picker: provinceid/cityid/three_cityid when
        // true, the social_ ids when false. Both branches share the same three selection fields.
        if (is_my_location) {
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    // CityBean must be loaded before this runs whenever provinceid is set. This
                    // loop is outside the try, so a null CityBean throws here.
                    for (i in CityBean!!.city.indices) {
                        if (provinceid == CityBean!!.city[i].id) {
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(cityid)) {
                                for (a in CityBean!!.city[i].list.indices) {
                                    if (cityid == CityBean!!.city[i].list[a].id) {
                                        defaultCitySelection2 = a
                                    }
                                    // The district search runs for every city of the province, not
                                    // only the one matching cityid. defaultCitySelection3
                                    // therefore comes from whichever city's list last held
                                    // three_cityid.
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if (CityBean!!.city[i].list[a].list != null) {
                                            // A null or empty district list ends the scan of this
                                            // province's cities. A city listed after it then keeps
                                            // its earlier defaultCitySelection2.
                                            if (CityBean!!.city[i].list[a].list.size == 0) break
                                            for (b in CityBean!!.city[i].list[a].list.indices) {
                                                if (three_cityid == CityBean!!.city[i].list[a].list[b].id) {
                                                    defaultCitySelection3 = b
                                                    break
                                                }
                                            }
                                        } else break
                                    }
                                }
                            }
                        }
                    }
                }
                // Any exception from seeding or showing the picker is swallowed, and the picker
                // then does not appear.
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()
                }catch (e:Exception){

                }

            }
        } else {
            if (pvOptionsAddress != null) {
                if (!TextUtils.isEmpty(social_provinceid)) {
                    for (i in CityBean!!.city.indices) {
                        if (social_provinceid == CityBean!!.city[i].id) {
                            defaultCitySelection1 = i
                            if (!TextUtils.isEmpty(social_cityid)) {
                                for (a in CityBean!!.city[i].list.indices) {
                                    if (social_cityid == CityBean!!.city[i].list[a].id) {
                                        defaultCitySelection2 = a
                                    }
                                    if (!TextUtils.isEmpty(social_three_cityid)) {
                                        if (CityBean!!.city[i].list[a].list != null) {
                                            // Same early stop as the operating-address branch: a
                                            // city with no districts ends the scan.
                                            if (CityBean!!.city[i].list[a].list.size == 0) break
                                            for (b in CityBean!!.city[i].list[a].list.indices) {
                                                if (social_three_cityid == CityBean!!.city[i].list[a].list[b].id) {
                                                    defaultCitySelection3 = b
                                                    break
                                                }
                                            }
                                        } else break
                                    }
                                }
                            }
                        }
                    }
                }
                try {
                    pvOptionsAddress!!.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
                    pvOptionsAddress!!.show()
                }catch (e:Exception){

                }
            }
        }
    }


    /*
  加载证书分类
  * */
    private fun getCertClassify() {
        val params = TreeMap<String, String>()
        params["r_type"] = "1"
        val param = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Unlike the rating request, this one is sent without a token too.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(param).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(call: Call<CertCategoryBean?>, response: Response<CertCategoryBean?>) {
                onDialogEnd()
                try {
                    // getCert runs before the code check, so it runs on error codes as well. It is
                    // skipped only if it throws itself.
                    getCert()
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            certCategoryBean = data
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (b in certCategoryBean!!.cert.indices) {
                                    // Names are appended without clearing, so each call adds the
                                    // categories again after the existing ones.
                                    certCategoryList.add(certCategoryBean!!.cert[b].name)
                                }
                                initOptionPickerCertCategory()
                            }
                        }
                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (b in certCategoryBean!!.cert.indices) {
                                    if (certCategoryListSub != null) {
                                        // The sub-list is cleared and refilled from the same
                                        // default category on every outer pass. The result is that
                                        // category's names, once.
                                        certCategoryListSub.clear()
                                    }
                                    // getCert_type_n_default() must index into cert; an
                                    // out-of-range value throws and the catch drops the rest.
                                    if (certCategoryBean!!.cert[getCert_type_n_default()].list != null && certCategoryBean!!.cert[getCert_type_n_default()].list.size > 0) {
                                        for (i in certCategoryBean!!.cert[getCert_type_n_default()].list.indices) {
                                            certCategoryListSub.add(certCategoryBean!!.cert[getCert_type_n_default()].list[i].name)
                                            // The sub picker is rebuilt after each added name, so
                                            // its last build holds the full list.
                                            initOptionPickerCertCategorySub()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-200 codes show the server's message to the user.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }

        })
    }
}
