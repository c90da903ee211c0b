/*
 * Shows each cooperation item as a single text chip, styled by the bean's own select flag, and
 * reports taps over EventBus. convert fills the chip from the bean. It picks the highlighted
 * background with white text or the plain one with black text. Then it attaches a click handler.
 * Selection state lives on the beans rather than in the adapter, so a chip's look changes only
 * when convert runs again for that row.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemCooperationCAPAdapter(context: Context, mDatas: List<CooperationItemBean?>) :
    BaseRvAdapter<CooperationItemBean>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: CooperationItemBean, position: Int) {
        val textView = holder.getView(R.id.item_job_item_hot) as TextView
        // An empty or null name skips setText, so a reused view keeps the text it showed before.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.item_job_item_hot, data.name)
        }

        val select: Boolean = data.select
        if (select) {
            textView.setBackgroundResource(R.drawable.acc_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            textView.setBackgroundResource(R.drawable.f3_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // The tap marks this bean selected and then posts it under "rv_job_cooperation_cap"; no
        // redraw is requested here, and other beans' flags are left as they are.
        textView.setOnClickListener(View.OnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_cooperation_cap", data))
        })
    }

    override fun getLayoutId(): Int = R.layout.item_job_item_hot

    var id: String? = null
        private set

}
