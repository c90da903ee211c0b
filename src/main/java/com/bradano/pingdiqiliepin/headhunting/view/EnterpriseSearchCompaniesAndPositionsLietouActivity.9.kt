package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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

class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private lateinit var adapter_cert_l : CertItemLeftAdapter
    private lateinit var adapter_cert_r : CertItemRightAdapter
    private lateinit var adapter_join_years : JobItemJoinYearsAdapter
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var showJoinYearsDialog: PopupWindow? = null

    private var join_years=""

    private var rv_job_r_id = mutableListOf<String>()
    private var rv_cert_l_id = ""

    private var LeftCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean>()
    private var RightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private var JoinYearsItemList = mutableListOf<JoinYearsItemBean>()

    /**
     * 绑定证书分类数据列表
     */
    private fun bindCertDataList(select_id: String?) {
        // Both lists are cleared first so that rebinding replaces the data instead of appending
        // duplicates.
        LeftCertItemList.clear()
        RightCertItemList.clear()

        // Clears every left-side flag so that only the item matching rv_cert_l_id ends up
        // selected.
        for (i in certCategoryBean!!.cert!!.indices){
            certCategoryBean!!.cert!![i].select=false
        }

        LeftCertItemList?.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)

        // Defaults to 0. If rv_cert_l_id matches no id, the right list comes from the first
        // category. With an empty cert list, the index below throws.
        var position = 0
        // With no remembered left id, nothing is selected and the right list stays empty.
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            for (i in certCategoryBean!!.cert.indices) {
                // If several ids match, the last match sets position.
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id)) {
                    certCategoryBean!!.cert[i].select=true
                    position = i
                }
            }
            if (null != certCategoryBean!!.cert[position]!!.list && certCategoryBean!!.cert[position]!!.list.size > 0) {
                RightCertItemList.addAll(certCategoryBean!!.cert[position]!!.list)
                adapter_cert_r.updatalist(RightCertItemList)
                if (!TextUtils.isEmpty(select_id)) {
                    adapter_cert_r.setId(select_id)
                    for (i in RightCertItemList.indices) {
                        rv_job_r_id.equals(RightCertItemList[i].id)
                    }
                }
            }
            // Runs even when the category has no sub-items, so the right adapter is given the
            // cleared list.
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(select_id)) {
                adapter_cert_r.setId(select_id)
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    /**
     * 弹出：入行时间选择。
     */
    private fun JoinYearsToastView(title: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(view, -1, -1, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x0))
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val rv_root : LinearLayout = view.findViewById(R.id.rv_root)
            val cl_item : ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset : TextView = view.findViewById(R.id.tv_reset)
            val tv_finish : TextView = view.findViewById(R.id.tv_finish)
            val rv : RecyclerView = view.findViewById(R.id.rv)
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            if(!TextUtils.isEmpty(title)){
                tv_title.visibility=View.VISIBLE
                tv_title.setText(title)
            }

            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                // The years are shown three per row.
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val itemSpace = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val mDivider: Drawable = ColorDrawable(color)
                rv.addItemDecoration(NormalVerGLRVDecoration(itemSpace, mDivider))
            } else {
                rv.adapter = adapter_join_years
            }
            // Tapping this area dismisses without reading the selection, so join_years keeps its
            // previous value.
            cl_item.setOnClickListener {
                showJoinYearsDialog!!.dismiss()
            }
            // Reset clears the selection and join_years but neither dismisses nor reloads.
            tv_reset.setOnClickListener {
                join_years=""
                for (i in JoinYearsItemList.indices) {
                    JoinYearsItemList.get(i).select=false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }

            tv_finish.setOnClickListener {
                // If several items are selected, the last one's id wins. If none is selected,
                // join_years is left unchanged.
                for (i in JoinYearsItemList.indices) {
                    if (JoinYearsItemList.get(i).select) {
                        join_years = JoinYearsItemList.get(i).id
                    }
                }

                showJoinYearsDialog!!.dismiss()
                // Runs after join_years is updated, so the reload uses the chosen value.
                loadData2()
            }
        } catch (e: Exception) {
        }
    }
}
