package com.bradano.pingdiqiliepin.enterprise.view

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
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter

/**
 * Tab 0 loads through loadData and tab 1 through loadData2. Only tab 1 swaps the adapter on
 * rv_view.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(),View.OnClickListener,TabLayout.OnTabSelectedListener {
    private var LeftItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX>()
    private var RightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var AllRightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var showJobOccupationDialog: PopupWindow? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var rv_job_r_id = mutableListOf<String>()
    private var rv_job_l_id = ""
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2
    private var tab_position = 0
    private var page = 1
    private var jobid = ""

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here. Positions other than 0 and 1 leave tab_position and page
        // unchanged.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                // The page counter goes back to 1 so a newly selected tab starts from its first
                // page.
                page = 1
                loadData()
            }
            1 -> {
                tab_position = 1
                page = 1
                loadData2()
                findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
            }
        }

        // The panels follow tab_position, not the tab itself, so an unhandled position keeps the
        // previous panel visible.
        if (tab_position==0){
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility=View.GONE

        }else{
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }
    }

    private fun OccupationToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        //布局文件
        val popView = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        // The PopupWindow is built only on the first call and then kept in showJobOccupationDialog
        // for later calls.
        if (null == showJobOccupationDialog) {
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobOccupationDialog =
                PopupWindow(
                    popView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )
            //设置动画
            showJobOccupationDialog?.animationStyle =
                R.style.DialogBottomEnter
            // This overrides the focusable flag passed to the constructor above.
            showJobOccupationDialog?.isFocusable = false
            showJobOccupationDialog?.isOutsideTouchable = false
            // The background is a transparent ColorDrawable.
            val paint = ColorDrawable(0x00000000)
            showJobOccupationDialog?.setBackgroundDrawable(paint)
            showJobOccupationDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val ll_cancel = popView.findViewById<View>(R.id.ll_cancel) as LinearLayout
            val cl_item = popView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val cn_home_search_cancel = popView.findViewById<View>(R.id.cn_home_search_cancel) as TextView
            val cn_home_search_confirm =
                popView.findViewById<View>(R.id.cn_home_search_confirm) as TextView
            val rv_job_l = popView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = popView.findViewById<View>(R.id.rv_job_r) as RecyclerView
            // This flattens every group's list into one list. bindDataList, called later in this
            // method, replaces it with group 0's list only.
            LeftItemList.clear()
            if (null != multiJobBean && null != multiJobBean!!.job && multiJobBean!!.job.size > 0) {
                for (i in 0 until multiJobBean!!.job.size) {
                    LeftItemList.addAll(multiJobBean!!.job[i].list)
                }
            }
            // The lateinit adapters are assigned here. bindDataList and the button handlers read
            // them, so they must not run before this point.
            if (null == rv_job_l.adapter) {
                adapter_l = JobItemLeftAdapter(context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            // The right list stays empty until bindDataList finds a left item to expand.
            RightItemList.clear()
            if (null == rv_job_r.adapter) {
                adapter_r = JobItemRightAdapter(context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }


            //点击空白部分关闭弹窗
            cl_item.setOnClickListener {
                showJobOccupationDialog?.dismiss()
            }
            //点击取消
            cn_home_search_cancel.setOnClickListener {
                // Cancel clears the selection flags and the chosen ids but leaves the popup open.
                if (null != LeftItemList && LeftItemList.size > 0) {
                    for (i in 0 until LeftItemList.size) {
                        LeftItemList[i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList.clear()
                // Flags are reset on AllRightItemList, while the adapter gets the emptied
                // RightItemList.
                if (null != AllRightItemList && AllRightItemList.size > 0) {
                    for (i in 0 until AllRightItemList.size) {
                        AllRightItemList[i].isSelect = false
                    }
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id.clear()
                jobid = ""


            }
            //点击确定
            cn_home_search_confirm.setOnClickListener {
                var str_job = ""
                // Only items flagged in AllRightItemList count. For selected names "A" and "B",
                // str_job becomes "A,B,".
                for (i in 0 until AllRightItemList.size) {
                    if (AllRightItemList[i].isSelect) {
                        rv_job_r_id.add(AllRightItemList[i].id)
                        str_job += AllRightItemList[i].name + ","

                    }

                }
                MyUtil.trimBothEndsChars(str_job, ",")
                // The list reloads before the popup is dismissed.
                loadData()
                showJobOccupationDialog?.dismiss()
            }
            // Passing an empty Id skips both setId calls in bindDataList.
            bindDataList("")


            if (!TextUtils.isEmpty(data)) {
                popView.invalidate()
                showJobOccupationDialog?.update()
            }


        } catch (e: Exception) {

        }

    }

    /**
     * This requires multiJobBean to be non-null with at least one job group, otherwise it throws.
     * Inside OccupationToastView the catch absorbs that.
     */
    private fun bindDataList(Id:String) {
        LeftItemList.clear()
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        // When rv_job_l_id is empty, the existing isSelect flags are left as they are.
        if (null != LeftItemList && LeftItemList.size > 0 && !TextUtils.isEmpty(rv_job_l_id)){
            for (i in 0 until LeftItemList.size) {
                LeftItemList[i].isSelect=false
                if (rv_job_l_id==LeftItemList[i].id){
                    LeftItemList[i].isSelect=true
                }

            }
        }
        adapter_l.updatalist(LeftItemList)
        RightItemList.clear()
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            // i1 defaults to 0, so with no matching id the first item's children are shown. If
            // several ids match, the last match wins.
            var i1 = 0
            for (i in 0 until multiJobBean!!.job[0].list.size) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0].list[i].id)){
                    i1=i
                }
            }
            // If the matched item has a null child list, RightItemList stays empty.
            if (null != multiJobBean!!.job[0].list[i1] && null != multiJobBean!!.job[0].list[i1].list) {
                RightItemList.addAll(multiJobBean!!.job[0].list[i1].list)
                adapter_r.updatalist(RightItemList)
                if (!TextUtils.isEmpty(Id)){
                    adapter_r.setId(Id)
                    for (i in 0 until RightItemList.size) {
                        if (rv_job_r_id.equals(RightItemList[i].id)){

                        }

                    }
                }
            }
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(Id)){
                adapter_r.setId(Id)
            }

        }
        // Both adapters get a full refresh, even when only one list changed.
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

}
