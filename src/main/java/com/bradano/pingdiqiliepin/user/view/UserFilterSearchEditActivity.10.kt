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
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Filter editing screen: getCert loads the option dictionaries, fills the per-group item lists,
 * marks the previously chosen id in each group and writes that entry's name into its label.
 */
class UserFilterSearchEditActivity : MBaseActivity(),View.OnClickListener {

    /**
     * Must be assigned before getCert runs; the enqueue call sits outside any try, so an unset
     * service throws straight out of getCert.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Selected ids per filter group, matched against item ids after loading; an empty string means
     * nothing is preselected and that group's label is left as it is.
     */
    private var salary_n: String = ""
    private var join_years: String = ""
    private var join_type: String = ""
    private var social_time: String = ""
    private var reg_situation: String = ""
    private var cert_state: String = ""


    /**
     * These lists are only ever appended to in the shown code, so each further successful getCert
     * response adds every entry again.
     */
    private val CooperationItemList : MutableList<CooperationItemBean> = ArrayList()
    private val SocialItemList : MutableList<SocialItemBean> = ArrayList()
    private val CertSalaryItemList : MutableList<CertSalaryItemBean> = ArrayList()
    private val JoinYearsItemList : MutableList<JoinYearsItemBean> = ArrayList()
    private val RegistrationStatusItemList : MutableList<RegistrationStatusItemBean> = ArrayList()
    private val CertStateItemList : MutableList<JoinCertStateItemBean> = ArrayList()

    private var certBean : CertBean.DataBean? =null
    /**
     * The adapters must be initialised before a response arrives; otherwise updatalist throws
     * inside the outer try and the adapters are silently skipped.
     */
    private lateinit var adapter_join_years: JobItemJoinYearsCAPAdapter
    private lateinit var adapter_social: JobItemSocialCAPAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusCAPAdapter


    /**
     * 获取证书数字字典
     */
    private  fun getCert(){
        // The cast assumes putAddConstantParams hands back a TreeMap; any other map type fails
        // here with ClassCastException before the request is sent.
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        // The token is added only when one is stored, so a logged-out request goes out without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCert(map).enqueue(object : Callback<CertBean> {
            override fun onResponse(
                call: Call<CertBean>,
                response: Response<CertBean>
            ) {
                // The loading dialog is closed before parsing, so it closes even when parsing
                // below throws.
                onDialogEnd()
                // Any exception in here, including a null body on an unsuccessful HTTP response,
                // ends the callback silently: no toast, and the remaining groups and adapters are
                // not updated.
                try {
                    // This is the code inside the payload, checked separately from the HTTP
                    // status.
                    if (response.body()!!.code==200){
                        // A null data field keeps whatever certBean held before rather than
                        // clearing it.
                        response.body()!!.data?.let {
                            certBean = it
                        }
                        if (certBean!=null){
                            if (certBean!!.join!=null){
                                if (certBean!!.join.name.size>0){
                                    // name and id are read with the same index, so id must be at
                                    // least as long as name; a shorter id list throws and aborts
                                    // every group after this one.
                                    for (i in 0 until  certBean!!.join.name.size){
                                        if (!TextUtils.isEmpty( certBean!!.join.name[i])){
                                            // The placeholder prompt entry is dropped, and so are
                                            // empty names, so list positions do not line up with
                                            // the server arrays.
                                            if (!certBean!!.join.name[i].equals("请选择合作方式")){
                                                val joinItemBean = CooperationItemBean();
                                                joinItemBean.id =certBean!!.join.id[i]
                                                joinItemBean.name= certBean!!.join.name[i]
                                                CooperationItemList.add(joinItemBean)
                                            }

                                        }
                                    }
                                }
                            }
                            if (certBean!!.certstate!=null){
                                if (certBean!!.certstate.name.size>0){
                                    for (i in 0 until (certBean!!.certstate.name.size)){

                                        // Unlike the other groups, certstate keeps every entry,
                                        // including empty names; only the label of the entry with
                                        // id "0" is replaced.
                                        val certStateBean = JoinCertStateItemBean()
                                        certStateBean.id=certBean!!.certstate.id[i]
                                        certStateBean.name= certBean!!.certstate.name[i]
                                        if (certStateBean.id == "0"){
                                            certStateBean.name="不限"
                                        }

                                        CertStateItemList.add(certStateBean)
                                    }
                                }
                            }

                            if (certBean!!.salary!=null){
                                if (certBean!!.salary.name.size>0){
                                    for (i in 0 until  certBean!!.salary.name.size){
                                        if (!TextUtils.isEmpty( certBean!!.salary.name[i])){
                                            if (!certBean!!.salary.name[i].equals("请选择薪资要求")){
                                                val certSalaryBean = CertSalaryItemBean();
                                                certSalaryBean.id=certBean!!.salary.id[i]
                                                certSalaryBean.name= certBean!!.salary.name[i]
                                                CertSalaryItemList.add(certSalaryBean)
                                            }

                                        }
                                    }
                                }
                            }


                            if (certBean!!.social!=null){
                                if (certBean!!.social.name.size>0){
                                    for (i in 0 until (certBean!!.social.name.size)){
                                        if (!TextUtils.isEmpty(certBean!!.social.name.get(i))){
                                            if (!certBean!!.social.name.get(i).equals("请选择社保年限")){
                                                val socialBean = SocialItemBean();
                                                socialBean.id =certBean!!.social.id.get(i)
                                                socialBean.name= certBean!!.social.name.get(i)
                                                SocialItemList.add(socialBean)
                                            }
                                        }

                                    }
                                }
                            }
                            if (certBean!!.joinyears!=null){
                                if (certBean!!.joinyears.name.size>0){
                                    for (i in 0 until (certBean!!.joinyears.name.size)){
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name.get(i))){
                                            // The joinyears placeholder is not dropped but turned
                                            // into an id "0" entry at the same position. For
                                            // example, names [prompt, A, B] give [("0","不限"),
                                            // (id1,A), (id2,B)].
                                            if ((certBean!!.joinyears.name.get(i)).equals("请选择合作年限")){
                                                val    joinYearsBean = JoinYearsItemBean()
                                                joinYearsBean.id="0"
                                                joinYearsBean.name="不限"
                                                JoinYearsItemList.add(joinYearsBean)
                                            }
                                        }



                                        // Every other non-empty entry is copied as is; the two
                                        // checks are exclusive, so each index adds at most one
                                        // item.
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name.get(i))){
                                            if (!certBean!!.joinyears.name.get(i).equals("请选择合作年限")){
                                                val    joinYearsBean = JoinYearsItemBean()
                                                joinYearsBean.id =certBean!!.joinyears.id.get(i)
                                                joinYearsBean.name= certBean!!.joinyears.name.get(i)
                                                JoinYearsItemList.add(joinYearsBean)
                                            }

                                        }
                                    }
                                }
                            }

                            if (certBean!!.situation!=null){
                                if (certBean!!.situation.name.size>0){
                                    for (i in 0 until (certBean!!.situation.name.size)){

                                        if (!TextUtils.isEmpty(certBean!!.situation.name.get(i))){
                                            // Same scheme as joinyears: the prompt entry becomes
                                            // the id "0" catch-all, and the other non-empty
                                            // entries are copied.
                                            if ((certBean!!.situation.name.get(i)).equals("请选择注册情况")){
                                                val    registrationStatusBean = RegistrationStatusItemBean()
                                                registrationStatusBean.id="0"
                                                registrationStatusBean.name="不限"
                                                RegistrationStatusItemList.add(registrationStatusBean)
                                            }
                                        }

                                        if (!TextUtils.isEmpty(certBean!!.situation.name.get(i))){
                                            if (!certBean!!.situation.name.get(i).equals("请选择注册情况")){
                                                val   registrationStatusBean = RegistrationStatusItemBean()
                                                registrationStatusBean.id =certBean!!.situation.id[i]
                                                registrationStatusBean.name= certBean!!.situation.name[i]
                                                RegistrationStatusItemList.add(registrationStatusBean)
                                            }
                                        }


                                    }
                                }
                            }

                        }

                        // Preselection pattern used by each block below: clear every isSelect,
                        // then set it on the entry whose id equals the saved value and show that
                        // entry's name. If no id matches, nothing stays selected and the label
                        // keeps its old text.
                        if (!TextUtils.isEmpty(salary_n)) {
                            // Each group has its own try, so a failure in one group, such as a
                            // missing view, does not stop the groups after it.
                            try{
                                if (CertSalaryItemList!=null&&CertSalaryItemList.size>0){
                                    for (i in 0 until CertSalaryItemList.size){
                                        CertSalaryItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(salary_n)&&salary_n.equals(CertSalaryItemList.get(i).id)){
                                            CertSalaryItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cer_salary).text = CertSalaryItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }
                        }
                        if (!TextUtils.isEmpty(join_years)){
                            try{
                                if (JoinYearsItemList!=null&&JoinYearsItemList.size>0){
                                    for (i in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(join_years)&&join_years.equals(JoinYearsItemList.get(i).id)){
                                            JoinYearsItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cooperation_years).text = JoinYearsItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }
                        }

                        // Ids are compared as strings, so a saved value must match the server id
                        // exactly; a value of "0" matches only the id "0" entries added above.
                        if (!TextUtils.isEmpty(join_type)){
                            try{
                                if (CooperationItemList!=null&&CooperationItemList.size>0){
                                    for (i in 0 until CooperationItemList.size){
                                        CooperationItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(join_type)&&join_type.equals(CooperationItemList.get(i).id)){
                                            CooperationItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cooperation_method).text =CooperationItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }

                        if (!TextUtils.isEmpty(social_time)){
                            try{
                                if (SocialItemList!=null&&SocialItemList.size>0){
                                    for (i in 0 until SocialItemList.size){
                                        SocialItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(social_time)&&social_time.equals(SocialItemList.get(i).id)){
                                            SocialItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_social_security_period).text =SocialItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        if (!TextUtils.isEmpty(cert_state)){
                            try{
                                if (RegistrationStatusItemList!=null&&RegistrationStatusItemList.size>0){
                                    for (i in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(reg_situation)&&reg_situation.equals(RegistrationStatusItemList.get(i).id)){
                                            RegistrationStatusItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_registration_status).text =RegistrationStatusItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        if (!TextUtils.isEmpty(reg_situation)){
                            try{
                                if (RegistrationStatusItemList!=null&&RegistrationStatusItemList.size>0){
                                    for (i in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(reg_situation)&&reg_situation.equals(RegistrationStatusItemList.get(i).id)){
                                            RegistrationStatusItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_registration_status).text =RegistrationStatusItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        if (!TextUtils.isEmpty(cert_state)){
                            try{
                                if (CertStateItemList!=null&&CertStateItemList.size>0){
                                    for (i in 0 until CertStateItemList.size){
                                        CertStateItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(cert_state)&&cert_state.equals(CertStateItemList.get(i).id)){
                                            CertStateItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_certificate_status).text =CertStateItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }

                        if (!TextUtils.isEmpty(join_years)){
                            try{
                                if (JoinYearsItemList!=null&&JoinYearsItemList.size>0){
                                    for (i in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(join_years)&&join_years.equals(JoinYearsItemList.get(i).id)){
                                            JoinYearsItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cooperation_years).text = JoinYearsItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        // These run only after all lists are filled and their isSelect flags are
                        // set.
                        CertStateToastView("证书类型")

                        CooperationToastView("合作方式")
                        SocialToastView("社保年限")
                        JoinYearsToastView("合作年限")
                        RegistrationStatusToastView("注册情况")

                        CertSalaryToastView("薪资要求")
                        // Only these three groups are handed to adapters here, and only after
                        // their selection flags are final.
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_social.updatalist(SocialItemList)
                        adapter_registration_status.updatalist(RegistrationStatusItemList)


                    }else{
                        // A non-200 payload shows the server's message and leaves all lists and
                        // labels unchanged.
                        ToastUtil.showToast(this@UserFilterSearchEditActivity.context, response.body()!!.message)
                    }
                }catch (e: Exception) {

                }
            }

            // On a transport failure only the dialog is closed; no message is shown and the lists
            // keep their previous contents.
            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }
}
