/*
 * Binds bidding-information list rows from MZhaobiaoCListBean items: each row shows a title and a
 * date, and tapping the row opens BiddingInformationDetailsActivity for that item's id. convert
 * fills one holder from one item, using the layout named by getLayoutId.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.MZhaobiaoCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.BiddingInformationDetailsActivity

class BiddingInformationPageFragmentAdapter(context: Context, mDatas: MutableList<MZhaobiaoCListBean.DataBean.ListBean>) : BaseRvAdapter<MZhaobiaoCListBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun convert(holder: ViewHolder, data: MZhaobiaoCListBean.DataBean.ListBean, position: Int) {
        holder.getView<View>(R.id.tv_title) as TextView
        holder.getView<View>(R.id.tv_datetime) as TextView
        holder.getView<View>(R.id.cl_item) as ConstraintLayout
        holder.getView<View>(R.id.ll_item2) as LinearLayout
        // Text is cleared before the optional assignment so a recycled holder never keeps an
        // earlier item's title when this item's title is null or empty.
        holder.getView<TextView>(R.id.tv_title).text = ""
        if (!TextUtils.isEmpty(data.title)) {
            holder.getView<TextView>(R.id.tv_title).text = data.title
        }
        // Same reset-then-fill rule as the title, so an empty datetime shows a blank date.
        holder.getView<TextView>(R.id.tv_datetime).text = ""
        if (!TextUtils.isEmpty(data.datetime)) {
            holder.getView<TextView>(R.id.tv_datetime).text = data.datetime
        }
        // The lambda captures this item's data, so the extras carry its id plus a fixed title for
        // the detail screen.
        holder.getView<View>(R.id.cl_item).setOnClickListener { view ->
            context.startActivity(Intent(context, BiddingInformationDetailsActivity::class.java).putExtra("id", data.id)
                    .putExtra("title", "详情"))
        }
    }

    override fun getLayoutId(): Int =
        R.layout.item_framgent_bidding_information

}
