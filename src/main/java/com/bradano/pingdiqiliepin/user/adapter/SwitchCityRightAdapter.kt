/*
 * Shows ListBeanX entries in the right column of the city switcher using item_switch_city_right,
 * marking the entry whose id matches the adapter's id. Tapping an entry sends its bean as a
 * "switch_city_right" event through EventBusUtil and leaves id as it is. The marked entry
 * therefore changes only when a caller sets id, and that assignment refreshes every row.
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

class SwitchCityRightAdapter(context: Context, mDatas: List<MultiCityBean.DataBean.CityBean.ListBeanX>) :
    BaseRvAdapter<MultiCityBean.DataBean.CityBean.ListBeanX>(context, mDatas) {
	
	/**
	 * This is the chosen entry's id. Assigning it calls notifyDataSetChanged so that every row
	 * re-evaluates its style.
	 */
	var id: String? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}
	
	override fun convert(holder: ViewHolder, data: MultiCityBean.DataBean.CityBean.ListBeanX, position: Int) {
		
		val tv_name = holder.getView(R.id.tv_name) as TextView
		// Rows with a null or empty name keep their existing text.
		if (!TextUtils.isEmpty(data.name)) {
			holder.setText(R.id.tv_name, data.name)
		}
		
		// Styling runs only once id is non-empty. The matching entry gets the
		// white_background_cc_b_1r drawable with accent text, and all others get
		// white_background_gray_b_1r with black text. For example, id "3" marks only the entry
		// with data.id "3".
		if (!TextUtils.isEmpty(id)) {
			if (id.equals(data.id)) {
				tv_name.setBackgroundResource(R.drawable.white_background_cc_b_1r)
				tv_name.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
			} else {
				tv_name.setBackgroundResource(R.drawable.white_background_gray_b_1r)
				tv_name.setTextColor(ContextCompat.getColor(context, R.color.black))
			}
		}

        tv_name.setOnClickListener {
            EventBusUtil.sendEvent(Event("switch_city_right", data))
        }
    }
	
	override fun getLayoutId(): Int {
		return R.layout.item_switch_city_right
	}
}
