package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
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
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceAdapter

class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {
    
    /**
     * Holds a value only when no second-level certificate was picked. Otherwise the ids are in
     * rv_cert_r_id.
     */
    private var cert_type :String="" //未选二级证书时 所选一级证书的id
    
    private var showSalaryDialog: PopupWindow? = null
    private var showWorkExperienceDialog: PopupWindow? = null
    private var salaryitemBean: SalaryitemBean? = null
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_work_experience: JobItemWorkExperienceAdapter
    private var expItemBean: ExpItemBean? = null
    private var rv_job_salary_id: String = ""
    
    //职业证书
    private lateinit var adapter_cert_r: CertItemRightFAdapter
    private var showJobCertDialog: PopupWindow? = null
    private var rv_cert_l_id: String = ""
    private var rv_cert_r_id = mutableListOf<String>()
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null  //选择的一级证书
    
    private var exp: String = ""
    private var RightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    
    private var ExpBeanList = mutableListOf<ExpItemBean>()
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    
    /**
     * Resets every selection: the visible right list, the left and all right flags, both id
     * holders, cert_type's source item, and the label. bindCertDataList gets "" as its argument.
     */
    private fun certClearClick(activity: UserFilterEditActivity, view: View) {
        activity.adapter_cert_r.setId("")
        activity.RightCertItemList.clear()
        activity.adapter_cert_r.updatalist(activity.RightCertItemList)
        //一级证书选中状态重置
        var size = activity.LeftCertItemList.size
        for (i in 0 until size) {
            activity.LeftCertItemList[i].isSelect = (false)
        }
        
        //全部二级证书重置
        size = activity.AllRightCertItemList.size
        for (i in 0 until size) {
            activity.AllRightCertItemList[i].isSelect = (false)
        }
        activity.rv_cert_r_id.clear()
        activity.rv_cert_l_id = ("")
        activity.bindCertDataList("")
        activity.leftCertItem = (null)
        activity.findViewById<TextView>(R.id.tv_certificate).text = ("")
        ShareUtil(activity.context).SetContent(
            "cert_type_son_name",
            activity.findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
    }
    
    private fun certConfirmClick(activity: UserFilterEditActivity, view: View) {
        var tmp_show_name = ""
        // Both results are rebuilt from scratch on each confirm, so pressing confirm twice never
        // duplicates ids.
        activity.cert_type = ""
        activity.rv_cert_r_id.clear()
        // Selection is read from AllRightCertItemList, not the visible RightCertItemList, so ticks
        // made under any first-level category are all collected. For example, ticking B and C
        // gives rv_cert_r_id = [idB, idC] and the name "B,C,".
        val r = activity.AllRightCertItemList.size
        for (i in 0 until r) {
            if (activity.AllRightCertItemList[i].isSelect) {
                activity.rv_cert_r_id.add(activity.AllRightCertItemList[i].id)
                tmp_show_name += activity.AllRightCertItemList[i].name + ","
            }
        }
        // With no second-level certificate ticked, the chosen first-level one is used: its id goes
        // into cert_type and its name is shown. If any second-level one is ticked, cert_type stays
        // "" from the reset above.
        if (activity.rv_cert_r_id.size <= 0) {   //如果二级证书为空 提交id为一级证书
            if (activity.leftCertItem != null) {
                activity.cert_type = activity.leftCertItem!!.id
                tmp_show_name += activity.leftCertItem!!.name + ","
            }
        }
        // Drops the trailing separator, so "B,C," becomes "B,C". With nothing selected and no
        // first-level item, the label becomes empty.
        tmp_show_name = MyUtil.trimBothEndsChars(tmp_show_name, ",")
        
        activity.findViewById<TextView>(R.id.tv_certificate).text =tmp_show_name
        // The shown label is stored under "cert_type_son_name". Clearing writes "" under the same
        // key.
        ShareUtil(activity.context).SetContent(
            "cert_type_son_name",
            activity.findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
        // Requires showJobCertDialog to have been created, since the `!!` throws otherwise.
        activity.showJobCertDialog!!.dismiss()
    }
    
    private fun SalaryToastView(data: String) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        // The popup is built only on the first call and reused afterwards.
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showSalaryDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            // This overrides the focusable=true passed to the constructor, so the popup does not
            // take focus.
            showSalaryDialog!!.isFocusable = (false)
            showSalaryDialog!!.isOutsideTouchable = (false)
            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(0x0000))
            showSalaryDialog!!.width = (WindowManager.LayoutParams.MATCH_PARENT)
            showSalaryDialog!!.height = (WindowManager.LayoutParams.MATCH_PARENT)
            // Alpha 1.0 leaves the activity window undimmed behind the full-screen popup.
            MyUtil.backgroundAlpha(this, 1.0f) //0.0-1.0
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset_data = contentView.findViewById<View>(R.id.tv_reset_data) as TextView
            val tv_sure_data = contentView.findViewById<View>(R.id.tv_sure_data) as TextView
            val rv_job_salary = contentView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_tip = contentView.findViewById<View>(R.id.tv_tip) as TextView
            
            // The tip is made visible only for non-empty text. Otherwise it keeps its layout
            // visibility.
            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text =data
            }
            
            // The adapter, grid and item decoration are set up only when this RecyclerView has no
            // adapter yet, so the decoration is not stacked on each bind.
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter =adapter_job_salary
                val size = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val color2Drawable = ColorDrawable(color)
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(size, color2Drawable))
            } else {
                rv_job_salary.adapter=adapter_job_salary
            }
            RightItemList.clear()
            
            cl_item.setOnClickListener(label@{ v: View ->
                showSalaryDialog!!.dismiss()
            })
            tv_reset_data.setOnClickListener(label@{ view: View ->
                rv_job_salary_id=""
                val size = SalaryItemList.size
                for (i in 0 until size) {
                    SalaryItemList[i].isSelect = (false)
                }
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
            })
            tv_sure_data.setOnClickListener { view: View? ->
                if (salaryitemBean != null) {
                    rv_job_salary_id=salaryitemBean!!.id
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text=salaryitemBean!!.name
                }
                showSalaryDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
    
    /**
     * Uses the salary dialog layout. Its rv_job_salary list here holds experience items from
     * ExpBeanList.
     */
    private fun WorkExperienceToastView(data: String) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showWorkExperienceDialog == null) {
            showWorkExperienceDialog = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showWorkExperienceDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showWorkExperienceDialog!!.isFocusable = (false)
            showWorkExperienceDialog!!.isOutsideTouchable = (false)
            showWorkExperienceDialog!!.setBackgroundDrawable(ColorDrawable(0x0000))
            showWorkExperienceDialog!!.width = (WindowManager.LayoutParams.MATCH_PARENT)
            showWorkExperienceDialog!!.height = (WindowManager.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f) //0.0-1.0
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset_data = contentView.findViewById<View>(R.id.tv_reset_data) as TextView
            val tv_sure_data = contentView.findViewById<View>(R.id.tv_sure_data) as TextView
            val rv_job_salary = contentView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_tip = contentView.findViewById<View>(R.id.tv_tip) as TextView
            
            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text =data
            }
            
            if (rv_job_salary.adapter == null) {
                adapter_work_experience = JobItemWorkExperienceAdapter(context, ExpBeanList)
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter =adapter_work_experience
                val size = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val color2Drawable = ColorDrawable(color)
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(size, color2Drawable))
            } else {
                rv_job_salary.adapter=adapter_work_experience
            }
            
            cl_item.setOnClickListener(label@{ v: View ->
                showWorkExperienceDialog!!.dismiss()
            })
            tv_reset_data.setOnClickListener(label@{ view: View ->
                findViewById<TextView>(R.id.tv_work_experience).text = ""
                exp=""
                val size = ExpBeanList.size
                for (i in 0 until size) {
                    ExpBeanList[i].isSelect = (false)
                }
                adapter_work_experience.updatalist(ExpBeanList)
                adapter_work_experience.notifyDataSetChanged()
                expItemBean = null
            })
            tv_sure_data.setOnClickListener { view: View? ->
                if (expItemBean != null) {
                    exp=expItemBean!!.id
                    findViewById<TextView>(R.id.tv_work_experience).text = ""
                    findViewById<TextView>(R.id.tv_work_experience).text=expItemBean!!.name
                }
                showWorkExperienceDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
}
