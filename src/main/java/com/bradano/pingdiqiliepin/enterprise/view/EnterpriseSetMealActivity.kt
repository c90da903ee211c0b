/*
 * Shows an enterprise account's membership package: the tier name, its expiry, a balance text and
 * a grid of paired counters. onCreate wires the click handlers, opens a loading dialog and sends
 * one request for the account's rating data. The callback closes the dialog and, when the code is
 * 200, resets every counter to "0" and then fills in each non-empty value from the response. The
 * uid and integral fields hold response values until a tap forwards them to
 * EnterpriseSetMealSubActivity, so a tap before the response arrives forwards "" and "0". An event
 * with scode "refresh_pay_data" closes the screen.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class EnterpriseSetMealActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Stays "" until a response carries a non-empty rating id, and only the tv_freeCourse tap
     * forwards it.
     */
    var uid = ""
    /**
     * Kept as a string and forwarded to the next screen unparsed; it starts at "0" and falls back
     * to "0" whenever statis is present but its integral is empty.
     */
    var integral = "0"
    /**
     * Must be assigned before loadData runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_set_meal)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_item).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_freeCourse).setOnClickListener(this)
        // Created before loadData on the next lines, which needs it to build the request.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The dialog opened here is closed in both onResponse and onFailure, so every finished
        // request dismisses it.
        onDialogStart()
        loadData()
    }

    /**
     * Matches the clicked view by equality against fresh findViewById lookups of the same ids
     * registered in onCreate.
     */
    override fun onClick(v: View?) {

        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<TextView>(R.id.tv_freeCourse) -> {
                // With no stored token, the user goes to the login screen with usertype "2", and
                // the return stops the package screen from opening.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                    return
                }
                // Passes uid and integral as they are at tap time, so both depend on loadData
                // having finished.
                startActivity(Intent(context, EnterpriseSetMealSubActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))
            }
            findViewById<LinearLayout>(R.id.ll_item) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                    return
                }
                // Unlike the tv_freeCourse branch, this one forwards only integral and no uid
                // extra.
                startActivity(Intent(context, EnterpriseSetMealSubActivity::class.java).putExtra("integral", integral))
            }
        }
    }

    /**
     * Returning true opts this screen into event bus registration, which onEventReceived needs in
     * order to be called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun loadData() {
        // The TreeMap holds its keys in sorted order, and the result of putAddConstantParams is
        // cast back to TreeMap so the token can be added below.
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        // The token is sent only when one is stored, so a logged-out user's request goes out
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }
        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views directly.
        retrofitHttpService.getMyRating(map).enqueue(object : Callback<MyRatingBean> {
            override fun onResponse(call: Call<MyRatingBean>, response: Response<MyRatingBean>) {
                onDialogEnd()
                // Retrofit leaves body() null for non-2xx responses as well as for empty bodies,
                // and both cases show the same failure toast.
                if (response.body() == null) {
                    ToastUtil.showToast(context, "加载失败")
                    return
                }
                // Any exception while binding the data is swallowed, so the screen keeps whatever
                // fields were set before it was thrown.
                try {
                    if (response.body()!!.code == 200) {
                        getDataSuccess(response.body()!!.data)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            // A network failure only dismisses the dialog: no toast is shown and every view keeps
            // its layout text.
            override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Calling setDefaultTV first means a counter shows the response value only when that value is
     * non-empty. For example, if statis.job_num is "", tv_post_a_job_2 stays at "0".
     */
    private fun getDataSuccess(bean: MyRatingBean.DataBean?) {
        setDefaultTV()

        // Null data leaves every counter at "0" and leaves uid and integral as they were.
        if (bean == null) {
            return
        }
        // If rating is null, uid keeps its previous value. Otherwise it is reset to "" and
        // replaced only by a non-empty id.
        if (bean.rating != null) {
            uid = ""
            if (!TextUtils.isEmpty(bean.rating.id)) {
                uid = bean.rating.id
            }
        }

        if (bean.statis != null) {
            val info = bean.statis
            // Cleared first so that an empty freeze_n shows a blank view rather than the layout's
            // text.
            findViewById<TextView>(R.id.tv_integral).text = ""
            if (!TextUtils.isEmpty(info.freeze_n)) {
                findViewById<TextView>(R.id.tv_integral).text = info.freeze_n
            }
            // For example, statis.integral "150" makes integral "150", while "" or null gives "0".
            integral = "0"
            if (!TextUtils.isEmpty(info.integral)) {
                integral = info.integral
            }
            findViewById<TextView>(R.id.tv_name_time).text = ""
            if (!TextUtils.isEmpty(info.vip_etime_n)) {
                // The expiry is shown with a label prefix and is blank when vip_etime_n is empty.
                findViewById<TextView>(R.id.tv_name_time).text = "有效期:" + info.vip_etime_n
            }
            findViewById<TextView>(R.id.tv_name).text = ""
            if (!TextUtils.isEmpty(info.rating_name)) {
                findViewById<TextView>(R.id.tv_name).text = info.rating_name
            }
            // The statis block's values go to the views ending in _2; an empty value leaves the
            // "0" set by setDefaultTV.
            if (!TextUtils.isEmpty(info.job_num)) {
                findViewById<TextView>(R.id.tv_post_a_job_2).text = info.job_num
            }
            if (!TextUtils.isEmpty(info.down_resume)) {
                findViewById<TextView>(R.id.tv_download_resume_2).text = info.down_resume
            }
            if (!TextUtils.isEmpty(info.breakjob_num)) {
                findViewById<TextView>(R.id.tv_refresh_posts_2).text = info.breakjob_num
            }
            if (!TextUtils.isEmpty(info.cert_num)) {
                findViewById<TextView>(R.id.tv_issue_certificate_2).text = info.cert_num
            }
            if (!TextUtils.isEmpty(info.downcert_num)) {
                findViewById<TextView>(R.id.tv_load_certificate_2).text = info.downcert_num
            }
            if (!TextUtils.isEmpty(info.breakcert_num)) {
                findViewById<TextView>(R.id.tv_refresh_certificate_2).text = info.breakcert_num
            }
            if (!TextUtils.isEmpty(info.invite_resume)) {
                findViewById<TextView>(R.id.tv_invite_interview_2).text = info.invite_resume
            }
            if (!TextUtils.isEmpty(info.top_num)) {
                findViewById<TextView>(R.id.tv_top_posts_2).text = info.top_num
            }
            if (!TextUtils.isEmpty(info.cert_top_num)) {
                findViewById<TextView>(R.id.tv_top_certificate_2).text = info.cert_top_num
            }
            if (!TextUtils.isEmpty(info.zph_num)) {
                findViewById<TextView>(R.id.tv_join_in_job_fairs_2).text = info.zph_num
            }
            if (!TextUtils.isEmpty(info.sons_num)) {
                findViewById<TextView>(R.id.tv_sub_accoun_2).text = info.sons_num
            }
            if (!TextUtils.isEmpty(info.chat_num)) {
                findViewById<TextView>(R.id.tv_communication_num_2).text = info.chat_num
            }

        }
        if (bean.info != null) {
            val info = bean.info
            // The info block's use_ fields go to the matching views ending in _1.
            if (!TextUtils.isEmpty(info.use_job_num)) {
                findViewById<TextView>(R.id.tv_post_a_job_1).text = info.use_job_num
            }
            if (!TextUtils.isEmpty(info.use_down_resume)) {
                findViewById<TextView>(R.id.tv_download_resume_1).text = info.use_down_resume
            }
            if (!TextUtils.isEmpty(info.use_breakjob_num)) {
                findViewById<TextView>(R.id.tv_refresh_posts_1).text = info.use_breakjob_num
            }
            if (!TextUtils.isEmpty(info.use_cert_num)) {
                findViewById<TextView>(R.id.tv_issue_certificate_1).text = info.use_cert_num
            }
            if (!TextUtils.isEmpty(info.use_downcert_num)) {
                findViewById<TextView>(R.id.tv_load_certificate_1).text = info.use_downcert_num
            }
            if (!TextUtils.isEmpty(info.use_breakcert_num)) {
                findViewById<TextView>(R.id.tv_refresh_certificate_1).text = info.use_breakcert_num
            }
            if (!TextUtils.isEmpty(info.use_invite_resume)) {
                findViewById<TextView>(R.id.tv_invite_interview_1).text = info.use_invite_resume
            }
            if (!TextUtils.isEmpty(info.use_invite_send)) {
                findViewById<TextView>(R.id.tv_invitation_certificate_negotiation_1).text = info.use_invite_send
            }
            if (!TextUtils.isEmpty(info.use_invite_send)) {
                findViewById<TextView>(R.id.tv_invitation_certificate_negotiation_1).text = info.use_invite_send
            }
            if (!TextUtils.isEmpty(info.use_invite_resume_inv)) {
                findViewById<TextView>(R.id.tv_invite_job_posting_1).text = info.use_invite_resume_inv
            }
            if (!TextUtils.isEmpty(info.use_invite_send_inv)) {
                findViewById<TextView>(R.id.tv_invitation_delivery_1).text = info.use_invite_send_inv
            }

            if (!TextUtils.isEmpty(info.use_top_num)) {
                findViewById<TextView>(R.id.tv_top_posts_1).text = info.use_top_num
            }
            if (!TextUtils.isEmpty(info.use_cert_top_num)) {
                findViewById<TextView>(R.id.tv_top_certificate_1).text = info.use_cert_top_num
            }
            if (!TextUtils.isEmpty(info.use_zph_num)) {
                findViewById<TextView>(R.id.tv_join_in_job_fairs_1).text = info.use_zph_num
            }
            if (!TextUtils.isEmpty(info.use_sons_num)) {
                findViewById<TextView>(R.id.tv_sub_accoun_1).text = info.use_sons_num
            }
            if (!TextUtils.isEmpty(info.use_chat_num)) {
                findViewById<TextView>(R.id.tv_communication_num_1).text = info.use_chat_num
            }
            if (!TextUtils.isEmpty(info.use_chat_num)) {
                findViewById<TextView>(R.id.tv_communication_num_1).text = info.use_chat_num
            }
        }
        // A second pass over statis fills the three remaining _2 counters. They are different
        // views from the info block's, so the order of the two blocks does not change the result.
        if (bean.statis != null) {
            val info = bean.statis
            if (!TextUtils.isEmpty(info.invite_send)) {
                findViewById<TextView>(R.id.tv_invitation_certificate_negotiation_2).text = info.invite_send
            }
            if (!TextUtils.isEmpty(info.invite_resume_inv)) {
                findViewById<TextView>(R.id.tv_invite_job_posting_2).text = info.invite_resume_inv
            }
            if (!TextUtils.isEmpty(info.invite_send_inv)) {
                findViewById<TextView>(R.id.tv_invitation_delivery_2).text = info.invite_send_inv
            }
        }

    }

    /**
     * Resets every counter pair, including tv_off_the_shelf_1 and _2. getDataSuccess never writes
     * that pair, so it always shows "0" after a load.
     */
    private fun setDefaultTV() {
        findViewById<TextView>(R.id.tv_post_a_job_1).text = "0"
        findViewById<TextView>(R.id.tv_post_a_job_2).text = "0"
        findViewById<TextView>(R.id.tv_download_resume_1).text = "0"
        findViewById<TextView>(R.id.tv_download_resume_2).text = "0"
        findViewById<TextView>(R.id.tv_top_posts_1).text = "0"
        findViewById<TextView>(R.id.tv_top_posts_2).text = "0"
        findViewById<TextView>(R.id.tv_load_certificate_1).text = "0"
        findViewById<TextView>(R.id.tv_load_certificate_2).text = "0"
        findViewById<TextView>(R.id.tv_join_in_job_fairs_1).text = "0"
        findViewById<TextView>(R.id.tv_join_in_job_fairs_2).text = "0"
        findViewById<TextView>(R.id.tv_off_the_shelf_1).text = "0"
        findViewById<TextView>(R.id.tv_off_the_shelf_2).text = "0"
        findViewById<TextView>(R.id.tv_refresh_posts_1).text = "0"
        findViewById<TextView>(R.id.tv_refresh_posts_2).text = "0"
        findViewById<TextView>(R.id.tv_issue_certificate_1).text = "0"
        findViewById<TextView>(R.id.tv_issue_certificate_2).text = "0"
        findViewById<TextView>(R.id.tv_refresh_certificate_1).text = "0"
        findViewById<TextView>(R.id.tv_refresh_certificate_2).text = "0"
        findViewById<TextView>(R.id.tv_invite_interview_1).text = "0"
        findViewById<TextView>(R.id.tv_invite_interview_2).text = "0"
        findViewById<TextView>(R.id.tv_invitation_delivery_1).text = "0"
        findViewById<TextView>(R.id.tv_invitation_delivery_2).text = "0"
        findViewById<TextView>(R.id.tv_top_certificate_1).text = "0"
        findViewById<TextView>(R.id.tv_top_certificate_2).text = "0"
        findViewById<TextView>(R.id.tv_sub_accoun_1).text = "0"
        findViewById<TextView>(R.id.tv_sub_accoun_2).text = "0"
        findViewById<TextView>(R.id.tv_communication_num_1).text = "0"
        findViewById<TextView>(R.id.tv_communication_num_2).text = "0"
        findViewById<TextView>(R.id.tv_invitation_certificate_negotiation_1).text = "0"
        findViewById<TextView>(R.id.tv_invitation_certificate_negotiation_2).text = "0"
        findViewById<TextView>(R.id.tv_invite_job_posting_1).text = "0"
        findViewById<TextView>(R.id.tv_invite_job_posting_2).text = "0"
    }

    /**
     * Delivered on the main thread, so finish() is called there. A null event and any other scode
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            when (event.scode) {
                "refresh_pay_data" -> {
                    this.finish()
                }
            }
        }
    }

}
