/*
 * Shows hot-job beans as text chips and posts the tapped bean under "rv_job_h". Whether a chip is
 * drawn highlighted depends only on the bean's select flag at bind time. Unlike the education,
 * experience and cooperation adapters, this one only reads select and never writes it, so whoever
 * handles the event decides what becomes selected.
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

class JobItemHotAdapter(context: Context, mDatas: List<MultiJobBean.DataBean.HotJobBean?>) :
    BaseRvAdapter<MultiJobBean.DataBean.HotJobBean>(context, mDatas) {
    private var id: String? = null

    override fun convert(holder: ViewHolder, data: MultiJobBean.DataBean.HotJobBean, position: Int) {
        val textView = holder.getView(R.id.item_job_item_hot) as TextView
        // An empty or null name leaves the reused view's earlier text unchanged.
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

        // The bean goes out as is; select is not touched, so the chip keeps its colors until a
        // rebind after someone else changes the flag.
        textView.setOnClickListener(View.OnClickListener {
            EventBusUtil.sendEvent(Event("rv_job_h", data))
        })
    }

    override fun getLayoutId(): Int = R.layout.item_job_item_hot
}
