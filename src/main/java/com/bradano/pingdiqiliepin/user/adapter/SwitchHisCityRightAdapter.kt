/*
 * Lists ListBeanX city entries with the item_switch_city_right_his layout and highlights the one
 * matching the adapter's id. A tap posts the bean under "switch_city_right", the same key
 * SwitchCityRightAdapter uses. A subscriber therefore cannot tell from the key alone which of the
 * two lists was tapped. Setting id refreshes all rows so the highlight can move.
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

class SwitchHisCityRightAdapter(context: Context, mDatas: List<MultiCityBean.DataBean.CityBean.ListBeanX>) :
    BaseRvAdapter<MultiCityBean.DataBean.CityBean.ListBeanX>(context, mDatas) {
	
	/**
	 * Assigning a new selected id makes every row rebind, which clears the previous highlight.
	 */
	var id: String? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}
	
	override fun convert(holder: ViewHolder, data: MultiCityBean.DataBean.CityBean.ListBeanX, position: Int) {
		
		val tv_name = holder.getView(R.id.tv_name) as TextView
		// The text is written only for a non-empty name.
		if (!TextUtils.isEmpty(data.name)) {
			holder.setText(R.id.tv_name, data.name)
		}
		
		// An empty or null id skips all styling. When id is set, the matching row gets the
		// cc-bordered drawable and accent text, and each other row gets the gray-bordered drawable
		// and black text. For example, id "7" leaves only data.id "7" highlighted.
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
		return R.layout.item_switch_city_right_his
	}
}
