package com.bradano.pingdiqiliepin.user.view

import android.graphics.Color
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
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceCAPAdapter

/**
 * Filter editor whose certificate, salary and work-experience choices are picked in full-screen
 * popups and shown in text fields on this screen.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {

    private var showJobCertDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showWorkExperienceDialog: PopupWindow? = null

    private lateinit var adapter_cert_r: CertItemRightFCAPAdapter
    private lateinit var adapter_job_salary: JobItemSalaryCAPAdapter
    private lateinit var adapter_work_experience: JobItemWorkExperienceCAPAdapter
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null

    private var expItemBean: ExpItemBean? = null
    private var salaryitemBean: SalaryitemBean? = null
    private var rv_cert_l_id: String = ""
    private var rv_cert_r_id = mutableListOf<String>()

    private var rv_job_salary_id: String = ""

    private var cert_type = ""

    private var exp = ""


    private var RightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var LeftCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean>()
    private var RightCertItemList =
        mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    /**
     * certConfirm reads selections from this list, not from RightCertItemList, so every ticked
     * certificate counts even if it is not currently listed.
     */
    private var AllRightCertItemList =
        mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private var ExpBeanList = mutableListOf<ExpItemBean>()
    private var SalaryItemList = mutableListOf<SalaryitemBean>()


    // Clears every certificate selection and the stored certificate name
    private fun certClear(activity: UserFilterSearchEditActivity, view: View) {
        adapter_cert_r.setId("")
        RightCertItemList?.clear()
        adapter_cert_r.updatalist(activity.RightCertItemList)
        for (i in 0 until LeftCertItemList.size) {
            LeftCertItemList[i].isSelect = false
        }
        for (i in 0 until AllRightCertItemList.size) {
            AllRightCertItemList[i].isSelect = false
        }
        rv_cert_r_id.clear()
        rv_cert_l_id = ""
        bindCertDataList("")
        leftCertItem = null
        findViewById<TextView>(R.id.tv_certificate).text = ""
        // The field is emptied first and then read back, so an empty name is stored.
        ShareUtil(context).SetContent(
            "cert_type_son_name",
            findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
    }

    // Takes the selected certificates, or the left category when none is selected
    private fun certConfirm(activity: UserFilterSearchEditActivity, view: View) {
        var certName = ""
        // Reset first so a category saved by an earlier confirm does not survive when specific
        // certificates are now chosen.
        cert_type = ""
        rv_cert_r_id.clear()
        for (i in 0 until AllRightCertItemList!!.size) {
            if (AllRightCertItemList!![i].isSelect) {
                rv_cert_r_id.add(AllRightCertItemList[i].id)
                // Each name gets a trailing comma. For example, ticking "A" and "B" builds "A,B,"
                // before the trim below.
                certName += AllRightCertItemList!![i].name + ","
            }
        }
        // The left category is used only when no certificate is ticked. Ticked certificates always
        // take precedence.
        if (rv_cert_r_id.size <= 0) {
            if (leftCertItem != null) {
                cert_type = leftCertItem!!.id
                certName += leftCertItem!!.name + ","
            }
        }
        certName = MyUtil.trimBothEndsChars(certName, ",")
        findViewById<TextView>(R.id.tv_certificate).text = certName
        // Saves the text just shown, so the stored value always matches the field.
        ShareUtil(context).SetContent(
            "cert_type_son_name",
            findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
        // Assumes the certificate popup already exists. A null window throws here.
        this.showJobCertDialog!!.dismiss()
    }

    private fun SalaryToastView(data: String) {
        val v: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            // The window is built only on the first call and reused after that.
            showSalaryDialog = PopupWindow(v, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            // This overrides the focusable flag passed to the constructor.
            showSalaryDialog!!.isFocusable = false
            // Touches outside do not close the popup. The cl_item listener below dismisses it
            // instead.
            showSalaryDialog!!.isOutsideTouchable = false
            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showSalaryDialog!!.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_main = v.findViewById<LinearLayout>(R.id.ll_main)
            val cl_item = v.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_left = v.findViewById<TextView>(R.id.tv_left)
            val tv_right = v.findViewById<TextView>(R.id.tv_right)
            val rv_job_salary = v.findViewById<RecyclerView>(R.id.rv_job_salary)
            val tv_tip = v.findViewById<TextView>(R.id.tv_tip)


            // The tip is shown only for non-empty text. Otherwise it keeps the visibility set in
            // the layout.
            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = data
            }
            // The adapter and decoration are attached only when none exists, so item spacing is
            // not added twice.
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryCAPAdapter(
                    context,
                    SalaryItemList
                )
                // Three options per row, with dp_10 spacing between rows.
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter = adapter_job_salary
                rv_job_salary.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            if (RightItemList != null) {
                // Opening the salary popup empties RightItemList.
                RightItemList!!.clear()
            }
            cl_item.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }
            tv_left.setOnClickListener {
                // Reset clears the selection and the saved id, but leaves the salary text on this
                // screen unchanged.
                rv_job_salary_id = ""
                for (i in 0 until SalaryItemList.size) {
                    SalaryItemList[i].isSelect = false
                }
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            tv_right.setOnClickListener {
                // Confirming with nothing selected only closes the popup and keeps the previous
                // salary.
                if (salaryitemBean != null) {
                    rv_job_salary_id = salaryitemBean!!.id
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = salaryitemBean!!.name
                }
                showSalaryDialog!!.dismiss()
            }

        } catch (e: Exception) {

        }


    }

    private fun WorkExperienceToastView(data: String) {
        // Uses the salary layout and its rv_job_salary list to show experience options.
        val v: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showWorkExperienceDialog == null) {
            showWorkExperienceDialog = PopupWindow(
                v,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                true
            )
            showWorkExperienceDialog!!.animationStyle = R.style.DialogBottomEnter
            showWorkExperienceDialog!!.isFocusable = false
            showWorkExperienceDialog!!.isOutsideTouchable = false
            showWorkExperienceDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showWorkExperienceDialog!!.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            showWorkExperienceDialog!!.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_main = v.findViewById<LinearLayout>(R.id.ll_main)
            val cl_item = v.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_left = v.findViewById<TextView>(R.id.tv_left)
            val tv_right = v.findViewById<TextView>(R.id.tv_right)
            val rv_job_salary = v.findViewById<RecyclerView>(R.id.rv_job_salary)
            val tv_tip = v.findViewById<TextView>(R.id.tv_tip)


            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = data
            }
            if (rv_job_salary.adapter == null) {
                adapter_work_experience = JobItemWorkExperienceCAPAdapter(
                    context, ExpBeanList
                )
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter = adapter_work_experience
                rv_job_salary.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_job_salary.adapter = adapter_work_experience
            }

            cl_item.setOnClickListener {
                showWorkExperienceDialog!!.dismiss()
            }
            tv_left.setOnClickListener {
                // Unlike the salary reset, this also clears the shown experience text and exp
                // immediately.
                findViewById<TextView>(R.id.tv_work_experience).text = ""
                exp = ""
                for (i in 0 until ExpBeanList.size) {
                    ExpBeanList[i].isSelect = false
                }
                adapter_work_experience.updatalist(ExpBeanList)
                adapter_work_experience.notifyDataSetChanged()
                expItemBean = null
            }
            tv_right.setOnClickListener {
                // With no pending selection, confirm keeps the previous exp and only closes the
                // popup.
                if (expItemBean != null) {
                    exp = expItemBean!!.id
                    findViewById<TextView>(R.id.tv_work_experience).text = ""
                    findViewById<TextView>(R.id.tv_work_experience).text = expItemBean!!.name
                }
                showWorkExperienceDialog!!.dismiss()
            }

        } catch (e: Exception) {

        }


    }


}
