package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.graphics.Color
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    private var showEduDialog: PopupWindow? = null
    /**
     * Holds the id of the chosen education item. An empty string means no filter.
     */
    private var edu = ""
    private var EduItemList: MutableList<EduItemBean> = ArrayList()

    /**
     * Holds the id of the chosen experience item. An empty string means no filter.
     */
    private var exp = ""
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter

    private fun EduToastView(data: String) {
        val mContext: Context = this
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false);
        // The window is built only on the first call. Later calls reuse it, with the content view
        // it was first given.
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            showEduDialog?.apply {
                animationStyle = R.style.DialogBottomEnter
                // This overrides the focusable flag passed to the constructor. With outside
                // touches also off, the popup closes only through cl_item or tv_save.
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            MyUtil.backgroundAlpha(mContext, 1f)
        }
        try {
            val ll_all: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_all)
            val cl_item: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset: TextView = view.findViewById<TextView>(R.id.tv_reset)
            val tv_save: TextView = view.findViewById<TextView>(R.id.tv_save)
            val recy_edu: RecyclerView = view.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)
            val recy_exp: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_exp)
            // The adapter and decoration are set up only when this RecyclerView has no adapter
            // yet, so repeated calls don't stack extra spacing.
            if (recy_edu.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                // The options are laid out three per row.
                recy_edu.layoutManager = GridLayoutManager(context, 3)
                recy_edu.adapter = adapter_edu


                run {
                    // dp 转 px
                    val dp = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                    // 颜色
                    val dividerColorRGB: Int = ContextCompat.getColor(
                        context,
                        R.color.co_tr
                    )
                    recy_edu?.addItemDecoration(
                        NormalVerGLRVDecoration(
                            dp,
                            ColorDrawable(dividerColorRGB)
                        )
                    )
                }

            } else {
                recy_edu.adapter = adapter_edu
            }

            if (recy_exp.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                recy_exp.layoutManager = GridLayoutManager(context, 3)
                recy_exp.adapter = adapter_exp


                run {
                    // dp 转 px
                    val dp = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                    // 颜色
                    val dividerColorRGB: Int = ContextCompat.getColor(
                        context,
                        R.color.co_tr
                    )
                    recy_exp?.addItemDecoration(
                        NormalVerGLRVDecoration(
                            dp,
                            ColorDrawable(dividerColorRGB)
                        )
                    )
                }

            } else {
                recy_exp.adapter = adapter_exp
            }

            // cl_item fills the area around the content, so tapping it closes the popup.
            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }
            tv_reset.setOnClickListener {
                // Reset clears both the stored ids and every select flag, then redraws both lists.
                edu = ""
                exp = ""
                for (i in 0 until EduItemList.size) {
                    EduItemList[i].select = false
                }
                adapter_edu.updatalist(EduItemList)
                for (j in 0 until ExpBeanList.size) {
                    ExpBeanList[j].select = false
                }
                adapter_exp.updatalist(ExpBeanList)


            }
            tv_save.setOnClickListener {
                // If several items are selected, the last one wins. For example, with items 0 and
                // 2 selected, edu takes item 2's id. If none is selected, edu keeps its earlier
                // value.
                for (i in 0 until EduItemList.size) {
                    if (EduItemList[i].select) {
                        edu = EduItemList[i].id
                    }
                }
                for (j in 0 until ExpBeanList.size) {
                    if (ExpBeanList[j].select) {
                        exp = ExpBeanList[j].id
                    }
                }
                showEduDialog!!.dismiss()
                // The activity's layout may have no refresh_layout, and findViewById then returns
                // null.
                if (findViewById<View>(R.id.refresh_layout) !=null){
                    // This only plays the refresh animation and does not fire the refresh
                    // listener. loadData below does the actual reload with the new edu and exp.
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }

                loadData()
            }


        } catch (e: Exception) {
        }

    }

    private var showJobCertDialog: PopupWindow? = null
    /**
     * Holds the id of the chosen left-hand category. An empty string means none is chosen.
     */
    private var rv_cert_l_id: String = ""
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter

    private fun CertToastView(data: String) {
        val mContext: Context = this
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false);
        if (showJobCertDialog == null) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog =
                PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            showJobCertDialog?.apply {
                animationStyle = R.style.DialogBottomEnter
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            MyUtil.backgroundAlpha(mContext, 1f)
        }
        try {
            val ll_all: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_all)
            val cl_item: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset: TextView = view.findViewById<TextView>(R.id.tv_reset)
            val tv_save: TextView = view.findViewById<TextView>(R.id.tv_save)
            val recy_cert_l: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_job_l)
            val recy_cert_r: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_job_r)
            if (recy_cert_l.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                recy_cert_l.layoutManager = LinearLayoutManager(context)
                recy_cert_l.adapter = adapter_cert_l

            } else {
                recy_cert_l.adapter = adapter_cert_l
            }

            // The right-hand job list is emptied every time the certificate popup is opened,
            // before the lists are bound.
            if (RightItemList != null) {
                RightItemList.clear()
            }

            if (recy_cert_r.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                recy_cert_r.layoutManager = LinearLayoutManager(context)
                recy_cert_r.adapter = adapter_cert_r
            } else {
                recy_cert_r.adapter = adapter_cert_r
            }
            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }
            tv_reset.setOnClickListener {
                // The select flags are cleared before bindCertDataList runs, so it sees no
                // selection.
                adapter_cert_r.id = ""
                if (RightCertItemList != null) {
                    RightCertItemList.clear()
                }
                adapter_cert_r.updatalist(RightCertItemList)

                for (i in 0 until LeftCertItemList.size) {
                    LeftCertItemList[i].select = false
                }
                // RightCertItemList has just been emptied, so the flags held in
                // AllRightCertItemList must be reset separately.
                for (i in 0 until AllRightCertItemList.size) {
                    AllRightCertItemList[i].select = false
                }
                rv_cert_l_id = ""
                bindCertDataList("")


            }
            tv_save.setOnClickListener {
                onCertSaveClick(it)
            }

            bindCertDataList("")
            // This runs only when data is non-empty. PopupWindow.update() applies changes only
            // while the popup is showing.
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobCertDialog!!.update()
            }


        } catch (e: Exception) {
        }

    }

}
