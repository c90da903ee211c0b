/*
 * Binds each BeneficialBean to one row of the item_set_meal_sub_b_lietou layout. The row shows the
 * bean's name_ and name as two labels and loads its icon through GlideUtils.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.bean.BeneficialBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class BeneficialMealSubActivityLietouAdapter(context: Context, mDatas: List<BeneficialBean>):
    BaseRvAdapter<BeneficialBean>(context, mDatas){

    override fun getLayoutId() = R.layout.item_set_meal_sub_b_lietou
    override fun convert(holder: ViewHolder, data: BeneficialBean, position: Int) {
        val ivIcon = holder.getView<View>(R.id.iv_icon) as ImageView
        val tvSubName = holder.getView<View>(R.id.tv_sub_name) as TextView
        val tvName = holder.getView<View>(R.id.tv_name_) as TextView
        val clItem = holder.getView<View>(R.id.cl_item) as ConstraintLayout
        clItem.setOnClickListener {
        }
        // Both labels are blanked first, so a recycled row never keeps the previous bean's text
        // when name_ or name is empty.
        holder.setText(R.id.tv_name_, "")
        holder.setText(R.id.tv_sub_name, "")
        if (!TextUtils.isEmpty(data.name_)) {
            holder.setText(R.id.tv_name_, "${data.name_}")
        }
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_sub_name, "${data.name}")
        }
        // The icon URL is passed on as given, without the Constant.url_local prefix that the
        // certificate adapters add to relative paths.
        GlideUtils.loadImageView(context!!, data.icon, ivIcon)

    }
}
