/*
 * Binds welfare tags to toggleable chips. convert writes each item's name and paints the chip from
 * its select flag. A click flips that flag and posts an "rv_job_welfare" event carrying the same
 * item through EventBusUtil. The chip's look only follows the new flag when convert runs again for
 * that row.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemWelfareAdapter(context: Context, mDatas: MutableList<WelfareItemBean>) :
    BaseRvAdapter<WelfareItemBean>(context, mDatas) {

    val id:String?=null
    override fun convert(holder: ViewHolder, data: WelfareItemBean, position: Int) {
        val tvSalary: TextView = holder.getView(R.id.tv_name) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        var select = data.select
        // Selected chips get the accent background with white text, and the rest get the f3
        // background with black text.
        if (select){
            tvSalary.setBackgroundResource(R.drawable.acc_background_b_1r)
            tvSalary.setTextColor(ContextCompat.getColor(context,R.color.white))
        }else{
            tvSalary.setBackgroundResource(R.drawable.f3_background_b_1r)
            tvSalary.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        tvSalary.setOnClickListener {
            if(data.select){
                data.select=false
            }else{
                data.select=true
            }
            EventBusUtil.sendEvent(Event<WelfareItemBean>("rv_job_welfare", data))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
