package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for entering a certificate. getCert fills the picker option lists, and loadData checks
 * the form and submits it.
 */
class UserVerEditActivity :MBaseActivity(),View.OnClickListener,EasyPermissions.PermissionCallbacks{

    private var DataBean: MyJobCertBean.DataBean? = null
    private var certBean:CertBean.DataBean?=null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var uname = ""
    private var salary = ""
    private var status = ""
    private var cert_no = ""
    private var mobile = ""
    private var name = ""

    private var pic = ""
    private var cer_id = ""
    private var cert_type = ""
    private var cert_type_son = ""
    private var grant_date = ""

    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""

    private var social_provinceid = ""
    private var social_cityid = ""
    private var social_three_cityid = ""

    private var join_type = ""
    private var join_years = ""
    private var reg_situation = ""
    private var is_resume = ""
    private var grant_unit = ""
    private var RegistrationStatusList: MutableList<String> = ArrayList()
    private var CooperationMethodList: MutableList<String> = ArrayList()
    private var DurationCooperationList: MutableList<String> = ArrayList()
    private var CertificateStatusList: MutableList<String> = ArrayList()
    private var minsalary="";
    private var maxsalary="";
    private var cert_state = ""
    private var social_time = ""
    private var cert_rating = ""
    /**
     * Loads the option lists for registration, cooperation method, cooperation years and
     * certificate state. The token is added only when one is stored.
     */
    private fun getCert() {

        var map :TreeMap<String,String> = TreeMap()
        // The 'as' cast throws ClassCastException if putAddConstantParams returns anything other
        // than a TreeMap.
        var map1 =  Constant.putAddConstantParams(map) as TreeMap<String, String>

        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            var  token= ShareUtil(context).GetContent("token")
            map1.put("token",token)
        }
        retrofitHttpService.getCert(map1)
            .enqueue(object : Callback<CertBean?> {
                override fun onResponse(
                    call: Call<CertBean?>,
                    response: Response<CertBean?>
                ) {
                    // The dialog is dismissed before the body is read, so it closes even when
                    // parsing below throws.
                    onDialogEnd()
                    // Any exception here is caught and dropped without a message, including a null
                    // body or a null name list hit by '!!'.
                    try {
                        // CertBean's code is compared as the number 200, but TBaseBean's code in
                        // loadData is compared as the string "200".
                        if (response.body()!!.code == 200) {
                            if(response.body()!!.data!=null) {
                                // When data is null, certBean keeps whatever value it held before.
                                certBean = response.body()!!.data!!
                            }

                            if(certBean!=null) {
                                // Entries are only ever appended, so each call adds its options to
                                // the lists again.
                                if(certBean!!.situation!=null && certBean!!.situation!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.situation!!.name!!.size) {
                                        // Blank entries and the prompt text are left out, so only
                                        // real choices reach the picker. The missing braces mean
                                        // only the add is guarded.
                                        if(!TextUtils.isEmpty(certBean!!.situation!!.name!![i])
                                            && certBean!!.situation!!.name!![i]!="请选择注册情况")
                                        RegistrationStatusList.add(certBean!!.situation!!.name!![i])
                                    }
                                    // The picker is built whenever the source list is non-empty,
                                    // even if every entry was filtered out.
                                    initOptionPickerRegistrationStatus()
                                }
                                if(certBean!!.join!=null && certBean!!.join!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.join!!.name!!.size) {
                                        if(!TextUtils.isEmpty(certBean!!.join!!.name!![i]) &&
                                            certBean!!.join!!.name!![i]!="请选择合作方式")
                                        CooperationMethodList.add(certBean!!.join!!.name!![i])
                                    }
                                    initOptionPickerCooperationMethod()
                                }

                                if(certBean!!.joinyears!=null && certBean!!.joinyears!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.joinyears!!.name!!.size) {
                                        if(!TextUtils.isEmpty(certBean!!.joinyears!!.name!![i]) &&
                                            certBean!!.joinyears!!.name!![i]!="请选择合作年限")
                                        DurationCooperationList.add(certBean!!.joinyears!!.name!![i])
                                    }
                                    initOptionPickerDurationCooperation()
                                }
                                if(certBean!!.certstate!=null && certBean!!.certstate!!.name!!.size>0) {
                                    for (i in 0 until certBean!!.certstate!!.name!!.size) {
                                        if(!TextUtils.isEmpty(certBean!!.certstate!!.name!![i]) &&
                                            certBean!!.certstate!!.name!![i]!="请选择证书状态")
                                        CertificateStatusList.add(certBean!!.certstate!!.name!![i])
                                    }
                                    initOptionPickerCertificateStatus()
                                }
                            }
                        }else{
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }
                override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }

    /*提交信息*／
     */
    private fun loadData() {
        val params=TreeMap<String, String>()

        //姓名
        uname=findViewById<EditText>(R.id.et_name).text.toString();

        //联系电话
        mobile=findViewById<EditText>(R.id.et_contact_number).text.toString()
        name=findViewById<EditText>(R.id.et_certificate_name).text.toString()

        grant_unit=findViewById<EditText>(R.id.et_issuing_unit).text.toString()

        salary=findViewById<EditText>(R.id.et_service_fee).text.toString()

        // The K suffix becomes thousands, so "5K" becomes "5000". When set, the minimum replaces
        // the typed service fee. minsalary is rewritten in place, so a second submit sees no K.
        if(!TextUtils.isEmpty(minsalary)){
            if(minsalary.contains("K")){
                minsalary= minsalary.replace("K","000")
            }
            salary=minsalary
            
        }
        // A min of "5K" and a max of "10K" give "5000-10000". With only a max, the result is the
        // typed fee, a dash, then the max.
        if(!TextUtils.isEmpty(maxsalary)){
            if(maxsalary.contains("K")){
                maxsalary=maxsalary.replace("K","000")
            }
            salary=salary+"-"+maxsalary
        }



        // Checks run in this order, and the first missing field shows its toast and stops the
        // submit before any request. Only cityid is required for the location.
        if (TextUtils.isEmpty(uname)) {
            ToastUtil.showToast(context, "请填写姓名")
            return
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(context, "请填写联系电话")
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

        // An empty grant date defaults to MyTime.getTimeDate(), and the field keeps that value
        // afterwards.
        if (!TextUtils.isEmpty(grant_date)) {
            params["grant_date"] = grant_date
        }else{
            grant_date=MyTime.getTimeDate()
            params["grant_date"] = grant_date
        }
        // Optional fields are sent only when non-empty, so no blank keys reach the server.
        if(!TextUtils.isEmpty(grant_unit)){
            params["grant_unit"]=grant_unit
        }
        if(!TextUtils.isEmpty(mobile)){
            params["mobile"]=mobile
        }
        if(!TextUtils.isEmpty(uname)){
            params["uname"]=uname
        }
        if(!TextUtils.isEmpty(name)){
            params["name"]=name
        }
        if(!TextUtils.isEmpty(cer_id)){
            params["id"]=cer_id
        }
        if(!TextUtils.isEmpty(cert_no)){
            params["cert_no"]=cert_no
        }

        if(!TextUtils.isEmpty(pic)){
            // The trimmed value is written back to pic, so the field stays trimmed after submit.
            pic=MyUtil.trimBothEndsChars(pic,",")
            params["pic"]=pic
        }


        if(!TextUtils.isEmpty(provinceid)){
            params["provinceid"]=provinceid
        }
        if(!TextUtils.isEmpty(cityid)){
            params["cityid"]=cityid
        }
        if(!TextUtils.isEmpty(three_cityid)){
            params["three_cityid"]=three_cityid
        }

        if(!TextUtils.isEmpty(social_provinceid)){
            params["social_provinceid"]=social_provinceid
        }
        if(!TextUtils.isEmpty(social_cityid)){
            params["social_cityid"]=social_cityid
        }
        if(!TextUtils.isEmpty(social_three_cityid)){
            params["social_three_cityid"]=social_three_cityid
        }



        if(!TextUtils.isEmpty(cert_type)){
            params["cert_type"]=cert_type
        }

        if(!TextUtils.isEmpty(cert_type_son)){
            params["cert_type_son"]=cert_type_son
        }

        if(!TextUtils.isEmpty(cert_state)){
            params["cert_state"]=cert_state
        }
        if(!TextUtils.isEmpty(social_time)){
            params["social_time"]=social_time
        }

        if(!TextUtils.isEmpty(cert_rating)){
            params["cert_rating"]=cert_rating
        }



        if(!TextUtils.isEmpty(join_type)){
            params["join_type"]=join_type
        }
        if(!TextUtils.isEmpty(join_years)){
            params["join_years"]=join_years
        }
        if(!TextUtils.isEmpty(reg_situation)){
            params["reg_situation"]=reg_situation
        }
        if(!TextUtils.isEmpty(salary)){
            params["salary"]=salary
        }

        if(!TextUtils.isEmpty(status)){
            params["status"]=status
        }
        if(!TextUtils.isEmpty(is_resume)){
            params["is_resume"]=is_resume
        }

        // Constant params are merged after the form fields, and the TreeMap keeps keys sorted. A
        // stored token then overwrites any existing "token" key.
        var map1 =  Constant.putAddConstantParams(params) as TreeMap<String, String>

        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            var  token= ShareUtil(context).GetContent("token")
            map1.put("token",token)
        }
        // A loading dialog is shown here before the request, while getCert only dismisses one.
        onDialogStart()
        retrofitHttpService.getAddMyCert(map1)
            .enqueue(object : Callback<TBaseBean?> {
                override fun onResponse(
                    call: Call<TBaseBean?>,
                    response: Response<TBaseBean?>
                ) {
                    onDialogEnd()
                    try {
                        // On success, the "info_update" event goes out before finish(), so
                        // listeners refresh while this screen closes.
                        if (response.body()!!.code == "200") {
                            EventBusUtil.sendEvent(Event("info_update",""))
                            ToastUtil.showToast(context, response.body()!!.message)
                            finish()
                        }else{
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                // A network failure only dismisses the dialog and shows no message.
                override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

}
