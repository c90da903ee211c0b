/*
 * Handles the company's job-list response and, only when that list is non-empty, carries out the
 * action named by the status label on the given EnterpriseJobDetailsActivity. "邀请面试" and "评价" open
 * another screen with ids read from the activity. The other labels write a numeric code into
 * activity.status and then call activity.loadDataStatus(). An empty or missing list shows a dialog
 * instead.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业端-招聘职位
 */
class JobListCallback(private val status:String, private val activity: EnterpriseJobDetailsActivity)
    :Callback<MCompanyCJobListBean>{

    override fun onResponse(
        call: Call<MCompanyCJobListBean>,
        response: Response<MCompanyCJobListBean>
    ) {
        // Any exception, including a missing body, ends the handler with no action and a toast.
        try {
            // When code does not equal 200, nothing happens and no message is shown.
            if (response.body()!!.code.equals(200)) {
                // Data, list and a size above zero are all required; a null or empty list falls to
                // the dialog below.
                if (response.body()!!.data != null && response.body()!!.data!!.list != null && response.body()!!.data!!.list!!.size > 0) {
                    // An empty status passes the list check but triggers no action.
                    if (!TextUtils.isEmpty(status)){
                        if (status =="邀请面试"){
                            activity.startActivity(
                                Intent(
                                    activity.context,
                                    EnterpriseAddInviteInterviewActivity::class.java
                                ).putExtra("job_id", activity.i_job_id)
                                    .putExtra("eid", activity.eid)
                                    .putExtra("uid", activity.uid)
                                    .putExtra("invite_job_id", activity.invite_job_id)
                            )
                        }else if (status =="录用"){
                            // Each branch sets status before calling loadDataStatus; "拒绝面试" and
                            // "不合适" both map to "4".
                            activity.status = "7"

                            activity.loadDataStatus()
                        }else if (status =="邀请入职"){
                            activity.status = "8"

                            activity.loadDataStatus()
                        }else if (status =="拒绝面试"){
                            activity.status = "4"

                            activity.loadDataStatus()
                        }else if (status =="条件不符"){
                            activity.status = "3"

                            activity.loadDataStatus()
                        }else if (status =="不合适"){
                            activity.status = "4"

                            activity.loadDataStatus()
                        }else if (status =="评价"){
                            // No evaluate_type extra is passed, so the evaluation screen submits
                            // through its loadData path, with tid as the id.
                            activity.startActivity(
                                Intent(
                                    activity.context,
                                    EnterpriseInterviewEvaluationActivity::class.java
                                ).putExtra("invitesave_remark",activity.invitesave_remark)
                                    .putExtra("userid_cert_id",activity.tid)
                            )
                        }
                    }
                } else {
                    // Shown when the company has no job in the returned list.
                    activity.PointDialogToastView("您未有发布职位")
                }
            }
        } catch (e: Exception) {
            ToastUtil.showToast(activity.context, "操作失败，请稍后重试")
        }
    }

    /**
     * A network failure is ignored: no toast and no state change.
     */
    override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {

    }

}
