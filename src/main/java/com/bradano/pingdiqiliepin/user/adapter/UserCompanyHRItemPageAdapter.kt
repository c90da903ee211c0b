/*
 * Fills rows of item_user_company_hr with sub-companies from a company detail response. Tapping a
 * row opens UserCompanyDetailActivity with the entry's uid as "id", an empty "sub_uid" and the
 * title "公司详情". convert clears and sets the name, then resolves a logo URL and loads it into the
 * avatar through GlideUtils.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity

class UserCompanyHRItemPageAdapter(
    context: Context,
    mDatas: MutableList<CompanyDetailBean.DataBean.SubCompanyBean>
) : BaseRvAdapter<CompanyDetailBean.DataBean.SubCompanyBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    var istype = 1
    override fun convert(
        holder: ViewHolder,
        data: CompanyDetailBean.DataBean.SubCompanyBean,
        position: Int
    ) {
        val iv_avatar = holder.getView(R.id.iv_avatar) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        // Set on every bind so the click uses the uid of the entry this holder currently shows.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, UserCompanyDetailActivity::class.java).putExtra(
                    "id",
                    data.uid
                ).putExtra("sub_uid", "").putExtra("title", "公司详情")
            )
        }
        //公司名称
        holder.setText(R.id.tv_name, "")
        // The name was cleared just before, so a recycled row shows no name rather than the
        // previous company's when this one has none.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name + "")
        }

        // sub_logo wins over logo. A value containing "http" is taken as a full URL, otherwise
        // Constant.url_local is prepended. If both are empty, the empty URL is passed to
        // GlideUtils.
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

    override fun getLayoutId(): Int {
        return R.layout.item_user_company_hr
    }


}
