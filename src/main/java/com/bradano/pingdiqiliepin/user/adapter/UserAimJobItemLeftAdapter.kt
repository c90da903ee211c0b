/*
 * Binds the left-hand category column of MultiJobBean job groups as text rows. A row is styled by
 * two checks: first a match against the adapter's id, then the item's select flag. The select
 * check runs last and sets the final colours. Tapping a row posts the item under "rv_job_l_aim"
 * through EventBusUtil.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class UserAimJobItemLeftAdapter(context: Context, mDatas: List<MultiJobBean.DataBean.JobBean.ListBeanX>) : BaseRvAdapter<MultiJobBean.DataBean.JobBean.ListBeanX>(context, mDatas) {
    var id: String? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_left
    }

    override fun convert(holder: ViewHolder,data: MultiJobBean.DataBean.JobBean.ListBeanX, position: Int) {
        val tv_title = holder.getView(R.id.tv_title) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title, data.name)
            // The mun value is parsed only when non-empty.
            if (!TextUtils.isEmpty(data.mun)) {
                // A non-numeric value such as "abc" makes toInt throw NumberFormatException, which
                // the empty catch absorbs so binding continues.
                try {
                    data.mun.toInt()
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
        // With a null or empty id this block is skipped and only the select check styles the row.
        if (!TextUtils.isEmpty(id)) {
            if (id == data.id) {
                tv_title.setBackgroundColor(ContextCompat.getColor(context, R.color.co_f3))
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                tv_title.setBackgroundResource(R.color.co_tr)
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        // Selected rows get the co_f3 background with accent text, and the rest get co_tr with
        // black text; both values are always written, for recycled rows.
        if (data.select) {
            tv_title.setBackgroundColor(ContextCompat.getColor(context, R.color.co_f3))
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            tv_title.setBackgroundResource(R.color.co_tr)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        tv_title.setOnClickListener { EventBusUtil.sendEvent(Event("rv_job_l_aim", data)) }
    }

}
