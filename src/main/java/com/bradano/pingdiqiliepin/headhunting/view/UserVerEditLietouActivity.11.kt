package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var social_time: String = ""
    private var uname: String = ""
    private var salary: String = ""
    private var status: String = ""
    private var cert_no: String = ""
    private var mobile: String = ""
    private var name: String = ""
    private var pic: String = ""
    private var cer_id: String = ""
    private var cert_type: String = ""
    private var cert_type_son: String = ""
    private var cert_rating: String = ""
    private var grant_date: String = ""
    private var provinceid: String = ""
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var social_provinceid: String = ""
    private var social_three_cityid: String = ""
    private var social_cityid: String = ""
    private var cert_state: String = ""
    private var join_type: String = ""
    private var join_years: String = ""
    private var reg_situation: String = ""
    private var is_resume: String = ""
    private var grant_unit: String = ""

    private var certBean: CertBean.DataBean? = null

    private fun getCert() {
        var map1: TreeMap<String, String> = TreeMap<String, String>()
        val map = Constant.putAddConstantParams(map1) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        val call: Call<CertBean> = retrofitHttpService.getCert(map)
        call.enqueue(object : Callback<CertBean> {
            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                // The dialog is closed before the body is parsed, so a parse failure still leaves
                // it closed.
                onDialogEnd()
                try {
                    // This runs before the code check, so it happens on error codes too. It does
                    // not run on a null body either way, because it comes first and the catch only
                    // follows a throw.
                    loadSetMalData()
                    // This code is an Int, while the submit response compares a String "200". A
                    // null body makes !! throw, and the empty catch swallows it, so nothing is
                    // shown.
                    if (response.body()!!.code == 200) {
                        response.body()!!.data?.let {
                            certBean = it
                        }
                        // 注册情况
                        if (certBean!=null) {
                            if (certBean!!.situation != null) {
                                if (certBean!!.situation.name.size > 0) {
                                    for (index in 0 until certBean!!.situation.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[index])) {
                                            if (certBean!!.situation.name[index]!="请选择注册情况") {
                                                // Entries are appended to the list as it stands;
                                                // nothing here clears it first. Placeholder and
                                                // empty names are skipped, so a picker index can sit
                                                // below the server's array index. With
                                                // ["请选择注册情况","A","B"], the list is ["A","B"], and
                                                // picker index 0 is server index 1.
                                                RegistrationStatusList.add(certBean!!.situation.name[index])
                                            }
                                        }
                                    }
                                    // Each picker is built only when its server array is
                                    // non-empty. Otherwise it stays unbuilt.
                                    initOptionPickerRegistrationStatus()
                                }
                            }
                            // 合作方式
                            if (certBean!!.join != null) {
                                if (certBean!!.join.name.size > 0) {
                                    for (index in 0 until certBean!!.join.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.join.name[index])) {
                                            if (certBean!!.join.name[index]!="请选择合作方式") {
                                                CooperationMethodList.add(certBean!!.join.name[index])
                                            }
                                        }
                                    }
                                    initOptionPickerCooperationMethod()
                                }
                            }
                            // 合作年限
                            if (certBean!!.joinyears != null) {
                                if (certBean!!.joinyears.name.size > 0) {
                                    for (index in 0 until certBean!!.joinyears.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[index])) {
                                            if (certBean!!.joinyears.name[index]!="请选择合作年限") {
                                                DurationCooperationList.add(certBean!!.joinyears.name[index])
                                            }
                                        }
                                    }
                                    initOptionPickerDurationCooperation()
                                }
                            }
                            // 证书状态
                            if (certBean!!.certstate != null) {
                                if (certBean!!.certstate.name.size > 0) {
                                    for (index in 0 until certBean!!.certstate.name.size) {
                                        if (!TextUtils.isEmpty(certBean!!.certstate.name[index])) {
                                            if (certBean!!.certstate.name[index]!="请选择证书状态") {
                                                CertificateStatusList.add(certBean!!.certstate.name[index])
                                            }
                                        }
                                    }
                                    initOptionPickerCertificateStatus()
                                }
                            }
                        }
                    } else {
                        // A non-200 code shows the server message, and the option lists stay as
                        // they were.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            // On network failure the dialog closes silently and no picker is built.
            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    // 注册情况
    private var RegistrationStatusList: MutableList<String> = mutableListOf<String>()

    // 合作方式
    private var CooperationMethodList: MutableList<String> = mutableListOf<String>()

    // 合作年限
    private var DurationCooperationList: MutableList<String> = mutableListOf<String>()

    // 证书状态
    private var CertificateStatusList: MutableList<String> = mutableListOf<String>()

    private var email: String = ""
    private var birthday: String = ""
    private var sex: String = ""
    private var exp: String = ""
    private var edu: String = ""

    private fun loadData() {
        var map1: TreeMap<String, String> = TreeMap<String, String>()
        uname = findViewById<EditText>(R.id.et_name).text.toString()
        mobile = findViewById<EditText>(R.id.et_contact_number).text.toString()
        name = findViewById<EditText>(R.id.et_certificate_name).text.toString()
        grant_unit = findViewById<EditText>(R.id.et_issuing_unit).text.toString()
        salary = findViewById<EditText>(R.id.et_service_fee).text.toString()
        email = findViewById<EditText>(R.id.et_email).text.toString()
        birthday = findViewById<TextView>(R.id.tv_date_of_birth).text.toString()
        // Checks run in this order and stop at the first gap, so only one message shows per
        // attempt.
        if (TextUtils.isEmpty(uname)) {
            ToastUtil.showToast(context, "请填写姓名")
            return
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(context, "请填写联系电话")
            return
        }
        // These checks read the displayed text, but the values sent are the sex, edu and exp
        // fields, not these views.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_gender).text)) {
            ToastUtil.showToast(context, "请选择性别")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_education).text)) {
            ToastUtil.showToast(context, "请选择学历")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_work_experience).text)) {
            ToastUtil.showToast(context, "请选择工作经验")
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_date_of_birth).text)) {
            ToastUtil.showToast(context, "请选择出生年月")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_email).text)) {
            ToastUtil.showToast(context, "请输入邮箱")
            return
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入证书名称")
            return
        }
        if (TextUtils.isEmpty(cityid)) {
            ToastUtil.showToast(context, "请选择本人所在地")
            return
        }
        if (TextUtils.isEmpty(cert_type)) {
            ToastUtil.showToast(context, "请选择证书类型")
            return
        }

        if (TextUtils.isEmpty(reg_situation)) {
            ToastUtil.showToast(context, "请选择注册情况")
            return
        }
        if (TextUtils.isEmpty(cert_state)) {
            ToastUtil.showToast(context, "请选择证书状态")
            return
        }
        if (TextUtils.isEmpty(pic)) {
            ToastUtil.showToast(context, "请上传电子版证书")
            return
        }
        email = findViewById<EditText>(R.id.et_email).text.toString()
        birthday = findViewById<TextView>(R.id.tv_date_of_birth).text.toString()
        map1["sex"] = sex
        map1["edu"] = edu
        map1["exp"] = exp
        map1["birthday"] = birthday
        map1["email"] = email
        // Optional fields are left out of the map when empty rather than sent as empty strings.
        if (!TextUtils.isEmpty(grant_date)) {
            map1["grant_date"] = grant_date
        } else {
            // When no grant date was chosen, the current date from MyTime is used. It is also
            // stored in the field, so a retry sends that same date.
            grant_date = MyTime.getTimeDate()
            map1["grant_date"] = grant_date
        }
        if (!TextUtils.isEmpty(grant_unit)) {
            map1["grant_unit"] = grant_unit
        }
        // uname, mobile, name, cityid, cert_type, reg_situation and cert_state are all checked
        // non-empty above. Their guards here are therefore always true.
        if (!TextUtils.isEmpty(mobile)) {
            map1["mobile"] = mobile
        }
        if (!TextUtils.isEmpty(uname)) {
            map1["uname"] = uname
        }
        if (!TextUtils.isEmpty(name)) {
            map1["name"] = name
        }
        if (!TextUtils.isEmpty(cer_id)) {
            // The certificate id is sent under the key "id", and only when one is set. Without it
            // the request carries no id.
            map1["id"] = cer_id
        }
        if (!TextUtils.isEmpty(cert_no)) {
            map1["cert_no"] = cert_no
        }
        // pic has already been checked non-empty above, so this branch always runs. The trimmed
        // value is written back to the field, so a retry trims it again.
        if (!TextUtils.isEmpty(pic)) {
            var pic1 = MyUtil.trimBothEndsChars(pic, ",")
            pic = pic1
            map1["pic"] = pic
        }
        if (!TextUtils.isEmpty(provinceid)) {
            map1["provinceid"] = provinceid
        }
        if (!TextUtils.isEmpty(cityid)) {
            map1["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map1["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(social_provinceid)) {
            map1["social_provinceid"] = social_provinceid
        }
        if (!TextUtils.isEmpty(social_cityid)) {
            map1["social_cityid"] = social_cityid
        }
        if (!TextUtils.isEmpty(social_three_cityid)) {
            map1["social_three_cityid"] = social_three_cityid
        }
        if (!TextUtils.isEmpty(cert_type)) {
            map1["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            map1["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(cert_state)) {
            map1["cert_state"] = cert_state
        }
        if (!TextUtils.isEmpty(social_time)) {
            map1["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(cert_rating)) {
            map1["cert_rating"] = cert_rating
        }

        if (!TextUtils.isEmpty(join_type)) {
            map1["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(join_years)) {
            map1["join_years"] = join_years
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            map1["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(salary)) {
            map1["salary"] = salary
        }
        if (!TextUtils.isEmpty(status)) {
            map1["status"] = status
        }


        if (!TextUtils.isEmpty(is_resume)) {
            map1["is_resume"] = is_resume
        }

        // Shared parameters are added only after all form fields, so any key they share with the
        // form takes their value. TreeMap keeps every key in sorted order.
        val map = Constant.putAddConstantParams(map1) as TreeMap<String, String>
        // The token is added only when one is stored. Without it the request goes out with no
        // token key.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        // The dialog opened here is closed in both callbacks, on any response and on network
        // failure.
        onDialogStart()
        val call: Call<TBaseBean> = retrofitHttpService.getAddMyCert(map)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
               onDialogEnd()
                try {
                    // The activity closes only on "200". A non-200 response shows the server
                    // message and keeps the form open for another try.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
