/*
 * Fills one row of the system-message list from a SysNewsIndexBean list item. The delete button
 * posts an Event tagged "fr_delete_message" through EventBusUtil, carrying the row's item, for a
 * subscriber to handle. Tapping the row opens MassageDetailsActivity, then marks the item as read
 * in memory and hides its unread marker.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.SysNewsIndexBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.MassageDetailsActivity

/**
 * @描述： 系统消息
 */
class HomeMassageSysItemPageAdapter(context: Context, mDatas:List<SysNewsIndexBean.DataBean.ListBean>)
    : BaseRvAdapter<SysNewsIndexBean.DataBean.ListBean>(context,mDatas){
    override fun getLayoutId(): Int {
        return R.layout.item_home_massage_sys_item_page
    }
    var mInflater: LayoutInflater? = null


    override fun convert(holder: ViewHolder, data: SysNewsIndexBean.DataBean.ListBean, position: Int) {
        val tv_delete = holder.getView<TextView>(R.id.tv_delete) as TextView
        val iv_status = holder.getView<ImageView>(R.id.iv_status) as ImageView
        val iv_logo = holder.getView<ImageView>(R.id.iv_logo) as ImageView
        val cl_item = holder.getView<ConstraintLayout>(R.id.cl_item) as ConstraintLayout

        tv_delete.setOnClickListener {
            EventBusUtil.sendEvent(Event("fr_delete_message",data))
        }
        cl_item.setOnClickListener {
            // The item is serialized with Gson before remind_status is changed, so the JSON passed
            // to the detail screen still carries the old status.
            context.startActivity(Intent(context, MassageDetailsActivity::class.java)
                .putExtra("title","平台消息")
                .putExtra("id",data.id)
                .putExtra("jsonData",Gson().toJson(data)))
            // Setting the status on the bound object keeps the marker hidden when this row is
            // bound again later.
            data.remind_status="1"
            iv_status.visibility= View.INVISIBLE
        }

        val content_all: String = data.content_all
        holder.setText(R.id.tv_content,content_all)

        val ctime_n: String = data.ctime_n

        holder.setText(R.id.tv_time,ctime_n)
        holder.setText(R.id.tv_name,"系统消息")
        // "1" hides the marker and "0" shows it. INVISIBLE keeps its layout space. Any other value
        // leaves the visibility the reused view already had.
        if(!TextUtils.isEmpty(data.remind_status)){
            if(data.remind_status=="1"){
                iv_status.visibility= View.INVISIBLE

            }else if(data.remind_status=="0"){

                iv_status.visibility= View.VISIBLE
            }
        }

        // The logo view is hidden and given an empty URL for every row.
        iv_logo.visibility = View.GONE

        GlideUtils.loadImageView(context!!,"",iv_logo)


    }
}
