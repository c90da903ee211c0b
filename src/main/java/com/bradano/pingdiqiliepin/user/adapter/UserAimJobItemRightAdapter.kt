/*
 * Binds the right-hand job column of MultiJobBean entries. Each row toggles its own isSelect flag,
 * so several rows can be selected at once, and a check icon shows while a row is selected. A tap
 * flips the flag on the item object, restyles the row, redraws the list and then posts the item
 * under "rv_job_r_aim". Because of that order, subscribers read the new state.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class UserAimJobItemRightAdapter(context: Context, mDatas: List<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>) : BaseRvAdapter<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>(context, mDatas) {
    /**
     * JvmName gives the property setter a different JVM name so it does not clash with the
     * explicit setId below.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        get() = field
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_right
    }

    override fun convert(holder: ViewHolder, data: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean, position: Int) {
        val tv_title = holder.getView(R.id.tv_title) as TextView
        val iv_click = holder.getView(R.id.iv_click) as ImageView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title,data.name)
        }
        // The icon uses GONE rather than INVISIBLE, so it takes no space in unselected rows.
        if (data.isSelect) {
            tv_title.setBackgroundResource(R.color.co_f3)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            iv_click.visibility = View.VISIBLE
        } else {
            iv_click.visibility = View.GONE
            tv_title.setBackgroundResource(R.color.co_tr)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        tv_title.setOnClickListener {
            // The flag lives on the item object, so the next convert for this row reads the new
            // value.
            if (!data.isSelect) {
                tv_title.setBackgroundResource(R.color.co_f3)
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                data.isSelect = true
            } else {
                data.isSelect = false
                tv_title.setBackgroundResource(R.color.co_tr)
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            // Rebinds every row through convert, which also sets the icon visibility that the
            // click code above does not touch.
            notifyDataSetChanged()
            // Sent after the flag flips, so a subscriber sees isSelect = true on the first tap and
            // false on the second.
            EventBusUtil.sendEvent(Event("rv_job_r_aim", data))
        }
    }

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        this.id = id
    }
}
