package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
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

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    private var salaryitemBean: SalaryitemBean? = null
    private var showSalaryDialog: PopupWindow? = null
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter //期望月薪
    private var salary: String =""
    private var DataComBean: ComBean.DataBean? = null

    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = java.util.ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var SalaryItemList: MutableList<SalaryitemBean> = java.util.ArrayList<SalaryitemBean>()
    private var EduItemList: MutableList<EduItemBean> = java.util.ArrayList<EduItemBean>()
    private var ExpBeanList: MutableList<ExpItemBean> = java.util.ArrayList<ExpItemBean>()


    //-------------------------- 期望月薪 -----------------
    private fun SalaryToastView(data: String) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)

        // The PopupWindow is built only once. Later calls reuse it with the settings made here.
        if (showSalaryDialog == null) { //判断当前dialog是否已经创建 防止重复弹出
            showSalaryDialog = PopupWindow(view, -1, -1, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false //true点击空白区域PopupWindow会消失
            // A fully transparent background, so only the inflated layout's own colours show.
            val dw = ColorDrawable(0x00000000)
            showSalaryDialog!!.setBackgroundDrawable(dw)
            showSalaryDialog!!.width = -1
            showSalaryDialog!!.height = -1
            MyUtil.backgroundAlpha(this, 1f)
        }
        // A missing view or a failed cast is swallowed here. The popup then keeps no listeners,
        // and adapter_job_salary may stay unassigned for bindDigital.
        try {
            val mSource = view.findViewById(R.id.ll_previous) as LinearLayout
            val mCancel = view.findViewById(R.id.cl_item) as ConstraintLayout
            val mReset = view.findViewById(R.id.job_search_reset) as TextView
            val mSubmit = view.findViewById(R.id.job_serach_submit) as TextView
            val rv = view.findViewById(R.id.rv_job_salary) as RecyclerView
            val salary_Tv = view.findViewById(R.id.job_search_TvItem) as TextView
            // With empty data the header text view is left as the layout inflates it.
            if (!TextUtils.isEmpty(data)) {
                    salary_Tv.visibility = View.VISIBLE
                    salary_Tv.text=data
            }
            if (rv.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                // Salary options are laid out three per row.
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_job_salary
                val dimension = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawableGap: Drawable = ColorDrawable(color)
                rv.addItemDecoration(NormalVerGLRVDecoration(dimension, drawableGap))
            } else {
                rv.adapter = adapter_job_salary
            }
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            mCancel.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }
            //重置
            mReset.setOnClickListener {
                val selectListSize: Int = SalaryItemList!!.size
                for (i in 0 until selectListSize) {
                    SalaryItemList!![i].isSelect = false
                }
                // Clearing the chosen item makes the next submit send an empty salary.
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            //确定
            mSubmit.setOnClickListener {
                // Reset first, so a submit with nothing selected sends an empty salary instead of
                // the last choice.
                salary =""
                salaryitemBean?.let {
                    salary = salaryitemBean!!.id
                }
                // The list reloads with the new salary before the popup closes.
                loadData()
                showSalaryDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 数据字典筛选
     */
    private fun bindDigital() {
        // With no dictionary data nothing is rebuilt, and the lists keep their previous contents.
        if(DataComBean !=null){
            // The lists are cleared before refilling, so repeated calls do not duplicate entries.
            SalaryItemList.clear()
            EduItemList.clear()
            ExpBeanList.clear()

            if(DataComBean!!.salary != null && DataComBean!!.salary.name_select !=null && DataComBean!!.salary.name_select!!.size >0){
                val size = DataComBean!!.salary.name_select!!.size
                for (i in 0 until size) {
                    val salaryitemBean= SalaryitemBean()
                    // The id list is indexed by the size of name_select, so id must have at least
                    // as many entries, or get(i) throws.
                    salaryitemBean.id = DataComBean!!.salary.id!!.get(i) as String
                    salaryitemBean.name = DataComBean!!.salary.name_select!!.get(i) as String
                    SalaryItemList.add(salaryitemBean);
                }
            }

            if(DataComBean!!.report.id !=null && DataComBean!!.report.id!!.size >0){
                val size = DataComBean!!.report.id!!.size
                for (i in 0 until size) {
                    val reportItemBean = ReportItemBean()
                    reportItemBean.id = DataComBean!!.report.id!!.get(i) as String
                    reportItemBean.name = DataComBean!!.report.name!!.get(i) as String
                }
            }
            if(DataComBean!!.mun.id !=null && DataComBean!!.mun.id!!.size >0){
                val size = DataComBean!!.mun.id!!.size
                for (i in 0 until size) {
                    val item = MunItemBean()
                    item.id =DataComBean!!.mun.id!!.get(i) as String
                    item.name = DataComBean!!.mun.name!!.get(i) as String
                }
            }
            if(DataComBean!!.welfare !=null && DataComBean!!.welfare.size >0){
                val size = DataComBean!!.welfare.size
                for (i in 0 until size) {
                    val item = WelfareItemBean()
                    item.id =( DataComBean!!.welfare.get(i) as ComBean.DataBean.WelfareBean ).id
                    item.name = ( DataComBean!!.welfare.get(i) as ComBean.DataBean.WelfareBean ).name
                }
            }
            // edu.id and edu.name are parallel lists: name needs at least as many entries as id.
            // The same holds for exp below.
            if(DataComBean!!.edu.id!=null && DataComBean!!.edu.id.size>0){
                val size = DataComBean!!.edu.id.size
                for (i in 0 until size) {
                    val item = EduItemBean()
                    item.id = DataComBean!!.edu.id[i] as String
                    item.name = DataComBean!!.edu.name[i] as String
                    EduItemList.add(item);
                }
            }
            if(DataComBean!!.exp.id !=null && DataComBean!!.exp.id.size >0) {
                val size = DataComBean!!.exp.id.size
                for (i in 0 until size) {
                    val item = ExpItemBean()
                    item.id = DataComBean!!.exp.id.get(i) as String
                    item.name = DataComBean!!.exp.name.get(i) as String
                    ExpBeanList.add(item)
                }
            }
            SalaryToastView("期望月薪")
            EduToastView("学历")
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_exp.updatalist(ExpBeanList)
        }
    }

}
