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
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private lateinit var adapter_r: JobItemRightAdapter
    private lateinit var adapter_l: JobItemLeftAdapter
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var tab_position=0


    private fun OccupationToastView( s1: String) {
        val context = this
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobOccupationDialog == null) {
            val w = FrameLayout.LayoutParams.MATCH_PARENT
            val h = FrameLayout.LayoutParams.MATCH_PARENT
            showJobOccupationDialog = PopupWindow(v, w, h, true)
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            // The popup is not focusable and ignores outside touches, so only the cl_item tap or
            // the confirm button closes it.
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Alpha 1.0f leaves the window behind the popup undimmed.
            MyUtil.backgroundAlpha(context,1.0f)
        }
        try {
            val ll_main: LinearLayout = v.findViewById(R.id.ll_main)
            val cl_item: ConstraintLayout = v.findViewById(R.id.cl_item)
            val tv_job_clear: TextView = v.findViewById(R.id.tv_job_clear)
            val tv_job_sure: TextView = v.findViewById(R.id.tv_job_sure)
            val rv_job_l: RecyclerView = v.findViewById(R.id.rv_job_l)
            val rv_job_r: RecyclerView = v.findViewById(R.id.rv_job_r)

            // This fills the left list from every job group, but bindDataList at the end refills
            // it with group 0 only, so group 0 is what gets shown.
            LeftItemList.clear()
            if (multiJobBean != null) {
                if (multiJobBean!!.job != null) {
                    if (multiJobBean!!.job.size > 0) {
                        for (i in multiJobBean!!.job.indices) {

                            LeftItemList.addAll(multiJobBean!!.job[i].list)
                        }
                    }
                }
            }

            // Adapters are created once, on first bind, and then reattached.
            if (rv_job_l.adapter == null) {
                adapter_l = JobItemLeftAdapter(this.context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(this.context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            RightItemList.clear()
            if (rv_job_r.adapter == null) {
                adapter_r = JobItemRightAdapter(this.context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(this.context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }

            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            // Clearing unselects every left and right item, empties the visible right list, and
            // resets the chosen ids and jobid.
            tv_job_clear.setOnClickListener {
                for (i in LeftItemList.indices){
                    LeftItemList[i].isSelect=false
                    LeftItemList[i].mun=""
                }

                adapter_l.updatalist(LeftItemList)
                if(RightItemList!=null){
                    RightItemList!!.clear()
                }
                for (i in AllRightItemList.indices){
                    AllRightItemList[i].isSelect=false

                }
                adapter_r.updatalist(RightItemList)

                if(rv_job_r_id!=null){
                    rv_job_r_id!!.clear()
                }

                jobid=""
            }
            // Selected ids are appended to rv_job_r_id without clearing it first, so ids from
            // earlier confirms stay until clear is pressed.
            tv_job_sure.setOnClickListener {
                var ss=""
                for (i in AllRightItemList.indices){
                    if(AllRightItemList[i].isSelect){
                        rv_job_r_id.add(AllRightItemList[i].id)
                        ss+= AllRightItemList[i].name+","
                    }
                }
                // Drops the trailing separator, e.g. "A,B," becomes "A,B".
                var sss=MyUtil.trimBothEndsChars(ss,",")
                // This screen's layout may lack refresh_layout, so the spinner only plays when it
                // is present.
                if(findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
                    val refreshLayout: SmartRefreshLayout =
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                    // This only shows the refresh animation without firing the refresh listener;
                    // loadData below does the actual request.
                    refreshLayout.autoRefreshAnimationOnly()
                }
                loadData()

                showJobOccupationDialog!!.dismiss()
            }

            bindDataList("")
            // The popup is only re-laid out when a non-empty s1 is passed.
            if ((!TextUtils.isEmpty(s1))) {
                v.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if(findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
            val refreshLayout: SmartRefreshLayout =
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            refreshLayout.autoRefreshAnimationOnly()
        }

        // A null tab throws here. Only positions 0 and 1 change state; any other position keeps
        // the previous tab_position.
        when(tab!!.position){
            // Tab 0 clears the certificate filters, while tab 1 keeps them. Both restart at page 1
            // and detach the list adapter before reloading.
            0->{
                join_years=""
                cert_rating=""
                join_type=""
                cert_state=""
                tab_position=0
                page=1
                findViewById<RecyclerView>(R.id.rv_view).adapter=null

                loadData()
            }
            1->{
                tab_position=1
                page=1
                findViewById<RecyclerView>(R.id.rv_view).adapter=null
                loadData()
            }
        }
        // tab_position decides which filter bar is visible.
        if(tab_position==0){
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility= View.GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility= View.GONE
        }
    }

    /**
     * 用第一个职位分组填充左侧列表，并按选中的左侧项填充右侧列表
     */

    private fun bindDataList(s1: String) {
        if (LeftItemList != null) LeftItemList!!.clear()
        // Assumes multiJobBean is set and has at least one group, because job[0] is read without a
        // check.
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        adapter_l.updatalist(LeftItemList)
        if ((LeftItemList != null) && (LeftItemList.size > 0)
        ) {
            // A saved left selection is restored only when rv_job_l_id is non-empty.
            if ((!TextUtils.isEmpty(rv_job_l_id))) {
                for (i in LeftItemList!!.indices) {
                    LeftItemList!![i].isSelect = false
                    if ((rv_job_l_id == LeftItemList!![i].id)) LeftItemList!![i].isSelect = true
                }
            }
        }

        adapter_l.updatalist(LeftItemList)

        if(RightItemList!=null){
            RightItemList!!.clear()
        }

        if (!TextUtils.isEmpty(rv_job_l_id)) {
            // If no left item matches rv_job_l_id, p stays 0 and the first item's sublist is
            // shown. If several match, the last one wins.
            var p=0
            for (i in  multiJobBean!!.job[0].list.indices){
                if (rv_job_l_id ==  multiJobBean!!.job[0].list[i].id) {
                    p=i
                }
            }
            if(multiJobBean!!.job[0].list[p]!=null){
                if(multiJobBean!!.job[0].list[p].list!=null){
                    RightItemList.addAll( multiJobBean!!.job[0].list[p].list)
                    adapter_r.updatalist(RightItemList)
                    if (!TextUtils.isEmpty(s1)) {
                        adapter_r.setId(s1)
                        for (i in RightItemList.indices){
                            if (rv_job_r_id.equals(RightItemList[i].id)) {

                            }
                        }
                    }
                }
            }
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(s1)) {
                adapter_r.setId(s1)
            }
        }
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

    private var showJobOccupationDialog: PopupWindow? = null
    private var page = 1
    private var jobid = ""

    private var join_years=""
    private var join_type=""
    private var cert_rating=""
    private var cert_state=""
    private var LeftItemList:MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX>()
    private var RightItemList:MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var AllRightItemList:MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var rv_job_r_id: MutableList<String> = ArrayList()
    private var rv_job_l_id = ""



}
