package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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

import java.util.ArrayList

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private var DataComBean: ComBean.DataBean? = null

    private var showEduDialog: PopupWindow? = null
    private var salary: String = ""
    private var edu: String = ""
    private var exp: String = ""
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private lateinit var adapter_exp: JobItemExpAdapter
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()

    private fun bindDigital() {
        when(DataComBean){
            null -> {

            }
            else -> {
                // The lists are cleared first so that calling this again does not append
                // duplicates.
                SalaryItemList.clear()
                EduItemList.clear()
                ExpBeanList.clear()
                if (DataComBean?.salary != null
                    && DataComBean?.salary?.name_select != null) {
                    if (DataComBean?.salary!!.name_select.size > 0){
                        // id and name_select are paired by index, so id must hold at least as many
                        // entries as name_select.
                        for (i in 0 until DataComBean?.salary!!.name_select.size){
                            val data: SalaryitemBean = SalaryitemBean()
                            data.id = DataComBean?.salary!!.id[i]
                            data.name = DataComBean?.salary!!.name_select[i]
                            SalaryItemList.add(data)
                        }
                    }
                }
                if (DataComBean?.report!!.id != null){
                    if (DataComBean?.report!!.id.size > 0){
                        for (i in 0 until DataComBean?.report!!.id.size){
                            val data: ReportItemBean = ReportItemBean()
                            data.id = DataComBean?.report!!.id[i]
                            data.name = DataComBean?.report!!.name[i]
                        }
                    }
                }
                if (DataComBean?.mun!!.id != null){
                    if (DataComBean?.mun!!.id.size > 0){
                        for (i in 0 until DataComBean?.mun!!.id.size){
                            val data: MunItemBean = MunItemBean()
                            data.id = DataComBean?.mun!!.id[i]
                            data.name = DataComBean?.mun!!.name[i]
                        }
                    }
                }
                if (DataComBean?.welfare != null){
                    if (DataComBean?.welfare!!.size > 0){
                        for (i in 0 until DataComBean?.welfare!!.size){
                            val data: WelfareItemBean = WelfareItemBean()
                            // Each welfare element is cast to WelfareBean; any other element type
                            // throws ClassCastException.
                            data.id = (DataComBean?.welfare!![i] as ComBean.DataBean.WelfareBean).id
                            data.name = (DataComBean?.welfare!![i] as ComBean.DataBean.WelfareBean).name
                        }
                    }
                }
                if (DataComBean?.edu!!.id != null){
                    if (DataComBean?.edu!!.id.size > 0){
                        // id and name are paired by index, so name needs at least as many entries
                        // as id. The same holds for exp below.
                        for (i in 0 until DataComBean?.edu!!.id.size){
                            val data: EduItemBean = EduItemBean()
                            data.id = DataComBean?.edu!!.id[i]
                            data.name = DataComBean?.edu!!.name[i]
                            EduItemList.add(data)
                        }
                    }
                }
                if (DataComBean?.exp!!.id != null){
                    if (DataComBean?.exp!!.id.size > 0){
                        for (i in 0 until DataComBean?.exp!!.id.size){
                            val data: ExpItemBean = ExpItemBean()
                            data.id = DataComBean?.exp!!.id[i]
                            data.name = DataComBean?.exp!!.name[i]
                            ExpBeanList.add(data)
                        }
                    }
                }
                // EduToastView assigns adapter_edu and adapter_exp, so it must run before the
                // updatalist calls below.
                SalaryToastView("期望月薪")
                EduToastView("学历")
                adapter_job_salary.updatalist(SalaryItemList)
                adapter_edu.updatalist(EduItemList)
                adapter_exp.updatalist(ExpBeanList)
            }
        }
        // Job data is loaded even when DataComBean is null, and in that case the option lists are
        // left unchanged.
        loadJobData()
    }


    /**
     * 选择学历 经验 弹框
     */
    private fun EduToastView(data: String) {
        // Each call inflates a fresh view, and all lookups and click handlers below are bound to
        // that new view.
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false)
        // The PopupWindow is built only on the first call; later calls reuse it.
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            // It is neither focusable nor dismissed by outside touches, so it closes only through
            // the cl_item click or the confirm button.
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this@EnterpriseMyCollectionActivity, 1.0f)
        }
        // Any exception while finding views or binding handlers is swallowed, which leaves the
        // popup without working buttons and reports nothing.
        try {
            val outsideLay: LinearLayout =
                view.findViewById(R.id.ll_icon)
            val clItem: ConstraintLayout =
                view.findViewById(R.id.cl_item)

            val tvReset: TextView = view.findViewById(R.id.tv_reset)
            val tvOk: TextView = view.findViewById(R.id.tv_ok)
            val rv_edu: RecyclerView = view.findViewById(com.hyphenate.easeui.R.id.rv)
            val rv_exp: RecyclerView = view.findViewById(R.id.rv_exp)
            // This assigns adapter_edu; bindDigital calls updatalist on it afterward, and reading
            // a lateinit adapter before assignment throws.
            if (rv_edu.adapter == null){
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                // Options are laid out three to a row.
                rv_edu.layoutManager = GridLayoutManager(context, 3)
                rv_edu.adapter = adapter_edu
                rv_edu.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                    ContextCompat.getColor(context, R.color.co_tr))))
            }else{
                rv_edu.adapter = adapter_edu
            }
            if (rv_exp.adapter == null){
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv_exp.layoutManager = GridLayoutManager(context, 3)
                rv_exp.adapter = adapter_exp
                rv_exp.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                    ContextCompat.getColor(context, R.color.co_tr))))
            }else{
                rv_exp.adapter = adapter_exp
            }
            clItem.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset clears the chosen values and every selection mark, but it neither closes the
            // popup nor reloads data.
            tvReset.setOnClickListener {
                edu = ""
                exp=""
                for (i in 0 until EduItemList.size){
                    EduItemList[i].select = false
                }
                adapter_edu.updatalist(EduItemList)
                for (i in 0 until ExpBeanList.size){
                    ExpBeanList[i].select = false
                }
                adapter_exp.updatalist(ExpBeanList)
            }
            // If several items are marked selected, the last one in list order wins. If none is
            // selected, edu and exp keep their earlier value.
            tvOk.setOnClickListener {
                for (i in 0 until EduItemList.size){
                    if (EduItemList[i].select){
                        edu = EduItemList[i].id
                    }
                }
                for (i in 0 until ExpBeanList.size){
                    if (ExpBeanList[i].select){
                        exp = ExpBeanList[i].id
                    }
                }
                showEduDialog!!.dismiss()
                // This only plays the refresh animation; the request itself is made by loadData.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()

                loadData()
            }


        } catch (e: Exception) {
            // do nothing
        }
    }
}
