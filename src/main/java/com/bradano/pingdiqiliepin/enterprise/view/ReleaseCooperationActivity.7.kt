package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.PostACertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.bradano.pingdiqiliepin.common.utils.ShareUtil as CommonShareUtil

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var CertId="";
    private var CityBean: MultiCityBean.DataBean? = null
    private var pvOptionsCity: OptionsPickerView<Any>? = null

    private fun postACert(){
        //验证企业状态
        val tm = TreeMap<String, String>()
        val newtm = Constant.putAddConstantParams(tm) as TreeMap<String, String>
        CommonShareUtil(context).GetContent("token")
        // This request carries the token only when a non-empty one is stored.
        if (!TextUtils.isEmpty(CommonShareUtil(context).GetContent("token"))) {
            newtm.put("token", CommonShareUtil(context).GetContent("token"));
        }
        retrofitHttpService.getCheckCompanyStatus(newtm).enqueue(object : Callback<BaseBean> {
            override fun onResponse(
                call: Call<BaseBean>,
                response: Response<BaseBean>
            ) {
                // The loading dialog is closed before validation. It is reopened only when the
                // save request is actually sent.
                onDialogEnd()
                try {
                    // The form is checked only after the company status call returns 200. A null
                    // body throws inside this try and is dropped silently, so the user sees no
                    // toast.
                    if (response.body()!!.code == 200) {
                        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)){
                            ToastUtil.showToast(context,"请输入合作标题")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_city).text)){
                            ToastUtil.showToast(context,"请选择工作地点")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_type).text)){
                            ToastUtil.showToast(context,"请选择证书类型")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_certificate_area).text)){
                            ToastUtil.showToast(context,"请选择证书地区")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_cooperation_method).text)){
                            ToastUtil.showToast(context,"请选择合作方式")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_registration_status).text)){
                            ToastUtil.showToast(context,"请选择注册情况")
                            return
                        }
                        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_salary_range).text)){
                            ToastUtil.showToast(context,"请选择薪资范围")
                            return
                        }
                        // The requirement text is read from stored preferences, not from a view on
                        // this screen.
                        val description=ShareUtil(context).GetContent("DescriptionOfJob")
                        if(TextUtils.isEmpty(description)){
                            ToastUtil.showToast(context,"请填写具体要求")
                            return
                        }
                        val tm = TreeMap<String, String>()
                        val req=PostACertBean()

                        if(!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_title).text)){//合作标题
                            req.name= findViewById<EditText>(R.id.et_job_title).text.toString()
                        }
                        if(!TextUtils.isEmpty(provinceid)){
                            req.provinceid=provinceid
                        }
                        if(!TextUtils.isEmpty(cityid)){
                            req.cityid=cityid
                        }
                        if(!TextUtils.isEmpty(three_cityid)){
                            req.three_cityid=three_cityid
                        }
                        if(!TextUtils.isEmpty(person_provinceid)){
                            req.person_provinceid=person_provinceid
                        }
                        if(!TextUtils.isEmpty(person_cityid)){
                            req.person_cityid=person_cityid
                        }
                        if(!TextUtils.isEmpty(person_three_cityid)){
                            req.person_three_cityid=person_three_cityid
                        }
                        if(!TextUtils.isEmpty(social_provinceid)){
                            req.social_provinceid=social_provinceid
                        }
                        if(!TextUtils.isEmpty(social_cityid)){
                            req.social_cityid=social_cityid
                        }
                        if(!TextUtils.isEmpty(social_three_cityid)){
                            req.social_three_cityid=social_three_cityid
                        }
                        if(!TextUtils.isEmpty(cert_provinceid)){
                            req.cert_provinceid=cert_provinceid
                        }

                        if(!TextUtils.isEmpty(cert_cityid)){
                            req.cert_cityid=cert_cityid
                        }
                        if(!TextUtils.isEmpty(edu)){
                            req.edu=edu
                        }
                        if(!TextUtils.isEmpty(exp)){
                            req.exp=exp
                        }
                        if(!TextUtils.isEmpty(join_years)){
                            req.join_years=join_years
                        }
                        if(!TextUtils.isEmpty(description)){//具体要求
                            req.description=description
                        }
                        if(!TextUtils.isEmpty(reg_situation)){
                            req.reg_situation=reg_situation
                        }
                        if(!TextUtils.isEmpty(join_type)){//合作方式
                            req.join_type=join_type
                        }
                        //证书类型
                        if (!TextUtils.isEmpty(cert1_id) && !TextUtils.isEmpty(cert2_id)) {
                            req.cert_type=cert1_id
                            req.cert_type_son=cert2_id
                        }
                        if (!TextUtils.isEmpty(cert1_id) && TextUtils.isEmpty(cert2_id)) {//用户选择了一级 未选择二级
                            req.cert_type=cert1_id
                        }
                        if(!TextUtils.isEmpty(join_type)){//合作方式
                            req.join_type=join_type
                        }
                        if(!TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_tag).text)){//岗位标签
                            req.tags= findViewById<EditText>(R.id.et_job_tag).text.toString()//岗位标签
                        }
                        try {
                            if (!TextUtils.isEmpty(minsalary)) {
                                if (minsalary.contains("K")) {
                                    // A "K" suffix means thousands, so "8K" is sent as "8000". The
                                    // converted value is written back to minsalary, so a later
                                    // submit sees "8000" and sends it unchanged. If the rest is
                                    // not an integer (for example "7.5K"), the exception is
                                    // swallowed and no minsalary is sent.
                                    minsalary = "" + minsalary.replace("K", "").toInt()*1000
                                    req.minsalary= minsalary
                                } else {
                                    req.minsalary= minsalary
                                }
                            }
                        } catch (e: Exception) {

                        }
                        try {
                            if (!TextUtils.isEmpty(maxsalary)) {
                                if (maxsalary.contains("K")) {
                                    // Same rule as minsalary: "15K" becomes "15000" and is stored
                                    // back. A value that does not parse leaves req.maxsalary
                                    // unset.
                                    maxsalary = "" + maxsalary.replace("K", "").toInt()*1000
                                    req.maxsalary= maxsalary
                                } else {
                                    req.maxsalary= maxsalary
                                }
                            }
                        } catch (e: Exception) {

                        }

                        // This runs after the conversion above. "面议" has no "K", so it was first
                        // copied as is and is replaced here by "0" for both bounds, whatever
                        // maxsalary held.
                        if (!TextUtils.isEmpty(minsalary) && minsalary == "面议") {//比如 用户只选择面议 最大值和最小值都需要赋值为0
                            req.minsalary= "0"
                            req.maxsalary= "0"
                        }
                        //json_data
                        tm.put("json_data", Gson().toJson(req))

                        // "id" is added only when CertId is non-empty, so the save call otherwise
                        // goes out without it.
                        if(!TextUtils.isEmpty(CertId)){
                            tm.put("id",CertId)
                        }


                        // The constant params are merged after json_data and id are set. The token
                        // is added only when one is stored.
                        val newtm = Constant.putAddConstantParams(tm) as TreeMap<String, String>
                        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            newtm.put("token", ShareUtil(context).GetContent("token"));
                        }
                        onDialogStart()
                        // The dialog opened just above must be closed by CertSaveCallback.
                        retrofitHttpService.getCompanyCertSave(newtm).enqueue(CertSaveCallback(this@ReleaseCooperationActivity))
                    } else {
                        promptkCompanyStatusToastView(response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadData(){
        val tm = TreeMap<String, String>()
        // This requests the first page of 10 items with status "0".
        tm["page"]="1"
        tm["pagesize"]="10"
        tm["status"]="0"
        val newtm = Constant.putAddConstantParams(tm) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newtm.put("token", ShareUtil(context).GetContent("token"));
        }
        retrofitHttpService.getMZphMyList(newtm).enqueue(LoadDataCallback())
    }


    /*默认选中城市*/
    private fun showAddress(
        provinceid: String,
        cityid: String,
        three_cityid: String,
        options1: Int,
        options2: Int,
        options3: Int
    ) {

        // Each level starts from the index passed in and is replaced only when a matching id is
        // found, so an unknown id keeps the caller's default.
        var options1 = options1
        var options2 = options2
        var options3 = options3
        if (pvOptionsCity != null) {

            if (!TextUtils.isEmpty(provinceid)) {
                // CityBean must already be loaded whenever the picker exists and a provinceid is
                // given. This lookup is outside the try below, so a missing list throws here.
                for (i in 0 until CityBean!!.city!!.size) {
                    if (provinceid.equals(CityBean!!.city!!.get(i).id)) {
                        options1 = i
                        if (!TextUtils.isEmpty(cityid)) {

                            for (j in 0 until CityBean!!.city!!.get(i).list!!.size) {
                                if (cityid.equals(CityBean!!.city!!.get(i).list!!.get(j).id)) {
                                    options2 = j

                                    if (!TextUtils.isEmpty(three_cityid)) {

                                        if (CityBean!!.city!!.get(i).list!!.get(j).list == null) {
                                            // This break leaves the city loop, not the district
                                            // loop. With no districts, options3 keeps the value
                                            // passed in.
                                            break
                                        }

                                        if (CityBean!!.city!!.get(i).list!!.get(j).list!!.size == 0) {
                                            break
                                        }
                                        for (k in 0 until CityBean!!.city!!.get(i).list!!.get(j).list!!.size) {
                                            if (three_cityid.equals(CityBean!!.city!!.get(i).list!!.get(j).list!!.get(k).id)) {
                                                options3 = k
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
            // Errors from selecting or showing the picker are swallowed, so the picker may simply
            // not appear.
            try {
                pvOptionsCity!!.setSelectOptions(options1, options2, options3)
                pvOptionsCity!!.show()
            } catch (e: Exception) {

            }

        }
    }

}
