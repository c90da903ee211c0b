/*
 * Shows experience items as text chips and posts the tapped bean under "rv_job_exp". The
 * constructor takes a list of non-null ExpItemBean, unlike the nullable lists of the sibling
 * adapters. Each bind reads the bean's select flag to choose between the highlighted style, with
 * white text, and the plain style, with black text. A tap sets that flag, but the view reflects it
 * only after the row is bound again.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemExpAdapter(context: Context, mDatas: List<ExpItemBean>) :
    BaseRvAdapter<ExpItemBean>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: ExpItemBean, position: Int) {
        val textView = holder.getView(R.id.item_job_item_hot) as TextView
        // An empty or null name skips setText, so the view keeps whatever text it had.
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

        // The bean is marked selected first and then sent, so the event carries select true; flags
        // on other beans are not reset here.
        textView.setOnClickListener(View.OnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_exp", data))
        })
    }

    override fun getLayoutId(): Int = R.layout.item_job_item_hot

    var id: String? = null
        private set

}
