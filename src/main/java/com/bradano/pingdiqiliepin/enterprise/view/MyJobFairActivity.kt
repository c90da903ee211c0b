/*
 * Shows an enterprise's job fair dashboard. onCreate inflates the layout, builds the Retrofit
 * service, wires the four clickable views and requests the first page of the enterprise's job fair
 * list. The reply only fills four counter TextViews, and success and failure both stop the refresh
 * layout's indicators. Clicks either close the screen or open one of three other screens.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyJobFairActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before loadData runs, so the request never sees an uninitialized
     * property.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java)

        initView()

        loadData()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_job_fairs_that_have_participated).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_job_management).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_resume_management).setOnClickListener(this)
    }

    private fun loadData() {
        // A TreeMap keeps the keys sorted. The request asks for page 1, 10 items per page and
        // status "0".
        var params = TreeMap<String, String>()
        params["page"] = "1"
        params["pagesize"] = "10"
        params["status"] = "0"

        // Merges in the shared constant parameters. The result is cast back to a TreeMap so the
        // token can be added below.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>

        // The token is sent only when the stored value is non-empty. Otherwise the request goes
        // out without a token key.
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent(
                    "token"
                )
            )
        ) {
            params["token"] =
                ShareUtil(context).GetContent(
                    "token"
                )
        }

        retrofitHttpService.getMZphMyList(params).enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                try {
                    // findViewById returns null if the layout has no refresh_layout. Both
                    // callbacks stop load-more and refresh in the same way.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }

                    // Counters change only when the code is 200 and data and nums are present. In
                    // any other case the texts keep what they showed. A null body makes the !!
                    // throw, and the catch below handles it.
                    if (response.body()!!.code == 200 && response.body()!!.data != null && response.body()!!.data!!.nums != null) {
                        // All four counters are reset to "0" first, so a null field shows 0
                        // instead of a stale value. For example, nums with job_num = 3 and the
                        // other fields null shows 3, 0, 0, 0.
                        findViewById<TextView>(R.id.tv_postable_jobs).text = "0"
                        findViewById<TextView>(R.id.tv_downloadable_resume).text = "0"
                        findViewById<TextView>(R.id.tv_refresh_times).text = "0"
                        findViewById<TextView>(R.id.tv_likes).text = "0"

                        if (response.body()!!.data!!.nums!!.job_num != null) {
                            findViewById<TextView>(R.id.tv_postable_jobs).text =
                                response.body()!!.data!!.nums!!.job_num.toString()
                        }

                        if (response.body()!!.data!!.nums!!.down_num != null) {
                            findViewById<TextView>(R.id.tv_downloadable_resume).text =
                                response.body()!!.data!!.nums!!.down_num.toString()
                        }

                        // breakjob_num fills tv_refresh_times and top_num fills tv_likes. The
                        // field names do not match the view ids.
                        if (response.body()!!.data!!.nums!!.breakjob_num != null) {
                            findViewById<TextView>(R.id.tv_refresh_times).text =
                                response.body()!!.data!!.nums!!.breakjob_num.toString()
                        }

                        if (response.body()!!.data!!.nums!!.top_num != null) {
                            findViewById<TextView>(R.id.tv_likes).text =
                                response.body()!!.data!!.nums!!.top_num.toString()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while reading the reply or setting the texts is logged. The
                    // counters then keep whatever they had reached.
                    Log.e("MyJobFairActivity", "Failed to read job fair counters", e)
                }
            }

            // A network failure only stops the indicators and leaves the counters untouched.
            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onClick(v: View?) {
        // The clicked view is compared by equality against a fresh lookup of each id. Views not
        // listed here do nothing.
        when(v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ConstraintLayout>(R.id.cl_job_fairs_that_have_participated) -> {
                startActivity(Intent(context, MyJobFairListActivity::class.java))
            }
            findViewById<ConstraintLayout>(R.id.cl_job_management) -> {
                // Both management screens get the same extra, is_zph = "1".
                startActivity(Intent(context, EnterpriseJobManagementActivity::class.java).putExtra("is_zph", "1"))
            }
            findViewById<ConstraintLayout>(R.id.cl_resume_management) -> {
                startActivity(Intent(context, EnterpriseResumeManagementActivity::class.java).putExtra("is_zph", "1"))
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /* 监听eventbus事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.let {
            it.scode
        }
    }
}
