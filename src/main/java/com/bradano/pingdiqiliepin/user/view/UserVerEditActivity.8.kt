package com.bradano.pingdiqiliepin.user.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * Edit screen for a certificate picked through three linked pickers: category, then major, then
 * issuance level. Each level's choices depend on the one above it.
 */
class UserVerEditActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Fields ending in _n hold the names shown to the user. Their partners without the suffix hold
     * the matching ids. An empty string means nothing has been picked at that level.
     */
    private var name = ""
    private var cert_type = ""
    private var cert_type_n = ""
    private var cert_type_son = ""
    private var cert_type_son_n = ""
    private var cert_rating = ""
    private var cert_rating_n = ""

    private var DataBean: MyJobCertBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    private var certCategoryList = mutableListOf<String>()
    private var certCategoryListSub = mutableListOf<String>()
    private var certCategoryListSubSub = mutableListOf<String>()
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null

    /**
     * 证书列表（一级）
     */
    private fun initOptionPickerCertCategory() {
        pvOptionsCertCategory = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            cert_type_n = certCategoryList[options1]
            findViewById<TextView>(R.id.tv_certificate_type).text = cert_type_n

            // Dropping the lower pickers and clearing their text stops a choice from the previous
            // category from staying on screen. A new sub picker is built only when the chosen
            // category has children.
            pvOptionsCertCategorySub = null
            findViewById<TextView>(R.id.tv_certificate_major).text = ""

            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            certCategoryBean?.let {
                if (it.cert != null && it.cert.size > 0) {
                    // Both lower rows start hidden and the major row is shown again only if the
                    // chosen category has a non-empty child list.
                    findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
                    for (i in 0 until it.cert.size) {
                        // Levels are matched by display name, not position, so the id comes from
                        // the name the user picked. The loop has no break, so if two categories
                        // share a name, the last one's id wins.
                        if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == it.cert[i].name) {
                            cert_type = it.cert[i].id
                            // This list is the data source for the sub picker, so it is emptied
                            // before the new category's children are added.
                            certCategoryListSub?.clear()
                            if (it.cert[i].list != null && it.cert[i].list.size > 0) {
                                findViewById<LinearLayout>(R.id.ll_certificate_major).visibility =
                                    View.VISIBLE
                                for (j in 0 until it.cert[i].list.size) {
                                    certCategoryListSub?.add(it.cert[i].list[j].name)
                                    initOptionPickerCertCategorySub()
                                }
                            }
                        }
                    }
                }
            }
        }.setTitleText("").setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false)
            .setLabels("", "", "").setSelectOptions(0, 1).setOutSideColor(0)
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        // The confirm callback reads certCategoryList by index, so the list must be filled before
        // this call and keep its order afterwards.
        pvOptionsCertCategory!!.setPicker(certCategoryList as List<Any>?)
    }

    private fun initOptionPickerCertCategorySub() {
        pvOptionsCertCategorySub = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            val tx = certCategoryListSub[options1]
            cert_type_son_n = tx
            findViewById<TextView>(R.id.tv_certificate_major).text = tx

            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            certCategoryBean?.let {
                if (it.cert != null && it.cert.size > 0) {
                    for (i in 0 until it.cert.size) {
                        if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == it.cert[i].name) {
                            // The level row stays hidden unless the chosen major has its own
                            // non-empty child list.
                            findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE

                            certCategoryListSubSub?.clear()
                            if (it.cert[i].list != null && it.cert[i].list.size > 0) {
                                for (k in 0 until it.cert[i].list.size) {
                                    if (!TextUtils.isEmpty(tx) && tx == it.cert[i].list[k].name) {
                                        cert_type_son = it.cert[i].list[k].id
                                        if (it.cert[i].list[k].list != null && it.cert[i].list[k].list.size > 0) {
                                            findViewById<LinearLayout>(R.id.ll_issuance_level).visibility =
                                                View.VISIBLE
                                            for (j in 0 until it.cert[i].list[k].list.size) {
                                                certCategoryListSubSub?.add(
                                                    it.cert[i].list[k].list[j].name
                                                )
                                                initOptionPickerCertCategorySubSub()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.setTitleText("").setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false)
            .setLabels("", "", "").setSelectOptions(0, 1).setOutSideColor(0)
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        pvOptionsCertCategorySub!!.setPicker(certCategoryListSub as List<Any>?)
    }

    private fun initOptionPickerCertCategorySubSub() {
        pvOptionsCertCategorySubSub =
            OptionsPickerBuilder(this) { options1, option2, options3, v ->
                val tx = certCategoryListSubSub[options1]
                findViewById<TextView>(R.id.tv_issuance_level).text = tx
                cert_rating_n = tx

                certCategoryBean?.let {
                    if (it.cert != null && it.cert.size > 0) {
                        for (i in 0 until it.cert.size) {
                            if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == it.cert[i].name) {
                                if (it.cert[i].list != null && it.cert[i].list.size > 0) {
                                    for (k in 0 until it.cert[i].list.size) {
                                        // The path is found from the names saved by the two upper
                                        // pickers, so cert_type_n and cert_type_son_n must already
                                        // be set when this runs.
                                        if (!TextUtils.isEmpty(cert_type_son_n) && cert_type_son_n == it.cert[i].list[k].name) {
                                            if (it.cert[i].list[k].list != null && it.cert[i].list[k].list.size > 0) {
                                                for (j in 0 until it.cert[i].list[k].list.size) {
                                                    if (!TextUtils.isEmpty(tx) && tx == it.cert[i].list[k].list[j].name) {
                                                        cert_rating = it.cert[i].list[k].list[j].id
                                                        // The first rating with a matching name wins, unlike
                                                        // the upper levels where the last match wins.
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
                }

            }.setTitleText("").setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false)
                .setLabels("", "", "").setSelectOptions(0, 1).setOutSideColor(0)
                .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()
        pvOptionsCertCategorySubSub!!.setPicker(certCategoryListSubSub as List<Any>?)
    }
}
