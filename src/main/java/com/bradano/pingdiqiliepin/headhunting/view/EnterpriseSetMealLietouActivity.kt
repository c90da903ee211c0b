/*
 * Shows the signed-in headhunter's plan: it requests the rating record once on create and writes
 * the returned counts into paired TextViews. Fields from info (the use_ values) go into the views
 * ending in _1, and fields from statis go into those ending in _2. onCreate must assign
 * retrofitHttpService and open the loading dialog before loadData runs, because loadData reads
 * that service and its network callbacks close the dialog. The response also sets uid and
 * integral, which the two entry clicks pass to EnterpriseSetMealSubLietouActivity, or the clicks
 * open UserLoginActivity when no token is stored. A refresh_pay_data event received over EventBus
 * closes the screen.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is the click listener for the views wired in onCreate, and onClick tells them apart
 * by instance.
 */
class EnterpriseSetMealLietouActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before loadData; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Id of data.rating from the last successful load; it stays empty until then and is sent only
     * by the tv_freeCourse click.
     */
    var uid = ""
    /**
     * Kept as text, not a number: statis.integral when that is non-empty, else "0". For example, a
     * response with integral "" leaves it at "0" and one with "120" sets "120". Both entry clicks
     * pass it on.
     */
    var integral = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_enterprise_set_meal_lietou)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_item).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_freeCourse).setOnClickListener(this)

        // Must run before loadData, which calls getMyRatingLietou on this lateinit service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Opened here and closed by onDialogEnd in both onResponse and onFailure, so every
        // finished request dismisses it.
        onDialogStart()
        loadData()
    }

    override fun onClick(v: View?) {
        // when compares v with each view found by id. View does not override equals, so a branch
        // matches only the exact registered instance, and a click on any other view falls through
        // and does nothing.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
            findViewById<TextView>(R.id.tv_freeCourse) -> {
                // An empty or missing token counts as signed out, since TextUtils.isEmpty is true
                // for null too. In that case the login screen opens with usertype "3" instead of
                // the plan screen.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {//未登录
                    startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {
                    // Carries both uid and integral; if the load has not finished yet, uid is
                    // still "" and integral is "0".
                    startActivity(Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))
                }
            }
            findViewById<LinearLayout>(R.id.ll_item) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {//未登录
                    startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {
                    // Unlike the tv_freeCourse path, only integral is passed here.
                    startActivity(Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra("integral", integral))
                }
            }
        }
    }


    /*我的套餐*/
    private fun loadData() {
        // Starts from the shared request parameters that Constant.putAddConstantParams adds, cast
        // back to TreeMap<String, String> for the typed insertion below.
        val treeMap = Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>
        // The token is added only when one is stored, so a signed-out user still sends the request
        // with the shared parameters alone.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {//登录
            treeMap["token"] = ShareUtil(context).GetContent("token")
        }
        // enqueue is asynchronous: loadData returns at once and the views are filled later in
        // onResponse.
        retrofitHttpService.getMyRatingLietou(treeMap).enqueue(object : Callback<MyRatingBean> {
            override fun onResponse(call: Call<MyRatingBean>,response: Response<MyRatingBean>) {
                //返回json成功

                onDialogEnd()

                // Checked after the dialog is closed, so a missing body still dismisses it before
                // the load-failed toast.
                if (response.body() == null) {
                    ToastUtil.showToast(context, "加载失败")
                    return
                }
                // An exception thrown while filling views stops the remaining updates at that
                // point and is dropped by the empty catch, so views already written keep their new
                // text.
                try {
                    // An error status leaves the body null; that case is reported above, so the body
                    // is present from here on.
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        // Resets the counters to "0" first, so a listed field that comes back
                        // empty shows 0 instead of a value from an earlier load.
                        setDefaultTV()
                        if (data != null) {
                            // When rating is absent, uid keeps its previous value; when it is
                            // present, uid becomes its id, or "" if that id is empty.
                            if (data.rating != null) {
                                uid = ""
                                if (!TextUtils.isEmpty(data.rating.id)) {
                                    uid = data.rating.id
                                }
                            }

                            if (data.statis != null) {
                                val statis = data.statis

                                // Cleared before writing, so an empty freeze_n leaves the view
                                // blank rather than stale; note that tv_integral shows freeze_n,
                                // not integral.
                                findViewById<TextView>(R.id.tv_integral).text = ""
                                if (!TextUtils.isEmpty(statis.freeze_n)) {
                                    findViewById<TextView>(R.id.tv_integral).text = statis.freeze_n
                                }

                                // Reset only inside this statis branch, so a response without
                                // statis keeps the integral from before.
                                integral = "0"
                                if (!TextUtils.isEmpty(statis.integral)) {
                                    integral = statis.integral
                                }

                                findViewById<TextView>(R.id.tv_name_time).text = ""
                                if (!TextUtils.isEmpty(statis.vip_etime_n)) {
                                    // The label is prepended to the raw vip_etime_n text, so a
                                    // value V is shown as 有效期:V; an empty value leaves the view
                                    // blank.
                                    findViewById<TextView>(R.id.tv_name_time).text = "有效期:" + statis.vip_etime_n
                                }

                                findViewById<TextView>(R.id.tv_name).text = ""
                                if (!TextUtils.isEmpty(statis.rating_name)) {
                                    findViewById<TextView>(R.id.tv_name).text = statis.rating_name
                                }
                                // From here on each count is written only when non-empty;
                                // otherwise the view keeps what setDefaultTV or an earlier load
                                // put there.
                                if (!TextUtils.isEmpty(statis.job_num)) {
                                    findViewById<TextView>(R.id.tv_post_a_job_2).text = statis.job_num
                                }
                                if (!TextUtils.isEmpty(statis.down_resume)) {
                                    findViewById<TextView>(R.id.tv_download_resume_2).text = statis.down_resume
                                }
                                if (!TextUtils.isEmpty(statis.breakjob_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_posts_2).text = statis.breakjob_num
                                }
                                if (!TextUtils.isEmpty(statis.add_cert_num)) {
                                    findViewById<TextView>(R.id.tv_issue_certificate_2).text = statis.add_cert_num
                                }
                                if (!TextUtils.isEmpty(statis.downcert_num)) {
                                    findViewById<TextView>(R.id.tv_load_certificate_2).text = statis.downcert_num
                                }
                                if (!TextUtils.isEmpty(statis.add_resume_num)) {
                                    findViewById<TextView>(R.id.tv_post_resume_2).text = statis.add_resume_num
                                }
                                if (!TextUtils.isEmpty(statis.resume_top_num)) {
                                    findViewById<TextView>(R.id.tv_top_resume_2).text = statis.resume_top_num
                                }
                                if (!TextUtils.isEmpty(statis.refresh_cert_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_certificate_2).text = statis.refresh_cert_num
                                }
                                if (!TextUtils.isEmpty(statis.invite_resume)) {
                                    findViewById<TextView>(R.id.tv_invite_interview_2).text = statis.invite_resume
                                }
                                if (!TextUtils.isEmpty(statis.reward_job_num)) {
                                    findViewById<TextView>(R.id.tv_bounty_jobs_2).text = statis.reward_job_num
                                }
                                if (!TextUtils.isEmpty(statis.top_reward_job_num)) {
                                    findViewById<TextView>(R.id.tv_top_reward_position_2).text = statis.top_reward_job_num
                                }
                                if (!TextUtils.isEmpty(statis.refresh_reward_job_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_bounty_jobs_2).text = statis.refresh_reward_job_num
                                }
                                if (!TextUtils.isEmpty(statis.top_num)) {
                                    findViewById<TextView>(R.id.tv_top_posts_2).text = statis.top_num
                                }
                                if (!TextUtils.isEmpty(statis.breakresume_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_resume_2).text = statis.breakresume_num
                                }
                                if (!TextUtils.isEmpty(statis.top_num_cert)) {
                                    findViewById<TextView>(R.id.tv_top_certificate_2).text = statis.top_num_cert
                                }
                                if (!TextUtils.isEmpty(statis.zph_num)) {
                                    findViewById<TextView>(R.id.tv_join_in_job_fairs_2).text = statis.zph_num
                                }
                                if (!TextUtils.isEmpty(statis.sons_num)) {
                                    findViewById<TextView>(R.id.tv_sub_accoun_2).text = statis.sons_num
                                }
                                if (!TextUtils.isEmpty(statis.chat_num)) {
                                    findViewById<TextView>(R.id.tv_communication_num_2).text = statis.chat_num
                                }
                            }

                            // info holds the use_ values and fills the _1 column, alongside the _2
                            // column written from statis above.
                            if (data.info != null) {
                                val info = data.info
                                if (!TextUtils.isEmpty(info.use_reward_job_num)) {
                                    findViewById<TextView>(R.id.tv_bounty_jobs_1).text = info.use_reward_job_num
                                }
                                if (!TextUtils.isEmpty(info.use_resume_top_num)) {
                                    findViewById<TextView>(R.id.tv_top_resume_1).text = info.use_resume_top_num
                                }
                                if (!TextUtils.isEmpty(info.use_refresh_reward_job_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_bounty_jobs_1).text = info.use_refresh_reward_job_num
                                }
                                if (!TextUtils.isEmpty(info.use_top_reward_job_num)) {
                                    findViewById<TextView>(R.id.tv_top_reward_position_1).text = info.use_top_reward_job_num
                                }
                                if (!TextUtils.isEmpty(info.use_add_resume_num)) {
                                    findViewById<TextView>(R.id.tv_post_resume_1).text = info.use_add_resume_num
                                }
                                if (!TextUtils.isEmpty(info.use_breakresume_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_resume_1).text = info.use_breakresume_num
                                }
                                //我的套餐
                                if (!TextUtils.isEmpty(info.use_top_num)) {
                                    findViewById<TextView>(R.id.tv_top_posts_1).text = info.use_top_num
                                }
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
                                //我的权益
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
                            }
                        }

                    } else {
//未登录、过期、错误
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                }catch (e:Exception){}
            }

            // On a transport failure only the dialog is closed: no toast is shown, and uid,
            // integral and the views are left unchanged.
            override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                //返回json失败
                onDialogEnd()
            }
        })
    }

    /**
     * Resets the counters before each fill. The resume top, resume post, resume refresh, bounty
     * jobs and top reward position views are not in this list, so they keep their earlier text
     * when their field comes back empty.
     */
    private fun setDefaultTV() {
        //我的套餐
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
        // loadData never writes tv_off_the_shelf_1 or tv_off_the_shelf_2, so after a load they
        // read 0.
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

        //我的权益
        findViewById<TextView>(R.id.tv_refresh_bounty_jobs_1).text = "0"
        findViewById<TextView>(R.id.tv_refresh_bounty_jobs_2).text = "0"
        findViewById<TextView>(R.id.tv_top_certificate_1).text = "0"
        findViewById<TextView>(R.id.tv_top_certificate_2).text = "0"
        findViewById<TextView>(R.id.tv_sub_accoun_1).text = "0"
        findViewById<TextView>(R.id.tv_sub_accoun_2).text = "0"
        findViewById<TextView>(R.id.tv_communication_num_1).text = "0"
        findViewById<TextView>(R.id.tv_communication_num_2).text = "0"
    }

    /*EventBus接收消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Delivered on the main thread (ThreadMode.MAIN), where finish must be called; a null
        // event or any other scode is ignored.
        if (event != null && event.scode == "refresh_pay_data") {
            finish()
        }
    }

    /**
     * Opts this screen in to EventBus registration; without registration the refresh_pay_data
     * handler above would never be called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
