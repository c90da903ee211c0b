/*
 * Retrofit callback that checks the company's job list before acting on an operation label chosen
 * in EnterpriseJobDetailsLietouActivity. With code 200 and at least one job, the label either
 * opens the invite-interview or evaluation screen with ids taken from the activity, or sets the
 * activity's status and calls loadDataStatus. An empty job list shows a dialog instead. Other
 * codes and network failures do nothing.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils

import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadJobListDataCallback(
    private val label: String?,
    private val activity: EnterpriseJobDetailsLietouActivity
) : Callback<MCompanyCJobListBean> {
    override fun onResponse(
        call: Call<MCompanyCJobListBean>,
        response: Response<MCompanyCJobListBean>
    ) {

        // Any exception, including a null body, ends the handler with a toast and no action.
        try {
            if (response.body()!!.code==200) {
                var list=response.body()!!.data
                // A null data, a null list or a size of 0 all take the else branch below.
                if (list!=null&&list!!.list!=null&&list!!.list!!.size>0){
                    // A null or empty label does nothing even when jobs exist, and an unknown
                    // label also falls through with no action.
                    if (!TextUtils.isEmpty(label)) {
                        if (label.equals("邀请面试")) {
                            activity.startActivity(
                            Intent(activity.context, EnterpriseAddInviteInterviewLietouActivity::class.java)
                                .putExtra("job_id", activity.i_job_id)
                                .putExtra("eid", activity.eid)
                                .putExtra("uid", activity.uid)
                                    .putExtra("invite_job_id",activity.invite_job_id)
                            )
                        } else if (label.equals("录用")) {
                            // Labels map to statuses as follows: 录用 gives 7, 邀请入职 gives 8, 拒绝面试
                            // and 不合适 both give 4, and 条件不符 gives 3. status is assigned before
                            // loadDataStatus runs.
                            activity.status = "7"
                            activity.loadDataStatus()
                        } else if (label.equals("邀请入职")) {
                            activity.status = "8"
                            activity.loadDataStatus()
                        } else if (label.equals("拒绝面试")) {
                            activity.status = "4"
                            //拒绝面试
                            activity.loadDataStatus()
                        } else if (label.equals("条件不符")) {
                            activity.status = "3"
                            activity.loadDataStatus()
                        } else if (label.equals("不合适")) {
                            activity.status = "4"
                            activity.loadDataStatus()
                        } else if (label.equals("评价")) {
                            // The activity's tid is sent under the key userid_cert_id.
                            activity.startActivity(
                                Intent(
                                    activity.context,
                                    EnterpriseInterviewEvaluationActivity::class.java
                                )
                                    .putExtra("invitesave_remark", activity.invitesave_remark)
                                    .putExtra("userid_cert_id", activity.tid)
                            )
                        }
                    }
                }else{
                    // Reached only with code 200 and no jobs in the list.
                    activity.PointDialogToastView("您未有发布职位")
                }
            }
        } catch (e: Exception) {
            ToastUtil.showToast(activity.context, "操作失败，请稍后重试")
        }
    }

    /**
     * Network failures show nothing to the user.
     */
    override fun onFailure(call: Call<MCompanyCJobListBean>, t: Throwable) {
    }
}
