package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Loads certificate categories and the registration, cooperation-method and duration options from
 * the server, then fills the matching pickers.
 */
class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var options1ItemsCert: ArrayList<String>? = null
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var cert1_id: String = ""
    private var cert2_id: String = ""
    private var options2ItemsCert = ArrayList<ArrayList<String>>()

    private var DurationCooperationList: MutableList<String> = ArrayList()//合作年限
    private var CooperationMethodList: MutableList<String> = ArrayList()//合作方式
    private var RegistrationStatusList: MutableList<String> = ArrayList()//注册情况

    private var certCategoryBean: CertCategoryBean.DataBean? = null//证件分类
    private var certBean: CertBean.DataBean? = null//证件

    private fun getCertClassify() {
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        // The cast throws ClassCastException unless the returned map is a TreeMap.
        val re = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            re["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(re).enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                // Ends the loading dialog before parsing, so it closes even when the try block
                // below throws.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            certCategoryBean = data
                        }
                        if (certCategoryBean != null) {
                            if (options1ItemsCert != null) {
                                options1ItemsCert!!.clear()
                            }
                            if (certCategoryBean!!.cert != null) {
                                if (certCategoryBean!!.cert.size > 0) {
                                    for (i in 0 until certCategoryBean!!.cert.size) {
                                        // Every category adds one inner list, empty if it has no
                                        // sub-items. This keeps options2ItemsCert[i] aligned with
                                        // options1ItemsCert[i], which the two-level picker relies
                                        // on.
                                        val jsonList = ArrayList<String>()
                                        options1ItemsCert!!.add((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).name)
                                        if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list != null) {
                                            if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size > 0) {
                                                for (j in 0 until (certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size) {
                                                    jsonList.add(((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list[j] as CertCategoryBean.DataBean.CertBean.ListBeanX).name)
                                                }
                                            }
                                        }
                                        options2ItemsCert.add(jsonList)
                                    }
                                }
                            }
                            // Built only after certCategoryBean is non-null, so the !! uses in the
                            // selection callback hold.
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

    private fun initOptionPickerCert() {
        pvOptionsCert = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            cert1_id = "0"
            cert2_id = ""
            val tx1 = if (options1ItemsCert != null) {
                if (options1ItemsCert!!.size > options1) options1ItemsCert!![options1].toString() else ""
            } else {
                ""
            }
            val tx2 = if (options2ItemsCert != null) {
                if (options2ItemsCert.size > options1) {
                    // A sub-index beyond a short or empty inner list gives "" instead of throwing.
                    try {
                        options2ItemsCert[options1][option2].toString()
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
            // Ids are found by matching display names, not picker indexes. If two categories share
            // a name, the later one sets cert1_id. Within a category, the first sub-item with a
            // matching name wins.
            if (certCategoryBean!!.cert != null) {
                if (certCategoryBean!!.cert.size > 0) {
                    for (i in 0 until certCategoryBean!!.cert.size) {
                        if (tx1 == ((certCategoryBean!!.cert[i]) as CertCategoryBean.DataBean.CertBean).name) {
                            cert1_id = ((certCategoryBean!!.cert[i]) as CertCategoryBean.DataBean.CertBean).id
                            if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list != null) {
                                if ((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size > 0) {
                                    for (j in 0 until (certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list.size) {
                                        if (tx2 == (((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list[j]) as CertCategoryBean.DataBean.CertBean.ListBeanX).name) {
                                            cert2_id = (((certCategoryBean!!.cert[i] as CertCategoryBean.DataBean.CertBean).list[j]) as CertCategoryBean.DataBean.CertBean.ListBeanX).id
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: tx1 "A", tx2 "B" gives "A(B)". If tx2 is empty the text is just "A". If tx1
            // is empty and tx2 is not, the text is "(B)".
            var tx = ""
            if (!TextUtils.isEmpty(tx1)) {
                tx += tx1
            }
            if (!TextUtils.isEmpty(tx2)) {
                tx += "($tx2)"
            }
            if (TextUtils.isEmpty(tx2) && !TextUtils.isEmpty(tx1)) {
                tx = tx1
            }
            findViewById<TextView>(R.id.tv_certificate_type).text = tx
        }
            .setTitleText("")//标题文字
            .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")//设置选择的三级单位
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))//取消按钮
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))//确定按钮
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()

                // The two lists must be parallel by first-level index.
                pvOptionsCert!!.setPicker(options1ItemsCert, options2ItemsCert)//添加数据源


    }
    private fun getCert() {
        val map = TreeMap<String, String>()
        // Unlike getCertClassify, no r_type is sent.
        val re = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            re["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCert(re).enqueue(object : Callback<CertBean> {
            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                onDialogEnd()
                // Any exception is swallowed, including a null body, so the pickers are simply
                // left uninitialised.
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            certBean = data
                        }
                        if (certBean != null) {
                            if (certBean!!.situation != null) {
                                if (certBean!!.situation.name.size > 0) {
                                    for (i in 0 until certBean!!.situation.name.size) {
                                        // Empty entries and the placeholder become "不限" rather
                                        // than being dropped, so this list keeps the server's
                                        // length and order.
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[i]) && !certBean!!.situation.name[i].equals("请选择注册情况")) {
                                            RegistrationStatusList.add(certBean!!.situation.name[i])
                                        } else {
                                            RegistrationStatusList.add("不限")
                                        }
                                    }
                                    // Initialised only when the server list has entries.
                                    initOptionPickerRegistrationStatus()//初始化注册情况
                                }
                            }
                            if (certBean!!.join != null) {
                                if (certBean!!.join.name.size > 0) {
                                    for (i in 0 until certBean!!.join.name.size) {
                                        // Empty entries and the placeholder are dropped, so
                                        // indexes shift. Example: ["请选择合作方式", "A", "B"] becomes
                                        // ["A", "B"].
                                        if (!TextUtils.isEmpty(certBean!!.join.name[i]) && !certBean!!.join.name[i].equals("请选择合作方式")) {
                                            CooperationMethodList.add(certBean!!.join.name[i])
                                        }
                                    }
                                    initOptionPickerCooperationMethod()//初始化合作方式
                                }
                            }
                            if (certBean!!.joinyears != null) {
                                if (certBean!!.joinyears.name.size > 0) {
                                    for (i in 0 until certBean!!.joinyears.name.size) {
                                        // Same filtering as the cooperation method list:
                                        // placeholders and empty entries are left out.
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && !certBean!!.joinyears.name[i].equals("请选择合作年限")) {
                                            DurationCooperationList.add(certBean!!.joinyears.name[i])
                                        }
                                    }
                                    initOptionPickerDurationCooperation()//初始化合作年限
                                }
                            }
                        }
                    } else {
                        // Only this request shows the server message on a non-200 code. The
                        // category request stays silent.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Dismisses a dialog that is still showing so its window is not leaked with the activity. It
     * also clears the stored "DescriptionOfJob", so the next screen starts empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        ShareUtil(context).SetContent("DescriptionOfJob", "")
    }
}
