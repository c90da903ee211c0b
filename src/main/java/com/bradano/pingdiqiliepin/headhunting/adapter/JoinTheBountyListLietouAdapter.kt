package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JoinTheBountyListLietouAdapter(context: Context, mDatas: MutableList<MRewardJobCListBean.DataBean.ListBean>) :
    BaseRvAdapter<MRewardJobCListBean.DataBean.ListBean>(context, mDatas){
    override fun getLayoutId(): Int {
        return R.layout.item_join_bounty_list
    }

    override fun convert(holder: ViewHolder, data: MRewardJobCListBean.DataBean.ListBean, position: Int) {
        val tvRefuse = holder!!.getView(R.id.tv_refuse) as TextView
        val tvAgree = holder!!.getView(R.id.tv_agree) as TextView
        val tvStatus = holder!!.getView(R.id.tv_ing) as TextView
        val tvMoveOut = holder!!.getView(R.id.tv_move_out) as TextView
        // All four actions are hidden first because holders are reused. Only the matching status
        // branch shows any of them again.
        tvMoveOut.visibility=View.INVISIBLE
        tvRefuse.visibility=View.INVISIBLE
        tvAgree.visibility=View.INVISIBLE
        tvStatus.visibility=View.INVISIBLE
        // Cleared so that a row with no apply_com does not keep a previous name.
        holder!!.setText(R.id.tv_other,"")
        data!!.apply_com?.let {
            var name = ""
            if (!TextUtils.isEmpty(data.apply_com.uid)){
                name = "pdq_"+data.apply_com.uid
            }
            if (!TextUtils.isEmpty(data.apply_com.name)){
                // A non-empty name replaces the "pdq_" + uid fallback.
                name=data.apply_com.name
            }
            holder!!.setText(R.id.tv_other,name)
        }
        if (!TextUtils.isEmpty(data.status)){
            tvStatus.visibility=View.VISIBLE
            // "0" offers refuse and agree. "2" offers a single "完成任务" action that posts the
            // move_out event. Any other status shows only status_name.
            when(data.status){
                "0"->{
                    tvRefuse.visibility=View.VISIBLE
                    tvAgree.visibility=View.VISIBLE
                    tvStatus.visibility=View.VISIBLE
                    tvRefuse.setOnClickListener {
                        // The whole bean is sent. Subscribers match on the event string, so these
                        // keys must stay in sync with them.
                        EventBusUtil.sendEvent(Event("application_join_the_bounty_refuse",data))
                    }

                    tvAgree.setOnClickListener {
                        EventBusUtil.sendEvent(Event("application_join_the_bounty_agree",data))
                    }
                }
                "2"->{
                    tvMoveOut.text="完成任务"
                    tvMoveOut.visibility=View.VISIBLE
                    tvStatus.visibility=View.VISIBLE
                    tvMoveOut.setOnClickListener {
                        EventBusUtil.sendEvent(Event("application_join_the_company_move_out",data))
                    }
                }
            }

            tvStatus.text= data.status_name
        }

        holder!!.setText(R.id.tv_last_time,"")
        if (!TextUtils.isEmpty(data.datetime_n)){
            holder!!.setText(R.id.tv_last_time,""+data.datetime_n)
        }


    }

}
