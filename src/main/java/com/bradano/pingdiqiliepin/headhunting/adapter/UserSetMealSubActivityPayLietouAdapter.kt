/*
 * Binds each pay option to a selectable row that shows its title, a background chosen by its
 * select flag and an icon chosen by its id. Tapping a row marks the entry as selected and posts a
 * "select_pay" event that carries the entry. The background is read from the flag only at bind
 * time, so a tap changes how the row looks only after the list is bound again.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.PayItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * 套餐支付 适配器
 */
class UserSetMealSubActivityPayLietouAdapter(context: Context, mDatas: List<PayItemBean>) :
    BaseRvAdapter<PayItemBean>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: PayItemBean, position: Int) {
        val iv_img = holder.getView(R.id.iv_img) as ImageView

        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout

        // The event is posted for every id, including "3", so listeners receive the tapped entry
        // even when it is not marked as selected.
        cl_item.setOnClickListener {

            //积分兑换（id 为 "3"）不标记选中
            if(data!!.id!="3"){
                data!!.select=true
            }

            EventBusUtil.sendEvent(Event("select_pay",data!!))
        }

        //名称
        holder.setText(R.id.tv_1,"")
        if(!TextUtils.isEmpty(data!!.title)){
            holder.setText(R.id.tv_1,"" + data!!.title)
        }

        if(data!!.select){
            cl_item.setBackground(getContext()!!.getDrawable(R.mipmap.ic_part_top_meal6_2))
        }else{
            cl_item.setBackground(getContext()!!.getDrawable(R.mipmap.ic_part_top_meal6_1))
        }

        if(!TextUtils.isEmpty(data!!.tag)){
            var url=""
            if(data!!.tag.contains("http")){
                url=data!!.tag
            }else{
                url= Constant.url_local+data!!.tag
            }
        }

        // Only ids "1", "2" and "3" are mapped to local icons. Any other id loads nothing into
        // iv_img during this bind.
        if(!TextUtils.isEmpty(data!!.id)){
            when(data!!.id){
                "1"->GlideUtils.loadImageView(getContext()!!,R.mipmap.ic_part_top_meal8,iv_img)
                "2"->GlideUtils.loadImageView(getContext()!!,R.mipmap.ic_part_top_meal7,iv_img)
                "3"->GlideUtils.loadImageView(getContext()!!,R.mipmap.ic_integral,iv_img)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_set_meal_sub_pay_lietou
    }
}
