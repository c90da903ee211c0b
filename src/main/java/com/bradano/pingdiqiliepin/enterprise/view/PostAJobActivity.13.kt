package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobListItemPageAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Lets an employer import an existing job: a dialog pages through the company's job list, and the
 * chosen job's detail fills the form.
 */
class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    private var showDialog: MainListItemDialog? = null
//导入数据相关
    private lateinit var certListItemPageAdapter: JobListItemPageAdapter
    private var page = 1
    private var page_total = 1
    private val ItemList: MutableList<MCompanyCJobListBean.DataBean.ListBean> = ArrayList()

    private var job_page=1
    private var job_pagesize=10
    private  var job_page_total=1
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean ?= null
    private var jobDetailBean: JobDetailBean.DataBean ?= null

    private var refresh_layout:SmartRefreshLayout?=null
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun ToastCertLstView(tag: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_cert_list, null, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the first call builds the dialog, so later calls keep the same dialog instance and
        // its cancel settings.
        if (null == showDialog) {
            showDialog = MainListItemDialog(this, dialogView, true,  Gravity.CENTER, R.style.DialogCenterEnter)
            dialogView.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            val tvTitle = dialogView.findViewById<TextView>(R.id.cb_service_rules2)!!
            val listview = dialogView.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv)!!
            val iv_close= dialogView.findViewById<ImageView>(R.id.iv_close)!!
            iv_close.setOnClickListener{
                if (showDialog != null) {
                    showDialog!!.dismiss()
                }
            }
            tvTitle.text="请选择导入职位"

            refresh_layout = dialogView.findViewById<SmartRefreshLayout>(com.hyphenate.easeui.R.id.refresh_layout)!!
            refresh_layout!!.setRefreshHeader(ClassicsHeader(context))
            refresh_layout!!.setRefreshFooter(ClassicsFooter(context))
            refresh_layout!!.setEnableRefresh(true)
            refresh_layout!!.setEnableAutoLoadMore(false)

            // Pull-down goes back to page 1, and the response clears ItemList before adding
            // results. Tag "1" pushes the results into the list that is already showing.
            refresh_layout!!.setOnRefreshListener { refreshLayout ->
                job_page=1
                loadDataJobList("1")

            }
            // Pull-up asks for the next page, and its results are appended. Auto load-more is off,
            // so this runs only on an explicit pull-up.
            refresh_layout!!.setOnLoadMoreListener { refreshLayout ->
                job_page=job_page + 1
                loadDataJobList("1")
            }
            if (listview.adapter == null) {
                certListItemPageAdapter = JobListItemPageAdapter(context, ItemList)
                listview.layoutManager=LinearLayoutManager(context)
                listview.adapter = certListItemPageAdapter
                val spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
                val dividerColor = ContextCompat.getColor(context, R.color.co_tr);
                val dividerDrawable = ColorDrawable(dividerColor);
                listview.addItemDecoration(
                    NormalLLRVDecoration(
                        spacingInPixels,
                        dividerDrawable
                    )
                );

            } else {
                certListItemPageAdapter.updatalist(ItemList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * tag "0" shows the dialog once the first results exist. Any other tag refreshes the adapter
     * of the list already on screen.
     */
    private fun loadDataJobList(tag:String) {
        val queryAllItems = TreeMap<String, String>()

        queryAllItems.put("page",  job_page.toString())
        queryAllItems.put("pagesize",  job_pagesize.toString())
        queryAllItems.put("status","0")

        // TreeMap keeps the query sorted by key. The token is added only when a non-empty one is
        // stored.
        var queryToken = Constant.putAddConstantParams(queryAllItems) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            queryToken["token"] = token
        }

        retrofitHttpService.getMCompanyCJobList(queryToken).enqueue(object : Callback<MCompanyCJobListBean> {
            override fun onResponse(call: Call<MCompanyCJobListBean>, response: Response<MCompanyCJobListBean>) {
                try {
                    // Both are finished because either a refresh or a load-more may be pending.
                    if(getRefresh_layout()!=null){
                        getRefresh_layout()!!.finishLoadMore()
                        getRefresh_layout()!!.finishRefresh()
                    }
                    onDialogEnd()

                    // A missing body throws here and is swallowed by the catch below, so nothing
                    // is shown.
                    val bean = response.body()!!
                    if (bean.code == 200) {
                        if (null != bean.data) {
                            // Only page 1 replaces the list. For example, page 2 with 10 jobs
                            // after page 1 with 10 leaves 20 items.
                            if(job_page<=1){
                                ItemList.clear()
                            }
                            if(bean.data!!.list!=null){
                                val list= bean.data!!.list!!
                                if(list.size>0){
                                    ItemList.addAll(list)
                                }
                            }
                            // A non-numeric page_total throws in toInt() and ends this handler
                            // through the catch.
                            if(!TextUtils.isEmpty(bean.data!!.page_total)){
                                job_page_total= bean.data!!.page_total.toInt()
                            }
                            // With ItemList empty, the dialog is not shown and only the toast
                            // appears. Past page 1, earlier items keep the list non-empty, so an
                            // empty later page gives no toast.
                            if(ItemList.size>0){
                                if(tag=="0"){
                                    if (showDialog != null) {
                                        showDialog!!.show()
                                    }
                                }else{
                                    certListItemPageAdapter.updatalist(ItemList)
                                }
                            }else{
                                ToastUtil.showToast(context, "没有可导入职位")
                            }

                        }

                    } else {
                        ToastUtil.showToast(context, bean.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                if(getRefresh_layout()!=null){
                    getRefresh_layout()!!.finishLoadMore()
                    getRefresh_layout()!!.finishRefresh()

                }
            }

        })
    }
    private fun loadJobData(job_id:String?) {
        val queryAllItems = TreeMap<String, String>()
        // A null or empty id is left out of the query entirely.
        if (!TextUtils.isEmpty( job_id)) {
            queryAllItems.put("id",  job_id!!)
        }

        var queryToken = Constant.putAddConstantParams(queryAllItems) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            queryToken["token"] = token
        }
        onDialogStart()

        retrofitHttpService.getJobDetail(queryToken).enqueue(object : Callback<JobDetailBean> {
            override fun onResponse(call: Call<JobDetailBean>, response: Response<JobDetailBean>) {
                onDialogEnd()
                try {
                    val bean = response.body()!!
                    if (bean.code== 200) {
                        // On success the picker dialog closes before the detail is applied, even
                        // when data turns out to be null.
                        if (showDialog != null) {
                            showDialog!!.dismiss()
                        }
                        // The message is only toasted for code 200 with no data. Other codes end
                        // silently.
                        if (null != bean.data) {
                            jobDetailBean = bean.data

                            setEditData()

                        } else {
                            ToastUtil.showToast(context, bean.message)
                        }

                    }

                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JobDetailBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    /**
     * optionPicker 选择证书
     */

    private fun onCertOptionSelected(options1: Int, option2: Int, options3: Int) {
    }


    /**
     * optionPicker 选择薪资
     */


    private fun onSalaryOptionSelected(options1: Int, option2: Int, options3: Int) {

    }


    /**
     * optionPicker 选择城市
     */

    private fun onCityOptionSelected(options1: Int, option2: Int, options3: Int) {

        //返回的分别是三个级别的选中位置


    }


    /**
     * optionPicker 职位类别
     */

    private fun onPostOptionSelected(options1: Int, option2: Int, options3: Int) {

    }

    companion object

}
