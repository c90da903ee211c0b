/*
 * Shows certificate entries as name rows coloured by isSelect, but a click only ever selects. It
 * sets isSelect to true, restyles the row, refreshes the list and posts the item under
 * rv_job_cert_r. Clicking a row that is already selected leaves it selected and posts the event
 * again.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.CertCategoryBean.DataBean.CertBean.ListBeanX
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertItemRightFAdapter(context: Context, mDatas: MutableList<ListBeanX>) : BaseRvAdapter<ListBeanX>(context, mDatas) {

    /**
     * Renamed on the JVM so it does not share a signature with the setId(String?) wrapper below.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: ViewHolder, data: ListBeanX, position: Int) {
        val textView = holder.getView(R.id.tv_name) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        if (data.isSelect) {
            textView.setBackgroundResource(R.color.co_f3)
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            textView.setBackgroundResource(R.color.co_tr)
            textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        textView.setOnClickListener {
            // No else branch, so a click cannot clear a row; isSelect goes back to false only if
            // other code resets it.
            textView.setBackgroundResource(R.color.co_f3)
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            data.isSelect = true
            notifyDataSetChanged()
            EventBusUtil.sendEvent(Event("rv_job_cert_r",data))
        }
    }

    override fun getLayoutId(): Int = R.layout.item_job_item_right

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        this.id = id
    }
}
