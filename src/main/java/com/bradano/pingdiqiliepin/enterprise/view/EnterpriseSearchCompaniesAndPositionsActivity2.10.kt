package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.Color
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
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

// This file covers the network loading of certificate data, the cooperation popup,
// and the activity teardown.
// Members used here but declared in other parts:
//   private fun loadData2()
//   private fun JoinYearsToastView(data: String)
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var showJobOccupationDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null//顶部筛选点击合作年限的弹窗
    private var showJobCertDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null//顶部筛选点击合作方式的弹窗
    private var certBean: CertBean.DataBean? = null
    private var join_type: String = ""

    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()//合作年限
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()//合作方式

    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter//合作方式

    private fun getCert() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is only sent when a non-empty one is stored; otherwise the request goes out
        // with just the shared constant parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCert(map).enqueue(object : Callback<CertBean?> {
            override fun onResponse(call: Call<CertBean?>, response: Response<CertBean?>) {
                // Called on both success and failure so the loading indicator always ends.
                onDialogEnd()
                try {
                    // A null body throws here, and the empty catch below swallows it along with
                    // any other error in this block.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // When data is null, certBean keeps whatever value it had before.
                            certBean = response.body()!!.data
                        }

                        //合作方式
                        if (certBean != null && certBean!!.join != null && certBean!!.join.name.size > 0) {
                            // id and name are parallel lists matched by index, so id must be at
                            // least as long as name.
                            for (i in 0 until certBean!!.join.name.size) {
                                // Blank names and the "please choose" prompt text are not offered
                                // as options.
                                if (!TextUtils.isEmpty(certBean!!.join.name[i]) && certBean!!.join.name[i] != "请选择合作方式") {
                                    val bean = CooperationItemBean()
                                    bean.id = certBean!!.join.id[i]
                                    bean.name = certBean!!.join.name[i]
                                    CooperationItemList.add(bean)
                                }
                            }
                        }
                        //合作年限
                        if (certBean != null && certBean!!.joinyears != null && certBean!!.joinyears.name.size > 0) {
                            for (i in 0 until certBean!!.joinyears.name.size) {
                                if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && certBean!!.joinyears.name[i] != "请选择合作年限") {
                                    val bean = JoinYearsItemBean()
                                    bean.id = certBean!!.joinyears.id[i]
                                    bean.name = certBean!!.joinyears.name[i]
                                    JoinYearsItemList.add(bean)
                                }
                            }
                        }

                        // This must run before adapter_cooperation.updatalist, because the adapter
                        // is a lateinit that this call assigns when the list has no adapter yet.
                        CooperationToastView("合作方式")
                        JoinYearsToastView("合作年限")
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)

                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    //头部筛选_合作方式弹窗
    private fun CooperationToastView(data: String) {
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The popup is built only once and reused on later calls.
        if (showCooperationDialog == null) {
            showCooperationDialog =
                PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
                    animationStyle = R.style.DialogBottomEnter//动画
                    isFocusable = false
                    isOutsideTouchable = false
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            // An alpha of 1f keeps the activity background fully opaque.
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_content: LinearLayout = contentView.findViewById(R.id.ll_content)
            val constraintLayout: ConstraintLayout = contentView.findViewById(R.id.cl_item)
            val tv_clear: TextView = contentView.findViewById(R.id.tv_clear)
            val tv_confirm: TextView = contentView.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = contentView.findViewById(R.id.rv)
            val tv_title: TextView = contentView.findViewById(R.id.tv_title)

            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }

            if (rv.adapter == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, CooperationItemList)
                // Options are laid out three per row.
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cooperation
                rv.addItemDecoration(NormalVerGLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                        ContextCompat.getColor(context!!, R.color.co_tr))))
            } else {
                rv.adapter = adapter_cooperation
            }

            // Tapping the cl_item area closes the popup without changing join_type.
            constraintLayout.setOnClickListener { showCooperationDialog!!.dismiss() }
            // Clearing resets join_type and deselects every option, but leaves the popup open and
            // does not reload.
            tv_clear.setOnClickListener {
                //清空数据
                join_type = ""
                for (itemBean in CooperationItemList) {
                    itemBean.select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }

            tv_confirm.setOnClickListener {
                // If several items are selected, the last selected one in list order wins. If none
                // are selected, join_type keeps its previous value.
                for (itemBean in CooperationItemList) {
                    if (itemBean.select) {
                        join_type = itemBean.id
                    }
                }
                //请求代码
                showCooperationDialog!!.dismiss()
                // Reloads using the join_type chosen above.
                loadData2()
            }
        } catch (e: java.lang.Exception) {
        }


    }

    /**
     * Every popup that was ever created is dismissed, so none is left attached to the destroyed
     * activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showJobOccupationDialog != null) {
            showJobOccupationDialog!!.dismiss()
        }
        if (showSalaryDialog != null) {
            showSalaryDialog!!.dismiss()
        }
        if (showCooperationDialog != null) {
            showCooperationDialog!!.dismiss()
        }
        if (showJoinYearsDialog != null) {
            showJoinYearsDialog!!.dismiss()
        }
        if (showEduDialog != null) {
            showEduDialog!!.dismiss()
        }
        if (showJobCertDialog != null) {
            showJobCertDialog!!.dismiss()
        }
    }

}
