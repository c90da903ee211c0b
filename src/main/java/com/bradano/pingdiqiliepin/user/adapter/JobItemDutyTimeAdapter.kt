/*
 * Shows plain strings as text chips and highlights the one equal to id, with the selection held in
 * the adapter instead of the data. Assigning id rebinds every row, and each convert compares its
 * string to id. A tap only posts the string on EventBus under "jobItemDutyTime". The highlight
 * moves only after something assigns id.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemDutyTimeAdapter(context: Context, mDatas: List<String?>) :
    BaseRvAdapter<String>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: String, position: Int) {
        val textView = holder.getView(R.id.item_job_item_hot) as TextView
        if (!TextUtils.isEmpty(data)) {
            holder.setText(R.id.item_job_item_hot, data)
        }
        // Every row starts plain so that a reused view does not carry over another row's
        // highlight.
        textView.setBackgroundResource(R.drawable.f3_background_b_1r)
        textView.setTextColor(ContextCompat.getColor(context, R.color.black))

        // With id null or empty all rows stay plain; with id "9:00", the "9:00" row turns
        // highlighted with white text while a "10:00" row stays plain.
        if (!TextUtils.isEmpty(id)) {
            if (id == data) {
                textView.setBackgroundResource(R.drawable.acc_background_b_1r)
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                textView.setBackgroundResource(R.drawable.f3_background_b_1r)
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }

        // The tap does not change id itself, so the receiver of the event has to set id for the
        // highlight to follow.
        textView.setOnClickListener(View.OnClickListener {
            EventBusUtil.sendEvent(Event("jobItemDutyTime", data))
        })
    }

    override fun getLayoutId(): Int = R.layout.item_job_item_hot

    /**
     * The JvmName gives the generated setter a different JVM name, so it does not clash with the
     * explicit setId(String?) below.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        set(value) {
            field = value
            // A full rebind is needed because both the old and the new matching rows must be
            // redrawn.
            notifyDataSetChanged()
        }

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        this.id = id
    }
}
