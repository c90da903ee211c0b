package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.view.View

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private lateinit var adapter_l: JobItemLeftAdapter

    private lateinit var adapter_r: JobItemRightAdapter

    private lateinit var adapter_job_salary: JobItemSalaryAdapter

    private var showSalaryDialog: PopupWindow? = null

    private var salaryitemBean: SalaryitemBean? = null
    private var SalaryItemList: MutableList<SalaryitemBean> = mutableListOf()

    private var multiJobBean: MultiJobBean.DataBean? = null
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = mutableListOf()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()

    private var rv_job_r_id: MutableList<String> = mutableListOf()
    private var rv_job_l_id: String = ""
    private var salary: String = "" //薪资ID

    /**
     * Rebuilds both job lists from job[0] of multiJobBean, which must be non-null here. An empty s
     * leaves adapter_r.id as it was.
     */
    private fun bindDataList(s: String) {
        LeftItemList.clear()
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        adapter_l.updatalist(LeftItemList)
        // Only the entry whose id equals rv_job_l_id ends up selected. With no left id, every item
        // keeps its previous flag.
        if (LeftItemList.size > 0 && !rv_job_l_id.isNullOrEmpty()) {
            for (i in 0 until LeftItemList.size) {
                LeftItemList[i].setSelect(false)
                if (rv_job_l_id.toString().equals(LeftItemList[i].id)) {
                    LeftItemList[i].setSelect(true)
                }
            }
        }
        adapter_l.updatalist(LeftItemList)
        RightItemList.clear()
        // With no left selection, the right list stays empty.
        if (!rv_job_l_id.isNullOrEmpty()) {
            // If no id matches, position stays 0 and the first category's children fill the right
            // list. With duplicate ids, the last match wins.
            var position = 0
            for (i in 0 until multiJobBean!!.job[0].list.size) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0].list[i].id)) {
                    position = i
                }
            }
            if (multiJobBean!!.job[0].list[position] != null && multiJobBean!!.job[0].list[position].list != null
            ) {
                RightItemList.addAll(multiJobBean!!.job[0].list[position].list)
                adapter_r.updatalist(RightItemList)
                if (!s.isNullOrEmpty()) {
                    adapter_r.id = s
                    for (i in 0 until RightItemList.size) {
                        rv_job_r_id.equals(RightItemList[i].id)
                    }
                }
            }
            adapter_r.updatalist(RightItemList)
            if (!s.isNullOrEmpty()) {
                adapter_r.id = s
            }
        }
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }
    /**
     * 薪资
     */
    private fun SalaryToastView(string: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            ).apply {
                animationStyle = R.style.DialogBottomEnter
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Alpha 1f leaves the screen behind the popup at full opacity.
                MyUtil.backgroundAlpha(this@EnterpriseMyCollectionActivity, 1f)
            }
        }

        try {
            view.apply {
                val ll_view = findViewById<View>(R.id.ll_view) as LinearLayout
                val cl_item = findViewById<View>(R.id.cl_item) as ConstraintLayout
                val tvReset = findViewById<View>(R.id.tv_reset) as TextView
                val tvConfirm = findViewById<View>(R.id.tv_confirm) as TextView
                val rv_job_salary = findViewById<View>(R.id.rv_job_salary) as RecyclerView
                val tv_edu_tips = findViewById<View>(R.id.tv_edu_tips) as TextView
                // The tip is shown only for a non-empty string. Otherwise its visibility stays as
                // set in the layout.
                if (!string.isNullOrEmpty()) {
                    tv_edu_tips.visibility = View.VISIBLE
                    tv_edu_tips.text = string
                }
                // The grid, adapter and divider are set only when no adapter is attached, since
                // each addItemDecoration call adds another divider.
                if (rv_job_salary.adapter == null) {
                    adapter_job_salary = JobItemSalaryAdapter(this@EnterpriseMyCollectionActivity.context, SalaryItemList)
                    rv_job_salary.layoutManager = GridLayoutManager(this@EnterpriseMyCollectionActivity.context, 3)
                    rv_job_salary.adapter = adapter_job_salary
                    val divider = this@EnterpriseMyCollectionActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                    val drawable = ColorDrawable(ContextCompat.getColor(this@EnterpriseMyCollectionActivity.context, R.color.co_tr))
                    rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(divider, drawable))
                } else {
                    rv_job_salary.adapter = adapter_job_salary
                }
                RightItemList.clear()

                // Tapping cl_item closes the popup without touching salary.
                cl_item.setOnClickListener {
                    showSalaryDialog!!.dismiss()
                }
                // Reset clears every flag and salaryitemBean, but salary keeps its old value until
                // confirm.
                tvReset.setOnClickListener {//重置
                    for (SalaryitemBean in SalaryItemList) {
                        SalaryitemBean.setSelect(false)
                    }
                    salaryitemBean = null
                    adapter_job_salary.updatalist(SalaryItemList)
                }
                // Confirm always overwrites salary, with an empty string when nothing is chosen,
                // before the reload.
                tvConfirm.setOnClickListener {//选择
                    salary = ""
                    if (salaryitemBean != null) {
                        salary = salaryitemBean!!.id
                    }
                    // autoRefreshAnimationOnly just plays the header animation. The reload itself
                    // comes from loadData, so it also runs when the layout is absent.
                    if (this@EnterpriseMyCollectionActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        this@EnterpriseMyCollectionActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                    }
                    loadData()
                    showSalaryDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            return
        }
    }
}
