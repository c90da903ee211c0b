/*
 * Binds job-fair entries into rows of one shared layout, choosing per entry between a regular fair
 * card and an advertisement image by whether class_id is empty. For regular cards, endtime is
 * compared with the current time to decide whether the fair has ended. That result shows an end
 * marker and travels as the "is_end" extra to MyJobFairActivityDetailsActivity. Ad rows open
 * WebViewCommonActivity at pic_src instead. Both kinds then get the title, deadline text and a
 * cover image loaded through Glide with rounded corners.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.DateUtils
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.RoundedCornersTransform
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.MyJobFairActivityDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity

class MyJobFairEnterpriseAdapter(context: Context, mDatas: List<MZphCListBean.DataBean.ListBean>) :
    BaseRvAdapter<MZphCListBean.DataBean.ListBean>(context, mDatas) {

    override fun getLayoutId(): Int {
        return R.layout.item_my_job_fair_enterprise
    }

    override fun convert(holder: ViewHolder, data: MZphCListBean.DataBean.ListBean, position: Int) {
        //招聘会背景图
        val ivImage = holder.getView<ImageView>(R.id.iv_card)
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)//正常的item
        val llItem2 = holder.getView<LinearLayout>(R.id.ll_item2)
        val ivAd = holder.getView<ImageView>(R.id.iv_ad)//广告的图片
        // Hidden on every bind so a recycled holder does not keep the marker of an ended fair.
        var tvOver = holder.getView<TextView>(R.id.tv_over)//结束标识
        tvOver.visibility = View.GONE
        // Stays "" unless the date check marks the fair as ended; the click listener captures it,
        // so the extra matches what this bind computed.
        var isEnd = ""
        if (!TextUtils.isEmpty(data.endtime)){
            try {
                // When this returns false for endtime against the current time, the fair counts as
                // ended; any parse exception is swallowed, leaving isEnd "" and the marker hidden.
                val before = DateUtils.isDateOneBigger2(data.endtime, MyTime.getTime())
                if (!before) {
                    isEnd = "1"
                    tvOver.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }
        }
        // Empty class_id means a regular fair card; otherwise the row shows only the ad image.
        if (TextUtils.isEmpty(data.class_id)) {
            llItem2.visibility = View.VISIBLE
            ivAd.visibility = View.GONE
            clItem.setOnClickListener {
                context.startActivity(
                    Intent(context, MyJobFairActivityDetailsActivity::class.java).putExtra("id", data.id).putExtra("is_end",isEnd).putExtra("title","招聘会详情")
                )
            }
        } else {
            ivAd.visibility = View.VISIBLE
            llItem2.visibility = View.GONE
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                val site =
                    if (!TextUtils.isEmpty(data.pic_url_format)) {
                        // A value containing "http" is used as is; any other value is treated as
                        // relative and prefixed, e.g. "/a.jpg" becomes Constant.url_local +
                        // "/a.jpg".
                        if (data.pic_url_format!!.contains("http")) {
                            data.pic_url_format!!
                        } else {
                            Constant.url_local + data.pic_url_format!!
                        }
                    } else {
                        ""
                    }
                GlideUtils.loadImageView(context, site, ivAd)
            }
            // Tapping an ad with an empty pic_src does nothing.
            clItem.setOnClickListener {
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context.startActivity(
                        Intent(context, WebViewCommonActivity::class.java).putExtra("type_id", "")
                            .putExtra("url", data.pic_src!!).putExtra("title", "")
                    )
                }
            }
        }
        // Cleared first so an empty title or deadline does not show text left from a recycled row.
        holder.setText(R.id.tv_title, "")//标题
        if (!TextUtils.isEmpty(data.title)) {
            holder.setText(R.id.tv_title, "" + data.title)//标题
        }
        holder.setText(R.id.tv_end_time, "")//时间
        if (!TextUtils.isEmpty(data.endtime)) {
            // Surrounding whitespace in endtime is trimmed before the label prefix is added.
            holder.setText(R.id.tv_end_time, "截止日期:" + data.endtime!!.trim())//时间
        }
        //招聘会的封面图
        val site =
            if (!TextUtils.isEmpty(data.is_themb)) {
                if (data.is_themb!!.contains("http")) {
                    data.is_themb!!
                } else {
                    Constant.url_local + data.is_themb!!
                }
            } else {
                ""
            }

        // A 5dp radius in pixels goes to RoundedCornersTransform as its first two arguments, with
        // zero for the last two.
        val r = MyUtil.dip2px(context, 5F)
        var options1 =
            RequestOptions().fitCenter().transform(RoundedCornersTransform(r, r, 0F, 0F))
        // The ic_load image is shown as a thumbnail until the cover finishes loading.
        Glide.with(context)
            .load(site).apply(options1)
            .thumbnail(Glide.with(context).load(R.mipmap.ic_load))
            .into(ivImage)
    }
}
