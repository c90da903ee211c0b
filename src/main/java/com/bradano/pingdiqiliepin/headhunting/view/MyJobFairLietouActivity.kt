/*
 * Shows the job fair home screen for a headhunter account. On open it sends one getMZphMyList
 * request for page 1, pagesize 10 and status "0", then fills four counters from data.nums. A
 * successful response with nums first sets all four counters to "0", then overwrites each one
 * whose value is present. Any exception while reading the response is logged and leaves the
 * counters as they were. The three entry rows open other screens, two of them with the extra
 * is_zph set to "1".
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_my_job_fair.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyJobFairLietouActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        loadData()
    }

    private fun initView() {
        iv_back.setOnClickListener(this)
        cl_job_fairs_that_have_participated.setOnClickListener(this)
        cl_job_management.setOnClickListener(this)
        cl_resume_management.setOnClickListener(this)
    }


    /**
     * The parameters are fixed, so this request always asks for the first page. Only nums is read
     * from the response, and the list part is not used.
     */
    private fun loadData() {
        val parameter1 = TreeMap<String, String>()
        parameter1.put("page", "1")
        parameter1.put("pagesize", "10")
        parameter1.put("status", "0")
        val parameter = Constant.putAddConstantParams(parameter1) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context!!).GetContent("token")))
            parameter.put("token", ShareUtil(context!!).GetContent("token"))
        retrofitHttpService.getMZphMyList(parameter)
            .enqueue(object : Callback<MZphCListBean> {
                override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                    try {
                        // Both finish calls run before parsing, so the refresh layout stops its
                        // indicators even when reading the body later throws.
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore()
                            refresh_layout.finishRefresh()
                        }
                        // A null body throws at the !! and is caught below. A non-200 code or null
                        // data leaves the counters untouched.
                        if (response.body()!!.code === 200 && response.body()!!.data != null) {
                            if (response.body()!!.data!!.nums != null) {
                                // Resetting first means a counter missing from nums shows "0"
                                // rather than whatever text the view already held.
                                tv_postable_jobs.setText("0")
                                tv_downloadable_resume.setText("0")
                                tv_refresh_times.setText("0")
                                tv_likes.setText("0")
                                if (response.body()!!.data!!.nums.job_num!= null) {
                                    tv_postable_jobs.setText(response.body()!!.data!!.nums.job_num.toString())
                                }
                                if (response.body()!!.data!!.nums.down_num != null) {
                                    tv_downloadable_resume.setText(response.body()!!.data!!.nums.down_num.toString())
                                }
                                // breakjob_num fills tv_refresh_times, and top_num fills tv_likes.
                                if (response.body()!!.data!!.nums.breakjob_num != null) {
                                    tv_refresh_times.setText(response.body()!!.data!!.nums.breakjob_num.toString())
                                }
                                if (response.body()!!.data!!.nums.top_num != null) {
                                    tv_likes.setText(response.body()!!.data!!.nums.top_num.toString())
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("MyJobFairLietouActivity", "Failed to read job fair counters", e)
                    }

                }

                // A network failure only stops the refresh layout indicators; the counters keep
                // their current text.
                override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v == iv_back) {//关闭
            finish()
        } else if (v == cl_job_fairs_that_have_participated) {//参与的招聘会
            startActivity(Intent(context, MyJobFairListLietouActivity::class.java))
        } else if (v == cl_job_management) {//职位管理
            // is_zph "1" is passed to the job and resume management screens, while the
            // participated-fairs screen gets no extra.
            startActivity(
                Intent(
                    context,
                    EnterpriseJobManagementLietouActivity::class.java
                ).putExtra("is_zph", "1")
            )
        } else if (v == cl_resume_management) {//简历管理
            startActivity(
                Intent(
                    context,
                    EnterpriseResumeManagementActivity::class.java
                ).putExtra("is_zph", "1")
            )
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // No scode values are matched, so events received here have no effect.
        when (event?.scode) {

        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
