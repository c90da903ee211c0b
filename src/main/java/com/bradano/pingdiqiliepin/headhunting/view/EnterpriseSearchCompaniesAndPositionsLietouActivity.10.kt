package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    // Index of the certificate category shown by default in the right list
    private var cert_r_default = 0

    private lateinit var adapter_cooperation: JobItemCooperationAdapter

    private lateinit var adapter_join_years: JobItemJoinYearsAdapter

    lateinit var retrofitHttpService: RetrofitHttpService

    private var certCategoryBean: CertCategoryBean.DataBean? = null

    private var certBean: CertBean.DataBean? = null

    private val AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()

    private val LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()

    private val RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()

    private val JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()

    private val CooperationItemList: MutableList<CooperationItemBean> = ArrayList()

    // Loads the certificate categories and fills the left, right and all-items certificate lists
    private fun getCertClassify() {
        var params = TreeMap<String, String>()
        params["r_type"] = "1"
        // The cast back to TreeMap throws ClassCastException if putAddConstantParams returns
        // another Map type. TreeMap keeps the keys in sorted order.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored. Otherwise the request goes
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            params["token"] = ShareUtil(this.context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(params).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(call: Call<CertCategoryBean?>, response: Response<CertCategoryBean?>) {
                // The dialog is closed before parsing, so it still closes when parsing throws.
                onDialogEnd()
                try {
                    // A null body (for example on a non-2xx status) throws here and is swallowed
                    // by the catch, so nothing is shown.
                    if (response.body()!!.getCode() === 200) {
                        val data = response.body()!!.getData()
                        if (data != null) {
                            certCategoryBean = data
                            if (data.getCert() != null && data.getCert().size > 0) {
                                for (i in data.getCert().indices) {
                                    // Categories are appended without clearing, so each successful
                                    // call adds them again.
                                    LeftCertItemList.add(data.getCert()[i])
                                }
                            }
                        }
                        if (certCategoryBean != null && certCategoryBean!!.getCert() != null && certCategoryBean!!.getCert().size > 0) {
                            if (RightCertItemList != null) {
                                // The right list is rebuilt from scratch, so it holds only the
                                // items of the category at cert_r_default.
                                RightCertItemList.clear()
                            }
                            // cert_r_default must be a valid index into getCert(). An out-of-range
                            // value throws, the catch below swallows it, and CertToastView is then
                            // never called.
                            if (certCategoryBean!!.getCert().get(cert_r_default).list != null && certCategoryBean!!.getCert().get(cert_r_default).list.size > 0) {
                                for (j in certCategoryBean!!.getCert().get(cert_r_default).list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.getCert().get(cert_r_default).list[j])
                                }
                            }
                            //  AllRightCertItemList
                            for (k in certCategoryBean!!.getCert().indices) {
                                if (certCategoryBean!!.getCert().get(k).list != null && certCategoryBean!!.getCert().get(k).list.size > 0) {
                                    for (l in certCategoryBean!!.getCert().get(k).list.indices) {
                                        // Flattens every category's items into one list, in
                                        // category order. For example, categories with 2 and 3
                                        // items give 5 entries.
                                        AllRightCertItemList.add(certCategoryBean!!.getCert().get(k).list[l])
                                    }
                                }
                            }
                        }
                        if (certCategoryBean != null && certCategoryBean!!.getCert() != null && certCategoryBean!!.getCert().size > 0) {
                            if (RightCertItemList != null) {
                                RightCertItemList.clear()
                            }
                            if (certCategoryBean!!.getCert().get(cert_r_default).list != null && certCategoryBean!!.getCert().get(cert_r_default).list.size > 0) {
                                for (j in certCategoryBean!!.getCert().get(cert_r_default).list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.getCert().get(cert_r_default).list[j])
                                }
                            }
                            //  AllRightCertItemList
                            for (k in certCategoryBean!!.getCert().indices) {
                                if (certCategoryBean!!.getCert().get(k).list != null && certCategoryBean!!.getCert().get(k).list.size > 0) {
                                    for (l in certCategoryBean!!.getCert().get(k).list.indices) {
                                        AllRightCertItemList.add(certCategoryBean!!.getCert().get(k).list[l])
                                    }
                                }
                            }
                        }
                        // Runs only on code 200, after the lists are filled.
                        CertToastView("\u8bc1\u4e66\u4e13\u4e1a")
                    } else {
                        // The server message is shown for any code other than 200, and the lists
                        // stay unchanged.
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                    // Malformed responses are ignored
                }
            }

            // On network failure only the dialog is closed. The lists and views stay as they were.
            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    // Loads the cooperation types and cooperation years and fills their adapters
    private fun getCert() {
        var params = TreeMap<String, String>()
        // This request sends no r_type, only the constant params and the optional token.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            params["token"] = ShareUtil(this.context).GetContent("token")
        }

        retrofitHttpService.getCert(params).enqueue(object : Callback<CertBean?> {
            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.getCode() === 200) {
                        if (response.body()!!.getData() != null) {
                            // A null data keeps any certBean left from an earlier response.
                            certBean = response.body()!!.getData()
                        }
                        if (certBean != null) {
                            if (certBean!!.getJoin() != null && certBean!!.getJoin().name.size > 0) {
                                for (i in 0 until certBean!!.getJoin().name.size) {
                                    // Empty names and one fixed placeholder string are skipped. id
                                    // is read at the same index as name, so id must be at least as
                                    // long as name. Otherwise the loop throws partway and the
                                    // lists keep only the items added so far.
                                    if (!TextUtils.isEmpty(certBean!!.getJoin().name[i]) && certBean!!.getJoin().name[i] != "\u8bf7\u9009\u62e9\u5408\u4f5c\u65b9\u5f0f") {
                                        val bean = CooperationItemBean()
                                        bean.id = certBean!!.getJoin().id[i]
                                        bean.name = certBean!!.getJoin().name[i]
                                        CooperationItemList.add(bean)
                                    }
                                }
                            }
                            if (certBean!!.getJoinyears() != null) {
                                if (certBean!!.getJoinyears().name.size > 0) {
                                    for (i in certBean!!.getJoinyears().name.indices) {
                                        // Same rule as the cooperation list: skip empty names and
                                        // the fixed placeholder, and read id at the same index as
                                        // name.
                                        if (!TextUtils.isEmpty(certBean!!.getJoinyears().name[i]) && certBean!!.getJoinyears().name[i] != "\u8bf7\u9009\u62e9\u5408\u4f5c\u5e74\u9650") {
                                            val bean = JoinYearsItemBean()
                                            bean.id = certBean!!.getJoinyears().id[i]
                                            bean.name = certBean!!.getJoinyears().name[i]
                                            JoinYearsItemList.add(bean)
                                        }
                                    }
                                }
                            }
                        }
                        // Labels are set before the adapters receive the lists. Both run even when
                        // certBean is null, and the adapters then get the lists unchanged.
                        CooperationToastView("\u5408\u4f5c\u65b9\u5f0f")
                        JoinYearsToastView("\u5408\u4f5c\u5e74\u9650")
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                    // Malformed responses are ignored
                }
            }

            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
