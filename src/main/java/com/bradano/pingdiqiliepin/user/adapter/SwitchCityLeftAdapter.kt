/*
 * Shows the left column of a city switcher and highlights the CityBean whose id equals the
 * adapter's id. Tapping a row does not move the highlight itself. It only posts the row's bean as
 * a "switch_city_left" event, so the highlight changes only when some caller assigns id, which
 * then rebinds every row.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class SwitchCityLeftAdapter(context: Context, mDatas: List<MultiCityBean.DataBean.CityBean>) :
    BaseRvAdapter<MultiCityBean.DataBean.CityBean>(context, mDatas) {
	
	/**
	 * This is the selected city id. The setter refreshes all rows, so the old and the new
	 * selection are both repainted.
	 */
	var id: String? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}
	
	override fun convert(holder: ViewHolder, data: MultiCityBean.DataBean.CityBean, position: Int) {
		
		val tv_name = holder.getView(R.id.tv_name) as TextView
		// A null or empty name leaves the TextView's current text untouched.
		if (!TextUtils.isEmpty(data.name)) {
			holder.setText(R.id.tv_name, data.name)
		}
		
		// While id is null or empty, no colours are set and rows keep whatever styling they
		// already have. Otherwise the matching row gets a co_f3 background with accent text, and
		// every other row gets a transparent background with black text. For example, id "12"
		// highlights only the row whose data.id is "12".
		if (!TextUtils.isEmpty(id)) {
			if (id.equals(data.id)) {
				tv_name.setBackgroundColor(ContextCompat.getColor(context, R.color.co_f3))
				tv_name.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
			} else {
				tv_name.setBackgroundResource(R.color.co_tr)
				tv_name.setTextColor(ContextCompat.getColor(context, R.color.black))
			}
		}

        tv_name.setOnClickListener {
            EventBusUtil.sendEvent(Event("switch_city_left", data))
        }
    }
	
	override fun getLayoutId(): Int {
		return R.layout.item_switch_city_left
	}
}
