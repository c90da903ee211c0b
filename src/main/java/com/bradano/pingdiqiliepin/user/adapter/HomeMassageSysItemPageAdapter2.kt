/*
 * Fills one row of a second system-message list from the same SysNewsIndexBean item type, using a
 * separate layout. It shows the content field rather than content_all. Its delete button posts an
 * Event tagged "fr_delete_message_2" with the row's item, so a subscriber can tell it apart from
 * the other list's deletes. It has no row tap handler and no read marker.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.SysNewsIndexBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * @描述： 系统消息
 */
class HomeMassageSysItemPageAdapter2(context: Context, mDatas:List<SysNewsIndexBean.DataBean.ListBean>)
    : BaseRvAdapter<SysNewsIndexBean.DataBean.ListBean>(context,mDatas){
    override fun getLayoutId(): Int {
        return R.layout.item_home_massage_sys_item_page2
    }
    var mInflater: LayoutInflater? = null


    override fun convert(holder: ViewHolder, data: SysNewsIndexBean.DataBean.ListBean, position: Int) {
        val tv_delete = holder.getView<TextView>(R.id.tv_delete) as TextView
        val iv_logo = holder.getView<ImageView>(R.id.iv_logo) as ImageView
        val cl_item = holder.getView<ConstraintLayout>(R.id.cl_item) as ConstraintLayout

        tv_delete.setOnClickListener {
            EventBusUtil.sendEvent(Event("fr_delete_message_2",data))
        }

        // Declared as a non-null String, so a null content or ctime_n from the bean fails here
        // rather than showing empty text.
        val content: String = data.content
        holder.setText(R.id.tv_content,content)

        val ctime_n: String = data.ctime_n

        holder.setText(R.id.tv_time,ctime_n)
        holder.setText(R.id.tv_name,"系统消息")

        // As in the other message list, the logo is hidden and given an empty URL on every bind.
        iv_logo.visibility = View.GONE

        GlideUtils.loadImageView(context!!,"",iv_logo)


    }
}
