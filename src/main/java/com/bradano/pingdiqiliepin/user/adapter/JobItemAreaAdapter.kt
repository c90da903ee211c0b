/*
 * Shows area options as tappable text chips whose look follows each item's select flag, and
 * reports taps through EventBusUtil. convert styles a row from its bean; the click handler flips
 * that bean's flag and posts the same bean in an event whose key depends on tagClass.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * 筛选 地区
 */
class JobItemAreaAdapter(context: Context, mDatas: MutableList<AreaItemBean>) :
        BaseRvAdapter<AreaItemBean>(context, mDatas) {
    /**
     * Picks the event key: empty (the default) posts "rv_job_area", "UserSearch" posts
     * "rv_job_area_search", and any other value posts nothing, though the tap still flips select.
     */
    var tagClass = ""
    val id:String? = null

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    override fun convert(holder: BaseRvAdapter.ViewHolder, data: AreaItemBean, position: Int) {
        val tvName = holder.getView<TextView?>(R.id.tvJob)
        // An empty name leaves the TextView's text as it was, so a reused row keeps the text it
        // showed before.
        if (!TextUtils.isEmpty(data.name)) {
            val name:String = data.name
            holder.setText(R.id.tvJob, name)
        }

        if (data.select) {
            tvName!!.setBackgroundResource(R.color.colorAccent)
            tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tvName!!.setBackgroundResource(R.drawable.f3_background_b_1r)
            tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        // The click changes data.select but does not restyle the chip; the new colors appear only
        // once convert runs again for this item.
        tvName.setOnClickListener {
            if (data.select) {
                data.select = false
            } else {
                data.select = true
            }
            if (!TextUtils.isEmpty(tagClass)) {
                if (tagClass == "UserSearch") {
                    EventBusUtil.sendEvent(Event("rv_job_area_search", data))
                }
            } else {
                EventBusUtil.sendEvent(Event("rv_job_area", data))
            }
        }
    }

}
