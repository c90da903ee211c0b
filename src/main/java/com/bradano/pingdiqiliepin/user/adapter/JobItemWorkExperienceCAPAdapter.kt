/*
 * Shows work-experience options as chips using the salary item layout, and convert names and
 * colours each chip from its select flag. A click leaves the flag alone and only posts an
 * "rv_job_exp_cap" event with the item, so the handler of that key decides what selection changes.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemWorkExperienceCAPAdapter(context: Context, mDatas: MutableList<ExpItemBean>) :
    BaseRvAdapter<ExpItemBean>(context, mDatas) {

    override fun convert(holder: ViewHolder, data: ExpItemBean, position: Int) {
        val textView: TextView = holder.getView(R.id.tv_name) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        var select = data.select
        // Selected chips show white text on the accent background, and the rest show black text on
        // the f3 background.
        if (select){
            textView.setBackgroundResource(R.drawable.acc_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context,R.color.white))
        }else{
            textView.setBackgroundResource(R.drawable.f3_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        textView.setOnClickListener {
            EventBusUtil.sendEvent(Event<ExpItemBean>("rv_job_exp_cap", data))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_salary
    }
}
