package com.bradano.pingdiqiliepin.user.view

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportAdapter

class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightFAdapter
    private lateinit var adapter_report: JobItemReportAdapter
    private var certCategoryBean: CertCategoryBean.DataBean?= null
    private var showSalaryDialog: PopupWindow? = null
    private var showRegistrationStatusDialog: PopupWindow? = null
    private var showCertSalaryDialog:PopupWindow? = null
    private var showEduDialog:PopupWindow? = null
    private var showMunDialog:PopupWindow? = null
    private var showWelfareDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null
    private var showJobCertDialog:PopupWindow?=null
    private var showCooperationDialog:PopupWindow?=null
    private var showJoinYearsDialog:PopupWindow?=null
    private var showSocialDialog:PopupWindow?=null
    private var showDutyTimeDialog:PopupWindow?=null
    private var showWorkExperienceDialog:PopupWindow?=null
    private var showJobCertStateDialog:PopupWindow?= null
    private var rv_cert_l_id: String=""
    private var rv_job_r_id: MutableList<String>  = mutableListOf()
    private var report: String = ""


    private var LeftCertItemList:MutableList<CertCategoryBean.DataBean.CertBean> = mutableListOf() //职位要求--机构要求证书左item
    private var RightCertItemList:MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf() //职位要求--机构要求证书右item


    private var ReportItemList:MutableList<ReportItemBean> = mutableListOf()//职位特点--职位特点item
    //绑定证书数据
    private fun bindCertDataList(certId: String?=""){
        LeftCertItemList.clear()
        RightCertItemList.clear()
        // Every category is cleared first, so only categories whose id equals rv_cert_l_id end up
        // selected.
        for (i in 0..certCategoryBean!!.cert.size-1){
            certCategoryBean!!.cert[i].setSelect(false)
        }
        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)
        // With no remembered left category, the right list stays empty after the clear above, and
        // the right adapter gets no updatalist call.
        if (!TextUtils.isEmpty(rv_cert_l_id)){
            // If no id matches, x stays 0 and the first category's sub-items are used.
            var x = 0
            for (i in 0..certCategoryBean!!.cert.size-1){
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id)){
                    x = i
                    certCategoryBean!!.cert[i].setSelect(true)
                }
            }

        if ( certCategoryBean!!.cert[x]!!.list!=null && certCategoryBean!!.cert[x]!!.list.size>0){
            var itemRight: CertCategoryBean.DataBean.CertBean.ListBeanX = CertCategoryBean.DataBean.CertBean.ListBeanX()
            // A synthetic "不限" entry with id "0" always comes first, ahead of the category's own
            // items.
            itemRight.setName("不限")
            itemRight.setId("0")
            RightCertItemList.add(itemRight)
            RightCertItemList.addAll(certCategoryBean!!.cert[x]!!.list)
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(certId)){
                adapter_cert_r.setId(certId)
                for (i in 0..RightCertItemList.size-1){
                    rv_job_r_id.equals(RightCertItemList[i].id)
                }
            }
        }
        adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(certId)){
                adapter_cert_r.setId(certId)
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    //职位特点
    @SuppressLint("InflateParams")
    private fun ReportToastView(labelstr:String? = null) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The popup is built and configured only on the first call. Later calls reuse it.
        if (showDutyTimeDialog == null) {
            showDutyTimeDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            showDutyTimeDialog!!.apply {
                animationStyle = R.style.DialogBottomEnter//设置动画效果

                // This overrides the focusable flag passed to the constructor above.
                isFocusable = false

                isOutsideTouchable = false

                // A fully transparent background.
                setBackgroundDrawable(ColorDrawable(0x00))
                this.width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Alpha 1f keeps the activity window fully opaque behind the popup.
            MyUtil.backgroundAlpha(this,1f)  //透明度
        }
        // Any exception while wiring the views is caught and ignored, so the popup may be left
        // without click handlers.
        try {
            val fl_top = view.findViewById<View>(R.id.ll_parent) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val ViewTopClose = view.findViewById<View>(R.id.tv_reset) as TextView
            val ViewTopFinish = view.findViewById<View>(R.id.tv_finish) as TextView
            val rv_item = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_title_name = view.findViewById<View>(R.id.tv_title_name) as TextView
            if (!TextUtils.isEmpty(labelstr)) {
                tv_title_name.text = labelstr
                tv_title_name.visibility = View.VISIBLE
            }
            // On a first binding the grid, list and decoration are set up. If an adapter is
            // already attached, only the adapter is set again, so the decoration is not added
            // twice.
            if (rv_item.adapter == null) {
                adapter_report.updatalist(ReportItemList)
                rv_item.layoutManager = GridLayoutManager(context, 3)
                rv_item.adapter = adapter_report
                rv_item.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context,R.color.co_tr))))
            } else {
                rv_item.adapter = adapter_report
            }
            // Tapping the backdrop closes the popup without applying selections.
            cl_item.setOnClickListener { v: View? ->
                showDutyTimeDialog!!.dismiss()
            }
            // Reset clears the selection and the label but keeps the popup open.
            ViewTopClose.setOnClickListener { v: View? ->
                report=""
                findViewById<TextView>(R.id.tv_duty_time).setText("")
                for (i in 0..ReportItemList.size-1) {
                    ReportItemList[i].select=false
                }
                adapter_report.updatalist(ReportItemList)
            }
            // When several items are selected, the last one wins for both report and the label.
            // With none selected, report keeps its previous value.
            ViewTopFinish.setOnClickListener { v: View? ->
                for (i in 0..ReportItemList.size-1) {
                    if (ReportItemList[i].select) {
                        report = ReportItemList[i].id
                        findViewById<TextView>(R.id.tv_duty_time).setText(ReportItemList[i].name)
                    }
                }
                showDutyTimeDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every popup is dismissed so none stays attached to the finished activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        showSalaryDialog?.dismiss()
        showRegistrationStatusDialog?.dismiss()
        showCertSalaryDialog?.dismiss()
        showEduDialog?.dismiss()
        showMunDialog?.dismiss()
        showWelfareDialog?.dismiss()
        showJobOccupationDialog?.dismiss()
        showJobCertDialog?.dismiss()
        showCooperationDialog?.dismiss()
        showJoinYearsDialog?.dismiss()
        showSocialDialog?.dismiss()
        showDutyTimeDialog?.dismiss()
        showWorkExperienceDialog?.dismiss()
        showJobCertStateDialog?.dismiss()
    }

}
