/*
 * Shows education items as text chips and posts the tapped bean under "rv_job_edu_cap", sharing
 * that key and bean type with JobItemEduCAPAdapter. Selection lives on each bean's select flag.
 * convert reads the flag to pick the highlighted or plain background and text color. The click
 * handler sets the flag, and the view shows the change only when the row is bound again.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemHotEduCAPAdapter(context: Context, mDatas: List<EduItemBean?>) :
    BaseRvAdapter<EduItemBean>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: EduItemBean, position: Int) {
        val textView = holder.getView(R.id.item_job_item_hot) as TextView
        // An empty or null name skips setText, so a reused view shows its old text.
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

        // Marking the bean before sending means the event carries select true; no other bean is
        // cleared and no rebind is triggered here.
        textView.setOnClickListener(View.OnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_edu_cap", data))
        })
    }

    override fun getLayoutId(): Int = R.layout.item_job_item_hot

    var id: String? = null
        private set

}
