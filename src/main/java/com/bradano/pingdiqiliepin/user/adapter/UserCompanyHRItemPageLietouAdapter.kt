/*
 * Fills rows with SubLietouBean entries from a CompanyDetailLietouBean response, reusing the
 * layout of UserCompanyHRItemPageAdapter. Tapping a row opens UserCompanyDetailActivity with
 * com_id as "id" and the title "猎头详情", without the "sub_uid" extra the other adapter sends.
 * convert clears and sets the name and loads the avatar from a resolved logo URL.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyDetailLietouBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity

class UserCompanyHRItemPageLietouAdapter(
    context: Context,
    mDatas: MutableList<CompanyDetailLietouBean.DataBean.SubLietouBean>
) : BaseRvAdapter<CompanyDetailLietouBean.DataBean.SubLietouBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: ViewHolder,
        data: CompanyDetailLietouBean.DataBean.SubLietouBean,
        position: Int
    ) {
        val iv_avatar = holder.getView(R.id.iv_avatar) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        // Set on every bind so the click carries the com_id of the entry this holder currently
        // shows.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    UserCompanyDetailActivity::class.java
                ).putExtra("id", data.com_id).putExtra("title", "猎头详情")
            )
        }
        //公司名称
        holder.setText(R.id.tv_name, "")
        // Cleared just before, so a recycled row does not keep a previous name when this entry's
        // is empty.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name + "")
        }

        // sub_logo is preferred over logo; values containing "http" are used as is, others are
        // prefixed with Constant.url_local, and with both empty the URL stays empty.
        var url = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            url = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) {
            url = if (data.logo.contains("http")) {
                data.logo
            } else {
                Constant.url_local + data.logo
            }
        }
        GlideUtils.loadImageView(context!!, url, iv_avatar)
    }

    /**
     * This layout is shared with UserCompanyHRItemPageAdapter, so it must keep the tv_name,
     * iv_avatar and cl_item ids that both adapters look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_user_company_hr
    }


}
