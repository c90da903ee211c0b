package com.bradano.pingdiqiliepin.user.view

import android.content.Context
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

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightCAPAdapter

import java.util.ArrayList

// Members used here but declared in other parts of the class:
//   private fun CertToastViewlambda_28(activity: UserFilterSearchEditActivity, view: View)
//   private fun CertToastViewlambda_29(activity: UserFilterSearchEditActivity, view: View)
//   private fun bindDataList(s: String)
//   private fun bindCertDataList(s: String)
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    //岗位
    private var showJobOccupationDialog: PopupWindow? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private lateinit var adapter_l: JobItemLeftCAPAdapter
    private lateinit var adapter_r: JobItemRightCAPAdapter
    private lateinit var adapter_job_h: JobItemHotFCAPAdapter
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var rv_job_r_id: MutableList<String> = ArrayList()
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    /**
     * This holds the right-side items from all left groups; confirm reads their isSelect and clear
     * resets it.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    //证书
    private var showJobCertDialog: PopupWindow? = null
    private lateinit var adapter_cert_l: CertItemLeftCAPAdapter
    private lateinit var adapter_cert_r: CertItemRightFCAPAdapter
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    /**
     * 岗位列表
     */
    private fun OccupationToastView(data: String) {
        val activity: Context = this
        val view_ = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_job_occupation, null, false)
        // The popup is built once and reused; later calls skip this setup.
        if (null == showJobOccupationDialog) {
            val layoutParams1 = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobOccupationDialog = PopupWindow(
                view_,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            // This overrides the focusable flag of true passed to the constructor.
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            // Color 0 is fully transparent, so the layout's own background shows through.
            val dw = ColorDrawable(0) //背景透明
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }
        // Any exception while wiring the views is caught and ignored, so the method returns
        // without rethrowing.
        try {
            val ll_all = view_.findViewById<View>(R.id.ll_all) as LinearLayout
            val cl_item = view_.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = view_.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = view_.findViewById<View>(R.id.tv_confirm) as TextView
            //多选列表 左侧
            val rv_tag = view_.findViewById<View>(R.id.rv_job_l) as RecyclerView
            //多选列表 右侧
            val rv_post = view_.findViewById<View>(R.id.rv_job_r) as RecyclerView
            // The left list is rebuilt on every call, so it is cleared first to avoid duplicate
            // rows on repeat opens.
            LeftItemList.clear()
            multiJobBean?.let {
                if (it.job != null && it.job.size > 0) {
                    // Every group's list is appended in order, so groups of 3 and 2 items give 5
                    // left rows. A null or empty job leaves the left list empty.
                    for (i in 0 until it.job.size) {
                        LeftItemList.addAll(it.job[i].list)
                    }
                }
            }

            if (rv_tag.adapter == null) {
                adapter_l = JobItemLeftCAPAdapter(context, LeftItemList)
                rv_tag.layoutManager = LinearLayoutManager(context)
                rv_tag.adapter = adapter_l
            } else {
                rv_tag.adapter = adapter_l
            }

            // The right list starts empty each time the popup is prepared.
            RightItemList.clear()
            if (rv_post.adapter == null) {
                adapter_r = JobItemRightCAPAdapter(context, RightItemList)
                rv_post.layoutManager = LinearLayoutManager(context)
                rv_post.adapter = adapter_r
            } else {
                rv_post.adapter = adapter_r
            }

            //cl_item
            cl_item.setOnClickListener {
                // Tapping cl_item dismisses without writing the title or saved preferences.
                showJobOccupationDialog!!.dismiss()
            }
            tv_clear.setOnClickListener {
                if (LeftItemList.size > 0) {
                    for (i in 0 until LeftItemList.size) {
                        LeftItemList[i].mun = ""
                        LeftItemList[i].select = false
                    }
                }
                if (HotItemList.size > 0) {
                    for (i in 0 until HotItemList.size) {
                        HotItemList[i].select = false
                    }
                }

                adapter_l.updatalist(LeftItemList)
                RightItemList.clear()
                rvJobList.clear()
                // Selection flags are reset across every right-side item, not only the visible
                // RightItemList, because confirm reads its selection from AllRightItemList.
                if (AllRightItemList.size > 0) {
                    for (i in AllRightItemList.indices) {
                        AllRightItemList[i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                adapter_r.updatalist(RightItemList)
                adapter_job_h.updatalist(HotItemList)
                rvJobList.clear()
                // The title is emptied before saving, so "rvJobListName" stores an empty string
                // and "rvJobList" stores the JSON of an empty list, "[]".
                findViewById<TextView>(R.id.tv_job_title).text = ""
                ShareUtil(context).SetContent("rvJobList", Gson().toJson(rvJobList))
                ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            // The result is written to tv_job_title in the activity layout, not in the popup view.
            tv_confirm.setOnClickListener {
                var tipStr = ""
                // Each selected name gets a trailing comma, so selecting A and B gives "A,B,"
                // before trimming.
                for (i in AllRightItemList.indices) {
                    if (AllRightItemList[i].isSelect) {
                        rv_job_r_id.add(AllRightItemList[i].id)
                        tipStr += AllRightItemList[i].name + ","
                    }
                }
                // When no right-side item is selected, the title falls back to the current left
                // item's name. If leftItem is also null, the title stays empty.
                if (TextUtils.isEmpty(tipStr)) {
                    leftItem?.let {
                        tipStr += it.name + ","
                    }
                }
                tipStr = MyUtil.trimBothEndsChars(tipStr, ",")
                findViewById<TextView>(R.id.tv_job_title).text = tipStr
                showJobOccupationDialog!!.dismiss()
                // Confirm saves only the displayed name; the "rvJobList" entry is written only by
                // clear.
                ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            bindDataList("")
            // update() is called only when data is non-empty; it applies changed properties to a
            // popup that is already showing.
            if (!TextUtils.isEmpty(data)) {
                view_.invalidate()
                showJobOccupationDialog!!.update()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 证书
     */
    private fun CertToastView(data: String) {
        val activity: Context = this
        // The certificate popup reuses the occupation layout, so it has the same view ids.
        val view_ = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (null == showJobCertDialog) {
            val layoutParams1 = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog = PopupWindow(
                view_,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0) //背景透明
            showJobCertDialog!!.setBackgroundDrawable(dw)
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }
        try {
            val ll_all = view_.findViewById<View>(R.id.ll_all) as LinearLayout
            val cl_item = view_.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = view_.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = view_.findViewById<View>(R.id.tv_confirm) as TextView
            //多选列表 左侧
            val rv_tag = view_.findViewById<View>(R.id.rv_job_l) as RecyclerView
            //多选列表 右侧
            val rv_post = view_.findViewById<View>(R.id.rv_job_r) as RecyclerView

            if (rv_tag.adapter == null) {
                adapter_cert_l = CertItemLeftCAPAdapter(context, LeftCertItemList)
                rv_tag.layoutManager = LinearLayoutManager(context)
                rv_tag.adapter = adapter_cert_l
            } else {
                rv_tag.adapter = adapter_cert_l
            }

            RightItemList.clear()
            if (rv_post.adapter == null) {
                adapter_cert_r = CertItemRightFCAPAdapter(context, RightCertItemList)
                rv_post.layoutManager = LinearLayoutManager(context)
                rv_post.adapter = adapter_cert_r
            } else {
                rv_post.adapter = adapter_cert_r
            }

            //cl_item
            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }
            // The clear and confirm actions for certificates are handled by separate methods
            // rather than inline.
            tv_clear.setOnClickListener { CertToastViewlambda_28(this, it) }
            tv_confirm.setOnClickListener { CertToastViewlambda_29(this, it) }
            // The certificate lists are bound after the adapters are attached, like the occupation
            // flow does with bindDataList.
            bindCertDataList("")
            if (!TextUtils.isEmpty(data)) {
                view_.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }
}
