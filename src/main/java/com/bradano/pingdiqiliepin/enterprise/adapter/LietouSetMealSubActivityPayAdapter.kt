/*
 * Binds one selectable option row on a payment screen: the title comes from the bean's name, and
 * the bean's select flag picks one of two icon and background pairs. Tapping the row only posts a
 * "select_rating_pay" Event with the bean, so the highlight changes only after that flag is
 * updated and the row is bound again.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.RatingListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * 猎头--套餐及管理-立即支付
 */
class LietouSetMealSubActivityPayAdapter(context: Context,
                                         mDatas: List<RatingListBean.DataBean>) :
        BaseRvAdapter<RatingListBean.DataBean>(context, mDatas) {

    override fun getLayoutId(): Int = R.layout.item_lietou_set_meal_sub_pay

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, data: RatingListBean.DataBean,position: Int) {
        val iv_select: ImageView = holder.getView(R.id.iv_select) as ImageView
        val cl_item: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        cl_item.setOnClickListener { EventBusUtil.sendEvent(Event("select_rating_pay",data)) }
        holder.setText(R.id.tv_title,"")
        if (!TextUtils.isEmpty(data.name)){
            holder.setText(R.id.tv_title,""+data.name)
        }
        // True gives the _2 image pair and false the _1 pair. Both branches set the icon and the
        // background, so a reused row never keeps the other look.
        if (data.select){
            iv_select.setImageResource(R.mipmap.ic_part_top_meal3_2)
            cl_item.setBackground(context.getDrawable( R.mipmap.ic_part_top_meal4_2))
        }else{
            iv_select.setImageResource(R.mipmap.ic_part_top_meal3_1)
            cl_item.setBackground(context.getDrawable( R.mipmap.ic_part_top_meal4_1))
        }
    }
}
