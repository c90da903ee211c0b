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
import java.util.TreeMap

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    //证书选择科目
    private val LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private val RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private val AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Index into cert of the category whose subjects fill RightCertItemList; it must be below
     * cert.size.
     */
    private var cert_r_default:Int = 0
    /**
     * Loads the certificate categories (r_type 1), fills the left, right and full subject lists,
     * then opens the picker with CertToastView.
     */
    private fun getCertClassify() {
        var map = TreeMap<String, String>()
        map["r_type"] = "1"
        // The token is added only when a non-empty one is stored, so the request also goes out
        // without it.
        val maps = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            maps["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpService.getCertCategory(maps).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                // The dialog is closed before the body is read, so it ends even when parsing
                // throws into the empty catch below.
                onDialogEnd()
                try {
                    // A null body makes this throw; the catch swallows it, so the user sees
                    // nothing.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certCategoryBean = response.body()!!.data
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in 0 until certCategoryBean!!.cert.size)
                                    LeftCertItemList.add(certCategoryBean!!.cert[i])
                            }
                        }

                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            // Cleared first so the right list holds only the default category's
                            // subjects.
                            RightCertItemList.clear()
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                for (j in 0 until certCategoryBean!!.cert[cert_r_default].list.size)
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[j])
                            }
                            //加载全部证书数据
                            for (l in 0 until certCategoryBean!!.cert.size) {
                                // Categories with a null or empty list are skipped; lists of 2 and
                                // 3 add 5 items in this pass.
                                if (certCategoryBean!!.cert[l].list != null && certCategoryBean!!.cert[l].list.size > 0) {
                                    for (k in 0 until certCategoryBean!!.cert[l].list.size)
                                        AllRightCertItemList.add(certCategoryBean!!.cert[l].list[k])
                                }

                            }
                        }
                        if (certCategoryBean != null) {
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                RightCertItemList.clear()
                                if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                    for (j in 0 until certCategoryBean!!.cert[cert_r_default].list.size)
                                        RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[j])
                                }
                                //加载全部证书数据
                                for (l in 0 until certCategoryBean!!.cert.size) {
                                    if (certCategoryBean!!.cert[l].list != null && certCategoryBean!!.cert[l].list.size > 0) {
                                        for (k in 0 until certCategoryBean!!.cert[l].list.size)
                                            AllRightCertItemList.add(certCategoryBean!!.cert[l].list[k])
                                    }

                                }
                            }
                        }
                        // Runs after the lists are filled, even when data was null.
                        CertToastView("证书专业")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            // A network failure only closes the dialog and shows no message.
            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
