package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    //证书类别数据
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    //高级证书项默认position
    private var cert_r_default: Int =  0

    lateinit var retrofitHttpService: RetrofitHttpService

    //高级证书项右边
    private var AllRightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    //高级证书项左边
    private var LeftCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean>()
    //高级证书项
    private var RightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()

    /**
     * 调用证书类别接口
     *
     * */
    private fun getCertClassify(){
        val map: TreeMap<String, String> = TreeMap()
        map["r_type"] =  "1"

        // putAddConstantParams must return a TreeMap, or this cast throws ClassCastException
        // before any request is sent.
        val mMap: MutableMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        //当TOKEN不为空时把TOKEN拼接上
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(mMap

        ).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(
                call: Call<CertCategoryBean?>,
                response: Response<CertCategoryBean?>
            ) {
                // The dialog is closed before the body is read, so it closes even when parsing
                // below throws.
                onDialogEnd()
                // A null body makes body()!! throw; the exception is caught here, so neither a
                // toast nor CertToastView is shown.
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if(dataBean != null){
                            // Only replaced when data is non-null; otherwise the value from an
                            // earlier call stays in use.
                            certCategoryBean = dataBean
                            if (dataBean.cert != null && dataBean.cert.size > 0) {
                                for (j in 0 until dataBean.cert.size) {
                                    // LeftCertItemList is never cleared here, so every call
                                    // appends the categories again.
                                    LeftCertItemList.add(dataBean.cert.get(j))
                                }
                            }
                        }

                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                if (RightCertItemList != null) {
                                    // The right list is rebuilt from the category at
                                    // cert_r_default, which must be below cert.size or get()
                                    // throws and is caught above.
                                    RightCertItemList!!.clear()
                                }
                                //筛选相关的显示的右部数据
                                if (certCategoryBean!!.cert.get(cert_r_default!!).list != null && certCategoryBean!!.cert.get(
                                        cert_r_default!!
                                    ).list.size > 0
                                ) {
                                    // With three categories holding 2, 0 and 4 items and
                                    // cert_r_default 0, RightCertItemList gets 2 items and this
                                    // pass adds 6 to AllRightCertItemList.
                                    for (j in 0 until certCategoryBean!!.cert.get(cert_r_default!!).list.size) {
                                        RightCertItemList!!.add(
                                            certCategoryBean!!.cert.get(
                                                cert_r_default!!
                                            ).list.get(j)
                                        )
                                    }
                                }

                                //全部里面的右边数据
                                for (i in certCategoryBean!!.cert.indices) {
                                    if (certCategoryBean!!.cert.get(i).list != null && certCategoryBean!!.cert.get(
                                            i
                                        ).list.size > 0
                                    ) {
                                        // AllRightCertItemList is not cleared first, so items from
                                        // earlier calls stay in it.
                                        for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                            AllRightCertItemList!!.add(
                                                certCategoryBean!!.cert.get(
                                                    i
                                                ).list.get(j)
                                            )
                                        }
                                    }
                                }
                            }

                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                if (RightCertItemList != null) {
                                    RightCertItemList!!.clear()
                                }
                                //筛选相关的显示的右部数据
                                if (certCategoryBean!!.cert.get(cert_r_default!!).list != null && certCategoryBean!!.cert.get(
                                        cert_r_default!!
                                    ).list.size > 0
                                ) {
                                    for (j in 0 until certCategoryBean!!.cert.get(cert_r_default!!).list.size) {
                                        RightCertItemList!!.add(
                                            certCategoryBean!!.cert.get(
                                                cert_r_default!!
                                            ).list.get(j)
                                        )
                                    }
                                }
                                //全部里面的右边数据
                                for (i in certCategoryBean!!.cert.indices) {
                                    if (certCategoryBean!!.cert.get(i).list != null && certCategoryBean!!.cert.get(
                                            i
                                        ).list.size > 0
                                    ) {
                                        for (j in 0 until certCategoryBean!!.cert.get(i).list.size) {
                                            AllRightCertItemList!!.add(
                                                certCategoryBean!!.cert.get(
                                                    i
                                                ).list.get(j)
                                            )
                                        }
                                    }
                                }
                            }

                        }

                       // Runs for any code 200, even when data was null and the lists were left
                       // unchanged.
                       CertToastView("证书专业")
                    } else {
                        // For any code other than 200 only the server's message is shown; the
                        // lists stay unchanged.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                // A network failure only closes the dialog; no toast is shown and the lists stay
                // unchanged.
                onDialogEnd()
            }
        })
    }
}
