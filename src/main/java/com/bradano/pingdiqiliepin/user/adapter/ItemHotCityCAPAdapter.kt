/*
 * Renders hot city chips the same way as ItemHotCityAdapter: grey with black text, or accent with
 * white text when the bean's id equals the adapter's id. Changing id redraws all rows. Taps post
 * the bean under "rv_hot_city_cap", a key different from ItemHotCityAdapter's "rv_hot_city", so
 * the two lists send separate events. The adapter never updates id on a tap.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class ItemHotCityCAPAdapter(context: Context, mDatas: MutableList<HotCityBean.DataBean>) :
    BaseRvAdapter<HotCityBean.DataBean>(context, mDatas) {

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot_city
    }

    override fun convert(holder: ViewHolder, data: HotCityBean.DataBean, position: Int) {

        val textView = holder.getView(R.id.tv_name) as TextView
        // An empty or null name skips setText and leaves the view's previous text in place.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name,data.name)
        }

        // Defaults are applied before the highlight check so a recycled chip loses any earlier
        // highlight.
        textView.setBackgroundResource(R.drawable.f3_background_b_1r)
        textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        // Example: with id "5", only the bean whose id is "5" turns accent with white text; a null
        // or empty id leaves every chip grey.
        if (!TextUtils.isEmpty(id) && id.equals(data.id))
        {
            textView.setBackgroundResource(R.drawable.acc_background_b_1r)
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        textView.setOnClickListener {
            EventBusUtil.sendEvent(Event("rv_hot_city_cap", data))
        }
    }

    /**
     * The JVM setter is renamed to setIdValue so it does not clash with the explicit
     * setId(String?) method.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        set(value) { field =value ; notifyDataSetChanged()}

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        // Goes through the property's setter, so it also triggers a full redraw.
        this.id = id
    }
}
