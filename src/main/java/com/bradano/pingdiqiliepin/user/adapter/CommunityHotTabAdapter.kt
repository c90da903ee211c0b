/*
 * Shows hashtag categories as toggle chips, styling each chip from its bean's select flag. Tapping
 * a chip flips select on the bean in place and posts Event("rv_hot_hash_tag", bean) through
 * EventBusUtil. The click listener calls no notify method itself, so the new style appears only
 * after a rebind, for example the notifyDataSetChanged triggered by setting id.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.MTopicCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CommunityHotTabAdapter(context: Context, mDatas: List<MTopicCListBean.DataBean.CategoryBean>) : BaseRvAdapter<MTopicCListBean.DataBean.CategoryBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_community_hot_tab
    }

    /**
     * Setting id stores the value and redraws every row; convert itself never reads id.
     */
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: ViewHolder, data: MTopicCListBean.DataBean.CategoryBean, position: Int) {
        val tv_name = holder.getView(R.id.tv_name) as TextView
        // The name is written only when non-empty, so an empty name leaves whatever text the view
        // already had.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        // Selected chips get white text on acc_background_b_1l_3r, and unselected chips get
        // colorAccent text on acc_background_blue_1b_3r.
        val select=data.select
        if (select) {
            tv_name.setBackgroundResource(R.drawable.acc_background_b_1l_3r)
            tv_name.setTextColor(ContextCompat.getColor(context,R.color.white))
        } else {
            tv_name.setBackgroundResource(R.drawable.acc_background_blue_1b_3r)
            tv_name.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
        }

        tv_name.setOnClickListener {
            if (data.select) {
                data.select=false
            } else {
                data.select=true
            }
            // The event carries the same bean, already holding the flipped select value.
            EventBusUtil.sendEvent(Event("rv_hot_hash_tag", data))

        }
    }
}
