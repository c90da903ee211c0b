/*
 * Collects six choices through wheel pickers (certificate, education, major, optional sub-major,
 * graduation years and company category), sends their ids in one evaluation request, and opens
 * UserCertEvaluationSubActivity with the returned data as JSON. onCreate starts five independent
 * requests that may finish in any order. Each successful callback fills a list of display names,
 * usually with a parallel list of beans or ids, and then builds its picker, so a picker stays null
 * until its data arrives. Picker callbacks write the chosen name into a TextView and the matching
 * id into a field. loadData checks the TextViews for emptiness and sends the id fields.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertEvaluationSubBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CompnayTypeCategoryBean
import com.bradano.RetrofitHttpApi.bean.SpecialtyCategoryBean
import com.bradano.RetrofitHttpApi.bean.ToolsCertListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

//  专业进阶 证书测评
class UserCertEvaluationActivity: MBaseActivity(),View.OnClickListener {

    /**
     * Assigned in onCreate before any request is made; the five loaders and loadData all rely on
     * it being set.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Built in loadDataCom's callback; onClick ignores taps on the education row while this is
     * null.
     */
    private var pvOptionsEdu: OptionsPickerView<Any>? = null
    /**
     * Latest data from the getCom response; the same data is also stored as JSON in ShareUtil
     * under "all_com".
     */
    private var DataComBean: ComBean.DataBean? = null

    private var pvOptionsSpecialty: OptionsPickerView<Any>? = null
    /**
     * Rebuilt from specialtyListSub each time a major that has children is picked, so it reflects
     * the most recent major.
     */
    private var pvOptionsSpecialtySub: OptionsPickerView<Any>? = null
    private var pvOptionsCertSocial: OptionsPickerView<Any>? = null
    private var pvOptionsCertCompnayType: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    /**
     * Raw response data kept for later lookups: certBean maps graduation-year names to ids and
     * compnayBean maps company-category names to ids.
     */
    private var specialtyCategoryBean: SpecialtyCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var compnayBean: CompnayTypeCategoryBean.DataBean? = null

    /**
     * Wheel positions used to preselect the major and sub-major pickers; onClick recomputes them
     * from the stored names before each show.
     */
    private var specialty_d = 0
    private var specialty_son_d = 0

    /**
     * Each pair holds the id sent to the server and the name used to find the wheel position
     * again; the id is read by index at pick time.
     */
    private var specialty = ""
    private var specialty_name = ""
    private var specialty_son = ""
    private var specialty_son_name = ""
    /**
     * company_type is set to the first category's id when categories load; company_type_son is
     * copied from compnay_type when the form is submitted.
     */
    private var company_type = ""
    private var company_type_son = ""

    /**
     * aid is the chosen certificate's id, sent under the key "cert_type"; aid_name is its
     * displayed cert_name.
     */
    private var aid = ""
    private var aid_name = ""
    private var edu = ""
    private var edu_name = ""
    /**
     * Filled from social at submit time; the wheel indices below start at 0 and are updated from
     * name searches in onClick.
     */
    private var graduation_years = ""
    private var edu_d = 0
    private var aid_d = 0
    private var cert_social_d = 0
    private var compnay_type_d = 0

    /**
     * Displayed graduation-year name; social holds its id, resolved by name in the picker
     * callback.
     */
    private var cert_social_n = ""

    private var social = ""
    /**
     * compnay_type_n is the displayed company category and compnay_type is its id from the first
     * category's list.
     */
    private var compnay_type_n = ""
    private var compnay_type = ""


    /**
     * toolsCertStrList holds toolsCertList[i].cert_name at index i, so a wheel position on the
     * string list indexes straight into the bean list.
     */
    private val toolsCertList: MutableList<ToolsCertListBean.DataBean> = ArrayList()
    /**
     * specialtyList mirrors the names of specialtyCategoryList at the same indices; the picker
     * shows names and the callback takes the id from the bean list.
     */
    private val specialtyCategoryList: MutableList<SpecialtyCategoryBean.DataBean.SpecialtyBean> = ArrayList()
    /**
     * Children of the currently chosen major; cleared and refilled in the major picker callback.
     */
    private val specialtyCategoryListSub: MutableList<SpecialtyCategoryBean.DataBean.SpecialtyBean.ListBean> = ArrayList()
    private val specialtyList: MutableList<String> = ArrayList()
    private val specialtyListSub: MutableList<String> = ArrayList()
    /**
     * eduList holds ids and eduStrList names. Both are filled in the same loop, which skips the
     * same entries, so their indices line up. Example: names ["不限","X"] with ids ["5","7"] give
     * eduStrList ["X"] and eduList ["7"], so wheel position 0 maps to id "7".
     */
    private val eduList: MutableList<String> = ArrayList()
    private val eduStrList: MutableList<String> = ArrayList()
    private val toolsCertStrList: MutableList<String> = ArrayList()
    /**
     * Names only; the matching ids are looked up by name in certBean.graduation_years because the
     * filtered names no longer line up with the id list.
     */
    private val CertSocialList: MutableList<String> = ArrayList()


    /**
     * Names from the list of the first entry of compnayBean.company_type; the picker position is
     * resolved back to an id by name.
     */
    private val compnayBeanList: MutableList<String> = ArrayList()

    /**
     * Wires every tappable row to onClick and then starts the five data loads. Their callbacks run
     * on completion in any order, and each builds its own picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_career_advancement)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ll_certificate_type).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_major).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_appraisal).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_years_of_graduation).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_business_category).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_professional_title).setOnClickListener(this)
        // getToolsCert is the one loader here that calls onDialogStart; all five loaders call
        // onDialogEnd in both their success and failure callbacks.
        getToolsCert()
        loadDataCom()
        loadDataSpecialty()
        getCert()
        getCompnayType()
    }

    /**
     * Each branch compares the tapped view with a fresh findViewById lookup. Before showing a
     * picker, a branch searches its list for the stored name so the wheel reopens on the previous
     * choice. If the name is empty or not found, the index keeps its last value, which starts at
     * 0.
     */
    override fun onClick(v: View?) {

        if(v==findViewById<ImageView>(R.id.iv_back)){
            finish()
        }else if(v==findViewById<TextView>(R.id.tv_appraisal)){//专业测评
            loadData()
        }else if(v==findViewById<ConstraintLayout>(R.id.cl_business_category)){//企业类别
            // The picker is null until getCompnayType succeeds with a non-empty category list, so
            // a tap before then does nothing.
            if (pvOptionsCertCompnayType != null) {
                if (!TextUtils.isEmpty(compnay_type_n)) {

                    if (compnayBeanList != null && compnayBeanList.size > 0) {
                        for (i in 0 until compnayBeanList.size) {
                            // Example: if compnay_type_n equals compnayBeanList[2], compnay_type_d
                            // becomes 2 and the wheel opens on the third entry.
                            if (compnay_type_n.equals(compnayBeanList.get(i))) {
                                compnay_type_d = i
                                break
                            }
                        }

                    }
                }
                pvOptionsCertCompnayType?.setSelectOptions(compnay_type_d)
                pvOptionsCertCompnayType?.show()
            }
        }else if(v==findViewById<ConstraintLayout>(R.id.cl_years_of_graduation)){//毕业年限
            // The graduation-year picker exists only after getCert returns at least one name.
            if (pvOptionsCertSocial != null) {
                if (!TextUtils.isEmpty(cert_social_n)) {

                    if (CertSocialList != null && CertSocialList.size > 0) {
                        for (i in 0 until CertSocialList.size) {
                            if (cert_social_n.equals(CertSocialList.get(i))) {
                                cert_social_d = i
                                break
                            }
                        }

                    }
                }
                pvOptionsCertSocial?.setSelectOptions(cert_social_d)
                pvOptionsCertSocial?.show()
            }
        }else if(v==findViewById<ConstraintLayout>(R.id.cl_major)){//专业
            // The major picker exists once loadDataSpecialty's callback has run with non-null
            // data, even when the list is empty.
            if (pvOptionsSpecialty!= null) {


                if (!TextUtils.isEmpty(specialty_name)) {

                    if (specialtyCategoryList != null && specialtyCategoryList.size > 0) {
                        for (i in 0 until specialtyCategoryList.size) {
                            // Matching is by name, so the first category with that name wins.
                            if (specialty_name.equals(specialtyCategoryList.get(i).name)) {
                                specialty_d = i
                                break
                            }
                        }

                    }
                }



                pvOptionsSpecialty?.setSelectOptions(specialty_d)
                pvOptionsSpecialty?.show()
            }
        }else if(v==findViewById<LinearLayout>(R.id.ll_education)){//学历
            // The education picker is built in loadDataCom's callback.
            if (pvOptionsEdu != null) {

                if (!TextUtils.isEmpty(edu_name)) {

                    if (eduStrList != null && eduStrList.size > 0) {
                        for (i in 0 until eduStrList.size) {
                            if (edu_name.equals(eduStrList.get(i))) {
                                edu_d = i
                                break
                            }
                        }

                    }
                }

                pvOptionsEdu?.setSelectOptions(edu_d)
                pvOptionsEdu?.show()
            }
        }else if(v==findViewById<ConstraintLayout>(R.id.ll_certificate_type)){
            // Certificate names are matched against toolsCertList, whose order matches the wheel's
            // string list.
            if (pvOptionsCertCategory != null) {

                if (!TextUtils.isEmpty(aid_name)) {

                    if (toolsCertList != null && toolsCertList.size > 0) {
                        for (i in 0 until toolsCertList.size) {
                            if (aid_name.equals(toolsCertList.get(i).cert_name)) {
                                aid_d = i
                                break
                            }
                        }

                    }
                }



                pvOptionsCertCategory?.setSelectOptions(aid_d)
                pvOptionsCertCategory?.show()
            }
        }else if(v==findViewById<ConstraintLayout>(R.id.cl_professional_title)){//专业名称
            // This picker is built only after a major with children has been picked; the row
            // holding its TextView is hidden otherwise.
            if (pvOptionsSpecialtySub!= null) {

                if (!TextUtils.isEmpty(specialty_name)) {

                    if (specialtyCategoryListSub != null && specialtyCategoryListSub.size > 0) {
                        for (i in 0 until specialtyCategoryListSub.size) {
                            if (specialty_son_name.equals(specialtyCategoryListSub.get(i).name)) {
                                specialty_son_d = i
                                break
                            }
                        }

                    }
                }



                pvOptionsSpecialtySub?.setSelectOptions(specialty_son_d)
                pvOptionsSpecialtySub?.show()
            }
        }
    }

    /**
     * Validates the form through the displayed TextViews, builds the parameter map from the id
     * fields, posts it, and on success opens the result screen.
     */
    private fun loadData()
    {
        // Copies the picker-resolved ids into the fields the request map reads. This runs before
        // validation, so it happens even when a check below fails.
        graduation_years = social
        company_type_son = compnay_type

        // Checks run in screen order; the first empty TextView shows its toast and returns, so the
        // user sees one message at a time.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_type).text)) {
            ToastUtil.showToast(context, "请选择证书名称")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_major).text)) {
            ToastUtil.showToast(context, "请选择专业")
            return
        }

        // The sub-major is required only when the chosen major has children, which is exactly when
        // specialtyCategoryListSub is non-empty.
        if (specialtyCategoryListSub != null && specialtyCategoryListSub.size > 0) {
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_professional_title).text)) {
                ToastUtil.showToast(context, "请选择专业名称")
                return
            }
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_years_of_graduation).text)) {
            ToastUtil.showToast(context, "请选择毕业年限")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_business_category).text)) {
            ToastUtil.showToast(context, "请选择企业类别")
            return
        }


        // Empty values are left out of the map instead of being sent as empty strings.
        val map = TreeMap<String, String>()

        if (!TextUtils.isEmpty( edu)) {
            map["edu"] = edu
        }

        // company_type carries the first category's id, while company_type_son below carries the
        // chosen item's id.
        if (!TextUtils.isEmpty( company_type)) {
            map["company_type"] = company_type
        }

        if (!TextUtils.isEmpty(specialty_son)) {
            map["specialty_son"] = specialty_son
        }

        if (!TextUtils.isEmpty(specialty)) {
            map["specialty"] = specialty
        }

        if (!TextUtils.isEmpty( company_type_son)) {
            map["company_type_son"] = company_type_son
        }

        // The certificate id is sent under "cert_type", not "aid".
        if (!TextUtils.isEmpty( aid)) {
            map["cert_type"] = aid
        }

        if (!TextUtils.isEmpty(graduation_years)) {
            map["graduation_years"] = graduation_years
        }



        // The cast with as throws ClassCastException if putAddConstantParams returns anything but
        // a TreeMap; the catch-free code here would not recover. The token is added only when one
        // is stored.
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        // Shows the loading dialog; both callbacks dismiss it.
        onDialogStart()

        retrofitHttpService.getToolsAdvancement(map1)
            .enqueue(object : Callback<CertEvaluationSubBean> {
                override fun onResponse(
                    call: Call<CertEvaluationSubBean>,
                    response: Response<CertEvaluationSubBean>
                ) {
                    onDialogEnd()
                    try {
                        // Retrofit returns a null body for non-2xx responses. Then body()!!
                        // throws, and the catch shows a failure toast.
                        if (response.body()!!.code == 200) {
                            // With code 200 but null data, the dialog closes and nothing else
                            // happens.
                            if (response.body()!!.data != null) {
                                val gson = Gson()
                                // The response data is serialized back to JSON so the result
                                // screen can rebuild it from the "jsonData" extra; the certificate
                                // name travels as "title_tips".
                                val gsonString: String = gson.toJson(
                                    response.body()!!.data
                                )
                                context.startActivity(Intent(context, UserCertEvaluationSubActivity::class.java)
                                    .putExtra("jsonData",gsonString)
                                    .putExtra("title_tips",findViewById<TextView>(R.id.tv_certificate_type).text))
                            }
                        }else{
                            // Non-200 codes show the server's message text.
                            ToastUtil.showToast(context,response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "请求失败，请稍后重试")
                    }

                }

                // A network failure only dismisses the dialog; no message is shown.
                override fun onFailure(call: Call<CertEvaluationSubBean>, t: Throwable) {
                    onDialogEnd()

                }

            });

    }
    /**
     * Builds the certificate picker over toolsCertStrList. The selection callback uses the wheel
     * index on toolsCertList, which the parallel lists make valid.
     */
    private fun initOptionPickerCertCategory() {
        pvOptionsCertCategory = OptionsPickerBuilder(
                this
            ){ options1, option2, options3, v ->
                if (toolsCertList != null) {
                    if (toolsCertList.size > 0) {
                        // Takes the name by index and then resolves the id by scanning by name, so
                        // if two certificates share a name the last match's id is used.
                        aid_name = toolsCertList[options1].cert_name
                        findViewById<TextView>(R.id.tv_certificate_type).setText(aid_name);
                        for (i in 0 until toolsCertList.size) {
                            if (!TextUtils.isEmpty(aid_name)) {
                                if (aid_name.equals(toolsCertList.get(i).cert_name)) {
                                    aid=toolsCertList.get(i).id
                                }
                            }
                        }
                    }
                }



            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->

                })
                .build()
        // setPicker takes the name list by reference, so the wheel shows whatever toolsCertStrList
        // holds when this runs.
        pvOptionsCertCategory!!.setPicker(toolsCertStrList)
    }
    /**
     * Builds the education picker. The callback reads the name and the id at the same index of the
     * two parallel lists.
     */
    private fun initOptionPickerEducation() {
        pvOptionsEdu = OptionsPickerBuilder(
                this
            ){ options1, option2, options3, v ->

                if (eduStrList != null && eduStrList.size > 0) {
                    edu_name = eduStrList[options1]
                    findViewById<TextView>(R.id.tv_education).setText(eduStrList[options1]);
                    // Relies on eduList and eduStrList having equal length and order, which
                    // loadDataCom guarantees by adding to both together.
                    edu = eduList[options1]
                }

            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->

                })
                .build()

        pvOptionsEdu!!.setPicker(eduStrList)

    }
    /**
     * Builds the major picker. A selection stores the major's id and name, then rebuilds the
     * sub-major list from that major's children.
     */
    private fun initOptionPickerSpecialty() {

        pvOptionsSpecialty = OptionsPickerBuilder(
                this
                ){ options1, option2, options3, v ->

                if (specialtyList != null && specialtyList.size > 0) {
                    specialty_name = specialtyList[options1]
                    // The id comes from specialtyCategoryList at the wheel index; this works
                    // because specialtyList was filled from that list in order.
                    specialty = specialtyCategoryList[options1].id
                    findViewById<TextView>(R.id.tv_major).setText(specialty_name);

                    if (specialtyCategoryList != null) {
                        for (i in 0 until specialtyCategoryList.size) {
                            if (!TextUtils.isEmpty(specialty_name)) {
                                if (specialty_name.equals(specialtyCategoryList.get(i).name)) {

                                    // Hides the sub-major row and clears any earlier sub choice
                                    // first, so a sub-major from a previous major is not submitted
                                    // with the new one.
                                    findViewById<LinearLayout>(R.id.ll_professional_title).setVisibility(
                                        View.GONE)
                                    specialtyCategoryListSub.clear()
                                    specialtyListSub.clear()
                                    specialty_son = ""
                                    specialty_son_name = ""


                                    if (specialtyCategoryList.get(i).list != null && specialtyCategoryList.get(
                                            i
                                        ).list.size > 0
                                    ) {
                                        // Shows the row and blanks its text, so loadData's check
                                        // forces a new sub-major pick for this major.
                                        findViewById<LinearLayout>(R.id.ll_professional_title).setVisibility(
                                            View.VISIBLE)
                                        findViewById<TextView>(R.id.tv_professional_title).setText("")

                                        // Fills the names and beans in the same order, keeping
                                        // them index-aligned for the sub picker's callback.
                                        for (l in 0 until specialtyCategoryList.get(i).list.size) {
                                            specialtyListSub.add(specialtyCategoryList.get(i).list.get(
                                                l
                                            ).name)
                                            specialtyCategoryListSub.add(specialtyCategoryList.get(i).list.get(
                                                l))
                                        }
                                        // A fresh picker is built for each major with children.
                                        initOptionPickerSpecialtySub();
                                    }
                                    // Stops at the first category whose name matches.
                                    break
                                }
                            }
                        }

                    }


                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->

                }).build()

        pvOptionsSpecialty!!.setPicker(specialtyList)

    }

    /**
     * Builds the sub-major picker. The wheel index reads the name from specialtyListSub and the id
     * from specialtyCategoryListSub, which are aligned by the fill loop.
     */
    private fun initOptionPickerSpecialtySub() {

        pvOptionsSpecialtySub = OptionsPickerBuilder(
                this
                ){ options1, option2, options3, v ->

                if (specialtyListSub != null && specialtyListSub.size > 0) {
                    specialty_son_name = specialtyListSub[options1]
                    specialty_son = specialtyCategoryListSub[options1].id
                    findViewById<TextView>(R.id.tv_professional_title).setText(specialty_son_name);

                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->

                }).build()

        // The picker shows specialtyListSub, the list the major picker refills.
        pvOptionsSpecialtySub!!.setPicker(specialtyListSub)

    }



    /**
     * Builds the graduation-year picker. The id is found by name in certBean.graduation_years
     * because getCert dropped the placeholder entry. Example: raw names [placeholder, A, B] become
     * CertSocialList [A, B]; picking index 0 gives A, whose id sits at index 1 of
     * graduation_years.id.
     */
    private fun initOptionPickerCertificateSocial() {
        pvOptionsCertSocial = OptionsPickerBuilder(
                this
                ){ options1, option2, options3, v ->



                cert_social_n = CertSocialList[options1]
                findViewById<TextView>(R.id.tv_years_of_graduation).setText(cert_social_n);

                if (certBean != null) {
                    if (certBean!!.certstate != null) {
                        if (certBean!!.graduation_years.name.size > 0) {
                            for (i in 0 until certBean!!.graduation_years.name.size) {
                                if (!TextUtils.isEmpty(cert_social_n)) {
                                    if (cert_social_n.equals(certBean!!.graduation_years.name.get(
                                            i
                                        ))

                                    ) {
                                        // No break follows a match, so with duplicate names the
                                        // last matching id is kept.
                                        social = certBean!!.graduation_years.id.get(i)
                                    }
                                }
                            }

                        }
                    }
                }

            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->

                }).build()

        pvOptionsCertSocial!!.setPicker(CertSocialList)

    }
    /**
     * Builds the company-category picker. The chosen name is matched against the first category's
     * list to find its id.
     */
    private fun initOptionPickergCompnayType() {
        pvOptionsCertCompnayType = OptionsPickerBuilder(
                this
            ){ options1, option2, options3, v ->


                compnay_type_n = compnayBeanList[options1]
                findViewById<TextView>(R.id.tv_business_category).setText(compnay_type_n);

                if (compnayBean != null) {
                    if (compnayBean!!.company_type != null) {
                        if (compnayBean!!.company_type.size > 0) {
                            if ((compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list != null) {
                                if ((compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list.size > 0) {

                                    for (i in 0 until (compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list.size) {
                                        if (!TextUtils.isEmpty(compnay_type_n)) {
                                            if (compnay_type_n.equals((compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list.get(i).name

                                                ))

                                            {
                                                // Overwrites compnay_type with the chosen item's id;
                                                // loadData later copies it into company_type_son.
                                                compnay_type = (compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list.get(i).id;
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    }
                }

            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setSubmitColor(
                    ContextCompat.getColor(this, R.color.co_5b))
                .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->

                }).build()

        pvOptionsCertCompnayType!!.setPicker(compnayBeanList)

    }

    /**
     * Loads the certificate list with only the common parameters and builds the certificate picker
     * from it.
     */
    private fun getToolsCert()
    {
        val map: MutableMap<String, String> = TreeMap()

        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>

        onDialogStart()
        retrofitHttpService.getToolsCertList(map1).enqueue(object : Callback<ToolsCertListBean?> {
            override fun onResponse(
                call: Call<ToolsCertListBean?>,
                response: Response<ToolsCertListBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // Both lists are cleared before filling, so a repeated load does not
                            // duplicate entries.
                            toolsCertList.clear()
                            toolsCertStrList.clear()
                            if (response.body()!!.data.size > 0) {
                                toolsCertList.addAll(response.body()!!.data)
                                for (i in 0 until toolsCertList.size) {
                                    toolsCertStrList.add(toolsCertList[i].cert_name)
                                }
                            }

                            // Runs whenever data is non-null, so an empty list still yields a
                            // picker with no options.
                            initOptionPickerCertCategory()

                        }
                    }else{
                        // Failures inside the callback, including a null body, are caught and
                        // ignored without a message.
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<ToolsCertListBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Loads the shared data, caches it as JSON, and extracts education names and ids for the
     * education picker.
     */
    private fun loadDataCom() {
        val map: MutableMap<String, String> = TreeMap()
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getCom(map1).enqueue(object : Callback<ComBean?> {
            override fun onResponse(
                call: Call<ComBean?>,
                response: Response<ComBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()

                            val gsonString = gson.toJson(
                                response.body()!!.data
                            )
                            ShareUtil(context).SetContent("all_com", gsonString)
                            DataComBean = response.body()!!.data
                            // Education entries are filled only when exp is non-null; otherwise
                            // the picker below is built over empty lists.
                            if (DataComBean != null && DataComBean!!.exp != null) {
                                if (eduList != null) {
                                    eduList.clear()
                                }
                                if (eduStrList != null) {
                                    eduStrList.clear()
                                }
                                if (DataComBean!!.edu.name != null) {
                                    if (DataComBean!!.edu.name.size > 0) {

                                        for (i in 0 until DataComBean!!.edu.name.size) {
                                            if (!TextUtils.isEmpty(DataComBean!!.edu.name.get(i))) {
                                                // Blank names and the "不限" entry are skipped in both
                                                // lists together, keeping names and ids aligned.
                                                if (!DataComBean!!.edu.name.get(i).equals("不限")) {
                                                    eduStrList.add(DataComBean!!.edu.name.get(i))
                                                    eduList.add(DataComBean!!.edu.id.get(i))
                                                }
                                            }
                                        }

                                    }
                                }

                            }
                            initOptionPickerEducation();
                        }
                    }
                } catch (e: Exception) {

                }

            }
            override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                onDialogEnd()
            }

        })
    }
    /**
     * Loads the major categories with r_type "1" and builds the major picker from their names.
     */
    private fun loadDataSpecialty() {

        val map1: MutableMap<String, String> = TreeMap()
        map1["r_type"] = "1"
        val map = Constant.putAddConstantParams(map1) as TreeMap<String, String>
        retrofitHttpService.getSpecialtyCategory(map).enqueue(object : Callback<SpecialtyCategoryBean?> {
            override fun onResponse(
                call: Call<SpecialtyCategoryBean?>,
                response: Response<SpecialtyCategoryBean?>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {


                            // The full response is kept so the categories and their children stay
                            // available for the major picker callback.
                            specialtyCategoryBean = response.body()!!.data
                            if (specialtyCategoryBean != null && specialtyCategoryBean!!.specialty != null) {
                                if (specialtyCategoryList != null) {
                                    specialtyCategoryList.clear()
                                }
                                if (specialtyList != null) {
                                    specialtyList.clear()
                                }
                                if (response.body()!!.data.specialty.size > 0) {
                                    specialtyCategoryList.addAll(response.body()!!.data.specialty)
                                    for (i in 0 until specialtyCategoryList.size) {
                                        specialtyList.add(specialtyCategoryList[i].name)
                                    }
                                }

                            }
                            // Built whenever data is non-null, even if no categories were added.
                            initOptionPickerSpecialty();
                        }
                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(call: Call<SpecialtyCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })

    }
    /**
     * Loads graduation-year options, sending the token when one is stored, and builds the
     * graduation-year picker.
     */
    private fun getCert() {
        val map: MutableMap<String, String> = TreeMap()
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCert(map1).enqueue(object : Callback<CertBean?> {
            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certBean = response.body()!!.data
                        }
                        // The block runs only when social is non-null, though the names it reads
                        // come from graduation_years.
                        if (certBean != null && certBean!!.social != null) {

                            if (certBean!!.graduation_years.name.size > 0) {
                                for (i in 0 until certBean!!.graduation_years.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.graduation_years.name[i])) {
                                        // The placeholder entry and blank names are dropped, which
                                        // shifts indices relative to graduation_years.id.
                                        if (!certBean!!.graduation_years.name[i].equals("请选择毕业年限")) {
                                            CertSocialList.add(certBean!!.graduation_years.name[i])
                                        }
                                    }
                                }
                                // The picker is built when the raw name list is non-empty, even if
                                // filtering left CertSocialList empty.
                                initOptionPickerCertificateSocial()
                            }
                        }
                    }else{
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Loads company categories with r_type "1" and the token when stored. It records the first
     * category's id and fills the picker with that category's item names.
     */
    private fun getCompnayType() {
        val map1: MutableMap<String, String> = TreeMap()
        map1["r_type"] = "1"
        val map = Constant.putAddConstantParams(map1) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompnayTypeCategory(map).enqueue(object : Callback<CompnayTypeCategoryBean?> {
            override fun onResponse(call: Call<CompnayTypeCategoryBean?>, response: Response<CompnayTypeCategoryBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            compnayBean = response.body()!!.data
                        }
                        if (compnayBean != null && compnayBean!!.company_type != null) {
                            if (compnayBean!!.company_type.size > 0) {
                                if ((compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list != null) {
                                    if ((compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list.size > 0) {

                                        // Set as soon as the first category has items, so
                                        // "company_type" is sent even if the user never opens the
                                        // company picker.
                                        company_type = (compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).id


                                        // Only the first entry of company_type is read; later
                                        // categories are not shown.
                                        for (l in 0 until (compnayBean!!.company_type.get(0) as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list.size) {
                                            compnayBeanList.add((compnayBean!!.company_type[0] as CompnayTypeCategoryBean.DataBean.CompanyTypeBean).list[l].name)
                                        }

                                    }
                                }


                                // Built whenever company_type is non-empty, even if the first
                                // category's list was null or empty.
                                initOptionPickergCompnayType()
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<CompnayTypeCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
