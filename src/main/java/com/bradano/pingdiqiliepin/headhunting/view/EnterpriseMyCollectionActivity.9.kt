package com.bradano.pingdiqiliepin.headhunting.view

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
import java.util.ArrayList
import java.util.TreeMap

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private val LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()

    private val RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()

    //类别全部集合
    private val AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()

    /**
     * 获取证书专业
     */
    private fun getCertClassify() {
        // A TreeMap keeps the request parameters sorted by key.
        var map = TreeMap<String, String>()
        map["r_type"]  =  "1"
        // The cast throws unless the returned map is a TreeMap. The exception is not caught here,
        // so it would escape this method.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(map)
            .enqueue(object : Callback<CertCategoryBean> {
                //证书专业
                override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                    // The dialog is closed before parsing, so it closes even when parsing throws.
                    onDialogEnd()
                    try {
                        // A missing body fails at !! and is caught below, so nothing is shown.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                // The stored categories change only when data is non-null.
                                // Otherwise the previous value is used below.
                                certCategoryBean = response.body()!!.data
                                if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                    var i = 0
                                    while (i < certCategoryBean!!.cert.size) {
                                        // Categories are appended in server order. This list is
                                        // not cleared here.
                                        LeftCertItemList.add(
                                            certCategoryBean!!.cert[i]
                                        )
                                        i++
                                    }
                                }
                            }
                            if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                // The right list is refilled with only the children of the
                                // category at cert_r_default. An index past the end of cert throws
                                // and is caught below.
                                RightCertItemList.clear()
                                if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                    var j = 0
                                    while (j < certCategoryBean!!.cert[cert_r_default].list.size) {
                                        RightCertItemList.add(
                                            certCategoryBean!!.cert[cert_r_default].list[j]
                                        )
                                        j++
                                    }
                                }
                                // Every category's children are flattened in order. For example,
                                // categories with 2 and 3 children add 5 entries.
                                for (j in 0 until certCategoryBean!!.cert.size) {
                                    if (certCategoryBean!!.cert[j].list != null && certCategoryBean!!.cert[j].list.size > 0) {
                                        for (k in 0 until certCategoryBean!!.cert[j].list.size) {
                                            AllRightCertItemList.add(
                                                certCategoryBean!!.cert[j].list[k]
                                            )
                                        }
                                    }
                                }
                            }
                            if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                RightCertItemList.clear()
                                if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                    var j = 0
                                    while (j < certCategoryBean!!.cert[cert_r_default].list.size) {
                                        RightCertItemList.add(
                                            certCategoryBean!!.cert[cert_r_default].list[j]
                                        )
                                        j++
                                    }
                                }
                                for (j in 0 until certCategoryBean!!.cert.size) {
                                    if (certCategoryBean!!.cert[j].list != null && certCategoryBean!!.cert[j].list.size > 0) {
                                        for (k in 0 until certCategoryBean!!.cert[j].list.size) {
                                            AllRightCertItemList.add(
                                                certCategoryBean!!.cert[j].list[k]
                                            )
                                        }
                                    }
                                }
                            }


                            CertToastView("证书专业")
                        } else {
                            // For any code other than 200, the server's message is shown.
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                // On a network failure, only the dialog is closed.
                override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * This is the index into cert of the category whose children fill the right list.
     */
    private var cert_r_default = 0
    lateinit var retrofitHttpService: RetrofitHttpService
}
