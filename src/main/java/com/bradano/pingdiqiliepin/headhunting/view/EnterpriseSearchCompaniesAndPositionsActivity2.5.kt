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
import com.bradano.RetrofitHttpApi.bean.MultiJobBean.DataBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean.DataBean.JobBean.ListBeanX
import com.bradano.RetrofitHttpApi.bean.MultiJobBean.DataBean.JobBean.ListBeanX.ListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,TabLayout.OnTabSelectedListener  {

    /**
     * 职位选择
     */
    private lateinit var adapter_l: JobItemLeftAdapter //职位类别左边适配器
    private lateinit var adapter_r: JobItemRightAdapter //职位类别右边适配器
    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2
    private var multiJobBean: DataBean? = null //职位列表
    private var showJobOccupationDialog: PopupWindow? = null //求职意向popwindow
    private var LeftItemList: MutableList<ListBeanX> = ArrayList()
    private var RightItemList: MutableList<ListBean> = ArrayList()
    private var AllRightItemList: MutableList<ListBean> = ArrayList()
    private var rv_job_r_id: MutableList<String> = ArrayList()
    private var rv_job_l_id: String = ""


    /*职位三级分选择弹窗*/
    private fun OccupationToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobOccupationDialog == null) {
            val builder = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            showJobOccupationDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            // 实例化一个ColorDrawable颜色为透明
            val aganistColor = ColorDrawable(0x00000000)
            //设置弹出窗体的背景
            showJobOccupationDialog!!.setBackgroundDrawable(aganistColor)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Alpha 1f leaves the activity behind the popup fully opaque.
            MyUtil.backgroundAlpha(this, 1f)
        }
        // Any exception while wiring the views is swallowed, and the popup keeps its earlier
        // state.
        try {
            var ll_job = view.findViewById<View>(R.id.ll_job) as LinearLayout //大布局
            var cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout //item点击事件
            var tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView //重置按钮
            var tv_confirm = view.findViewById<View>(R.id.tv_confirm) as TextView //确认按钮
            var rv_job_l = view.findViewById<View>(R.id.rv_job_l) as RecyclerView //左边全部职位列表
            var rv_job_r = view.findViewById<View>(R.id.rv_job_r) as RecyclerView //右边选择职位列表

            if (LeftItemList != null) {
                LeftItemList.clear()
            }

            // This fills the left list from every job group, but bindDataList below clears it and
            // refills it from job[0] only.
            if (this.multiJobBean != null&&multiJobBean!!.job!=null) {
                if (this.multiJobBean!!.job.size > 0) {
                    for (i in 0 .. this.multiJobBean!!.job.size-1) {
                        LeftItemList.addAll(this.multiJobBean!!.job[i].list)
                    }
                }
            }
            // The adapter is created once per RecyclerView; a view that already has one is given
            // the same adapter_l again.
            if (rv_job_l.adapter == null) {
                adapter_l = JobItemLeftAdapter(this.context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(this.context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }

            if (RightItemList != null) {
                RightItemList.clear()
            }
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

            // Reset clears the isSelect flags on the left items and on AllRightItemList, empties
            // the right list, and drops the collected ids and jobid.
            tv_reset.setOnClickListener {
                if (LeftItemList != null && LeftItemList.size > 0) {
                    for (i in 0 .. LeftItemList.size-1) {
                        LeftItemList[i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList?.clear()
                if (AllRightItemList != null && AllRightItemList.size > 0) {
                    for (i in 0 .. AllRightItemList.size-1) {
                        AllRightItemList[i].isSelect = false
                    }
                }
                adapter_r.updatalist(RightItemList)
                rv_job_r_id?.clear()
                jobid = ""
            }

            // The ids of selected items are appended to rv_job_r_id, which only reset clears.
            // Names are joined like "A,B," and then trimmed to "A,B".
            tv_confirm.setOnClickListener {
                var result = ""

                // When AllRightItemList is empty, 0..-1 is an empty range and nothing is
                // collected.
                for (i in 0 .. AllRightItemList.size-1) {
                    if (AllRightItemList[i].isSelect) {
                        var id = AllRightItemList[i].id
                        rv_job_r_id.add(id)
                        result = result + AllRightItemList[i].name + ","
                    }
                }
                val rep: String = MyUtil.trimBothEndsChars(result, ",")
                loadData()
                showJobOccupationDialog!!.dismiss()
            }
            // An empty id means no right-side id is passed to adapter_r.
            bindDataList("")

            // A non-empty data only refreshes the popup's layout; it is not read in any other way.
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }

    private var tab_position = 0
    private var page = 1
    private var jobid=""
    /**
     * A null tab throws here. A tab change always restarts paging at page 1.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                tab_position=0
                page=1
                loadData()
            }
            1 -> {
                tab_position=1
                page=1
                loadData2()
                findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
            }

        }

        // For positions other than 0 and 1, tab_position keeps its old value and the panels follow
        // it.
        if (tab_position==0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        }
        else{
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }
    }

    /*绑定职位三级分类信息*/
    private fun bindDataList(id: String) {
        /*一级职位信息*/
        if (LeftItemList != null) {
            LeftItemList?.clear()
        }
        // This needs multiJobBean to be loaded with at least one job group; otherwise it throws.
        LeftItemList.addAll(multiJobBean!!.job[0]!!.list)
        // Flags are reset and restored only when rv_job_l_id is set. Otherwise the earlier
        // isSelect values stay.
        if (LeftItemList != null && LeftItemList.size > 0&&!TextUtils.isEmpty(rv_job_l_id)) {
            for (i in 0 .. LeftItemList.size-1) {
                LeftItemList!![i].isSelect = false
                if (rv_job_l_id.equals(LeftItemList[i].id)) {
                    LeftItemList!![i].isSelect = true
                }
            }
        }
        adapter_l.updatalist(LeftItemList)
        /*二级职位信息*/
        if (RightItemList != null) {
            RightItemList?.clear()
        }

        /*点击的如果是二级菜单，则显示该二级对应的三级菜单数据*/
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            // If no id matches, index 0 is kept, so the first entry's sublist is shown. If several
            // ids match, the last match wins.
            var l_size = 0
            //当点击第一级的时候下标为0
            for (i in 0 .. multiJobBean!!.job[0]!!.list.size-1) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0]!!.list[i].id)) {
                    l_size = i//当点击的是二级菜单的时候，他的下标
                }
            }
            if (multiJobBean!!.job[0]!!.list[l_size] != null&&multiJobBean!!.job[0]!!.list[l_size]!!.list != null) {
                RightItemList.addAll(multiJobBean!!.job[0]!!.list[l_size]!!.list)
                adapter_r.updatalist(RightItemList)
                if (!TextUtils.isEmpty(id)){
                    adapter_r.setId(id)

                    for (i in 0 .. RightItemList.size-1) {

                        rv_job_r_id.equals(RightItemList[i].id)
                    }

                }



            }
            // This runs even when the sublist is null, so adapter_r is refreshed with an empty
            // list.
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(id)){
                adapter_r.setId(id)
            }
        }
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()

    }


}
