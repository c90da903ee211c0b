/*
 * Binds certificate categories into a left-hand list. The selected category gets a light
 * background and accent text, and the others get a transparent background and black text. A tap
 * sets the item's select flag and posts an "rv_job_cert_l" event. Clearing other flags and
 * refreshing the list is left to the event's handler.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertItemLeftAdapter(
    context: Context,
    mDatas: MutableList<CertCategoryBean.DataBean.CertBean>
) : BaseRvAdapter<CertCategoryBean.DataBean.CertBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_job_item_left
    }

    public override fun convert(holder: ViewHolder, data: CertCategoryBean.DataBean.CertBean, position: Int) {
        val tv_name: TextView = holder.getView(R.id.tv_name) as TextView
        // An empty name leaves whatever text the recycled row shows.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }

        val select = data.select
        if (select) {
            tv_name.setBackgroundColor(ContextCompat.getColor(context, R.color.co_f3))
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            tv_name.setBackgroundResource(R.color.co_tr)
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // No notify call follows, so the new highlight appears only after the list is rebound.
        tv_name.setOnClickListener { v ->
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_cert_l", data))
        }
    }

    /**
     * Writable only inside this class.
     */
    var id: String? = null
        private set
}
