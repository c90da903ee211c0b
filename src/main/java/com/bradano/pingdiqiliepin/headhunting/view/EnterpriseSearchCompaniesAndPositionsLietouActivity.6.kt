package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(),
    View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var tab_position = 0 //默认第一个tab

    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2

    private var page = 1

    private var jobid: String = "" // 选中的职位id

    private var rv_job_r_id = mutableListOf<String>()// 选中的职位的id数组
    private var rv_job_l_id = ""// 选中的职位的父级id

    private var showJobOccupationDialog: PopupWindow? = null

    /**
     * 职位筛选弹框
     * @param data 更新时用到
     */
    private fun OccupationToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        // A new view is inflated on every call, but the PopupWindow is built only on the first
        // call and keeps the view it was created with.
        val view = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobOccupationDialog == null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            showJobOccupationDialog = PopupWindow(view, layoutParams.width, layoutParams.height, true)
            showJobOccupationDialog?.animationStyle = R.style.DialogBottomEnter
            // This runs after the constructor, so the popup ends up not focusable even though true
            // was passed above.
            showJobOccupationDialog?.isFocusable = false
            showJobOccupationDialog?.isOutsideTouchable = false
            // Fully transparent background (alpha 0), so the layout's own backdrop shows through.
            val colorDrawable = ColorDrawable(0x00000000)
            showJobOccupationDialog?.setBackgroundDrawable(colorDrawable)
            showJobOccupationDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        // Any exception here, including a NullPointerException from bindDataList when multiJobBean
        // is null, ends the setup with nothing reported.
        try {
            val ll_star: LinearLayout = view.findViewById(R.id.ll_star)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val reset: TextView = view.findViewById(R.id.reset)
            val determine: TextView = view.findViewById(R.id.determine)
            val rv_job_l: RecyclerView = view.findViewById(R.id.rv_job_l)
            val rv_job_r: RecyclerView = view.findViewById(R.id.rv_job_r)

            if (LeftItemList != null) LeftItemList!!.clear()
            multiJobBean?.let { data_ ->
                if (data_.job != null) {
                    if (data_.job.size > 0) {
                        for (i in 0 until data_.job.size) {
                            // Flattens the second-level lists of every job entry; for example,
                            // entries holding 3 and 2 items give 5. bindDataList below replaces
                            // this with job[0] only.
                            LeftItemList!!.addAll((data_.job[i] as MultiJobBean.DataBean.JobBean).list)
                        }
                    }
                }
            }
            // The adapter is created only when this RecyclerView has none, and the list it wraps
            // is the shared LeftItemList.
            if (rv_job_l.adapter == null) {
                adapter_l = JobItemLeftAdapter(context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            if (rv_job_r.adapter == null) {
                adapter_r = JobItemRightAdapter(context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }

            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            // Reset clears the selection flags on both levels, empties the visible right list and
            // forgets the chosen ids.
            reset.setOnClickListener {

                if (LeftItemList != null && LeftItemList!!.size > 0) {
                    for (i in 0 until LeftItemList!!.size) {
                        LeftItemList!![i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList!!.clear()
                if (AllRightItemList != null && AllRightItemList!!.size > 0) {
                    for (i in 0 until AllRightItemList!!.size) {
                        AllRightItemList!![i].isSelect = false
                    }
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id.clear()
                jobid = ""
            }
            determine.setOnClickListener {
                var substring = ""
                run outer@{
                    // Selected ids are appended to rv_job_r_id; only reset empties it, so each
                    // confirm adds to what is already there.
                    for (i in 0 until AllRightItemList!!.size) {
                        if (AllRightItemList!![i].isSelect) {
                            rv_job_r_id.add(AllRightItemList!![i].id)
                            substring += AllRightItemList!![i].name + ","
                        }
                    }
                }
                // Drops the trailing separator, so "A,B," becomes "A,B".
                substring = MyUtil.trimBothEndsChars(substring, ",")
                // The refresh layout is looked up at run time and may be absent, so it is checked
                // before the refresh animation starts.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                loadData()
                showJobOccupationDialog!!.dismiss()
            }
            // 处理数据显示
            bindDataList("")

            // 更新时用到
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here. Each branch sets page back to 1 so paging restarts for the new
        // tab.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                onDialogStart()
                loadData()
            }
            1 -> {
                tab_position = 1
                page = 1
                onDialogStart()
                loadData2()
                // Tabs 1 and 2 swap rv_view to certItemPageAdapter; tab 0 does not set an adapter
                // here.
                findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
            }
            2 -> {
                tab_position = 2
                page = 1
                onDialogStart()
                loadData3()
                findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
            }
        }
        // Tab 0 shows the resume filter bar, tab 1 the cert bar, and any other tab hides both.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        } else if (tab_position == 1) {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }
    }

    private var LeftItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX>()
    private var RightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var AllRightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    // 职位工具方法
    private fun bindDataList(jobvaule: String) {
        // Only the first job group feeds the left list.
        LeftItemList.clear()
        LeftItemList.addAll(multiJobBean!!.job[0]!!.list)
        if (LeftItemList != null && LeftItemList.size > 0) {
            // Flags are rewritten only when a parent id is known; otherwise the existing isSelect
            // values are kept.
            if (!TextUtils.isEmpty(rv_job_l_id)) {
                for (i in 0 until LeftItemList.size) {
                    LeftItemList[i].isSelect = false
                    if (rv_job_l_id == LeftItemList[i].id) {
                        LeftItemList[i].isSelect = true
                    }
                }
            }
        }
        adapter_l!!.updatalist(LeftItemList)
        RightItemList.clear()
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            // m stays 0 when no id matches, so the first group's children are shown; if several
            // ids match, the last one wins.
            var m = 0
            for (n in 0 until multiJobBean!!.job[0]!!.list.size) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0]!!.list[n].id)) {
                    m = n
                }
            }
            if (multiJobBean!!.job[0]!!.list[m] != null && multiJobBean!!.job[0]!!.list[m]!!.list != null) {
                RightItemList.addAll(multiJobBean!!.job[0]!!.list[m]!!.list)
                adapter_r!!.updatalist(RightItemList)
                // Called with "" from the popup setup, so adapter_r.id is left untouched there.
                if (!TextUtils.isEmpty(jobvaule)) {
                    adapter_r!!.id = jobvaule
                    for (i in 0 until RightItemList.size) {
                        var isSelect = rv_job_r_id.equals(RightItemList[i].id)
                    }
                }
            }
            adapter_r!!.updatalist(RightItemList!!)
            if (!TextUtils.isEmpty(jobvaule)) {
                adapter_r!!.id = jobvaule
            }
        }
        adapter_l?.notifyDataSetChanged()
        adapter_r?.notifyDataSetChanged()
    }

}
