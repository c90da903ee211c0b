package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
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
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareAdapter

/*
 * Bottom-sheet pickers for registration status, certificate salary and welfare: each one
 * creates its popup on first use, fills a three-column grid of items, and wires its reset
 * and confirm buttons to update the filter.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {
    private lateinit var adapter_cert_salary: JobItemCertSalaryAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusAdapter
    private lateinit var adapter_welfare: JobItemWelfareAdapter

    /**
     * Created on the first call to RegistrationStatusToastView and reused afterwards; null means
     * the picker has not been opened yet.
     */
    private var showRegistrationStatusDialog: PopupWindow? = null
    /**
     * Shared with adapter_registration_status; the select flag on each bean is the only record of
     * which items are ticked in the grid.
     */
    private var RegistrationStatusItemList: List<RegistrationStatusItemBean> = ArrayList()

    private var showCertSalaryDialog: PopupWindow? = null
    private var CertSalaryItemList: List<CertSalaryItemBean> = ArrayList()

    private var showWelfareDialog: PopupWindow? = null
    private var WelfareItemList: List<WelfareItemBean> = ArrayList()

    /**
     * Empty string means no certificate salary is chosen; the reset button sets it back to this.
     */
    private var rv_job_salary_id = ""
    /**
     * Id of the chosen registration status, or empty when none is chosen.
     */
    private var reg_situation = ""

    private fun RegistrationStatusToastView(data: String) {
        val context: Context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showRegistrationStatusDialog == null) {
            // -1 is MATCH_PARENT for both sides, so the popup spans the whole window; the width
            // and height set below repeat it.
            showRegistrationStatusDialog = PopupWindow(view, -1, -1, true)
            showRegistrationStatusDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            // This overrides the focusable flag passed to the constructor.
            showRegistrationStatusDialog!!.isFocusable = false
            showRegistrationStatusDialog!!.isOutsideTouchable = false
            // A transparent background lets the layout draw its own backdrop.
            showRegistrationStatusDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showRegistrationStatusDialog!!.width = -1
            showRegistrationStatusDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        // Any missing view, failed cast or uninitialized adapter ends the wiring here without a
        // trace; listeners set before the failure stay in place.
        try {
            val ll = view.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            // When data is empty, the remark view keeps the visibility it has in the layout.
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            // The grid setup and decoration run only when no adapter is attached, so the spacing
            // is never added twice to the same RecyclerView.
            if (rv.adapter == null) {
                adapter_registration_status.updatalist(RegistrationStatusItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_registration_status
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_registration_status
            // Closes without applying anything; outside touches are turned off above, so this and
            // confirm are the ways to close.
            cl_item.setOnClickListener { v: View? -> showRegistrationStatusDialog!!.dismiss() }
            // Clears both the stored id and the label, then pushes the list back so the grid
            // redraws with nothing ticked.
            tv_reset.setOnClickListener {
                reg_situation = ""
                findViewById<TextView>(R.id.tv_registration_status).text = ""
                for (i in 0 until RegistrationStatusItemList.size) RegistrationStatusItemList[i].select =
                    false
                adapter_registration_status.updatalist(
                    RegistrationStatusItemList
                )
            }
            tv_determine.setOnClickListener {
                // If several items are ticked, the last one in list order wins. If none is ticked,
                // reg_situation and the label keep their earlier values.
                for (i in 0 until RegistrationStatusItemList.size) {
                    if (RegistrationStatusItemList[i].select) {
                        reg_situation = RegistrationStatusItemList[i].id
                        findViewById<TextView>(R.id.tv_registration_status).text =
                            RegistrationStatusItemList[i].name
                    }
                }
                showRegistrationStatusDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }


    private fun CertSalaryToastView(data: String) {
        val context: Context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCertSalaryDialog == null) {
            showCertSalaryDialog = PopupWindow(view, -1, -1, true)
            showCertSalaryDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showCertSalaryDialog!!.isFocusable = false
            showCertSalaryDialog!!.isOutsideTouchable = false
            showCertSalaryDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showCertSalaryDialog!!.width = -1
            showCertSalaryDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll = view.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            if (rv.adapter == null) {
                adapter_cert_salary.updatalist(CertSalaryItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_cert_salary
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_cert_salary
            cl_item.setOnClickListener { v: View? -> showCertSalaryDialog!!.dismiss() }
            tv_reset.setOnClickListener {
                rv_job_salary_id = ""
                findViewById<TextView>(R.id.tv_registration_status).text = ""
                // Unticks every item in the shared list before the grid is refreshed.
                for (i in 0 until CertSalaryItemList.size) CertSalaryItemList[i].select =
                    false
                adapter_cert_salary.updatalist(
                    CertSalaryItemList
                )
            }
            // Same rule as the registration status picker: the last ticked item sets
            // rv_job_salary_id, and no tick leaves it unchanged.
            tv_determine.setOnClickListener {
                for (i in 0 until CertSalaryItemList.size) {
                    if (CertSalaryItemList[i].select) {
                        rv_job_salary_id = CertSalaryItemList[i].id
                        findViewById<TextView>(R.id.tv_registration_status).text =
                            CertSalaryItemList[i].name
                    }
                }
                showCertSalaryDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }


    private fun WelfareToastView(data: String) {
        val context: Context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showWelfareDialog == null) {
            showWelfareDialog = PopupWindow(view, -1, -1, true)
            showWelfareDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showWelfareDialog!!.isFocusable = false
            showWelfareDialog!!.isOutsideTouchable = false
            showWelfareDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showWelfareDialog!!.width = -1
            showWelfareDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll = view.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            if (rv.adapter == null) {
                adapter_welfare.updatalist(WelfareItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_welfare
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_welfare
            cl_item.setOnClickListener { v: View? -> showWelfareDialog!!.dismiss() }
            tv_reset.setOnClickListener {
                for (i in 0 until WelfareItemList.size) WelfareItemList[i].select = false
                // ids_list holds the child indexes of ll that were marked selected, so only those
                // children are reset.
                for (i in 0 until ids_list!!.size) {
                    ll!!.getChildAt(ids_list!![i]).isSelected = false
                }
                ids_list!!.clear()
                findViewById<TextView>(R.id.tv_left_welfare).setText("")
            }
            tv_determine.setOnClickListener {
                try {
                    findViewById<TextView>(R.id.tv_left_welfare).setText("")
                    // Earlier highlights are cleared first, so items unticked since the last
                    // confirm lose their highlight.
                    for (i in 0 until ids_list!!.size) {
                        ll!!.getChildAt(ids_list!![i]).isSelected = false
                    }
                    ids_list!!.clear()
                    // Adapter position i maps to child i of ll, so ll needs at least as many
                    // TextView children as the adapter has items; otherwise the inner catch stops
                    // the loop and the popup stays open.
                    for (i in 0 until adapter_welfare.data.size) {
                        val b = adapter_welfare.data[i].select
                        var v1: TextView
                        if (b) {
                            ids_list!!.add(i)
                            val name = adapter_welfare.data[i].name
                            v1 = ll!!.getChildAt(i) as TextView
                            v1.text = "$name"
                            v1.isSelected = true
                        }
                    }
                    showWelfareDialog!!.dismiss()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

}
