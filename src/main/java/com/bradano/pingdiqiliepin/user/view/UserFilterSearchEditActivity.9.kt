package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Loads the certificate categories from the server and fills the left, right and complete
// certificate lists.
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {

    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var cert_r_default = 0 //证书右侧第一个默认选中等于0、类别默认第一个选中等于0

    lateinit var retrofitHttpService: RetrofitHttpService

    private fun getCertClassify() { //证书分类
        //提交请求获取数据
        val treeMap = TreeMap<String, String>()
        treeMap["r_type"] = "1"
        val add = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) add["token"] = ShareUtil(context).GetContent("token")!!
        val category = retrofitHttpService.getCertCategory(add)
        category.enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                try {
                    // Runs for every response, before the code is checked.
                    getCert()
                    // A null body throws here, and the empty catch swallows it, so no toast is
                    // shown.
                    if (response.body()!!.code == 200) {
                        val body = response.body()!!.data
                        if (body != null) {
                            certCategoryBean = body
                            if (body.cert != null && body.cert.size > 0) {
                                for (i in 0 until body.cert.size) {
                                    LeftCertItemList.add(body.cert[i])
                                }
                            }
                        }

                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            // Cleared first so the right list holds only the selected category's
                            // items.
                            if (RightCertItemList != null) RightCertItemList.clear()
                            // cert_r_default must be a valid index into cert, or the lookup throws
                            // and the catch below ends the handler before the lists are complete.
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                // The right list always opens with a "不限" entry whose id is "0",
                                // but only when the selected category has items; otherwise the
                                // list stays empty.
                                val listBeanX = CertCategoryBean.DataBean.CertBean.ListBeanX()
                                listBeanX.name = "不限"
                                listBeanX.id = "0"
                                RightCertItemList.add(listBeanX)
                                for (i in 0 until certCategoryBean!!.cert[cert_r_default].list.size) {
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[i])
                                }
                            }
                            // Flattens the items of every category in order, without the "不限"
                            // entry.
                            for (i in 0 until certCategoryBean!!.cert.size) {
                                if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                    for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                        AllRightCertItemList.add(certCategoryBean!!.cert[i].list[j])
                                    }
                                }
                            }
                        }
                        CertToastView("证书专业")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            // On failure only the dialog is closed, and the lists stay as they were.
            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
