package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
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

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(),
    View.OnClickListener, TabLayout.OnTabSelectedListener {

    //工作经验
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var showJoinYearsDialog: PopupWindow? = null
    private var join_years = ""
    private var rv_job_r_id = mutableListOf<String>()



    private var rv_cert_l_id = ""
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = mutableListOf()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf()
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()


    /**
     * 绑定证书，右侧数据
     */
    private fun bindCertDataList(id: String?) {
        LeftCertItemList.clear()
        RightCertItemList.clear()
        // certCategoryBean must be loaded before this is called, because every access uses !! and
        // throws on null. All selections are cleared first so only the category matching
        // rv_cert_l_id ends up marked.
        for (i in certCategoryBean!!.cert.indices) {
            certCategoryBean!!.cert[i].isSelect = false
        }
        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            // If no category id matches, index stays 0 and the first category's list fills the
            // right side. If several match, the last one wins.
            var index = 0
            for (i in certCategoryBean!!.cert.indices) {
                if (rv_cert_l_id == certCategoryBean!!.cert[i].id) {
                    certCategoryBean!!.cert[i].isSelect = true
                    index = i
                }
            }
            // A category whose list is null or empty adds nothing, so the right side stays empty
            // after the clear above.
            if (certCategoryBean!!.cert[index].list != null) {
                if (certCategoryBean!!.cert[index].list.size > 0) {
                    RightCertItemList.addAll(certCategoryBean!!.cert[index].list)
                    adapter_cert_r.updatalist(RightCertItemList)
                    if (!TextUtils.isEmpty(id)) {
                        adapter_cert_r.id = id
                        for (i in RightCertItemList.indices) {
                            rv_job_r_id.equals(RightCertItemList[i].id)
                        }
                    }
                }
            }
            // This runs even when nothing was added, so the right adapter always reflects the
            // cleared or refilled list.
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(id)) {
                adapter_cert_r.id = id
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }


    /**
     * 选择入行时长
     */
    private fun JoinYearsToastView(s: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The popup and its settings are built only on the first call and reused afterwards.
        if (showJoinYearsDialog == null) { //首次创建弹窗
            showJoinYearsDialog = PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            // A fully transparent background lets the layout's own bottom content show without a
            // window frame.
            val dw = ColorDrawable(0x00000000)
            showJoinYearsDialog!!.setBackgroundDrawable(dw)
            showJoinYearsDialog!!.width = WindowManager.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = WindowManager.LayoutParams.MATCH_PARENT
            //设置背景透明度
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll = view.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = view.findViewById<View>(R.id.tv_clear) as TextView
            val tv_ok = view.findViewById<View>(R.id.tv_ok) as TextView
            val rv = view.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView
            val tv_title = view.findViewById<View>(R.id.tv_title) as TextView
            if (!TextUtils.isEmpty(s)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = s
            }
            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                // The join-years options are laid out three per row.
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                //添加网格分割线
                val dividerWidth = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val dividerColor = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(NormalVerGLRVDecoration(dividerWidth, ColorDrawable(dividerColor)))
            } else {
                rv.adapter = adapter_join_years
            }
            cl_item.setOnClickListener { showJoinYearsDialog!!.dismiss() }
            // Clear only resets the selection and join_years. The popup stays open and no reload
            // happens until OK is tapped.
            tv_clear.setOnClickListener {
                join_years = ""
                for (i in JoinYearsItemList.indices) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            tv_ok.setOnClickListener { //确认选择
                // The last selected item wins. If none is selected, join_years keeps its previous
                // value.
                for (i in JoinYearsItemList.indices) {
                    if (JoinYearsItemList[i].select) { //选中
                        join_years = JoinYearsItemList[i].id
                    }
                }
                showJoinYearsDialog!!.dismiss()
                // The list is reloaded only after the popup is dismissed, using the join_years
                // value set above.
                loadData2() //加载列表
            }
        } catch (e: Exception) {
        }



    }
}
