/*
 * Shows each RegistrationStatusItemBean as one text row in item_job_item_hot, styled by its select
 * flag. BaseRvAdapter calls convert for each entry. A tap marks the entry selected and posts it
 * through EventBusUtil under "rv_job_reg_situation_cap".
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemRegistrationStatusCAPAdapter(
    context: Context,
    mDatas: MutableList<RegistrationStatusItemBean>
) : BaseRvAdapter<RegistrationStatusItemBean>(
    context,
    mDatas
) {

    var id:String?=null
        private set

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    override fun convert(
        holder: ViewHolder,
        data: RegistrationStatusItemBean,
        position: Int
    ) {

        val textView=holder.getView<View>(R.id.item_job_item_hot_tv) as TextView

        // An empty or null name leaves the row's current text in place.
        if (!TextUtils.isEmpty(data.name)){
             val name:String=data.name
            holder.setText(R.id.item_job_item_hot_tv,name)
        }

        // A selected row gets acc_background_b_1r with white text, and any other row gets
        // f3_background_b_1r with black text.
        if (data.select){
            textView.setBackgroundResource(R.drawable.acc_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context,R.color.white))
        } else{
            textView.setBackgroundResource(R.drawable.f3_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        textView.setOnClickListener {
            // select is set before the event is posted, so the receiver already sees the entry as
            // selected. Nothing here sets it back to false, and the row is not rebound, so its
            // colors change only on the next bind.
            data.select=true
            EventBusUtil.sendEvent(Event("rv_job_reg_situation_cap",data))
        }

    }


}
