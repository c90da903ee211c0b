package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    //筛选的数据
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private lateinit var adapter_cert_l: CertItemLeftAdapter //级联选择器 左侧
    private lateinit var adapter_cert_r: CertItemRightAdapter //级联选择器 右侧


    /**
     * 证书选择弹窗
     */
    private var showJobCertDialog: PopupWindow? = null


    /**
     * 职位选择 右侧列表
     */
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()

    private var rv_job_r_id: MutableList<String> = mutableListOf()
    private var rv_cert_r_id: MutableList<String> = mutableListOf()
    /**
     * An empty value means no left category is selected.
     */
    private var rv_cert_l_id: String = ""


    /**
     * 证书选择 全部数据
     */
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf()

    /**
     * 证书选择 左侧列表
     */
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = mutableListOf()

    /**
     * 证书选择 右侧列表
     */
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf()


    /**
     * 证书选择弹窗
     */
    private fun CertToastView(data: String) {

        //创建一个PopupWindow的视图
        val showView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_job_occupation, null, false)
        // The window is built only on the first call and kept in showJobCertDialog for every later
        // call.
        if (showJobCertDialog == null) {
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
            )
            showJobCertDialog = PopupWindow(
                showView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true
            )
            //设置进出动画
            showJobCertDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            // These override the focusable flag passed to the constructor, so a touch outside does
            // not dismiss it; it closes through cl_item or the confirm button.
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            // A fully transparent background with alpha 0.
            val dw = ColorDrawable(0x00000000)
            showJobCertDialog!!.setBackgroundDrawable(dw)
            showJobCertDialog!!.width = FrameLayout.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = FrameLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            //遮罩区域
            //添加pop窗口关闭事件
            val ll_job_pop = showView.findViewById<View>(R.id.ll_job_pop) as LinearLayout
            val cl_item = showView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_job_qx = showView.findViewById<View>(R.id.tv_job_qx) as TextView
            val tv_job_name_sure = showView.findViewById<View>(R.id.tv_job_name_sure) as TextView
            val rv_job_l = showView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = showView.findViewById<View>(R.id.rv_job_r) as RecyclerView

            //左侧数据
            if (rv_job_l.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_cert_l
            } else {
                rv_job_l.adapter = adapter_cert_l
            }
            if (RightItemList != null) {
                RightItemList.clear()
            }

            //右侧数据集合
            if (rv_job_r.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_cert_r
            } else {
                rv_job_r.adapter = adapter_cert_r
            }

            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }

            //清空已选择的证书
            tv_job_qx.setOnClickListener {
                // Clearing empties the right list, drops every select flag and the left id, then
                // rebuilds with no category chosen.
                adapter_cert_r.setId("")
                RightCertItemList.clear()
                adapter_cert_r.updatalist(RightCertItemList)

                for (i in 0 until LeftCertItemList.size) {
                    LeftCertItemList[i].setSelect(false)
                }

                for (i in 0 until AllRightCertItemList.size) {
                    AllRightCertItemList[i].setSelect(false)
                }
                rv_cert_l_id = ""
                bindCertDataList("")
            }

            //已选择的证书
            tv_job_name_sure.setOnClickListener {
                // Only the selected items are joined by name, e.g. "A" and "B" give "A,B," before
                // trimming.
                var ids = ""
                for (i in 0 until AllRightCertItemList.size) {
                    if (AllRightCertItemList[i].isSelect) {
                        // Ids are appended and the list is never cleared here, so it grows with
                        // each confirm.
                        rv_cert_r_id.add(AllRightCertItemList[i].id)
                        ids += AllRightCertItemList[i].name + ","
                    }
                }
                // Trimming the trailing comma turns "A,B," into "A,B".
                ids = MyUtil.trimBothEndsChars(ids, ",")

                showJobCertDialog!!.dismiss()
                // The refresh animation runs only when this layout contains refresh_layout.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    refreshLayout!!.autoRefreshAnimationOnly() //自动刷新
                }
                loadData()
            }

            bindCertDataList("")
            // With empty data the popup is not refreshed here.
            if (!TextUtils.isEmpty(data)) {
                showView.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Needs certCategoryBean set and both lateinit adapters created, so it runs only after
     * CertToastView has attached them.
     */
    private fun bindCertDataList(id: String) {
        LeftCertItemList.clear()
        RightCertItemList.clear()

        var i = 0
        i = 0
        // Every category flag is cleared first, so only the one matching rv_cert_l_id ends up
        // selected.
        while (i < certCategoryBean!!.cert.size) {
            certCategoryBean!!.cert[i].setSelect(false)
            i++
        }

        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)

        i = 0
        //遍历找到已经选中的id
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            var selIndex = 0
            // If several categories share rv_cert_l_id the last one wins; if none matches,
            // selIndex stays 0 and the first category's list is shown with no category marked
            // selected.
            for (j in 0 until certCategoryBean!!.cert.size) {
                if (rv_cert_l_id == certCategoryBean!!.cert[j].getId()) {
                    certCategoryBean!!.cert[j].setSelect(true)
                    selIndex = j
                }
            }

            // The right list is filled only when the chosen category has at least one item;
            // otherwise it stays empty from the clear above.
            if (certCategoryBean!!.cert[selIndex]!!.list != null) {
                if (certCategoryBean!!.cert[selIndex]!!.list.size > 0) {
                    RightCertItemList.addAll(certCategoryBean!!.cert[selIndex]!!.list)
                    adapter_cert_r.updatalist(RightCertItemList)

                    if (!TextUtils.isEmpty(id)) {
                        adapter_cert_r.setId(id)
                        i = 0
                        for (j in 0 until RightCertItemList.size) {
                            if (rv_job_r_id.equals(RightCertItemList.get(j).id)) {
                                i = j
                            }
                        }
                    }
                }
            }
            // Called even when nothing was added, so the adapter also receives the cleared list.
            adapter_cert_r.updatalist(RightCertItemList)

            if (!TextUtils.isEmpty(id)) {
                adapter_cert_r.setId(id)
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }
}
