package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    // 期望月薪
    private var showSalaryDialog: PopupWindow? = null
    /**
     * Id of the confirmed salary option, or empty when none is chosen.
     */
    private var salary = ""
    /**
     * Choice made in the popup; reset sets it to null and confirm reads its id.
     */
    private var salaryitemBean: SalaryitemBean? = null
    private var SalaryItemList: MutableList<SalaryitemBean> = arrayListOf()

    // 教育
    private var EduItemList: MutableList<EduItemBean> = arrayListOf()
    private lateinit var adapter_edu: JobItemEduAdapter

    // 经验
    private var ExpBeanList: MutableList<ExpItemBean> = arrayListOf()
    private lateinit var adapter_exp: JobItemExpAdapter
    private var DataComBean: ComBean.DataBean? = null
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = arrayListOf()

    private fun SalaryToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            // 默认填充parent，把宽高写死成-1了
            showSalaryDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            // 设置动画
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter //设置pop的弹出动画 style
            // With focus and outside touches off, the popup is closed through cl_item or the
            // confirm button.
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false

            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showSalaryDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height =  ViewGroup.LayoutParams.MATCH_PARENT

            MyUtil.backgroundAlpha(this, 1f)
        }

        try {
            val ll_main = view.findViewById<View>(R.id.ll_main) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_make_sure = view.findViewById<View>(R.id.tv_make_sure) as TextView
            val rv_job_salary = view.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            var tv_tit = view.findViewById<View>(R.id.tv_tit) as TextView
            // The title only changes when data is non-empty; otherwise the layout's own visibility
            // stays.
            if (!TextUtils.isEmpty(data)){
                tv_tit.visibility = View.VISIBLE
                tv_tit.text = data
            }
            if (rv_job_salary!!.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(this.context, SalaryItemList)
                // Salary options are laid out three per row.
                rv_job_salary!!.layoutManager = GridLayoutManager(this.context, 3)
                rv_job_salary!!.adapter = adapter_job_salary

                // The gap between grid items is dp_10 converted to pixels.
                val h = this.context.resources.getDimensionPixelSize(R.dimen.dp_10).toInt()
                val drawable = ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))
                rv_job_salary!!.addItemDecoration(NormalVerGLRVDecoration(h, drawable))

            } else {
                rv_job_salary!!.adapter = adapter_job_salary
            }
            // RightItemList is emptied each time the popup view is prepared.
            RightItemList!!.clear()

            cl_item!!.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }

            // Reset clears every select flag and the current choice, so a following confirm sends
            // an empty salary.
            tv_reset!!.setOnClickListener {
                // 重置数据，去掉适配器中的ischeck的值
                for (i in 0 until SalaryItemList.size) {
                    SalaryItemList.get(i).select = false
                }
                this.salaryitemBean = null

                adapter_job_salary.updatalist(SalaryItemList)
            }

            // Confirm copies the chosen option's id into salary, or leaves it empty when nothing
            // is chosen. The refresh header only animates when this screen has a refresh_layout,
            // and loadData runs either way.
            tv_make_sure!!.setOnClickListener {
                salary = ""
                if (salaryitemBean != null) {
                    salary = salaryitemBean!!.id
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    var mSmartRefreshLayout  = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    mSmartRefreshLayout!!.autoRefreshAnimationOnly()
                }
                loadData()
                showSalaryDialog!!.dismiss()
            }
        }catch (e: Exception){}
    }

    private fun bindDigital() {
        if (DataComBean != null) {
            // The lists are emptied first so binding again does not append duplicates.
            SalaryItemList.clear()
            EduItemList.clear()
            ExpBeanList.clear()

            // 期望月薪
            if (DataComBean!!.salary != null && DataComBean!!.salary.name_select != null && DataComBean!!.salary.name_select.size > 0) {
                // Ids are read by the index of name_select, so salary.id needs at least as many
                // entries as name_select or this throws.
                for (i in 0 until DataComBean!!.salary.name_select.size) {
                    val itemBean = SalaryitemBean()
                    itemBean.id = DataComBean!!.salary.id[i]
                    itemBean.name = DataComBean!!.salary.name_select[i]
                    SalaryItemList.add(itemBean)
                }
            }

            if (DataComBean!!.report.id != null && DataComBean!!.report.id!!.size > 0) {
                for (i in 0 until DataComBean!!.report.id!!.size) {
                    val itemBean = ReportItemBean()
                    itemBean.id = DataComBean!!.report.id!![i]
                    itemBean.name = DataComBean!!.report.name[i]

                }
            }

            if (DataComBean!!.mun.id != null && DataComBean!!.mun.id!!.size > 0) {
                for (i in 0 until DataComBean!!.mun.id!!.size) {
                    val itemBean = MunItemBean()
                    itemBean.id = DataComBean!!.mun.id!![i]
                    itemBean.name = DataComBean!!.mun.name!![i]

                }
            }

            // 福利待遇
            if (DataComBean!!.welfare != null && DataComBean!!.welfare.size > 0) {
                for (i in 0 until DataComBean!!.welfare.size) {
                    val itemBean = WelfareItemBean()
                    itemBean.id = DataComBean!!.welfare[i].id
                    itemBean.name = DataComBean!!.welfare[i].name

                }
            }

            // 学历
            if (DataComBean!!.edu.id != null && DataComBean!!.edu.id!!.size > 0) {
                // edu.name is indexed by the positions of edu.id and needs at least as many
                // entries.
                for (i in 0 until DataComBean!!.edu.id!!.size) {
                    val itemBean = EduItemBean()
                    itemBean.id = DataComBean!!.edu.id!![i]
                    itemBean.name = DataComBean!!.edu.name!![i]

                    EduItemList.add(itemBean)
                }
            }

            // 经验
            if (DataComBean!!.exp.id != null && DataComBean!!.exp.id!!.size > 0) {
                // exp.name is indexed by the positions of exp.id and needs at least as many
                // entries.
                for (i in 0 until DataComBean!!.exp.id!!.size) {
                    val itemBean = ExpItemBean()
                    itemBean.id = DataComBean!!.exp.id!![i]
                    itemBean.name = DataComBean!!.exp.name!![i]

                    ExpBeanList.add(itemBean)
                }
            }
            // 期望月薪
            SalaryToastView("期望月薪")
            EduToastView("学历")
            // adapter_job_salary is lateinit and is assigned inside SalaryToastView, so that call
            // must stay above this line.
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_exp.updatalist(ExpBeanList)
        }
        // This runs even when DataComBean is null.
        loadJobData()
    }

}
