/*
 * Shows each certificate category as a name row coloured by its select flag: co_f3 background and
 * colorAccent text when selected, co_tr background and black text otherwise. A click sets the
 * bound item's select flag to true and posts that CertBean under the tag rv_job_cert_l_cap,
 * without redrawing any row itself.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.CertCategoryBean.DataBean.CertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertItemLeftCAPAdapter(context: Context, mDatas: MutableList<CertBean>) : BaseRvAdapter<CertBean>(context, mDatas) {

    /**
     * Readable from outside but assignable only inside this class.
     */
    var id: String? = null
        private set

    override fun convert(holder: ViewHolder, data: CertBean, position: Int) {
        val textView = holder.getView(R.id.tv_name) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        if (data.select) {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.co_f3))
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            textView.setBackgroundResource(R.color.co_tr)
            textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        textView.setOnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_cert_l_cap",data))
        }
    }

    override fun getLayoutId(): Int = R.layout.item_job_item_left
}
