/*
 * Shows each ReportItemBean as one text row styled by its select flag. A tap marks the entry
 * selected and posts it through EventBusUtil under "rv_job_report_cap". Assigning id, through the
 * property or through setId, rebinds every row.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemReportCAPAdapter(context: Context, mDatas: MutableList<ReportItemBean>) :
    BaseRvAdapter<ReportItemBean>(context, mDatas) {

    /**
     * The JVM setter is renamed to setIdValue because its default name, setId(String?), would
     * clash with the explicit setId declared below.
     */
    @set:JvmName("setIdValue")
    var id:String?=null
        set(value) {
            field=value
            // Every assignment triggers a full rebind, even when the new value equals the old one.
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    override fun convert(
        holder: ViewHolder,
        data: ReportItemBean,
        position: Int
    ) {

        val textView=holder.getView<View>(R.id.item_job_item_hot_tv) as TextView

        // An empty or null name leaves the row's current text in place.
        if (!TextUtils.isEmpty(data.name)){
             val name:String=data.name
            holder.setText(R.id.item_job_item_hot_tv,name)
        }

        if (data.select){
            textView.setBackgroundResource(R.drawable.acc_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context,R.color.white))
        } else{
            textView.setBackgroundResource(R.drawable.f3_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        textView.setOnClickListener {
            // select is set before the event is posted, so the receiver sees the entry as
            // selected. It is never reset to false here, and the row keeps its colors until the
            // next bind.
            data.select=true
            EventBusUtil.sendEvent(Event("rv_job_report_cap",data))
        }

    }

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        // The assignment goes through the custom setter, so the rows are rebound here as well.
        this.id = id
    }
}
