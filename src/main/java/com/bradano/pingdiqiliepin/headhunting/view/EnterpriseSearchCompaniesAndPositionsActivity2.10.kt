package com.bradano.pingdiqiliepin.headhunting.view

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
import java.util.TreeMap

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private var join_type = ""
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    lateinit var retrofitHttpService: RetrofitHttpService

    //弹窗
    private var showCooperationDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null

    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var certBean: CertBean.DataBean? = null

    //获取证书等信息
    private fun getCert() {
        retrofitHttpService.getCert((Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>)
                .also {
                    // The token is sent only when one is stored, so guests request without it.
                    if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        it["token"] = ShareUtil(context).GetContent("token")
                    }
                })
                .enqueue(object : Callback<CertBean> {
                    override fun onFailure(call: Call<CertBean>, t: Throwable) {
                        onDialogEnd()
                    }

                    override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                        onDialogEnd()
                        try {
                            // A null body throws here and falls into the catch below, so neither
                            // the lists nor a toast are updated.
                            if (response.body()!!.code == 200) {
                                val data = response.body()!!.data
                                if (data != null) {
                                    // A null data keeps whatever certBean held from an earlier
                                    // response.
                                    certBean = data
                                }
                                if (certBean != null) {
                                    //合作方式
                                    if (certBean!!.join != null && certBean!!.join.name.size > 0) {
                                        for (i in 0 until certBean!!.join.name.size) {
                                            // Blank names and the placeholder prompt are skipped;
                                            // id[i] is read by the same index, so the id list must
                                            // be at least as long as the name list.
                                            if (!TextUtils.isEmpty(certBean!!.join.name[i]) && certBean!!.join.name[i] != "请选择合作方式") {
                                                CooperationItemBean().apply {
                                                    id = certBean!!.join.id[i]
                                                    name = certBean!!.join.name[i]
                                                }.let {
                                                    // Items are only appended and the list is never
                                                    // cleared, so every successful response adds its
                                                    // entries again.
                                                    CooperationItemList.add(it)
                                                }
                                            }
                                        }
                                    }
                                    //合作年限
                                    if (certBean!!.joinyears != null && certBean!!.joinyears.name.size > 0) {
                                        for (i in 0 until certBean!!.joinyears.name.size) {
                                            if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && certBean!!.joinyears.name[i] != "请选择合作年限") {
                                                JoinYearsItemBean().apply {
                                                    id = certBean!!.joinyears.id[i]
                                                    name = certBean!!.joinyears.name[i]
                                                }.let {
                                                    JoinYearsItemList.add(it)
                                                }
                                            }
                                        }
                                    }

                                }

                                CooperationToastView("合作方式")
                                JoinYearsToastView("合作年限")
                                adapter_join_years.updatalist(JoinYearsItemList)
                                adapter_cooperation.updatalist(CooperationItemList)

                            } else
                                ToastUtil.showToast(context, response.body()!!.message)

                        } catch (e: Exception) {

                        }

                    }
                })
    }

    //合作方式
    private fun CooperationToastView(data: String) {
        // A new view is inflated on every call, so rv.adapter is null below and the adapter is
        // recreated with the shared list each time.
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                    mView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);//自定义view
            showCooperationDialog?.animationStyle = R.style.DialogBottomEnter
            // This overrides the focusable true passed to the constructor.
            showCooperationDialog?.isFocusable = false // 不获取焦点
            showCooperationDialog?.isOutsideTouchable = false //不允许在外点击消失
            showCooperationDialog?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置背景色
            showCooperationDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog?.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)//设置不透明度
        }
        try {
            //遮罩背景
            val ll_trans = mView.findViewById<View>(R.id.ll_trans) as LinearLayout
            val cl_item = mView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val job_del = mView.findViewById<View>(R.id.job_del) as TextView
            val job_ok = mView.findViewById<View>(R.id.job_ok) as TextView
            val rv = mView.findViewById<View>(R.id.rv) as RecyclerView
            val job_title = mView.findViewById<View>(R.id.job_title) as TextView

            if (!TextUtils.isEmpty(data)) {
                job_title.visibility = View.VISIBLE
                job_title.text = data
            }

            if (rv.adapter == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, CooperationItemList)
                // Options are laid out three per row.
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cooperation

                val space = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                rv.addItemDecoration(NormalVerGLRVDecoration(space, ColorDrawable(color)))
            } else {
                rv.adapter = adapter_cooperation
            }

            //点击外部关闭
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }

            job_del.setOnClickListener {
                // Clearing neither closes the popup nor reloads; it takes effect on the next
                // confirm.
                join_type = ""
                for (i in 0 until CooperationItemList.size)
                    CooperationItemList[i].select = false
                adapter_cooperation.updatalist(CooperationItemList)
            }
            job_ok.setOnClickListener {
                // If several items are selected, the last one wins; if none is selected, join_type
                // keeps its previous value.
                for (i in 0 until CooperationItemList.size)
                    if (CooperationItemList[i].select) {
                        join_type = CooperationItemList[i].id
                    }
                showCooperationDialog!!.dismiss()
                // The list is reloaded with the chosen join_type right after the popup closes.
                loadData2()
            }

        } catch (e: Exception) {
        }
    }


    /**
     * Any popup still showing is dismissed so its window is not left attached to the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        showJobOccupationDialog?.dismiss()
        showSalaryDialog?.dismiss()
        showCooperationDialog?.dismiss()
        showJoinYearsDialog?.dismiss()
        showEduDialog?.dismiss()
        showJobCertDialog?.dismiss()
    }
}
