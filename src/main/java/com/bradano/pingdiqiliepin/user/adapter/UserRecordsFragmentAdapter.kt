/*
 * Binds each company entry to a row. Tapping the row opens UserCompanyDetailActivity with com_id,
 * and welfare_n strings fill a TagFlowLayout as tags. hy_n, pr_n and mun_n are joined into an info
 * line, and the logo comes from sub_logo or else logo. tv_time and tv_2 are cleared and tv_2 is
 * hidden on every bind, so only the name, info, tags and logo carry data.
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

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyLookResumeBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 功能： - 公司主动查看我
 */
class UserRecordsFragmentAdapter(
    context: Context,
    mDatas: MutableList<MCompanyLookResumeBean.DataBean.ListBean>
) : BaseRvAdapter<MCompanyLookResumeBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_user_browse_records_management

    }


    override fun convert(
        holder: ViewHolder,
        data: MCompanyLookResumeBean.DataBean.ListBean,
        position: Int
    ) {

        val fl = holder.getView<TagFlowLayout>(R.id.fl) as TagFlowLayout
        val clItem: ConstraintLayout =
            holder.getView<ConstraintLayout>(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val ivLogo: ImageView = holder.getView<ImageView>(R.id.iv_logo) as ImageView

        clItem.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    UserCompanyDetailActivity::class.java
                ).putExtra("id", data.com_id).putExtra("title", "详情页")
            )

        }


        // The inflater is stored in the field because the tag adapter's getView, called later by
        // the flow layout, inflates through mInflater.
        mInflater = LayoutInflater.from(context)




        // A null or empty welfare_n hides the tag layout. Otherwise a new TagAdapter is set on
        // each bind, and it inflates one item_fl_tv view per tag with fl as the parent but not
        // attached to it.
        if (data.welfare_n != null && data.welfare_n?.size!! > 0) {
            fl.visibility = View.VISIBLE

            fl.adapter = object : TagAdapter<String>(data.welfare_n) {
                override fun getView(
                    parent: FlowLayout,
                    i: Int,
                    s: String?
                ): View? {
                    val tv =
                        mInflater!!.inflate(
                            com.bradano.pingdiqiliepin.R.layout.item_fl_tv,
                            fl,
                            false
                        ) as TextView
                    tv.text = s
                    return tv

                }
            }
        }else {

            fl.visibility=View.GONE
        }


        // Each non-empty part is followed by " | ", and the substring below drops the last two
        // characters. For example, hy_n "IT" and pr_n "Beijing" build "IT | Beijing | ", which
        // becomes "IT | Beijing ".
        var mSb = StringBuilder()
        if (!TextUtils.isEmpty(data.hy_n)) {
            mSb.append(data.hy_n + " | ")
        }
        if (!TextUtils.isEmpty(data.pr_n)) {
            mSb.append(data.pr_n + " | ")
        }
        if (!TextUtils.isEmpty(data.mun_n)) {
            mSb.append(data.mun_n + " | ")
        }

        holder.setText(R.id.tv_time, "")


        var sb = ""
        if (!TextUtils.isEmpty(mSb) && mSb.length > 2) {
            sb = mSb.substring(0, mSb.length - 2)
        }



        holder.setText(R.id.tv_info, sb)
        holder.setText(R.id.tv_2, "")
        holder.setText(R.id.tv, "")
        // Without a name the row shows "pdq" followed by com_id, so com_id "25" gives "pdq25".
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv, data.name)

        } else {
            holder.setText(R.id.tv, "pdq" + data.com_id)

        }

        holder.getView<View>(R.id.tv_2)!!.visibility = View.GONE
        // sub_logo is tried first, then logo. Values containing "http" are used as given, and
        // others get Constant.url_local in front. When both are empty, an empty string reaches
        // GlideUtils.
        var img = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            img = if (data.sub_logo!!.contains("http")) {
                data.sub_logo!!
            } else {
                Constant.url_local + data.sub_logo
            }

        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) {
            img = if (data.logo!!.contains("http")) {
                data.logo!!
            } else {
                Constant.url_local + data.logo
            }
        }
        GlideUtils.loadImageView(context!!, img, ivLogo)
    }


}
