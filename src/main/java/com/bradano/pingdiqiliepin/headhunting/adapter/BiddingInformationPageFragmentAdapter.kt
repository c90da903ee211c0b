/*
 * Fills bidding-information rows, one MZhaobiaoCListBean.DataBean.ListBean per row, with its title
 * and datetime. Tapping a row opens BiddingInformationDetailsActivity, passing the row's id as the
 * "id" extra and a fixed "详情" title.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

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
import com.bradano.pingdiqiliepin.headhunting.view.BiddingInformationDetailsActivity

class BiddingInformationPageFragmentAdapter(context: Context, mDatas: List<MZhaobiaoCListBean.DataBean.ListBean>):
    BaseRvAdapter<MZhaobiaoCListBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null
    override fun getLayoutId() = R.layout.item_framgent_bidding_information

    override fun convert(holder: ViewHolder, data: MZhaobiaoCListBean.DataBean.ListBean, position: Int) {
        val tvTitle = holder.getView<View>(R.id.tv_title) as TextView
        val tvDatetime = holder.getView<View>(R.id.tv_datetime) as TextView
        val clItem = holder.getView<View>(R.id.cl_item) as ConstraintLayout
        val llItem2 = holder.getView<View>(R.id.ll_item2) as LinearLayout

        // Each text view is cleared before the optional value is written, so an empty title or
        // datetime shows a blank instead of text from the row this holder showed before.
        tvTitle.text = ""
        if (!TextUtils.isEmpty(data.title)){
            tvTitle.text = data.title
        }
        tvDatetime.text = ""
        if (!TextUtils.isEmpty(data.datetime)){
            tvDatetime.text = data.datetime
        }

        //点击事件
        clItem.setOnClickListener {
            // The lambda captures the bean bound in this call, so each click sends the id of the
            // item the holder currently shows.
            context.startActivity(Intent(context, BiddingInformationDetailsActivity::class.java)
                .putExtra("id", data.id)
                .putExtra("title", "详情"))
        }
    }
}
