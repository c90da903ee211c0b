/*
 * Fills one row of the bounty applicant list with a company label, a status label, action buttons
 * chosen by status code, and an entry time. The buttons do not act themselves. Each one sends an
 * Event through EventBusUtil, carrying a string key and the row's record, and the handling happens
 * in whatever subscribes to that key. All four status views are hidden first and then shown again
 * by the status branch.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * @Description  悬赏人员列表
 */
class JoinTheBountyListLietouAdapter(context: Context, mDatas: List<MRewardJobCListBean.DataBean.ListBean>) :
        BaseRvAdapter<MRewardJobCListBean.DataBean.ListBean>(context, mDatas){
    override fun getLayoutId(): Int = R.layout.item_join_bounty_list

    override fun convert(holder: ViewHolder, data: MRewardJobCListBean.DataBean.ListBean, position: Int) {
        var tv_refuse = holder.getView(R.id.tv_refuse) as TextView
        var tv_agree = holder.getView(R.id.tv_agree) as TextView
        var tv_status = holder.getView(R.id.tv_status) as TextView
        var tv_move_out = holder.getView(R.id.tv_move_out) as TextView

        // Reset on every bind because rows are recycled.
        tv_move_out.visibility=View.INVISIBLE
        tv_refuse.visibility=View.INVISIBLE
        tv_agree.visibility=View.INVISIBLE
        tv_status.visibility=View.INVISIBLE

        holder.setText(R.id.tv_company_name,"")
        if (data.apply_com != null) {
            // name overrides the uid label. uid "7" with an empty name gives "pdq_7". When
            // apply_com is null, the text cleared above stays empty.
            var companyName=""
            if(!TextUtils.isEmpty(data.apply_com.uid)){
                companyName="pdq_"+data.apply_com.uid
            }
            if(!TextUtils.isEmpty(data.apply_com.name)){
                companyName= data.apply_com.name
            }
            holder.setText(R.id.tv_company_name,companyName)
        }
        if (!TextUtils.isEmpty(data.status)) {
//                    0 投递申请中  1：同意 2：完成任务 3：拒绝  4：用户终止悬赏 5 由于超出截止日期，任务终止
            tv_status.visibility=View.VISIBLE
            // Only "0" (refuse and agree) and "2" (move out) get buttons. Other codes, listed or
            // unknown, show just the status text.
            when(data.status){
                "0"->{ tv_refuse.visibility=View.VISIBLE
                    tv_agree.visibility=View.VISIBLE
                    tv_status.visibility=View.VISIBLE

                    tv_refuse.setOnClickListener(View.OnClickListener {
                        EventBusUtil.sendEvent(
                                Event(
                                        "application_join_the_bounty_refuse",
                                        data
                                )
                        )
                    })
                    tv_agree.setOnClickListener(View.OnClickListener {
                        EventBusUtil.sendEvent(
                                Event(
                                        "application_join_the_bounty_agree",
                                        data
                                )
                        )
                    })}
                "1"->{
                }
                "2"->{tv_move_out.text="完成任务"
                    tv_move_out.visibility=View.VISIBLE
                    tv_status.visibility=View.VISIBLE
                    // The record travels with the event so the subscriber knows which applicant to
                    // act on.
                    tv_move_out.setOnClickListener(View.OnClickListener {
                        EventBusUtil.sendEvent(
                                Event(
                                        "application_join_the_company_move_out",
                                        data
                                )
                        )
                    })}
                "3"->{ }
                "4"->{ }
                "5"->{ }
            }
            // The label comes straight from status_name rather than being mapped from the code.
            val statusName: String = data.status_name
            tv_status.text = statusName
        }
        // Cleared first, then filled only when datetime_n is present.
        holder.setText(R.id.tv_enter_time,"")
        if(!TextUtils.isEmpty(data.datetime_n)){
            holder.setText(R.id.tv_enter_time,""+ data.datetime_n)
        }
    }
}
