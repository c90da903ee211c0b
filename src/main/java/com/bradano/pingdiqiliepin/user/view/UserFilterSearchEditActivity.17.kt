package com.bradano.pingdiqiliepin.user.view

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
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportCAPAdapter

class UserFilterSearchEditActivity : MBaseActivity(),
    View.OnClickListener {


    private var rv_cert_l_id = ""
    private var rv_job_r_id = mutableListOf<String>()
    private var report = ""
    private lateinit var adapter_cert_l: CertItemLeftCAPAdapter
    private lateinit var adapter_cert_r: CertItemRightFCAPAdapter
    private lateinit var adapter_report: JobItemReportCAPAdapter

    private var certCategoryBean: CertCategoryBean.DataBean? = null

    private var showSalaryDialog: PopupWindow? = null
    private var showRegistrationStatusDialog: PopupWindow? = null
    private var showCertSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showMunDialog: PopupWindow? = null
    private var showWelfareDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var showSocialDialog: PopupWindow? = null
    private var showDutyTimeDialog: PopupWindow? = null
    private var showWorkExperienceDialog: PopupWindow? = null
    private var showJobCertStateDialog: PopupWindow? = null

    private var LeftCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean>()
    private var RightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private var ReportItemList = mutableListOf<ReportItemBean>()

    /**
     * Rebuilds both certificate lists from certCategoryBean, which must already be set because
     * every access uses !!. ids is handed to the right adapter as its current selection. When
     * rv_cert_l_id is empty, only the left list is filled and the right one stays empty.
     */
    private fun bindCertDataList(ids: String) {
        LeftCertItemList?.clear()
        RightCertItemList?.clear()
        // Clear every category's flag first so that only the category matching rv_cert_l_id ends
        // up selected.
        for (index in 0 until certCategoryBean!!.cert.size) {
            certCategoryBean!!.cert[index].select = false
        }
        LeftCertItemList?.addAll(certCategoryBean!!.cert)
        adapter_cert_l?.updatalist(LeftCertItemList)
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            var index = 0
            for (i in 0 until certCategoryBean!!.cert.size) {
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id, false)) {
                    certCategoryBean!!.cert[i].select = true
                    index = i
                }
            }
            // If no category id matches rv_cert_l_id, index stays 0 and the first category's
            // sub-list is shown. If several match, the last match wins.
            if (certCategoryBean!!.cert[index].list != null) {
                if (certCategoryBean!!.cert[index].list.size > 0) {
                    // An extra first entry with id "0" is put ahead of the sub-items. It is added
                    // only when the category has at least one sub-item.
                    var listBeanX = CertCategoryBean.DataBean.CertBean.ListBeanX()
                    listBeanX.name = "不限"
                    listBeanX.id = "0"
                    RightCertItemList?.add(listBeanX)
                    RightCertItemList?.addAll(certCategoryBean!!.cert[index].list)
                    adapter_cert_r?.updatalist(RightCertItemList)
                    if (!TextUtils.isEmpty(ids)) {
                        adapter_cert_r?.id = ids
                        for (index in 0 until RightCertItemList.size) {
                            rv_job_r_id.equals(RightCertItemList[index].id)
                        }
                    }
                }
            }
            // This runs even when the matched category has no sub-items, so the right adapter then
            // receives an empty list.
            adapter_cert_r?.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(ids)) {
                adapter_cert_r?.id = ids
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    private fun ReportToastView(data: String?) {
        val dialog_layout_bottom_content = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_content, null, false)

        // The popup is built once and reused on later calls. MATCH_PARENT on both axes makes it
        // cover the whole window, and the transparent background lets the layout's own backdrop
        // show.
        if (showDutyTimeDialog == null) {
            showDutyTimeDialog = PopupWindow(
                dialog_layout_bottom_content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showDutyTimeDialog!!.animationStyle = R.style.DialogBottomEnter
            showDutyTimeDialog!!.isFocusable = false
            showDutyTimeDialog!!.isOutsideTouchable = false
            showDutyTimeDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showDutyTimeDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showDutyTimeDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        try {
            var layout_parent = dialog_layout_bottom_content.findViewById<View>(R.id.layout_parent) as LinearLayout
            var cl_item = dialog_layout_bottom_content.findViewById<View>(R.id.cl_item) as ConstraintLayout
            var tv_reset = dialog_layout_bottom_content.findViewById<View>(R.id.tv_reset) as TextView
            var tv_is_ok = dialog_layout_bottom_content.findViewById<View>(R.id.tv_is_ok) as TextView
            var rv = dialog_layout_bottom_content.findViewById<View>(R.id.rv) as RecyclerView
            var tv_tip = dialog_layout_bottom_content.findViewById<View>(R.id.tv_tip) as TextView
            // The tip stays in its layout-defined state unless non-empty text is passed.
            if (data != null && !TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = data
            }
            // The grid, with 3 columns, and the item decoration are set up only on the first
            // binding. Later calls just reattach the adapter, so decorations do not stack.
            if (rv.adapter == null) {
                adapter_report.updatalist(ReportItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_report
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_report
            }
            cl_item.setOnClickListener {
                showDutyTimeDialog!!.dismiss()
            }
            // Reset clears both the stored id and the visible label but leaves the popup open.
            tv_reset.setOnClickListener {
                report = ""
                findViewById<TextView>(R.id.tv_duty_time).text = ""
                for (index in 0 until ReportItemList.size) {
                    ReportItemList[index].select = false
                }
                adapter_report.updatalist(ReportItemList)
            }
            // The last selected item in list order sets report and the label. If nothing is
            // selected, report and the label keep their previous values and the popup still
            // closes.
            tv_is_ok.setOnClickListener {
                for (index in 0 until ReportItemList.size) {
                    if (ReportItemList[index].select) {
                        report = ReportItemList[index].id
                        findViewById<TextView>(R.id.tv_duty_time).text = ReportItemList[index].name
                    }
                }
                showDutyTimeDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Dismisses every popup that was ever created so none stays showing after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showSalaryDialog != null)
            showSalaryDialog!!.dismiss()
        if (showRegistrationStatusDialog != null)
            showRegistrationStatusDialog!!.dismiss()
        if (showCertSalaryDialog != null)
            showCertSalaryDialog!!.dismiss()
        if (showEduDialog != null)
            showEduDialog!!.dismiss()
        if (showMunDialog != null)
            showMunDialog!!.dismiss()
        if (showWelfareDialog != null)
            showWelfareDialog!!.dismiss()
        if (showJobOccupationDialog != null)
            showJobOccupationDialog!!.dismiss()
        if (showJobCertDialog != null)
            showJobCertDialog!!.dismiss()
        if (showCooperationDialog != null)
            showCooperationDialog!!.dismiss()
        if (showJoinYearsDialog != null)
            showJoinYearsDialog!!.dismiss()
        if (showSocialDialog != null)
            showSocialDialog!!.dismiss()
        if (showDutyTimeDialog != null)
            showDutyTimeDialog!!.dismiss()
        if (showWorkExperienceDialog != null)
            showWorkExperienceDialog!!.dismiss()

        if (showJobCertStateDialog != null)
            showJobCertStateDialog!!.dismiss()

    }
}
