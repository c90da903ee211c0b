package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter

/**
 * Activity that handles its own clicks and tab selection; its dictionary lists are filled by
 * bindDigital.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener
{
    private var DataComBean: ComBean.DataBean? = null
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>? = ArrayList()

    // Empty until a salary is confirmed, then the confirmed item's id.
    private var salary = "" //薪酬ID
    private var showSalaryDialog: PopupWindow? = null

    private val SalaryItemList = //薪酬
        mutableListOf<SalaryitemBean>()
    private lateinit var adapter_job_salary: JobItemSalaryAdapter //薪酬适配器
    private var salaryitemBean: SalaryitemBean? = null



    private val EduItemList = //学历
        mutableListOf<EduItemBean>()
    private lateinit var adapter_edu: JobItemEduAdapter //学历适配器
    private val ExpBeanList  //经验
            = mutableListOf<ExpItemBean>()

     //经验适配器

    private lateinit var adapter_exp: JobItemExpAdapter
    /**
     * 薪酬
     */
    private fun SalaryToastView(data: String) {
        val view1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            // Fills the screen. Outside touches do not close it, so dismissing relies on the
            // cl_item tap handler.
            showSalaryDialog = PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog!!.setFocusable(false) //设置PopupWindow不获取焦点
            showSalaryDialog!!.setOutsideTouchable(false)
            // Colour 0x0000 has alpha 0, so the window background is fully transparent.
            val dw = ColorDrawable(0x0000)
            //背景颜色
            showSalaryDialog!!.setBackgroundDrawable(dw)
            showSalaryDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            showSalaryDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1f)

        }
        try {
            val llContent = view1.findViewById<View>(R.id.ll_content) as LinearLayout
            val clItem = view1.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view1.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = view1.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_job_salary = view1.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_how_much = view1.findViewById<View>(R.id.tv_how_much) as TextView
            // With empty data, tv_how_much keeps the visibility and text it has in the layout.
            if (!TextUtils.isEmpty(data)) {
                tv_how_much.visibility = View.VISIBLE
                tv_how_much.text = data
            }
            //薪酬
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(this.context, SalaryItemList)
                // Three columns, with dp_10 spacing from the decoration.
                rv_job_salary.layoutManager = GridLayoutManager(this.context, 3)
                rv_job_salary.adapter = adapter_job_salary
                val bottomPadding = this.context.resources
                    .getDimensionPixelSize(R.dimen.dp_10)
                val dw = ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(bottomPadding, dw))
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            clItem.setOnClickListener { showSalaryDialog!!.dismiss() }
            // Reset only clears the selections and the pending choice. salary and the loaded data
            // stay as they are until confirm.
            tv_reset.setOnClickListener {
                for(i in 0 until  SalaryItemList.size){
                    SalaryItemList[i].select=false
                }
                salaryitemBean=null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            // salary is reset to "" first, so with no pending choice (none picked, or after reset)
            // the reload runs with an empty salary. Otherwise it gets the chosen item's id.
            tv_confirm.setOnClickListener {
                salary=""
                salaryitemBean?.run {
                    salary = id
                }
                loadData()
                showSalaryDialog!!.dismiss()
            }
        }catch (e:java.lang.Exception){

        }
    }



    /**
     * 绑定字典数据
     */
    private fun bindDigital() {
        // Nothing is bound while DataComBean is null. The lists are cleared first so a repeated
        // bind does not append duplicates.
        if (null != DataComBean) {
            SalaryItemList.clear()// 期望月薪
            EduItemList.clear() // 学历
            ExpBeanList.clear()//经验
            // Salary ids are read by the index of name_select, so salary.id must hold at least as
            // many entries as name_select or get(i) throws.
            if (null!=DataComBean!!.salary &&  DataComBean!!.salary.name_select != null) {
                if(DataComBean!!.salary.name_select.size>0){
                    for (i in 0 until DataComBean!!.salary.name_select.size) {
                        val sbean = SalaryitemBean()
                        sbean.id=DataComBean!!.salary.id.get(i)
                        sbean.name=DataComBean!!.salary.name_select.get(i)
                        SalaryItemList.add(sbean)
                    }
                }

            }
            if (DataComBean!!.report.id != null) {
                if(DataComBean!!.report.id.size>0){
                    for (i in 0 until DataComBean!!.report.id.size) {
                        val sbean = ReportItemBean()
                        sbean.id=DataComBean!!.report.id.get(i)
                        sbean.name=DataComBean!!.report.name.get(i)

                    }
                }

            }
            if (DataComBean!!.mun.id != null) {
                if(DataComBean!!.mun.id.size>0){
                    for (i in 0 until DataComBean!!.mun.id.size) {
                        val sbean = MunItemBean()
                        sbean.id=DataComBean!!.mun.id.get(i)
                        sbean.name=DataComBean!!.mun.name.get(i)

                    }
                }

            }
            if (DataComBean!!.welfare != null) {
                if(DataComBean!!.welfare.size>0){
                    for (i in 0 until DataComBean!!.welfare.size) {
                        val sbean = WelfareItemBean()
                        sbean.id=DataComBean!!.welfare.get(i).id
                        sbean.name=DataComBean!!.welfare.get(i).name

                    }
                }

            }
            // Names are read by the index of edu.id, so edu.name must be at least as long as
            // edu.id.
            if (DataComBean!!.edu.id != null) {
                if(DataComBean!!.edu.id.size>0){
                    for (i in 0 until DataComBean!!.edu.id.size) {
                        val sedu = EduItemBean()
                        sedu.id=DataComBean!!.edu.id.get(i)
                        sedu.name=DataComBean!!.edu.name.get(i)
                        EduItemList.add(sedu)
                    }
                }

            }
            if (DataComBean!!.exp.id != null) {
                if(DataComBean!!.exp.id.size>0){
                    for (i in 0 until DataComBean!!.exp.id.size) {
                        val sexp = ExpItemBean()
                        sexp.id=DataComBean!!.exp.id.get(i)
                        sexp.name=DataComBean!!.exp.name.get(i)
                        ExpBeanList.add(sexp)
                    }
                }

            }
            // SalaryToastView assigns the lateinit adapter_job_salary, so it must run before
            // adapter_job_salary.updatalist below, or that call throws
            // UninitializedPropertyAccessException.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            adapter_job_salary.updatalist(SalaryItemList)// 期望月薪
            adapter_edu.updatalist(EduItemList) // 学历
            adapter_exp.updatalist(ExpBeanList)//经验
        }
    }

}
