package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.text.TextUtils
import android.view.View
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

/**
 * Loads certificate categories: the left list gets the top-level categories, the right list gets
 * the children of the category at cert_r_default, and AllRightCertItemList gets the children of
 * every category.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var certCategoryBean: CertCategoryBean.DataBean? = null;
    private var cert_r_default = 0
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList();//左侧items
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList();//右侧items
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList();//全部右侧items
    /**
     * 获取认证分类信息
     */
    private fun getCertClassify() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        // The cast needs putAddConstantParams to return a TreeMap, or it throws
        // ClassCastException.
        val paramMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context as Context).GetContent("token"))) {
            paramMap["token"] = ShareUtil(context as Context).GetContent("token")
        }
        val tCall = retrofitHttpService.getCertCategory(paramMap)
        tCall.enqueue(object : Callback<CertCategoryBean> {
            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                // On network failure only the dialog is ended and the lists are left as they were.
                onDialogEnd()
            }

            override fun onResponse(
                    call: Call<CertCategoryBean>,
                    response: Response<CertCategoryBean>
            ) {
                // Any exception here, including a null body reaching !!, is caught, and handling
                // stops without a message.
                try {
                    getCert()
                    if (response.body()!!.code == 200) {
                        response.body()!!.data?.run {
                            certCategoryBean = this
                            if (cert != null && cert!!.size > 0) {
                                for (i in 0 until cert!!.size) {
                                    LeftCertItemList.add(cert!![i])
                                }
                            }
                        }
                        if (certCategoryBean?.cert != null && certCategoryBean?.cert!!.size > 0) {
                            // The right list is cleared and rebuilt, while the left and all-items
                            // lists are appended to.
                            if (RightCertItemList != null) RightCertItemList.clear()

                            if (certCategoryBean?.cert!![cert_r_default].list != null && certCategoryBean?.cert!![cert_r_default].list!!.size > 0) {

                                // The "不限" entry with id "0" goes first, and only when the default
                                // category has children, so 3 children give 4 entries.
                                val s = CertCategoryBean.DataBean.CertBean.ListBeanX();
                                s.name = "不限"
                                s.id = "0"
                                RightCertItemList.add(s)
                                for (i in 0 until certCategoryBean?.cert!![cert_r_default].list!!.size) {
                                    RightCertItemList.add(certCategoryBean?.cert!![cert_r_default].list!![i])
                                }
                            }

                            // Children of all categories are added in order without a "不限" entry,
                            // so categories with 2 and 3 children give 5 entries.
                            for (i in 0 until certCategoryBean?.cert!!.size) {
                                if (certCategoryBean?.cert!![i].list != null && certCategoryBean?.cert!![i].list!!.size > 0) {
                                    for (j in 0 until certCategoryBean?.cert!![i].list!!.size) {
                                        AllRightCertItemList.add(certCategoryBean?.cert!![i].list!![j])
                                    }
                                }
                            }
                        }
                        CertToastView("证书专业")
                    } else {
                        ToastUtil.showToast(context as Context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

}
