/*
 * Shows each entry as one text row, colors it by the entry's select flag, and reports taps through
 * EventBusUtil instead of changing selection itself. BaseRvAdapter takes the row layout from
 * getLayoutId and calls convert for each entry. convert writes the name, applies the colors, then
 * attaches the click listener.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemLeftAdapter(context: Context, mDatas: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX>) :
    BaseRvAdapter<MultiJobBean.DataBean.JobBean.ListBeanX>(context, mDatas) {

    var id:String?=null
        private set

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_left
    }

    override fun convert(
        holder: ViewHolder,
        data: MultiJobBean.DataBean.JobBean.ListBeanX,
        position: Int
    ) {

        val textView=holder.getView<View>(R.id.item_job_item_hot_tv) as TextView

        // The name is written only when it is non-empty, so an empty or null name leaves the row's
        // current text as it was.
        if (!TextUtils.isEmpty(data.name)){
             val name:String=data.name
            holder.setText(R.id.item_job_item_hot_tv,name)
            if (!TextUtils.isEmpty(data.mun)){
                try {
                    // The parsed count is not used
                    data.mun.toInt()
                }catch (e:Exception){

                }

            }

        }

        if (!TextUtils.isEmpty(id)){
            if (id.equals(data.id)){
                textView.setBackgroundColor(ContextCompat.getColor(context,R.color.co_f3))
                textView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
            }else{
                textView.setBackgroundResource(R.color.co_tr)
                textView.setTextColor(ContextCompat.getColor(context,R.color.black))
            }
        }

        // This block always sets both the background and the text color, and it runs last, so it
        // decides how the row finally looks. For example, select true gives a co_f3 background
        // with colorAccent text, and false gives co_tr with black text.
        if (data.select){
            textView.setBackgroundColor(ContextCompat.getColor(context,R.color.co_f3))
            textView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))

        }else{
            textView.setBackgroundResource(R.color.co_tr)
            textView.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        // The listener posts the entry under "rv_job_l" but leaves data.select unchanged. A tap
        // therefore changes no colors until something updates select and rebinds the row.
        textView.setOnClickListener {
            EventBusUtil.sendEvent(Event("rv_job_l",data))
        }

    }


}
