package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceAdapter

class UserFilterEditActivity : MBaseActivity(),  View.OnClickListener {
    /************数据*************************/

    private var exp=""//经验
    private var DataComBean: ComBean.DataBean? = null

    private var EduItemList = ArrayList<EduItemBean>()
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_edu_h: JobItemHotEduAdapter
    
    private var rv_job_salary_id:String=""
    private var SalaryItemList = ArrayList<SalaryitemBean>()
    private var HotSalaryItemList = ArrayList<SalaryitemBean>()
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryAdapter
    
    private  var welfare=""
    private  var welfare_name=""
    private var WelfareItemList = ArrayList<WelfareItemBean>()
    private lateinit var adapter_welfare: JobItemWelfareAdapter
    
    private  var edu=""
    private  var mun=""
    private  var report=""
    private var  MunItemList = ArrayList<MunItemBean>()
    private var  ReportItemList = ArrayList<ReportItemBean>()
    private lateinit var adapter_team: JobItemTeamAdapter
    private lateinit var adapter_report: JobItemReportAdapter
    
    private var ExpBeanList = ArrayList<ExpItemBean>()
    private lateinit var adapter_work_experience: JobItemWorkExperienceAdapter

    private var class_name = ""
    private var class_name_tab = ""

    /**
     * Builds the option list for each filter from DataComBean, marks the entries whose id equals
     * the stored value, and shows the matching name. This does nothing while DataComBean is null.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            SalaryItemList.clear()
            if(SalaryItemList!=null){
                HotSalaryItemList.clear()
            }
            ExpBeanList.clear()



            if (DataComBean!!.exp.id!=null){
                if (DataComBean!!.exp.id.size>0){
                    var size=DataComBean!!.exp.id.size
                    for (i in 0 until size){
                        var item_=ExpItemBean()
                        item_.id=DataComBean!!.exp.id[i]
                        // The exp name array is read at the same index as its id array and must be
                        // at least as long.
                        item_.name=DataComBean!!.exp.name[i]

                        ExpBeanList.add(item_)
                    }
                }
            }



            if(DataComBean!!.salary!=null){
                if (DataComBean!!.salary.id!=null){
                    if (DataComBean!!.salary.id.size>0){
                        // Id "0" marks the "不限" entry. It is added only when the server sends at
                        // least one salary id, so an empty list stays empty.
                        var  itemBean_="0"
                        var  itemBean=SalaryitemBean()
                        itemBean.id =itemBean_
                        itemBean.name = "不限"
                        HotSalaryItemList.add(itemBean)
                        var size=DataComBean!!.salary.id.size
                        for (i in 0 until size){
                            var  item_=SalaryitemBean()
                            item_.id=DataComBean!!.salary.id[i]
                            // Salary names come from name_select, read at the same index as id, so
                            // name_select must have at least as many entries as id.
                            item_.name=DataComBean!!.salary.name_select[i]
                            SalaryItemList.add(item_)
                            // The hot list holds "不限" plus at most the first five salary options.
                            // With 8 salary ids it has 6 entries while SalaryItemList has 8.
                            if(i<5){
                                var  item_=SalaryitemBean()
                                item_.id=DataComBean!!.salary.id[i]
                                item_.name=DataComBean!!.salary.name_select[i]
                                HotSalaryItemList.add(item_)
                            }

                        }
                    }
                }
            }

            if (DataComBean!!.report.id!=null){
                if (DataComBean!!.report.id.size>0){
                    var size=DataComBean!!.report.id.size
                    for (i in 0 until size){
                        var item_=ReportItemBean()
                        item_.id=DataComBean!!.report.id[i]
                        item_.name=DataComBean!!.report.name[i]

                        ReportItemList.add(item_)
                    }
                }
            }

            if (DataComBean!!.mun.id!=null){
                if (DataComBean!!.mun.id.size>0){
                    var size=DataComBean!!.mun.id.size
                    for (i in 0 until size){
                        var item_=MunItemBean()
                        item_.id=DataComBean!!.mun.id[i]
                        item_.name=DataComBean!!.mun.name[i]

                        MunItemList.add(item_)
                    }
                }
            }
            if (DataComBean!!.welfare!=null){
                if (DataComBean!!.welfare.size>0){
                    // Id "0" is the "不限" welfare entry, placed first. It exists only when welfare
                    // has entries.
                    var  itemBean_="0"
                    var  itemBean=WelfareItemBean()
                    itemBean.id =itemBean_
                    itemBean.name = "不限"
                    WelfareItemList.add(itemBean)
                    var size=DataComBean!!.welfare.size
                    for (i in 0 until size){
                        var item_=WelfareItemBean()
                        // Every welfare element is cast to WelfareBean, so any other element type
                        // throws ClassCastException.
                        item_.id=(DataComBean!!.welfare[i] as ComBean.DataBean.WelfareBean).id
                        item_.name=(DataComBean!!.welfare[i] as ComBean.DataBean.WelfareBean).name

                        WelfareItemList.add(item_)
                    }
                }
            }




            if (DataComBean!!.edu.id!=null){
                if (DataComBean!!.edu.id.size>0){

                    var size=DataComBean!!.edu.id.size
                    for (i in 0 until size){
                        var item_=EduItemBean()
                        item_.id=DataComBean!!.edu.id[i]
                        item_.name=DataComBean!!.edu.name[i]

                        EduItemList.add(item_)
                    }
                }
            }





            // welfare holds either one id or several ids separated by commas. An empty value
            // leaves every welfare flag untouched.
            if(!TextUtils.isEmpty(welfare)){
                // Any exception while marking is caught and dropped. The lists are still passed to
                // the adapters below with whatever flags were set.
                try {
                    // For a comma list the welfare names are joined with no separator, in
                    // WelfareItemList order rather than the order in the string. With welfare
                    // "7,3" and items 3 "A" and 7 "B", the text becomes "AB".
                    if (welfare.contains(",")) {
                        var strarry: Array<String> = welfare.split(",").toTypedArray()

                        if (WelfareItemList.size > 0) {
                            var size = WelfareItemList.size
                            // The name is built locally and then stored even when nothing matched,
                            // which replaces any earlier welfare_name with "".
                            var welfare_name: String = ""
                            for (i in 0 until size) {
                                WelfareItemList[i].select = false
                                if (strarry.isNotEmpty()) {
                                    for (j in strarry) {
                                        if (j == WelfareItemList[i].id) {
                                            welfare_name += WelfareItemList[i].name
                                            WelfareItemList[i].select = true
                                        }
                                    }
                                }
                            }
                            this.welfare_name = welfare_name
                            findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                        }
                    } else {

                        if (WelfareItemList.size > 0) {
                            var size = WelfareItemList.size
                            for (i in 0 until size) {
                                WelfareItemList[i].select = false
                                if (!TextUtils.isEmpty(welfare)) {
                                    if (welfare == WelfareItemList[i].id) {
                                        WelfareItemList[i].select = true
                                        // The TextView is set from the field just assigned, so it
                                        // shows the matched item's name.
                                        this.welfare_name = WelfareItemList[i].name
                                        findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                                    }
                                }


                            }
                        }

                    }

                }catch (e:Exception){

                }
            }



            if (!TextUtils.isEmpty(edu)) {
                try {
                    if (EduItemList.size > 0) {
                        var size = EduItemList.size
                        for (i in 0 until size) {
                            // Every flag is reset before matching, so only the item equal to edu
                            // ends up selected.
                            EduItemList[i].select = false
                            if (!TextUtils.isEmpty(edu)) {
                                if (edu == EduItemList[i].id) {
                                    EduItemList[i].select = true
                                    findViewById<TextView>(R.id.tv_education).text =
                                        EduItemList[i].name
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }




            if (!TextUtils.isEmpty(mun)) {
                try {
                    if (MunItemList.size > 0) {
                        var size = MunItemList.size
                        for (i in 0 until size) {
                            MunItemList[i].select = false
                            if (!TextUtils.isEmpty(mun)) {
                                if (mun == MunItemList[i].id) {
                                    MunItemList[i].select = true
                                    findViewById<TextView>(R.id.tv_team).text = MunItemList[i].name
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }
            if (!TextUtils.isEmpty(report)){
                try {
                    // The report selection is restored only for HomeEnterpriseFragment on tab "0".
                    // Elsewhere every report item keeps its current select flag.
                    if(class_name=="HomeEnterpriseFragment"&&class_name_tab=="0"){
                        if (ReportItemList.size>0){
                            var size=ReportItemList.size
                            for (i in 0 until size){
                                ReportItemList[i].select=false
                                if (!TextUtils.isEmpty(report)){
                                    if (report==ReportItemList[i].id){
                                        ReportItemList[i].select=true
                                        findViewById<TextView>(R.id.tv_duty_time).text=ReportItemList[i].name
                                    }
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }
            if(!TextUtils.isEmpty(exp)){
                try {
                    if (ExpBeanList.size>0){
                        var size=ExpBeanList.size
                        for (i in 0 until size){
                            ExpBeanList[i].select=false
                            if (!TextUtils.isEmpty(exp)){
                                if(exp==ExpBeanList[i].id){
                                    ExpBeanList[i].select=true
                                    findViewById<TextView>(R.id.tv_work_experience).text=ExpBeanList[i].name
                                }

                            }
                        }
                    }

                }catch (e:Exception){

                }

            }
            // Only the hot list is searched for rv_job_salary_id, so a salary id beyond the first
            // five options gets no mark and no text here.
            if (!TextUtils.isEmpty(rv_job_salary_id)){
                try {

                    if (HotSalaryItemList.size>0){
                        var size=HotSalaryItemList.size
                        for (i in 0 until size){
                            HotSalaryItemList[i].select=false
                            if (!TextUtils.isEmpty(rv_job_salary_id)){
                                if (rv_job_salary_id==HotSalaryItemList[i].id){
                                    HotSalaryItemList[i].select=true
                                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text=HotSalaryItemList[i].name
                                    adapter_job_hot_salary.id=HotSalaryItemList[i].id
                                    // the hot list starts with an extra "不限" entry, so its indices are one ahead of the full list
                                    if (i > 0) {
                                        SalaryItemList[i - 1].select=true
                                    }
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }

          
            SalaryToastView("期望月薪")
            EduToastView("学历")
         
            // HomeUserFragment tab "2" labels this filter as company size. Every other caller gets
            // team size, on both the label and the toast view.
            if(class_name=="HomeUserFragment"&&class_name_tab=="2"){
                findViewById<TextView>(R.id.tv_team_).text="公司规模"
                MunToastView("公司规模")
            }else{
                
                findViewById<TextView>(R.id.tv_team_).text="团队规模"
                MunToastView("团队规模")
                
            }
            WelfareToastView("福利范围")
            ReportToastView("到岗时间")
            WorkExperienceToastView("工作经验")

            // The adapters receive the lists only after all select flags are set, so the first
            // display already shows the restored choices.
            adapter_work_experience.updatalist(ExpBeanList)
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_job_hot_salary.updatalist(HotSalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_edu_h.updatalist(EduItemList)
            adapter_welfare.updatalist(WelfareItemList)
            adapter_team.updatalist(MunItemList)
            adapter_report.updatalist(ReportItemList)

        }






    }


}
