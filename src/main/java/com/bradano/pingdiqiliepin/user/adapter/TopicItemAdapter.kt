/*
 * Binds TopicItemBean entries into a RecyclerView list of tag chips, with BaseRvAdapter supplying
 * the row layout through getLayoutId and calling convert once per item. Each chip's colours come
 * only from the item's own select flag. A tap does not change any state here: it posts an Event
 * tagged "rv_item_tag" carrying the item through EventBusUtil, and the subscriber decides what
 * happens next.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.TopicItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class TopicItemAdapter(context: Context, mDatas: List<TopicItemBean>) : BaseRvAdapter<TopicItemBean>(context, mDatas) {
    var id: String? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    override fun convert(holder: ViewHolder, data: TopicItemBean, position: Int) {
        val tv_title = holder.getView(R.id.tv_title) as TextView
        // When name is null or empty the text view is left as it was.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title,data.name)
        }
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous item's style.
        if (data.select) {
            tv_title.setBackgroundResource(R.drawable.acc_background_b_1r)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            tv_title.setBackgroundResource(R.drawable.f3_background_b_1r)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        tv_title.setOnClickListener {
            EventBusUtil.sendEvent(Event("rv_item_tag", data))
        }
    }

}
