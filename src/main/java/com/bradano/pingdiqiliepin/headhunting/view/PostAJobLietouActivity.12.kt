package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.JobListItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    /**
     * Page numbers start at 1.
     */
    private var page = 1
    private var ItemList: MutableList<MCompanyCJobListBean.DataBean.ListBean> = mutableListOf()
    private lateinit var certListItemPageAdapter: JobListItemPageAdapter
    /**
     * Kept across calls so only one import-job dialog instance exists.
     */
    private var showDialog: MainListItemDialog? = null


    private var refresh_layout: SmartRefreshLayout? = null


    /**
     * Loads the headhunter company index and caches its fields in ShareUtil. If the user has a
     * company (spid not empty or "0") and join status "0", it shows the review-pending notice
     * instead of the post-a-job area.
     */
    private fun personalData() {
        var ruleParams =
            TreeMap<String, String>()
        ruleParams["xcxtype"] = "3"
        // The cast needs the returned map to be a TreeMap, or it throws ClassCastException.
        ruleParams = Constant.putAddConstantParams(ruleParams) as TreeMap<String, String>
        // The request is sent only when a token is stored. Otherwise the loading dialog is ended
        // at once in the else branch.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            ruleParams["token"] = ShareUtil(context).GetContent("token")
            Constant.token = ShareUtil(context).GetContent("token")
            retrofitHttpServiceLietou.getMCompanyIndexLietou(ruleParams)
                .enqueue(object : Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        // The loading dialog is ended before parsing, so it closes even when the
                        // parse below throws.
                        onDialogEnd()
                        // Retrofit gives a null body for a non-2xx response, so body()!! throws
                        // here. The empty catch swallows that and any later throw, so some
                        // preference keys may already be written when it stops.
                        try {
                            if (response.body()!!.code == 200) {
                                val getResultData: MCompanyIndexBean.DataBean? =
                                    response.body()!!.data
                                if (getResultData != null) {
                                    // spid, have_yyzz, uid, name, yyzz_status and join_info_status
                                    // are cleared before writing, so an empty server value leaves
                                    // them empty. The other keys keep their earlier stored value
                                    // when the response field is empty.
                                    ShareUtil(context!!).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(getResultData.spid)) {
                                        ShareUtil(context!!).SetContent("spid", getResultData.spid)
                                    }
                                    ShareUtil(context!!).SetContent("have_yyzz", "")
                                    if (!TextUtils.isEmpty(getResultData.have_yyzz)) {
                                        ShareUtil(context!!).SetContent(
                                            "have_yyzz",
                                            getResultData.have_yyzz
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.r_status)) {
                                        ShareUtil(context!!).SetContent(
                                            "r_status",
                                            getResultData.r_status
                                        )
                                    }
                                    // The server field lietou_finish is stored under the key
                                    // "company_finish".
                                    if (!TextUtils.isEmpty(getResultData.lietou_finish)) {
                                        ShareUtil(context!!).SetContent(
                                            "company_finish",
                                            getResultData.lietou_finish
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.is_complete)) {
                                        ShareUtil(context!!).SetContent(
                                            "is_complete",
                                            getResultData.is_complete
                                        )
                                    }
                                    ShareUtil(context!!).SetContent("uid", "")
                                    if (!TextUtils.isEmpty(getResultData.uid)) {
                                        ShareUtil(context!!).SetContent("uid", getResultData.uid)
                                    }
                                    if (!TextUtils.isEmpty(getResultData.address)) {
                                        ShareUtil(context!!).SetContent(
                                            "company_address",
                                            getResultData.address
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.provinceid)) {
                                        ShareUtil(context!!).SetContent(
                                            "provinceid",
                                            getResultData.provinceid
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.cityid)) {
                                        ShareUtil(context!!).SetContent(
                                            "cityid",
                                            getResultData.cityid
                                        )
                                    }
                                    if (!TextUtils.isEmpty(getResultData.three_cityid)) {
                                        ShareUtil(context!!).SetContent(
                                            "three_cityid",
                                            getResultData.three_cityid
                                        )
                                    }

                                    ShareUtil(context!!).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(getResultData.spid)) {
                                        ShareUtil(context!!).SetContent("spid", getResultData.spid)
                                    }

                                    ShareUtil(context!!).SetContent("name", "")
                                    ShareUtil(context!!).SetContent("yyzz_status", "")
                                    if (!TextUtils.isEmpty(getResultData.name)) {
                                        ShareUtil(context!!).SetContent("name", getResultData.name)
                                    }
                                    if (!TextUtils.isEmpty(getResultData.yyzz_status)) {
                                        ShareUtil(context!!).SetContent(
                                            "yyzz_status",
                                            getResultData.yyzz_status
                                        )
                                    }

                                    ShareUtil(context!!).SetContent("join_info_status", "")
                                    // When join_info is absent, only join_info_status is reset.
                                    // Any JSON saved earlier under "join_info" stays.
                                    if (getResultData.join_info !=  null) {
                                        var gson = Gson()
                                        var json = gson.toJson(getResultData.join_info)
                                        ShareUtil(context!!).SetContent("join_info",json)

                                        if (!TextUtils.isEmpty(getResultData.join_info.status)) {
                                            ShareUtil(context!!).SetContent("join_info_status",getResultData.join_info.status)
                                        }
                                    }


                                    // The banner check reads spid back from preferences, so it
                                    // depends on the spid writes above having already run.
                                    var spid2 = ShareUtil(context!!).GetContent("spid")

                                    //有商户且加入状态为0时，显示企业资料审核中提示
                                    if (!TextUtils.isEmpty(spid2) && spid2 != "0") {
                                        var join_info_status = ShareUtil(context!!).GetContent("join_info_status")
                                        if (!TextUtils.isEmpty(join_info_status) && join_info_status == "0") {
                                            // Views are only switched to the pending-review state
                                            // here. Nothing in this callback switches them back
                                            // when the status is not "0".
                                            findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                                            findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                                            findViewById<TextView>(R.id.tv_join_the_company).visibility = View.GONE
                                            findViewById<TextView>(R.id.tv_join_the_company_tips).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_join_the_company_tips).text = "企业资料正在审核,请耐心等待结果"

                                        }
                                    }
                        }
                    } else {
                        response.body()!!.code
                    }
                } catch (e: Exception) {
                }
            }

            // Network failure only ends the loading dialog. Stored values and views are left as
            // they were.
            override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    } else{
        onDialogEnd()
    }
}
    //弹出导入职位列表对话框
    private fun ToastCertLstView( tag: String) {
        val view: View  =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_cert_list, null, false)

        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The dialog is built once, around the view inflated on the first call. On later calls, a
        // new view is inflated and wired, but the dialog keeps its first one.
        if (showDialog == null) {
            showDialog = MainListItemDialog(
                this, view,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            // A missing id makes !! throw. The catch below prints it and skips the remaining
            // setup.
            val cb_service_rules: TextView = view.findViewById<TextView>(R.id.cb_service_rules2)!!
            val mRecyclerView: RecyclerView =
                view.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)!!
            val iv_close: ImageView = view.findViewById<ImageView>(R.id.iv_close)!!
             iv_close.setOnClickListener {
                        if (showDialog != null) {
                            showDialog!!.dismiss()
             }
            }
            // Both branches give the same title, so tag does not change the text.
            cb_service_rules.text = when (tag)
            {
                "1" ->  "请选择导入职位"
                else ->  "请选择导入职位"

            }

            // The field points at the refresh layout of the most recently inflated view.
            refresh_layout = view.findViewById<SmartRefreshLayout>(com.hyphenate.easeui.R.id.refresh_layout)!!

            refresh_layout?.setRefreshHeader(ClassicsHeader(context))
            refresh_layout?.setRefreshFooter(ClassicsFooter(context))
            refresh_layout?.setEnableRefresh(true)
            // With auto load off, the next page loads only on an explicit pull-up.
            refresh_layout?.setEnableAutoLoadMore(false)
            refresh_layout?.setOnRefreshListener {
                // A refresh restarts at page 1. Load-more increments first, so the first pull-up
                // after a refresh requests page 2.
                page = 1
                loadDataJobList( "1")
            }
            refresh_layout?.setOnLoadMoreListener {
                page++
                loadDataJobList("1")
            }

            // The adapter, layout manager and a 10dp transparent divider are attached only when
            // the RecyclerView has no adapter yet. This keeps decorations from stacking on
            // repeated setup.
            when (mRecyclerView.adapter == null) {
                true -> {
                    // The adapter is given the activity's ItemList itself.
                    certListItemPageAdapter = JobListItemPageAdapter(
                        context,
                        ItemList
                    )
                    mRecyclerView.layoutManager = LinearLayoutManager(context)
                    mRecyclerView.adapter = certListItemPageAdapter
                    val decoration =
                        NormalLLRVDecoration(
                            context.resources.getDimensionPixelSize(
                                R.dimen.dp_10
                            ), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                        )
                    mRecyclerView.addItemDecoration(decoration)
                }
                false -> {
                    certListItemPageAdapter.updatalist(ItemList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
