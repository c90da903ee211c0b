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
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter

// Filter search edit screen, including the bottom pop-up pickers for registration status,
// certificate salary and welfare.
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Each is null until its picker is first shown, then reused for later shows.
     */
    private var showRegistrationStatusDialog: PopupWindow? = null
    private var showCertSalaryDialog: PopupWindow? = null
    private var showWelfareDialog: PopupWindow? = null

    /**
     * These must be assigned before any picker is shown. The reset and confirm listeners read them
     * when tapped.
     */
    private lateinit var adapter_registration_status: JobItemRegistrationStatusCAPAdapter
    private lateinit var adapter_cert_salary: JobItemCertSalaryCAPAdapter
    private lateinit var adapter_welfare: JobItemWelfareCAPAdapter
    /**
     * Empty means no salary option has been confirmed or it was reset.
     */
    private var rv_job_salary_id = ""//薪资待遇

    /**
     * Empty means no registration status has been confirmed or it was reset.
     */
    private var reg_situation = ""//报名情况

    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = ArrayList()
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = ArrayList()
    private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()

    /**
     * 报名情况
     */
    private fun RegistrationStatusToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        val alertDialog = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The PopupWindow is built once from the first inflated layout and then reused. Later
        // calls only touch the newly inflated views.
        if (showRegistrationStatusDialog == null) {
            showRegistrationStatusDialog = PopupWindow(alertDialog,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true)
            showRegistrationStatusDialog!!.animationStyle = R.style.DialogBottomEnter
            // Overrides the focusable = true passed to the constructor. Neither focus nor outside
            // touches close the popup, so dismissal comes only from cl_item or tv_confirm.
            showRegistrationStatusDialog!!.isFocusable = false
            showRegistrationStatusDialog!!.isOutsideTouchable = false
            // Fully transparent, so the full-screen popup shows its own layout without a visible
            // window background.
            val dw = ColorDrawable(0x00000000)
            showRegistrationStatusDialog!!.setBackgroundDrawable(dw)
            // Full width and height, so cl_item spans the screen and tapping it acts as
            // tap-outside-to-close.
            showRegistrationStatusDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showRegistrationStatusDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_content = alertDialog.findViewById(R.id.ll_content) as LinearLayout
            val cl_item = alertDialog.findViewById(R.id.cl_item) as ConstraintLayout
            val tv_reset = alertDialog.findViewById(R.id.tv_reset) as TextView
            val tv_confirm = alertDialog.findViewById(R.id.tv_confirm) as TextView
            val rv = alertDialog.findViewById(R.id.rv) as RecyclerView
            val tv_tips = alertDialog.findViewById(R.id.tv_tips) as TextView//提示
            // An empty or blank-free empty string leaves tv_tips at its layout default visibility.
            // Only a non-empty hint makes it visible.
            if (!TextUtils.isEmpty(data)) {
                tv_tips.visibility = View.VISIBLE
                tv_tips.text = data
            }
            // A fresh layout is inflated on each call, so its RecyclerView starts without an
            // adapter and is wired here. The adapter and its list are shared across shows, so
            // selections persist between openings.
            if (rv.adapter == null) {
                adapter_registration_status.updatalist(RegistrationStatusItemList)
                // Three columns, e.g. 7 items lay out as 3 rows (3 + 3 + 1).
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_registration_status
                // The decoration is added only on first setup. Decorations accumulate, so adding
                // one on every show would stack the 10dp spacing.
                rv.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_registration_status
            }
            cl_item.setOnClickListener(View.OnClickListener {
                showRegistrationStatusDialog!!.dismiss()
            })
            // Reset clears the stored id, the shown label and every selection flag. It does not
            // dismiss the popup.
            tv_reset.setOnClickListener(View.OnClickListener {
                reg_situation = ""
                findViewById<TextView>(R.id.tv_registration_status).text = ""
                for (i in RegistrationStatusItemList.indices) {
                    RegistrationStatusItemList[i].setSelect(false)
                }
                adapter_registration_status.updatalist(RegistrationStatusItemList)
            })
            tv_confirm.setOnClickListener(View.OnClickListener {
                // When several items are selected, the last one in list order sets the id and
                // label. When none is selected, the previous id and label are kept.
                for (i in RegistrationStatusItemList.indices) {
                    if (RegistrationStatusItemList[i].select) {
                        reg_situation = RegistrationStatusItemList[i].id
                        findViewById<TextView>(R.id.tv_registration_status).text = RegistrationStatusItemList[i].name
                    }
                }
                showRegistrationStatusDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 薪资待遇
     */
    private fun CertSalaryToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        val alertDialog = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCertSalaryDialog == null) {
            showCertSalaryDialog = PopupWindow(alertDialog,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true)
            showCertSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showCertSalaryDialog!!.isFocusable = false
            showCertSalaryDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showCertSalaryDialog!!.setBackgroundDrawable(dw)
            showCertSalaryDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCertSalaryDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_content = alertDialog.findViewById(R.id.ll_content) as LinearLayout
            val cl_item = alertDialog.findViewById(R.id.cl_item) as ConstraintLayout
            val tv_reset = alertDialog.findViewById(R.id.tv_reset) as TextView
            val tv_confirm = alertDialog.findViewById(R.id.tv_confirm) as TextView
            val rv = alertDialog.findViewById(R.id.rv) as RecyclerView
            val tv_tips = alertDialog.findViewById(R.id.tv_tips) as TextView//提示
            if (!TextUtils.isEmpty(data)) {
                tv_tips.visibility = View.VISIBLE
                tv_tips.text = data
            }
            if (rv.adapter == null) {
                adapter_cert_salary.updatalist(CertSalaryItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cert_salary
                rv.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_cert_salary
            }
            cl_item.setOnClickListener(View.OnClickListener {
                showCertSalaryDialog!!.dismiss()
            })
            // Clears rv_job_salary_id, the label in tv_registration_status and all salary flags,
            // keeping the popup open.
            tv_reset.setOnClickListener(View.OnClickListener {
                rv_job_salary_id = ""
                findViewById<TextView>(R.id.tv_registration_status).text = ""
                for (i in CertSalaryItemList.indices) {
                    CertSalaryItemList[i].setSelect(false)
                }
                adapter_cert_salary.updatalist(CertSalaryItemList)
            })
            // Same rule as the other pickers: with several selected the last wins, with none the
            // previous id stays.
            tv_confirm.setOnClickListener(View.OnClickListener {
                for (i in CertSalaryItemList.indices) {
                    if (CertSalaryItemList[i].select) {
                        rv_job_salary_id = CertSalaryItemList[i].id
                        findViewById<TextView>(R.id.tv_registration_status).text = CertSalaryItemList[i].name
                    }
                }
                showCertSalaryDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 福利
     */
    private fun WelfareToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        val alertDialog = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showWelfareDialog == null) {
            showWelfareDialog = PopupWindow(alertDialog,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true)
            showWelfareDialog!!.animationStyle = R.style.DialogBottomEnter
            showWelfareDialog!!.isFocusable = false
            showWelfareDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showWelfareDialog!!.setBackgroundDrawable(dw)
            showWelfareDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showWelfareDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_content = alertDialog.findViewById(R.id.ll_content) as LinearLayout
            val cl_item = alertDialog.findViewById(R.id.cl_item) as ConstraintLayout
            val tv_reset = alertDialog.findViewById(R.id.tv_reset) as TextView
            val tv_confirm = alertDialog.findViewById(R.id.tv_confirm) as TextView
            val rv = alertDialog.findViewById(R.id.rv) as RecyclerView
            val tv_tips = alertDialog.findViewById(R.id.tv_tips) as TextView//提示
            if (!TextUtils.isEmpty(data)) {
                tv_tips.visibility = View.VISIBLE
                tv_tips.text = data
            }
            if (rv.adapter == null) {
                adapter_welfare.updatalist(WelfareItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_welfare
                rv.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_welfare
            }
            cl_item.setOnClickListener(View.OnClickListener {
                showWelfareDialog!!.dismiss()
            })
            // Reset clears both the item flags and the matching child backgrounds in
            // rv_welfare_ll, index for index. It leaves the dialog open.
            tv_reset.setOnClickListener(View.OnClickListener {
                val rv_welfare_ll = findViewById<ViewGroup>(R.id.rv_welfare_ll)
                for (i in WelfareItemList.indices) {
                    WelfareItemList.get(i).setSelect(false)
                    rv_welfare_ll.getChildAt(i).setBackgroundResource(R.drawable.bule_1_shape_border_qiangdu_fangkuai)
                }
                adapter_welfare.updatalist(WelfareItemList)
            })
            // Child i of rv_welfare_ll is styled from WelfareItemList[i], so the layout needs at
            // least as many children as the list has entries. Each item's select must be non-null.
            // The surrounding try only covers setup, not code that runs later on a click.
            tv_confirm.setOnClickListener(View.OnClickListener {
                val rv_welfare_ll = findViewById<ViewGroup>(R.id.rv_welfare_ll)
                for (i in WelfareItemList.indices) {
                    if (WelfareItemList[i].select!!) {
                        rv_welfare_ll.getChildAt(i).setBackgroundResource(R.drawable.bule_1_shape_border_qiangdu_maxwidth_8)
                    } else rv_welfare_ll.getChildAt(i)
                            .setBackgroundResource(R.drawable.bule_1_shape_border_qiangdu_fangkuai)
                }
                showWelfareDialog!!.dismiss()
                // Confirming shows the chosen-welfare row and hides the tv_select_welfare prompt.
                // Reset does neither, so the row stays visible after a reset.
                rv_welfare_ll.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_select_welfare).visibility = View.GONE
            })
        } catch (e: Exception) {
        }
    }

}
