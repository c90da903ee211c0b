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
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// Search screen for companies and positions, with salary, education and experience filters.
class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(),
    View.OnClickListener, TabLayout.OnTabSelectedListener {
    private val RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = arrayListOf()
    private var SalaryItemList: MutableList<SalaryitemBean> = arrayListOf()
    private val EduItemList: MutableList<EduItemBean> = arrayListOf()
    private val ExpBeanList: MutableList<ExpItemBean> = arrayListOf()
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private var showSalaryDialog: PopupWindow? = null
    private var DataComBean: ComBean.DataBean? = null
    private var salaryitemBean: SalaryitemBean? = null
    private var salary=""

    private fun SalaryToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        val showView = inflater.inflate(R.layout.dialog_layout_salary, null, false)
        // The popup is built only on the first call and reused afterwards, so its size, animation
        // and background are set once.
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(
                showView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showSalaryDialog?.animationStyle = R.style.DialogBottomEnter
            // This overrides the focusable flag passed to the constructor, so the popup ends up
            // not focusable.
            showSalaryDialog?.isFocusable = false
            showSalaryDialog?.isOutsideTouchable = false
            // An alpha of 0 makes the popup's own background fully transparent.
            val colorDrawable = ColorDrawable(0x00000000)
            showSalaryDialog?.setBackgroundDrawable(colorDrawable)
            showSalaryDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSalaryDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景保持不透明
            MyUtil.backgroundAlpha(this, 1f)
        }
        // Any exception from the view lookups or casts below is caught and ignored; nothing is
        // rethrown.
        try {
            val fabiao_wx_bg = showView.findViewById<View>(R.id.fabiao_wx_bg) as LinearLayout
            val cl_item = showView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = showView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = showView.findViewById<View>(R.id.tv_ok) as TextView
            val rv_job_salary = showView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_tip = showView.findViewById<View>(R.id.tv_tip) as TextView
            // With empty data the tip keeps the visibility set in the layout.
            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.setText(data)
            }
            // The adapter and item decoration are attached only when the list has no adapter, so
            // the spacing decoration is added once per view.
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                // Salary options are laid out three per row.
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter = adapter_job_salary
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val drawable =
                    ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(space, drawable))
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            RightItemList?.clear()
            cl_item.setOnClickListener {
                showSalaryDialog?.dismiss()
            }
            tv_reset.setOnClickListener {
                // Reset clears every selection and the pending choice, but salary stays unchanged
                // until OK is pressed.
                for (i in 0 until SalaryItemList.size) {
                    SalaryItemList[i].isSelect = false
                }
                salaryitemBean=null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            tv_ok.setOnClickListener {
                // salary becomes empty when nothing is chosen, otherwise it takes the chosen
                // item's id.
                salary=""
                if(salaryitemBean!=null){
                    salary=salaryitemBean!!.id
                }
                // This only plays the refresh animation; loadData does the actual load.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                loadData()
                showSalaryDialog?.dismiss()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the filter lists from DataComBean; does nothing while it is null.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            // The lists are cleared first so that repeated calls do not append duplicates.
            SalaryItemList.clear()
            EduItemList.clear()
            ExpBeanList.clear()
            if (DataComBean!!.salary != null) {
                if (DataComBean!!.salary.name_select != null) {
                    if (DataComBean!!.salary.name_select.size > 0) {
                        for (i in 0 until DataComBean!!.salary.name_select.size) {
                            val bean=SalaryitemBean()
                            // id and name_select are paired by index, so id must have at least as
                            // many entries as name_select or get throws.
                            bean.id=DataComBean!!.salary.id.get(i)
                            bean.name=DataComBean!!.salary.name_select.get(i)
                            SalaryItemList.add(bean)
                        }
                    }
                }
            }
            if (DataComBean!!.report.id != null) {
                if (DataComBean!!.report.id.size > 0) {
                    for (i in 0 until DataComBean!!.report.id.size) {
                        val bean=ReportItemBean()
                        bean.id=DataComBean!!.report.id.get(i)
                        bean.name=DataComBean!!.report.name.get(i)
                    }
                }
            }

            if (DataComBean!!.mun.id != null) {
                if (DataComBean!!.mun.id.size > 0) {
                    for (i in 0 until DataComBean!!.mun.id.size) {
                        val bean=MunItemBean()
                        bean.id=DataComBean!!.mun.id.get(i)
                        bean.name=DataComBean!!.mun.name.get(i)
                    }
                }
            }
            if (DataComBean!!.welfare != null) {
                if (DataComBean!!.welfare.size > 0) {
                    for (i in 0 until DataComBean!!.welfare.size) {
                        val bean=WelfareItemBean()
                        bean.id=DataComBean!!.welfare.get(i).id
                        bean.name=DataComBean!!.welfare.get(i).name
                    }

                }
            }
            if (DataComBean!!.edu.id != null) {
                if (DataComBean!!.edu.id.size > 0) {
                    // Pairs id with name by index, so name must have at least as many entries as
                    // id.
                    for (i in 0 until DataComBean!!.edu.id.size) {
                        val bean=EduItemBean()
                        bean.id=DataComBean!!.edu.id.get(i)
                        bean.name=DataComBean!!.edu.name.get(i)
                        EduItemList.add(bean)
                    }
                }
            }
            if (DataComBean!!.exp.id != null) {
                if (DataComBean!!.exp.id.size > 0) {
                    for (i in 0 until DataComBean!!.exp.id.size) {
                        val bean=ExpItemBean()
                        bean.id=DataComBean!!.exp.id.get(i)
                        bean.name=DataComBean!!.exp.name.get(i)
                        ExpBeanList.add(bean)
                    }
                }
            }
            // SalaryToastView must run before adapter_job_salary is used below, because that
            // lateinit adapter is assigned inside it.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            // This refreshes the adapter with the rebuilt salary list.
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_exp.updatalist(ExpBeanList)
        }
    }

}
