package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobListItemPageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {

    private var refresh_layout: SmartRefreshLayout? = null

    private lateinit var certListItemPageAdapter: JobListItemPageAdapter

    private var showDialog: MainListItemDialog? =null
    lateinit var retrofitHttpService: RetrofitHttpService

    private var ItemList:MutableList<MCompanyCJobListBean.DataBean.ListBean> = mutableListOf()
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var jobDetailBean: JobDetailBean.DataBean? = null

    private var page_total = 1
    private var job_page = 1
    private var job_pagesize = 10
    private var job_page_total = 1

    /**
     * Loads one page of jobs with status "0". A tag of "0" opens the picker dialog on success; any
     * other tag refreshes the adapter.
     */
    private fun loadDataJobList(tag: String) {
        val map2: MutableMap<String, String> = TreeMap()
        map2["page"] = job_page.toString()
        map2["pagesize"] = job_pagesize.toString()
        map2["status"] = "0"

        // The cast throws ClassCastException unless the returned map is a TreeMap, so the token
        // can be added to the same sorted map.
        val postParam: TreeMap<String, String> = Constant.putAddConstantParams(map2) as TreeMap<String, String>
        // The token is sent only when a non-empty value is stored.
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            postParam["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyCJobListLietou(postParam).enqueue(object : Callback<MCompanyCJobListBean> {
            override fun onResponse(call: Call<MCompanyCJobListBean>, response: Response<MCompanyCJobListBean>) {
                try {
                    // Refresh and load-more are stopped before the code check, so the spinner ends
                    // on any response.
                    if (getRefresh_layout() != null) {
                        getRefresh_layout()!!.finishLoadMore()
                        getRefresh_layout()!!.finishRefresh()
                    }
                    onDialogEnd()
                    if (response.body()!!.code == 200) {
                        val data: MCompanyCJobListBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            // Page 1 or lower replaces the list; later pages append to it.
                            if (job_page <= 1) {
                                ItemList.clear()
                            }
                            if (data.list != null && data.list!!.size > 0) {
                                ItemList.addAll(data.list!!)
                            }
                            // A non-numeric page_total throws, and the catch below skips the
                            // remaining list handling.
                            if (!TextUtils.isEmpty(data.page_total)) {
                                job_page_total = data.page_total!!.toInt()
                            }
                            // The empty check runs on the accumulated list, so an empty later page
                            // does not show the toast.
                            if (ItemList != null && ItemList.size > 0) {
                                if (tag == "0") {

                                    if (showDialog != null){
                                        showDialog!!.show()
                                    }
                                } else {
                                    certListItemPageAdapter.updatalist(ItemList)
                                }
                            } else {
                                //数据是空的
                                ToastUtil.showToast(context,"没有可导入职位")
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
                if (getRefresh_layout() != null) {
                    getRefresh_layout()!!.finishLoadMore()
                    getRefresh_layout()!!.finishRefresh()
                }
            }
        })
    }

    /**
     * 请求岗位数据
     */
    private fun loadJobData(job_id: String) {
        val map =TreeMap<String, String>()
        // With an empty job_id the "id" parameter is left out entirely.
        if (!TextUtils.isEmpty(job_id)) {
            map["id"] = job_id
        }
        val postParam: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            postParam["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getJobDetail(postParam).enqueue(object : Callback<JobDetailBean> {
            override fun onResponse(call: Call<JobDetailBean>, response: Response<JobDetailBean>) {
                // The loading dialog is ended before the try, so a null body cannot leave it open.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        // The picker dialog closes on any 200 reply, even when data is null.
                        if (showDialog != null){
                            showDialog!!.dismiss()
                        }

                        val data: JobDetailBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            jobDetailBean = data
                            setEditData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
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

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    companion object
}
