package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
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
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// This file shows part 5 of a longer class. The part covers the occupation picker popup
// and the handling of tab selection on the my-collection screen.
// Members used here but declared in other parts:
//   private fun loadData()
//   private fun bindDataList(s: String)
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private var tab_position: Int = 0//当前选项卡下标0:个人简历,1:证书,2:工人
    private var page: Int = 1
    private lateinit var adapter_l: JobItemLeftAdapter//岗位适配器
    private lateinit var adapter_r: JobItemRightAdapter//岗位适配器
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var showJobOccupationDialog: PopupWindow? = null

    private var report: String = ""
    //筛选条件
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var mun: String = ""//工人条件-人数
    private var cert_type_son: String = ""//证书类型2级
    private var keyword: String = ""//关键字查询
    private var join_type: String = ""//入网类型
    private var cert_type: String = ""//证书类型
    private var jobid: String = ""//工作类型id
    private var salary: String = ""//薪资待遇

    private var welfare: String = ""//福利待遇
    private var social_time: String = ""//社保参保时长
    private var join_years: String = ""//入网年限
    private var edu: String = ""//学历条件
    private var exp: String = ""//经验条件
    private var cert_rating: String = ""//工人条件-技能等级
    private var reg_situation: String = ""//工人条件-注册情况
    private var cert_state: String = ""//工人条件-证书状态

    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    /**
     * Ids of right items picked on confirm; reset empties it.
     */
    private var rv_job_r_id: MutableList<String> = ArrayList()

    /**
     * Builds and wires the occupation picker. A non-empty type also invalidates the view and
     * updates the existing popup.
     */
    private fun OccupationToastView(type: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_job_occupation, null, false)
        // The popup is created only on the first call and reused afterwards.
        if (null == showJobOccupationDialog) {
            val params =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            showJobOccupationDialog =
                PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, params.height, true)
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            // Not focusable and not dismissed by outside touches; it closes through cl_item or the
            // confirm button.
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            showJobOccupationDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showJobOccupationDialog!!.width = FrameLayout.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = FrameLayout.LayoutParams.MATCH_PARENT
            // Alpha 1 keeps the window behind the popup at full brightness.
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_close = view.findViewById<View>(R.id.ll_close) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_true = view.findViewById<View>(R.id.tv_true) as TextView
            val rv_job_l = view.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = view.findViewById<View>(R.id.rv_job_r) as RecyclerView
            // The left list is rebuilt by flattening every job group, e.g. groups of 3 and 4
            // entries give 7 items.
            LeftItemList?.clear()
            if (null != multiJobBean) {
                if (null != multiJobBean!!.job) {
                    if (multiJobBean!!.job.size > 0) {
                        for (i in 0 until multiJobBean!!.job.size) {
                            LeftItemList.addAll(multiJobBean!!.job[i].list) //拿到一级id
                        }
                    }
                }
            }
            // An adapter is created only when the RecyclerView has none; otherwise the existing
            // adapter_l is attached again.
            if (null == rv_job_l.adapter) {
                adapter_l = JobItemLeftAdapter(this.context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(this.context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            // The right list starts empty each time the picker is built.
            RightItemList?.clear()
            if (null == rv_job_r.adapter) {
                adapter_r = JobItemRightAdapter(this.context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(this.context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }
            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            //重置
            tv_reset.setOnClickListener {
                // Reset clears the selection and mun on every left item, deselects every right
                // item, empties the visible right list and the saved ids, and clears jobid.
                for (i in 0 until LeftItemList.size) {
                    LeftItemList[i].isSelect = false
                    LeftItemList[i].mun = ""
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList?.clear()
                for (i in 0 until AllRightItemList.size) {
                    AllRightItemList[i].isSelect = false
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id?.clear()
                jobid = ""

            }
            //确定
            tv_true.setOnClickListener {
                var Job_name: String = ""

                // Selections are collected from AllRightItemList rather than the visible
                // RightItemList, so picks made under other left items are included. Names are
                // joined with commas and the trailing comma trimmed, e.g. "A,B," becomes "A,B".
                for (i in 0 until AllRightItemList.size) { //查找右边选中数据
                    if (AllRightItemList[i].isSelect) {
                        rv_job_r_id.add(AllRightItemList[i].id) //把选中的id 保存
                        Job_name += AllRightItemList[i].name + ","
                    }
                }
                Job_name = MyUtil.trimBothEndsChars(Job_name, ",")
                // The refresh layout may be absent, so it is looked up first; only its animation
                // starts here, and loading is done by loadData.
                if (null != findViewById<SmartRefreshLayout>(R.id.refresh_layout)) {
                    val enterprise_refresh_layout =
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    enterprise_refresh_layout.autoRefreshAnimationOnly()
                }
                // Data is requested before the popup is dismissed.
                loadData()
                showJobOccupationDialog!!.dismiss()
            }
            bindDataList("");//展示信息
            if (!TextUtils.isEmpty(type)) {
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Every filter is cleared so criteria chosen on one tab never carry over to another. tab must
     * be non-null; positions outside 0..2 leave tab_position and the list untouched.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (null != findViewById<SmartRefreshLayout>(R.id.refresh_layout)) {
            val enterprise_refresh_layout =
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            enterprise_refresh_layout.autoRefreshAnimationOnly()
        }
        join_years = ""

        cert_rating = ""
        join_type = ""
        cert_state = ""
        salary = ""
        welfare = ""
        join_type = ""
        cityid = ""
        report = ""
        three_cityid = ""
        edu = ""
        jobid = ""
        mun = ""
        exp = ""
        cert_type_son = ""
        salary = ""
        reg_situation = ""
        cert_type = ""
        social_time = ""
        keyword=""
        join_years=""
        // Each branch resets paging to 1 and detaches the list adapter before loading, so rows
        // from the previous tab are not shown while new data arrives.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                findViewById<RecyclerView>(R.id.rv_view).adapter = null
                loadData()
            }
            1 -> {
                tab_position = 1
                page = 1
                findViewById<RecyclerView>(R.id.rv_view).adapter = null
                loadData()
            }
            2 -> {
                tab_position = 2
                page = 1
                findViewById<RecyclerView>(R.id.rv_view).adapter = null
                loadData()
            }
        }
        // Tab 0 shows the resume filter bar and tab 1 the certificate bar; tab 2 shows neither.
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
}
