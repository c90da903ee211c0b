package com.bradano.pingdiqiliepin.enterprise.view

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

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    private var rv_job_r_id = mutableListOf<String>()
    private var rv_cert_r_id = mutableListOf<String>()
    private var showJobCertDialog: PopupWindow? = null
    private var rv_cert_l_id = ""

    private var join_years: String = ""
    private var LeftCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean>()
    private var RightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private var AllRightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter

    private var JoinYearsItemList = mutableListOf<JoinYearsItemBean>()
    private var showJoinYearsDialog: PopupWindow? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null


    private fun certToastConfirm(v: View) {
        var certAllIds = ""
        // Selected names are joined with a trailing comma each, e.g. "A,B,", and each selected id
        // is appended to rv_cert_r_id, which is not emptied here.
        for (i in 0 until AllRightCertItemList.size) {
            if (AllRightCertItemList[i].isSelect) {
                rv_cert_r_id.add(AllRightCertItemList[i].id)
                certAllIds = certAllIds + AllRightCertItemList[i].name + ","
            }
        }

        val trimBothEndsChars = MyUtil.trimBothEndsChars(certAllIds, ",")
        // Requires the cert popup to have been created already.
        showJobCertDialog!!.dismiss()
        loadData2()
    }

    private fun bindCertDataList(rv_cert_r_id_intent: String) {
        LeftCertItemList.clear()
        RightCertItemList.clear()
        // certCategoryBean must be loaded before this runs; the non-null assertion below throws
        // otherwise.
        val certCategoryBean = certCategoryBean

//1、设置默认选择
        for (i in 0 until certCategoryBean!!.cert.size) {
            certCategoryBean.cert[i].isSelect = false
        }
        LeftCertItemList.addAll(certCategoryBean.cert)
        adapter_cert_l.updatalist(LeftCertItemList)
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            // If no category id matches rv_cert_l_id, nodePosition stays 0 and the right list is
            // filled from the first category. With a non-empty rv_cert_l_id this needs cert to
            // hold at least one entry.
            var nodePosition = 0
            for (i in 0 until certCategoryBean.cert.size) {
                if (rv_cert_l_id == certCategoryBean.cert[i].id) {
                    certCategoryBean.cert[i].isSelect = true
                    nodePosition = i
                }
            }
            if (certCategoryBean.cert[nodePosition].list != null && certCategoryBean.cert[nodePosition].list.size > 0) {
                RightCertItemList.addAll(certCategoryBean.cert[nodePosition].list)
                adapter_cert_r.updatalist(RightCertItemList)
                if (!TextUtils.isEmpty(rv_cert_r_id_intent)) {
                    adapter_cert_r.setId(rv_cert_r_id_intent)
                    for (i in 0 until RightCertItemList.size) {
                        if (rv_job_r_id.equals(RightCertItemList[i].id)) {

                        }
                    }


                }
            }
            // RightCertItemList was cleared above, so when the chosen category has no sub-list the
            // right panel is refreshed as empty.
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(rv_cert_r_id_intent)) {
                adapter_cert_r.setId(rv_cert_r_id_intent)
            }
        }

        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }


    private fun JoinYearsToastView(rv_cert_r_id_intent: String) {

        val toastView =
            LayoutInflater.from(this@EnterpriseSearchCompaniesAndPositionsActivity2).inflate(
                R.layout.dialog_layout_bottom_content,
                null,
                false
            )

        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(
                toastView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter

            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            // The colour has a zero alpha byte, so this background is fully transparent.
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x000000))
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this@EnterpriseSearchCompaniesAndPositionsActivity2, 1.0f)

        }
        try {

            toastView.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = toastView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = toastView.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = toastView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv = toastView.findViewById<View>(R.id.rv) as RecyclerView
            val tv_title = toastView.findViewById<View>(R.id.tv_title) as TextView


            // The argument is used as the title text and only when non-empty; otherwise tv_title
            // keeps its layout visibility.
            if (!TextUtils.isEmpty(rv_cert_r_id_intent)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = rv_cert_r_id_intent
            }
            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                // Join-years options are laid out three per row.
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val colorDivider = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(colorDivider)
                    )
                )
            } else {
                rv.adapter = adapter_join_years
            }




            // Tapping cl_item closes the popup without applying or reloading.
            cl_item.setOnClickListener { showJoinYearsDialog!!.dismiss() }
            // Clearing resets the selection and join_years but keeps the popup open and does not
            // reload.
            tv_clear.setOnClickListener {
                join_years = ""
                for (i in 0 until JoinYearsItemList.size) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            tv_confirm.setOnClickListener {
                // Only the last selected item's id is kept. With nothing selected, this.join_years
                // keeps its earlier value; only tv_clear resets it.
                var join_years = ""
                for (i in 0 until JoinYearsItemList.size) {
                    if (JoinYearsItemList[i].select) {
                        join_years = JoinYearsItemList[i].id
                        this.join_years = join_years

                    }
                }

                showJoinYearsDialog!!.dismiss()
                loadData2()
            }

        } catch (e: Exception) {
        }
    }


}
