/*
 * Adapter for sign-in day rows backed by MatchBean items in the item_sign_in_day layout. convert
 * looks up tv_score but binds no item data, so rows show the layout's own content.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.widget.TextView
import com.bradano.RetrofitHttpApi.bean.MatchBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * 签到
 */
class SignInAdapter(context: Context, mDatas: List<MatchBean>) : BaseRvAdapter<MatchBean>(context, mDatas) {

    override fun convert(holder: ViewHolder, data: MatchBean, position: Int) {
        val tvScore: TextView = holder.getView(R.id.tv_score) as TextView

    }

    override fun getLayoutId(): Int {
        return R.layout.item_sign_in_day
    }

}
