package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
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
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareAdapter

/**
 * Screen for editing a job-seeker filter: work type, city, education and welfare picks are held in
 * fields and shown in TextViews of this layout.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {

    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private lateinit var adapter_team: JobItemTeamAdapter
    private lateinit var adapter_welfare: JobItemWelfareAdapter
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var showMunDialog: PopupWindow? = null
    private var showWelfareDialog: PopupWindow? = null
    /**
     * Id of the chosen left-hand work type; an empty string means none is chosen, and bindDataList
     * then skips the right-hand list.
     */
    private var rv_job_l_id: String = ""
    private var rv_job_r_id: MutableList<String> = ArrayList()
    /**
     * Comma-joined ids of the checked welfare items, ending in a comma; welfare_name holds the
     * names in the same order.
     */
    private var welfare: String = ""
    private var welfare_name: String = ""
    private var edu: String = ""
    private var mun: String = ""
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var MunItemList: MutableList<MunItemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()

    /**
     * 城市选择点击事件
     */
    private fun MunToastView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)

        //popupWindow的基本设置
        if (showMunDialog == null) {
            // Built on the first call only and reused afterwards, so the settings below are
            // applied once.
            showMunDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showMunDialog!!.animationStyle = R.style.DialogBottomEnter
            // Overrides the focusable=true passed to the constructor just above.
            showMunDialog!!.isFocusable = false
            showMunDialog!!.isOutsideTouchable = false
            // Alpha 0 gives a see-through popup background, so only the inflated layout is drawn.
            val dw = ColorDrawable(0)
            showMunDialog!!.setBackgroundDrawable(dw)
            showMunDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showMunDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //设置屏幕透明度
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        var ll_content: LinearLayout
        val cl_item: ConstraintLayout
        var tv_left: TextView
        var tv_title: TextView
        var tv_right: TextView
        var rv: RecyclerView
        try {
            ll_content = view.findViewById<LinearLayout>(R.id.ll_content)
            cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)


            tv_left = view.findViewById<TextView>(R.id.tv_left)

            tv_title = view.findViewById<TextView>(R.id.tv_title)
            tv_title = view.findViewById<TextView>(R.id.tv_title)

            tv_right = view.findViewById<TextView>(R.id.tv_right)

            rv = view.findViewById<RecyclerView>(R.id.rv)

            // The grid manager and divider are set only while rv has no adapter, so the divider is
            // never added twice.
            if (rv!!.adapter == null) {

                adapter_team.updatalist(MunItemList)
                val ll = GridLayoutManager(context, 3)
                rv.layoutManager = ll
                rv.adapter = adapter_team

                val divider = NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr)))
                rv.addItemDecoration(divider)
            } else {
                rv.adapter = adapter_team
            }


            // Tapping this area closes the popup without applying the current picks.
            cl_item.setOnClickListener {
                showMunDialog!!.dismiss()
            }

            //左标题点击事件
            tv_left.setOnClickListener {
                // Clears the city filter and its label; unchecking the items keeps the grid in
                // step.
                mun = ""
                findViewById<TextView>(R.id.tv_team).text = ""


                for (i in MunItemList.indices) {
                    MunItemList[i].select = false
                }
                adapter_team.updatalist(MunItemList)
            }


            //右标题点击事件
            tv_right.setOnClickListener {

                // The loop has no break, so the last checked item wins. If nothing is checked, edu
                // and its label keep their old values.
                for (i in EduItemList.indices) {
                    if (EduItemList[i].select) {
                        edu = EduItemList[i].id

                        findViewById<TextView>(R.id.tv_education).text = EduItemList[i].name
                    }

                }

                showMunDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 福利选择点击事件
     */
    private fun WelfareToastView() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)

        //popupWindow的基本设置
        if (showWelfareDialog == null) {
            showWelfareDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showWelfareDialog!!.animationStyle = R.style.DialogBottomEnter
            showWelfareDialog!!.isFocusable = false
            showWelfareDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable()
            dw.alpha = 0
            showWelfareDialog!!.setBackgroundDrawable(dw)
            showWelfareDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showWelfareDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //设置屏幕透明度
            MyUtil.backgroundAlpha(context, 1.0f)
        }

        var ll_content: LinearLayout
        val cl_item: ConstraintLayout
        var tv_left: TextView
        val tv_title: TextView
        var tv_right: TextView
        var rv: RecyclerView
        try {
            ll_content = view.findViewById<LinearLayout>(R.id.ll_content)
            cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)


            tv_left = view.findViewById<TextView>(R.id.tv_left)
            tv_left.text = "重置"

            tv_title = view.findViewById<TextView>(R.id.tv_title)
            tv_title.text = "所在地"

            tv_right = view.findViewById<TextView>(R.id.tv_right)
            tv_right.text = "确定"

            rv = view.findViewById<RecyclerView>(R.id.rv)

            if (rv!!.adapter == null) {

                adapter_welfare.updatalist(WelfareItemList)
                val ll = GridLayoutManager(context, 3)
                rv.layoutManager = ll
                rv.adapter = adapter_welfare

                val divider = NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr)))
                rv.addItemDecoration(divider)
            } else {
                rv.adapter = adapter_welfare
            }


            //popupwindow与ll_content底部对齐
            showWelfareDialog!!.showAtLocation(ll_content, Gravity.BOTTOM, 0, 0)


            cl_item.setOnClickListener {
                showWelfareDialog!!.dismiss()
            }

            //左标题点击事件
            tv_left.setOnClickListener {
                // Clears the values but leaves tv_welfare as it is; only the confirm button
                // rewrites that label.
                welfare = ""
                welfare_name = ""

                findViewById<TextView>(R.id.tv_team).text = ""


                for (i in WelfareItemList.indices) {
                    WelfareItemList[i].select = false
                }
                adapter_welfare.updatalist(WelfareItemList)

            }


            //右标题点击事件
            tv_right.setOnClickListener {
                // Reset first so repeated confirms don't append to the old values.
                welfare = ""
                welfare_name = ""

                for (i in WelfareItemList.indices) {
                    if (WelfareItemList[i].select) {
                        // With items 3 and 7 checked, welfare becomes "3,7," and welfare_name
                        // "A,B,".
                        welfare += WelfareItemList[i].id.toString() + ","
                        welfare_name += WelfareItemList[i].name.toString() + ","
                    }

                }

                findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                showWelfareDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * 工种列表绑定数据
     */
    private fun bindDataList(l: String) {


        if (LeftItemList != null) {
            LeftItemList.clear()
        }
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        adapter_l.updatalist(LeftItemList)

        if (LeftItemList != null && LeftItemList.size > 0) {
            if (!TextUtils.isEmpty(rv_job_l_id)) {
                // Marks only the item whose id equals rv_job_l_id. If the id is empty, the select
                // flags stay as they arrived.
                for (i in LeftItemList.indices) {

                    LeftItemList[i].select = false

                    if (rv_job_l_id == LeftItemList[i].id) {
                        LeftItemList[i].select = true
                    }
                }
            }
        }

        adapter_l.updatalist(LeftItemList)


        //默认加载左侧第一个的右侧子目录数据
        if (RightItemList != null) {
            RightItemList.clear()

        }
        // Stays 0 when no id matches, so the first left item's children are shown. The loop has no
        // break, so with duplicate ids the last match wins.
        var index0: Int = 0
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            for (i in multiJobBean!!.job[0].list.indices) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0].list[i].id)) {
                    index0 = i
                }
            }
            if (multiJobBean!!.job[0].list[index0] != null) {
                if (multiJobBean!!.job[0].list[index0].list != null) {

                    // Index 0 of the right list is always "不限" with id "0", ahead of the real
                    // children.
                    val listBean = MultiJobBean.DataBean.JobBean.ListBeanX.ListBean()
                    listBean.id = "0"
                    listBean.name = "不限"
                    RightItemList.add(listBean)


                    RightItemList.addAll(multiJobBean!!.job[0].list[index0].list)

                    adapter_r.updatalist(RightItemList)

                    if (!TextUtils.isEmpty(l)) {


                        // l is handed to the right adapter as the chosen child id. When l is
                        // empty, the adapter's choice is left unchanged.
                        adapter_r.setId(l)
                        for (x in RightItemList.indices) {
                            if (rv_job_r_id.equals(RightItemList[x].id)) {

                            }
                        }
                    }
                }
            }
            adapter_r.updatalist(RightItemList)

            if (!TextUtils.isEmpty(l)) {
                adapter_r.setId(l)
            }
        }
        // Both columns are redrawn after the select flags and lists change.
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

}
