package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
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

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Created on the first call only, so later calls reuse this popup and its settings.
     */
    private var showEduDialog: PopupWindow? = null
    /**
     * Hold the ids picked in the education and experience popup; the reset button sets both back
     * to empty and confirm reads them before reloading.
     */
    private var edu = ""
    private var exp = ""
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()

    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()

    private var showJobCertDialog: PopupWindow? = null
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()
    /**
     * Confirm appends the ids of the certificates chosen in the certificate popup here.
     */
    private var rv_cert_r_id: MutableList<String> = ArrayList()
    private var rv_cert_l_id = ""


    //学历
    private fun EduToastView(data: String) {
        val view = View.inflate(this, R.layout.dialog_layout_bottom_content2, null)
        if (showEduDialog == null) {
            showEduDialog =
                PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            // Overrides the focusable flag passed to the constructor, and outside touches are off
            // too, so the popup closes only through its own views.
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showEduDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)

        }
        try {
            val ll_job: LinearLayout = view.findViewById(R.id.ll_job)

            val cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            // The education grid is looked up by the id declared in the easeui library's
            // resources, not this app's.
            val rv1: RecyclerView = view.findViewById(com.hyphenate.easeui.R.id.rv)
            val rv: RecyclerView = view.findViewById(R.id.rv_exp)
            // Setup, including the spacing decoration, runs only when the list has no adapter yet,
            // so repeat calls don't stack decorations.
            if (rv1.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                rv1.layoutManager = GridLayoutManager(context, 3)
                rv1.adapter = adapter_edu
                rv1.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv1.adapter = adapter_edu
            }

            if (rv.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_exp
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv.adapter = adapter_exp
            }

            // Tapping the backdrop closes without applying the choice, since touches outside the
            // popup are ignored.
            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset only clears the choice and the selection flags; nothing is reloaded until
            // confirm.
            tv_reset.setOnClickListener {
                edu=""
                exp=""

                for (def in 0 until EduItemList.size) {
                    EduItemList[def].select = false
                }
                adapter_edu.updatalist(EduItemList)

                for (def in 0 until ExpBeanList.size) {
                    ExpBeanList[def].select = false
                }
                adapter_exp.updatalist(ExpBeanList)
            }

            // If several items are selected the last one wins; if none is, edu or exp keeps its
            // earlier value.
            tv_confirm.setOnClickListener {
                for (def in 0 until EduItemList.size) {
                    if(EduItemList[def].select){
                        edu=EduItemList[def].id
                    }
                }
                for (def in 0 until ExpBeanList.size) {
                    if(ExpBeanList[def].select){
                        exp=ExpBeanList[def].id
                    }
                }
                showEduDialog!!.dismiss()
                loadData()
            }
        } catch (e: Exception) {
        }
    }

    //section===============================================证书=============================================================

    //证书弹窗
    private fun CertToastView(data: String) {
        val view = View.inflate(this, R.layout.dialog_layout_job_occupation, null)
        if (showJobCertDialog == null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog =
                PopupWindow(
                    view,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    true
                )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            showJobCertDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showJobCertDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)

        }
        try {
            var ll_job_occupation: LinearLayout = view.findViewById(R.id.ll_job)

            var cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)
            var tv_reset: TextView = view.findViewById(R.id.tv_reset)
            var tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            var rvLeft: RecyclerView = view.findViewById(R.id.rv_job_l)

            var rvRight: RecyclerView = view.findViewById(R.id.rv_job_r)

            // Each list gets its adapter and layout manager only when it has none yet; otherwise
            // the existing adapter is attached again.
            if (rvLeft.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rvLeft.layoutManager = LinearLayoutManager(context)
                rvLeft.adapter = adapter_cert_l
            } else {
                rvLeft.adapter = adapter_cert_l
            }

            if (RightItemList != null) {
                RightItemList.clear()
            }
            if (rvRight.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rvRight.layoutManager = LinearLayoutManager(context)
                rvRight.adapter = adapter_cert_r
            } else {
                rvRight.adapter = adapter_cert_r
            }

            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }

            // Reset empties the shown right list, clears the flags in both the left list and the
            // full right list, and rebinds with an empty key so nothing is left selected.
            tv_reset.setOnClickListener {
                adapter_cert_r.setId("")
               if(RightCertItemList!=null){RightCertItemList.clear()}

                adapter_cert_r.updatalist(RightCertItemList)


                //左边全部取消
                for (index in 0 until LeftCertItemList.size) {
                    LeftCertItemList[index].select = false
                }

                //右边全部取消
                for (index in 0 until AllRightCertItemList.size) {
                    AllRightCertItemList[index].select = false
                }


                rv_cert_l_id = ""
                bindCertDataList("")
            }

            tv_confirm.setOnClickListener {
                var data1 = ""
                // Selection is read from AllRightCertItemList rather than the shown
                // RightCertItemList.
                for (i in 0 until AllRightCertItemList.size) {
                    if (AllRightCertItemList[i].isSelect) {
                        val t1 = AllRightCertItemList[i].getId()
                        rv_cert_r_id.add(t1)
                        // Names are joined with a trailing comma, e.g. "A,B,".
                        data1 += AllRightCertItemList[i].getName() + ","

                    }
                }
                MyUtil.trimBothEndsChars(data1, ",")

                showJobCertDialog!!.dismiss()
                loadData2()
            }


            bindCertDataList("")


            // A non-empty argument redraws the content and updates the popup in place;
            // PopupWindow.update() only takes effect while it is showing.
            if (!TextUtils.isEmpty(data)) {

                view.invalidate()
                showJobCertDialog!!.update()

            }
        } catch (e: Exception) {
        }

    }

    //section===============================================证书=============================================================
}
