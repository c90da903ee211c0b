/*
 * Shows HotCityBean entries in the item_switch_city_right layout and highlights the entry whose id
 * matches the adapter's id. Each tap sends the entry as a "switch_hot_city_right" event, which
 * keeps it apart from taps in the other city lists. The adapter never updates id itself, so a
 * caller must assign id for the highlight to follow a choice.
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

class SwitchHotCityRightAdapter(context: Context, mDatas: List<HotCityBean.DataBean>) :
    BaseRvAdapter<HotCityBean.DataBean>(context, mDatas) {
	
	/**
	 * Changing the selected id triggers a full rebind so that the highlight moves.
	 */
	var id: String? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}
	
	override fun convert(holder: ViewHolder, data: HotCityBean.DataBean, position: Int) {
		
		val tv_name = holder.getView(R.id.tv_name) as TextView
		// A null or empty name leaves the current label as it is.
		if (!TextUtils.isEmpty(data.name)) {
			holder.setText(R.id.tv_name, data.name)
		}
		
		// No styling happens until id is non-empty. The matching hot city gets the cc-bordered
		// drawable and accent text, and the rest get the gray-bordered drawable and black text.
		// For example, id "1" marks only the entry with data.id "1".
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
            EventBusUtil.sendEvent(Event("switch_hot_city_right", data))
        }
    }
	
	override fun getLayoutId(): Int {
		return R.layout.item_switch_city_right
	}
}
