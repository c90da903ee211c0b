package com.bradano.pingdiqiliepin.enterprise.view

import android.app.ActionBar
import android.content.Context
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

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var showJoinYearsDialog: PopupWindow? = null

    /**
     * Cleared to empty by reset; set to the id of a selected item on confirm.
     */
    private var join_years = ""

    //证书分类数据
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    /**
     * Index into cert choosing which category's list fills RightCertItemList; starts at the first
     * category.
     */
    private var cert_r_default = 0


    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList()

    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()

    private lateinit var adapter_join_years: JobItemJoinYearsAdapter


    //弹出入会年限弹窗
    private fun JoinYearsToastView(data: String) {
        val context_: Context = this
        val rootView: View =
            LayoutInflater.from(context_).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(
                rootView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                true
            )
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            // This overrides the focusable=true passed to the constructor. Together with the next
            // two lines, touches outside the popup do not dismiss it.
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showJoinYearsDialog!!.width = ActionBar.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ActionBar.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context_, 1.0f)
        }
        try {
            val ll_content: LinearLayout = rootView.findViewById(R.id.ll_content)
            val cl_item: ConstraintLayout = rootView.findViewById(R.id.cl_item)
            //重置按钮
            val btnReset = rootView.findViewById<TextView>(R.id.btn_reset)
            //筛选按钮
            val btnExamine = rootView.findViewById<TextView>(R.id.btn_examine)
            //列表
            val rv = rootView.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)
            //标题
            val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)

            if (!TextUtils.isEmpty(data)) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = data
            }


            // A newly inflated view has no adapter yet, so the grid (3 columns, dp_10 spacing) is
            // set up only then. The adapter is built on JoinYearsItemList, so changes to that list
            // reach it through updatalist().
            if (rv.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_join_years
                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(NormalVerGLRVDecoration(space, ColorDrawable(color)))
            } else {
                rv.adapter = adapter_join_years
            }
            // Tapping cl_item closes the popup without applying the selection.
            cl_item.setOnClickListener(View.OnClickListener { showJoinYearsDialog!!.dismiss() })


            // Reset clears the choice and the checkmarks but leaves the popup open and does not
            // reload.
            btnReset.setOnClickListener {
                join_years = ""
                for (i in JoinYearsItemList.indices) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // If several items are selected, the last selected one wins. If none is selected,
            // join_years keeps whatever value it had before.
            btnExamine.setOnClickListener {
                for (i in JoinYearsItemList.indices) {
                    if (JoinYearsItemList[i].select) {
                        join_years = JoinYearsItemList[i].id
                    }
                }
                showJoinYearsDialog!!.dismiss()
                // The refresh layout may be absent from this screen, so the lookup is checked
                // first. This call only plays the refresh animation; loadData() below does the
                // actual request.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                loadData()
            }
        } catch (e: Exception) {
        }
    }

    private fun getCertClassify() {
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        // The cast only succeeds if putAddConstantParams returns a TreeMap. This call is outside
        // any try block, so a failed cast is not caught.
        val ADD_Map: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when one is stored and not empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            ADD_Map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCertCategory(ADD_Map).enqueue(object : Callback<CertCategoryBean?> {
            override fun onResponse(
                call: Call<CertCategoryBean?>,
                response: Response<CertCategoryBean?>
            ) {
                // Called in both onResponse and onFailure, so the loading dialog closes whatever
                // the outcome.
                onDialogEnd()
                // Any exception here is silently dropped. A null body (for example, a non-2xx HTTP
                // response) ends the handling with no toast.
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certCategoryBean = response.body()!!.data
                            if (certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                                for (i in certCategoryBean!!.cert.indices) {
                                    LeftCertItemList.add(certCategoryBean!!.cert[i])
                                }
                            }
                        }

                        //填充证书右侧数据
                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            if (RightCertItemList != null) {
                                RightCertItemList.clear()
                            }
                            // cert_r_default must be a valid index into cert. Otherwise the
                            // exception is swallowed below and the certificate popup never opens.
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                for (i in certCategoryBean!!.cert[cert_r_default].list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[i])
                                }
                            }
                            // Flattens every category's list in category order, so categories
                            // holding 2 and 3 items give 5 entries.
                            for (i in certCategoryBean!!.cert.indices) {
                                if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                    for (j in certCategoryBean!!.cert[i].list.indices) {
                                        AllRightCertItemList.add(certCategoryBean!!.cert[i].list[j])
                                    }
                                }
                            }
                        }

                        //填充证书右侧数据
                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            if (RightCertItemList != null) {
                                RightCertItemList.clear()
                            }
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                for (i in certCategoryBean!!.cert[cert_r_default].list.indices) {
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[i])
                                }
                            }
                            for (i in certCategoryBean!!.cert.indices) {
                                if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                    for (j in certCategoryBean!!.cert[i].list.indices) {
                                        AllRightCertItemList.add(certCategoryBean!!.cert[i].list[j])
                                    }
                                }
                            }
                        }
                        // The certificate popup opens only when the response code is 200.
                        CertToastView("证书专业")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertCategoryBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


}
