/*
 * Shows each ListBean as one text row whose colors follow isSelect, and lets a tap toggle that
 * flag. The click handler flips isSelect, recolors the tapped row, rebinds all rows, and then
 * posts the entry under "rv_job_r". Toggling one entry does not touch the others, so several
 * entries can be selected at the same time.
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

class JobItemRightAdapter(
    context: Context,
    mDatas: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>
) :
    BaseRvAdapter<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>(context, mDatas) {

    /**
     * The JVM setter is renamed to setIdValue so it does not clash with the explicit
     * setId(String?) below, and every assignment rebinds all rows.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_right
    }

    override fun convert(
        holder: ViewHolder,
        data: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean,
        position: Int
    ) {
        val textView = holder.getView<View>(R.id.item_job_item_hot_tv) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            val name: String = data.name
            holder.setText(R.id.item_job_item_hot_tv, name)
        }

        // A selected row gets a co_f3 background with colorAccent text, and any other row gets
        // co_tr with black text. These match the colors the click handler applies.
        if (data.isSelect) {
            textView.setBackgroundResource(R.color.co_f3)
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            textView.setBackgroundResource(R.color.co_tr)
            textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        textView.setOnClickListener {
            // This is a toggle. For example, an entry with isSelect false becomes true with co_f3
            // and colorAccent, and a second tap sets it back to false with co_tr and black.
            if (!data.isSelect) {
                textView.setBackgroundResource(R.color.co_f3)
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                data.isSelect = true
            } else {
                data.isSelect = false
                textView.setBackgroundResource(R.color.co_tr)
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            // The rebind redraws every row from its current isSelect, so all visible rows match
            // the data after the toggle.
            notifyDataSetChanged()
            // The event is posted after the toggle, so the receiver gets the entry with its new
            // isSelect value.
            EventBusUtil.sendEvent(Event("rv_job_r", data))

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
