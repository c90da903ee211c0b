package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.ArrayList

import pub.devrel.easypermissions.EasyPermissions

/**
 * Three-level certificate picker: category, then major, then issuance level. Each level keeps the
 * chosen display name in the "_n" field and the matching id in the field without the suffix.
 */
class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null

    private var certCategoryBean: CertCategoryBean.DataBean? = null //证照类别
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null

    /**
     * Used as scratch while filling certCategoryList; afterwards it holds the last category name
     * read.
     */
    var name = ""
    private var cert_type = ""
    private var cert_type_n = ""
    private var cert_type_son = ""
    private var cert_type_son_n = ""
    private var cert_rating = ""
    private var cert_rating_n = ""

    /**
     * These lists are reused across picker rebuilds, so each is cleared before it is refilled.
     */
    private val certCategoryList: MutableList<String> = ArrayList()
    private val certCategoryListSub: MutableList<String> = ArrayList()
    private val certCategoryListSubSub: MutableList<String> = ArrayList()

    /*
     * 初始化证照类别列表
     * */
    private fun initOptionPickerCertCategory() {
        certCategoryList.clear()
        // If certCategoryBean or its cert list is null, the list stays empty and the picker still
        // opens with no items. A null name in any entry throws.
        val size: Int? = certCategoryBean?.cert?.size
        size ?.let {
            var i = 0
            while (i < size) {
                name = certCategoryBean?.cert?.get(i)?.name!!
                certCategoryList.add(name)
                i++
            }
        }
        val pvOptionsCertCategory = OptionsPickerBuilder(
            this@UserVerEditLietouActivity
        ) { options1, options2, options3, v ->
            val s = certCategoryList[options1]
            // The name is stored before the id lookup, so cert_type keeps its previous id when no
            // entry has this name.
            cert_type_n = s
            findViewById<TextView>(R.id.tv_certificate_type).text = s
            //选择新类别后清空下级的三级联动
            pvOptionsCertCategorySub = null
            findViewById<TextView>(R.id.tv_certificate_major).text = ""
            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            if (certCategoryBean?.cert != null && certCategoryBean!!.cert.size > 0) {
                // Lower rows start hidden and are shown again only if the matched category has
                // children.
                findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
                var size: Int = certCategoryBean!!.cert.size
                for (i in 0 until size) {
                    // The lookup is by display name, not by wheel index. There is no break, so if
                    // two categories share a name, the later one's id and children win.
                    if (!TextUtils.isEmpty(s) && s == certCategoryBean!!.cert[i].name) {
                        cert_type = certCategoryBean!!.cert[i].id
                        certCategoryListSub.clear()
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_certificate_major).visibility = View.VISIBLE
                            var size1: Int = certCategoryBean!!.cert[i].list.size
                            for (i1 in 0 until size1) {
                                certCategoryListSub.add(certCategoryBean!!.cert[i].list[i1].name)
                                // This runs once per added item, so the picker is rebuilt each
                                // time. The one kept is the last one built, after all names are in
                                // the list. It is built here but not shown.
                                initOptionPickerCertCategorySub()
                            }
                        }
                    }
                }
            }

        }.setTitleText("").setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build<Any>()
        // Only a single list is passed, so only options1 carries a selection in the callbacks.
        pvOptionsCertCategory.setPicker(certCategoryList)
        pvOptionsCertCategory.show()
    }
    /*
     * 初始化证照类别次级
     * */
    private fun initOptionPickerCertCategorySub() {
        pvOptionsCertCategorySub = OptionsPickerBuilder(
            this@UserVerEditLietouActivity
        ) { options1, options2, options3, v ->
            val s = certCategoryListSub[options1]
            cert_type_son_n = s
            findViewById<TextView>(R.id.tv_certificate_major).text = s
            //初始化下级的三级联动
            pvOptionsCertCategorySubSub = null
            findViewById<TextView>(R.id.tv_issuance_level).text = ""

            if (certCategoryBean?.cert != null && certCategoryBean!!.cert.size > 0) {
                var size: Int = certCategoryBean!!.cert.size
                for (i in 0 until size) {
                    // The parent category is found again by the name saved at the first level. A
                    // first-level choice must therefore come before this one.
                    if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == certCategoryBean!!.cert[i].name) {
                        findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.GONE
                        // Cleared once for each category whose name matches cert_type_n.
                        certCategoryListSubSub.clear()
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            var size1: Int = certCategoryBean!!.cert[i].list.size
                            for (i1 in 0 until size1) {
                                // As with the first level, a major is matched by name. If no name
                                // matches, cert_type_son keeps its old id.
                                if (!TextUtils.isEmpty(s) && s == certCategoryBean!!.cert[i].list[i1].name) {
                                    cert_type_son = certCategoryBean!!.cert[i].list[i1].id
                                    if (certCategoryBean!!.cert[i].list[i1].list != null && certCategoryBean!!.cert[i].list[i1].list.size > 0) {
                                        findViewById<LinearLayout>(R.id.ll_issuance_level).visibility = View.VISIBLE
                                        var size2: Int = certCategoryBean!!.cert[i].list[i1].list.size
                                        for (i2 in 0 until size2) {
                                            certCategoryListSubSub.add(certCategoryBean!!.cert[i].list[i1].list[i2].name)
                                            initOptionPickerCertCategorySubSub()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }.setTitleText("").setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()
        pvOptionsCertCategorySub!!.setPicker(certCategoryListSub)
    }
    /*
     * 初始化证照类别次次级
     * */
    private fun initOptionPickerCertCategorySubSub(){
        pvOptionsCertCategorySubSub = OptionsPickerBuilder(
            this@UserVerEditLietouActivity
        ) { options1, options2, options3, v ->
            val tx = certCategoryListSubSub[options1]
            findViewById<TextView>(R.id.tv_issuance_level).text = tx
            // If no level name matches, cert_rating keeps its previous id while the text shows the
            // new name.
            cert_rating_n = tx
            if (certCategoryBean?.cert != null && certCategoryBean!!.cert.size > 0) {
                var size: Int = certCategoryBean!!.cert.size
                for (i in 0 until size) {
                    // The path is walked by the names saved at the upper levels: cert_type_n, then
                    // cert_type_son_n, then the chosen level name.
                    if (!TextUtils.isEmpty(cert_type_n) && cert_type_n == certCategoryBean!!.cert[i].name) {
                        if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                            var size: Int = certCategoryBean!!.cert[i].list.size
                            for (x in 0 until size){
                                if (!TextUtils.isEmpty(cert_type_son_n) && cert_type_son_n == certCategoryBean!!.cert[i].list[x].name) {
                                    if (certCategoryBean!!.cert[i].list[x].list != null && certCategoryBean!!.cert[i].list[x].list.size > 0) {
                                        var size: Int = certCategoryBean!!.cert[i].list[x].list.size
                                        for (t in 0 until size) {
                                            if (!TextUtils.isEmpty(tx) && tx== certCategoryBean!!.cert[i].list[x].list[t].name) {
                                                cert_rating = certCategoryBean!!.cert[i].list[x].list[t].id
                                                // This break leaves only the innermost loop. The
                                                // outer loops keep scanning but find no further name
                                                // matches.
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

        }.setTitleText("").setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@UserVerEditLietouActivity,
                    R.color.co_5b
                )
            )
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()

        pvOptionsCertCategorySubSub!!.setPicker(certCategoryListSubSub)
    }

}
