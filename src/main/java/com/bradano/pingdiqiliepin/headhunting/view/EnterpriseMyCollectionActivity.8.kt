package com.bradano.pingdiqiliepin.headhunting.view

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var join_years: String = ""
    private var showJoinYearsDialog: PopupWindow? = null
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX>? = ArrayList()
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean>? = ArrayList()
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var showJobCertDialog: PopupWindow? = null
    private var rv_job_r_id: MutableList<String>? = ArrayList()
    private var rv_cert_r_id: MutableList<String>? = ArrayList()
    private var rv_cert_l_id: String? = ""
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX>? = ArrayList()

    /**
     * Rebuilds both certificate lists from certCategoryBean, which must be loaded with a non-null
     * cert list or the !! calls throw.
     */
    private fun bindCertDataList(rv_cert_r_id: String) {
        if ((LeftCertItemList != null)) {
            LeftCertItemList!!.clear()
        }
        if ((RightCertItemList != null)) {
            RightCertItemList!!.clear()
        }
        // Clears every category's flag first, so only the category matching rv_cert_l_id ends up
        // marked.
        for (i in 0 until certCategoryBean!!.cert!!.size) {
            certCategoryBean!!.cert!![i].isSelect = false
        }
        LeftCertItemList!!.addAll(certCategoryBean!!.cert!!)
        adapter_cert_l.updatalist(LeftCertItemList)



        //不为空为选中
        if (!TextUtils.isEmpty(rv_cert_l_id)) {

            //未匹配时默认取第一项
            var inId = 0
            // If several ids match, the last match wins. If none match, inId stays 0 and the first
            // category's certificates are shown, so cert must not be empty here.
            for (i in 0 until certCategoryBean!!.cert!!.size) {
                if (rv_cert_l_id == certCategoryBean!!.cert!![i].id) {
                    certCategoryBean!!.cert!![i].isSelect = true
                    inId = i
                }
            }

            if (certCategoryBean!!.cert!![inId]!!.list != null && certCategoryBean!!.cert!![inId]!!.list.size > 0) {
                RightCertItemList!!.addAll(certCategoryBean!!.cert!![inId]!!.list)
                adapter_cert_r.updatalist(RightCertItemList)


                if (!TextUtils.isEmpty(rv_cert_r_id)) {
                    adapter_cert_r.setId(rv_cert_r_id)
                    for (j in 0 until RightCertItemList!!.size) {

                        if (rv_job_r_id!!.equals(RightCertItemList!![j].id)) {
                        }

                    }
                }
            }


            // Runs even when the chosen category has no certificates, so the right list is pushed
            // back empty and nothing from the previously shown category stays.
            adapter_cert_r.updatalist(RightCertItemList)


            if (!TextUtils.isEmpty(rv_cert_r_id)) {
                adapter_cert_r.setId(rv_cert_r_id)
            }

        }


        // Both adapters are notified only after the lists and selected ids are set, so one redraw
        // shows the final state.
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    /**
     * Collects every selected certificate across all categories. Names are joined as "A,B," and
     * the trailing comma is trimmed to give "A,B".
     */
    private fun confirmCertSelection(view: View) {
        var rv_job_r_name = ""
        //拿到选中的证书
        for (i in 0 until AllRightCertItemList!!.size) {
            if (AllRightCertItemList!![i].isSelect) {
                rv_cert_r_id!!.add(AllRightCertItemList!![i].id)
                rv_job_r_name += AllRightCertItemList!![i].name + ","
            }
        }
        rv_job_r_name = MyUtil.trimBothEndsChars(rv_job_r_name, ",")
        showJobCertDialog!!.dismiss()
        // The refresh layout may be absent, so it is checked first. It only plays the refresh
        // animation, and loadData below does the actual load.
        if (findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
        }
        loadData()
    }

    private fun JoinYearsToastView(data_rqName: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The popup is created once and then reused on later calls.
        if ((showJoinYearsDialog == null)) {
            // -1 is MATCH_PARENT. Focus is granted here and then switched off just below.
            showJoinYearsDialog = PopupWindow(view, -1, -1, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            // A transparent background, with the window alpha kept at 1.0, so the screen behind is
            // not dimmed.
            val colorDrawable = ColorDrawable(0)
            showJoinYearsDialog!!.setBackgroundDrawable(colorDrawable)
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val cl_job_toast_time = view.findViewById(R.id.cl_job_toast) as LinearLayout
            val cl_item = view.findViewById(R.id.cl_item) as ConstraintLayout
            val reset = view.findViewById(R.id.reset) as TextView
            val tv_confirm = view.findViewById(R.id.tv_confirm) as TextView
            val rv = view.findViewById(R.id.rv) as RecyclerView
            val tv_title = view.findViewById(R.id.tv_title) as TextView

            if (!TextUtils.isEmpty(data_rqName)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text=data_rqName
            }
            // The adapter and the spacing decoration are attached only the first time, so repeated
            // opens do not stack the decorations. The grid has 3 columns.
            if ((rv.adapter == null)) {
                adapter_join_years =  JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(space, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_join_years
            }

            // Tapping the backdrop closes the popup without applying the choice.
            cl_item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showJoinYearsDialog!!.dismiss()
                }
            })
            reset.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reset only clears the choice. It neither closes the popup nor reloads.
                    join_years = ""
                    for (i in 0 until JoinYearsItemList.size) {
                        JoinYearsItemList[i].select = false
                    }
                    adapter_join_years.updatalist(JoinYearsItemList)

                }
            })
            tv_confirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // If several items are selected, the last one wins. If none is selected,
                    // join_years keeps its previous value.
                    for (i in 0 until JoinYearsItemList.size) {
                        if (JoinYearsItemList[i].select) {
                            join_years = JoinYearsItemList[i].id
                        }
                    }
                    showJoinYearsDialog!!.dismiss()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                    }
                    loadData()
                }
            })
        } catch (e: Exception) {
        }
    }

}
