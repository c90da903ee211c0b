package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialAdapter
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for editing filter choices. The string fields hold the ids of the chosen options, and the
 * lists hold the options from the server, which are matched against those ids.
 */
class UserFilterEditActivity : MBaseActivity(),View.OnClickListener{

    lateinit var retrofitHttpService: RetrofitHttpService
    private  var certBean: CertBean.DataBean?=null
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_social: JobItemSocialAdapter
    private lateinit var   adapter_registration_status: JobItemRegistrationStatusAdapter

    /**
     * Each value is an option id kept as a string. Empty means nothing is chosen, and the restore
     * step for that list is then skipped.
     */
    private var salary_n = ""
    private var join_years = ""
    private var join_type = ""
    private var social_time = ""
    private var reg_situation = ""
    private var cert_state = ""

    /**
     * These lists are only ever appended to in getCert. Each successful response adds its items to
     * whatever is already there.
     */
    private var CooperationItemList:MutableList<CooperationItemBean> = ArrayList()           //合作方式
    private var SocialItemList:MutableList<SocialItemBean> = ArrayList()         //社保年限
    private var CertSalaryItemList:MutableList<CertSalaryItemBean> = ArrayList()      //薪资要求
    private var JoinYearsItemList:MutableList<JoinYearsItemBean> = ArrayList()      //合作年限
    private var RegistrationStatusItemList:MutableList<RegistrationStatusItemBean> = ArrayList()//注册情况
    private var CertStateItemList:MutableList<JoinCertStateItemBean> = ArrayList()//证书状态


    /**
     * Loads every option list in one request, fills the lists, marks the saved choices as
     * selected, then refreshes the views.
     */
    private fun  getCert(){
        var map = TreeMap<String,String>()
        // The cast only succeeds if the returned map is a TreeMap. Any other Map type throws
        // ClassCastException here, before the request is sent.
        map = Constant.putAddConstantParams(map) as TreeMap<String,String>
        // The token is sent only when a non-empty one is stored. Otherwise the request goes out
        // with just the common parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        // On Android, Retrofit delivers these callbacks on the main thread, which the findViewById
        // and setText calls below rely on.
        retrofitHttpService.getCert(map).enqueue(object: Callback<CertBean> {

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                // The dialog is closed before anything that can throw, so it closes on every
                // response path.
                onDialogEnd()
                // Any exception inside, including a null body hitting the !! operator, is caught
                // and ignored. Whatever sections were filled before the throw are kept, and
                // nothing is restored or refreshed.
                try {
                    if (response.body()!!.code==200){
                        val data = response.body()!!.data
                        // A null data leaves certBean as it was, so an earlier response's options
                        // would be added again.
                        if (data!=null){
                            certBean=data
                        }
                        //合作方式
                        if (certBean!=null){
                            if (certBean!!.join!=null){
                                if (certBean!!.join.name.size>0){
                                    // id and name are parallel lists read by the same index. If id
                                    // is shorter than name, an IndexOutOfBoundsException ends all
                                    // remaining work through the outer catch.
                                    for (i in 0 until certBean!!.join.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.join.name[i])){
                                            // Drops the prompt entry and empty names, so only real
                                            // options can be chosen.
                                            if (!certBean!!.join.name[i].equals("请选择合作方式")){
                                                var item=CooperationItemBean()
                                                item.id=certBean!!.join.id[i]
                                                item.name=certBean!!.join.name[i]
                                                CooperationItemList.add(item)
                                            }
                                        }
                                    }
                                }
                            }
                            //证书状态
                            if (certBean!!.certstate!=null){
                                if (certBean!!.certstate.name.size>0){
                                    for (i in 0 until certBean!!.certstate.name.size){
                                        // Unlike the other sections, nothing is filtered here, so
                                        // empty names are kept as options.
                                        var item=JoinCertStateItemBean()
                                        item.id=certBean!!.certstate.id[i]
                                        item.name=certBean!!.certstate.name[i]
                                        // Id "0" is always shown as "不限", whatever name the server
                                        // sent for it.
                                        if (item.id=="0"){
                                            item.name="不限"
                                        }
                                        CertStateItemList.add(item)
                                    }
                                }
                            }
                            //薪资要求
                            if (certBean!!.salary!=null){
                                if (certBean!!.salary.name.size>0){
                                    for (i in 0 until certBean!!.salary.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.salary.name[i])){
                                            if (!certBean!!.salary.name[i].equals("请选择薪资要求")){
                                                var item=CertSalaryItemBean()
                                                item.id=certBean!!.salary.id[i]
                                                item.name=certBean!!.salary.name[i]
                                                CertSalaryItemList.add(item)
                                            }
                                        }
                                    }
                                }
                            }
                            //社保年限
                            if (certBean!!.social!=null){
                                if (certBean!!.social.name.size>0){
                                    for (i in 0 until certBean!!.social.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.social.name[i])){
                                            if (!certBean!!.social.name[i].equals("请选择社保年限")){
                                                var item=SocialItemBean()
                                                item.id=certBean!!.social.id[i]
                                                item.name=certBean!!.social.name[i]
                                                SocialItemList.add(item)
                                            }
                                        }
                                    }
                                }
                            }
                            //合作年限
                            if (certBean!!.joinyears!=null){
                                if (certBean!!.joinyears.name.size>0){
                                    for (i in 0 until certBean!!.joinyears.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[i])){
                                            // The prompt entry is swapped for an id "0" "不限"
                                            // option in the same position, and its own id is
                                            // dropped. For example, names ["请选择合作年限","1年"] with
                                            // ids ["a","b"] give [("0","不限"),("b","1年")].
                                            if (certBean!!.joinyears.name[i].equals("请选择合作年限")){
                                                var item=JoinYearsItemBean()
                                                item.id="0"
                                                item.name="不限"
                                                JoinYearsItemList.add(item)
                                            }
                                        }
                                        // The same name is checked twice on purpose. An entry
                                        // takes exactly one of the two branches, so each index
                                        // adds at most one item.
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[i])){
                                            if (!certBean!!.joinyears.name[i].equals("请选择合作年限")){
                                                var item=JoinYearsItemBean()
                                                item.id=certBean!!.joinyears.id[i]
                                                item.name=certBean!!.joinyears.name[i]
                                                JoinYearsItemList.add(item)
                                            }
                                        }
                                    }
                                }

                            }
                            //注册情况
                            if (certBean!!.situation!=null){
                                if (certBean!!.situation.name.size>0){
                                    for (i in 0 until certBean!!.situation.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[i])){
                                            // Same swap as in the cooperation-years section: the
                                            // prompt entry becomes id "0" "不限".
                                            if (certBean!!.situation.name[i].equals("请选择注册情况")){
                                                var item=RegistrationStatusItemBean()
                                                item.id="0"
                                                item.name="不限"
                                                RegistrationStatusItemList.add(item)
                                            }
                                        }
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[i])){
                                            if (!certBean!!.situation.name[i].equals("请选择注册情况")){
                                                var item=RegistrationStatusItemBean()
                                                item.id=certBean!!.situation.id[i]
                                                item.name=certBean!!.situation.name[i]
                                                RegistrationStatusItemList.add(item)
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // Restore pattern used by each block below. Every item is first
                        // deselected, and only the item whose id equals the saved value is
                        // selected and shown in its TextView. If nothing matches, all items stay
                        // unselected and the TextView keeps its text.
                        if (!TextUtils.isEmpty(salary_n)){
                            // Each block has its own try, so an error while restoring one list
                            // does not stop the others.
                            try {
                                if (  CertSalaryItemList.size>0){
                                    for (ii in 0 until CertSalaryItemList.size){
                                        CertSalaryItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(salary_n)){
                                            if (salary_n== CertSalaryItemList.get(ii).id){
                                                CertSalaryItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_cer_salary).setText(  CertSalaryItemList.get(ii).name)
                                            }
                                        }
                                    }


                                }
                            }catch (e:Exception){

                            }
                        }

                        if (!TextUtils.isEmpty(join_years)){
                            try {
                                if (  JoinYearsItemList.size>0){
                                    for (ii in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(join_years)){
                                            if (join_years== JoinYearsItemList.get(ii).id){
                                                JoinYearsItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_cooperation_years).setText(  JoinYearsItemList.get(ii).name)
                                            }
                                        }
                                    }


                                }
                            }catch (e:Exception){

                            }
                        }
                        if (!TextUtils.isEmpty(join_type)){
                            try { if (  CooperationItemList.size>0){
                                for (ii in 0 until CooperationItemList.size){
                                    CooperationItemList.get(ii).setSelect(false)
                                    if (!TextUtils.isEmpty(join_type)){
                                        if (join_type== CooperationItemList.get(ii).id){
                                            CooperationItemList.get(ii).setSelect(true)
                                            findViewById<TextView>(R.id.tv_cooperation_method).setText(  CooperationItemList.get(ii).name)
                                        }
                                    }
                                }
                            }
                            }catch (e:Exception){

                            }

                        }
                        if (!TextUtils.isEmpty(social_time)){
                            try {
                                if (  SocialItemList.size>0){
                                    for (ii in 0 until SocialItemList.size){
                                        SocialItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(social_time)){
                                            if (social_time== SocialItemList.get(ii).id){
                                                SocialItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_social_security_period).setText( SocialItemList.get(ii).name)
                                            }
                                        }
                                    }


                                }
                            }catch (e:Exception){

                            }

                        }
                        if (!TextUtils.isEmpty(cert_state)){
                            try {
                                if (  RegistrationStatusItemList.size>0){
                                    for (ii in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(reg_situation)){
                                            if (reg_situation== RegistrationStatusItemList.get(ii).id){
                                                RegistrationStatusItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_registration_status).setText(  RegistrationStatusItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }
                        // Restores the registration status from reg_situation and sets
                        // tv_registration_status.
                        if (!TextUtils.isEmpty(reg_situation)){
                            try {
                                if (  RegistrationStatusItemList.size>0){
                                    for (ii in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(reg_situation)){
                                            if (reg_situation== RegistrationStatusItemList.get(ii).id){
                                                RegistrationStatusItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_registration_status).setText(  RegistrationStatusItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }
                        // Ids are compared as strings, so "0" matches the substituted "不限" entry.
                        if (!TextUtils.isEmpty(cert_state)){
                            try {
                                if (  CertStateItemList.size>0){
                                    for (ii in 0 until CertStateItemList.size){
                                        CertStateItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(cert_state)){
                                            if (cert_state== CertStateItemList.get(ii).id){
                                                CertStateItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_certificate_status).setText(  CertStateItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }

                        // Running this a second time gives the same result, because every item is
                        // reset before matching.
                        if (!TextUtils.isEmpty(join_years)){
                            try {
                                if (  JoinYearsItemList.size>0){
                                    for (ii in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(join_years)){
                                            if (join_years== JoinYearsItemList.get(ii).id){
                                                JoinYearsItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_cooperation_years).setText(  JoinYearsItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }

                        // These run only after every list is filled and its selection flags are
                        // restored.
                        CertStateToastView("证书类型")
                        CooperationToastView("合作方式")
                        SocialToastView("社保年限")
                        JoinYearsToastView("合作年限")
                        RegistrationStatusToastView("注册情况")
                        CertSalaryToastView("薪资要求")

                        // The adapters receive the same list instances filled above, not copies
                        // made here.
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_social.updatalist(SocialItemList)
                        adapter_registration_status.updatalist(RegistrationStatusItemList)

                    }else{
                        // A non-200 code only shows the server message. The lists and the saved
                        // choices are left untouched.
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                }catch (e:Exception){

                }
            }

            // On a network failure only the dialog is closed, and the option lists keep their
            // current contents.
            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
