package com.bradano.pingdiqiliepin.enterprise.view

import android.annotation.SuppressLint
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter

/**
 * Activity with two bottom popups: education plus experience, and a certificate picker. It listens
 * for clicks and tab changes.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(),
    View.OnClickListener, TabLayout.OnTabSelectedListener {

    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private var showEduDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null

    /**
     * Ids confirmed in the education popup. They stay empty until "sure" finds a selected item,
     * and a tap on the title sets them back to empty.
     */
    private var edu = ""
    private var exp = ""
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    /**
     * Id of the chosen left certificate category. Tapping the title in the certificate popup sets
     * it back to empty.
     */
    private var rv_cert_l_id = ""

    private var EduItemList: MutableList<EduItemBean> = ArrayList()

    //学历
    private fun EduToastView(EduId: String) {
        val mContext: Context = this
        val inflater = LayoutInflater.from(mContext)
        @SuppressLint("ResourceType") val contentView = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false)
        // The popup is built only on the first call. Later calls reuse it and only rewire the
        // inflated views.
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            // This overrides the focusable=true passed to the constructor, so the popup does not
            // take focus.
            showEduDialog!!.isFocusable = false
            // Outside touches do not dismiss it. Closing goes through a tap on cl_item, "sure", or
            // code.
            showEduDialog!!.isOutsideTouchable = false //点其他地方消失（true:会有这个PopupWindow）
            // Transparent background, so only the inflated layout is visible.
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(mContext, 1.0f)
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_title = contentView.findViewById<View>(R.id.tv_title) as TextView
            val tv_sure = contentView.findViewById<View>(R.id.tv_sure) as TextView
            val rv = contentView.findViewById<View>(R.id.rv) as RecyclerView
            val rv_exp = contentView.findViewById<View>(R.id.rv_exp) as RecyclerView
            if (rv.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                // Both lists are three-column grids.
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_edu
                val spaceSpHorizontal =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val pl = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                rv.addItemDecoration(NormalVerGLRVDecoration(spaceSpHorizontal, pl))
            } else {
                rv.adapter = adapter_edu
            }
            if (rv_exp.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv_exp.layoutManager = GridLayoutManager(context, 3)
                rv_exp.adapter = adapter_exp
                val spaceSpHorizontal2 =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val pl2 = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                rv_exp.addItemDecoration(NormalVerGLRVDecoration(spaceSpHorizontal2, pl2))
            } else {
                rv_exp.adapter = adapter_exp
            }
            cl_item.setOnClickListener { showEduDialog!!.dismiss() }
            // Clears both choices and all selection flags. It does not reload data; that only
            // happens through "sure".
            tv_title.setOnClickListener {
                edu = ""
                exp = ""
                for (i in EduItemList.indices) {
                    EduItemList[i].select = false
                }
                adapter_edu.updatalist(EduItemList)
                for (i in ExpBeanList.indices) {
                    ExpBeanList[i].select = false
                }
                adapter_exp.updatalist(ExpBeanList)
            }
            // If several items are flagged, the last one in list order wins. If none is flagged,
            // edu or exp keeps its earlier value instead of becoming empty.
            tv_sure.setOnClickListener {
                for (i in EduItemList.indices) {
                    if (EduItemList[i].select)
                        edu = EduItemList[i].id
                }
                for (i in ExpBeanList.indices) {
                    if (ExpBeanList[i].select)
                        exp = ExpBeanList[i].id
                }
                // Dismiss first, then reload using the ids just confirmed.
                showEduDialog!!.dismiss()
                loadData()
            }
        } catch (e: Exception) {
        }
    }

    private var ExpBeanList: MutableList<ExpItemBean> = java.util.ArrayList()

    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = java.util.ArrayList()

    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = java.util.ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = java.util.ArrayList()

    //证书
    private fun CertToastView(EduId: String) {
        val mContext: Context = this
        val inflater = LayoutInflater.from(mContext)

        @SuppressLint("ResourceType") val contentView = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobCertDialog == null) {
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog = PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false //点其他地方消失（true:会有这个PopupWindow）
            showJobCertDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(mContext, 1.0f)
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_title = contentView.findViewById<View>(R.id.tv_title) as TextView
            val tv_sure = contentView.findViewById<View>(R.id.tv_sure) as TextView
            val rv_job_l = contentView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = contentView.findViewById<View>(R.id.rv_job_r) as RecyclerView


            if (rv_job_l.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_cert_l
            } else {
                rv_job_l.adapter = adapter_cert_l
            }
            if (RightItemList != null) {
                // RightItemList is emptied every time the certificate popup is set up.
                RightItemList.clear()
            }
            if (rv_job_r.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList as MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX>)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_cert_r
            } else {
                rv_job_r.adapter = adapter_cert_r
            }
            cl_item.setOnClickListener { showJobCertDialog!!.dismiss() }
            // Full reset: clears the right adapter's id, empties the visible right list, unflags
            // every left and right item, clears the left id, then rebinds with an empty id.
            tv_title.setOnClickListener {
                adapter_cert_r.setId("")
                RightCertItemList.clear()
                adapter_cert_r.updatalist(RightCertItemList as MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX>)
                for (i in LeftCertItemList.indices) {
                    LeftCertItemList[i].setSelect(false)
                }
                for (i in AllRightCertItemList.indices) {
                    AllRightCertItemList[i].setSelect(false)
                }
                rv_cert_l_id =""
                bindCertDataList("")
            }
            // Only closes the popup. Unlike the education popup, it does not call loadData here.
            tv_sure.setOnClickListener {
                showJobCertDialog!!.dismiss()

            }
            // Rebinds with an empty id every time the popup is set up, so earlier state is not
            // restored here.
            bindCertDataList("")
            // A non-empty EduId asks for a redraw and an update of the already created popup.
            if (!TextUtils.isEmpty(EduId))
            {
                contentView.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }

}
