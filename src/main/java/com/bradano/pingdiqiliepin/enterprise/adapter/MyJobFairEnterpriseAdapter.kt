/*
 * Binds one row of an enterprise's job-fair list, which is either a normal fair entry or an
 * advertisement depending on whether class_id is empty. A fair row opens
 * MyJobFairActivityDetailsActivity with the id and an is_end flag worked out from the end time. An
 * ad row shows a banner and opens WebViewCommonActivity on pic_src. Both kinds get a title, a
 * deadline and a rounded cover image.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.annotation.SuppressLint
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
import com.bradano.pingdiqiliepin.enterprise.view.MyJobFairActivityDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity

/**
 * 企业-我的招聘会 adapter
 */
class MyJobFairEnterpriseAdapter(context: Context, mDatas: List<MZphCListBean.DataBean.ListBean>) :
    BaseRvAdapter<MZphCListBean.DataBean.ListBean>(context, mDatas) {

    override fun getLayoutId(): Int = R.layout.item_my_job_fair_enterprise

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, data: MZphCListBean.DataBean.ListBean,
                         position: Int) {
        val iv_cover: ImageView = holder.getView(R.id.iv_cover) as ImageView
        val cl_item: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        val ll_item2: LinearLayout = holder.getView(R.id.ll_item2) as LinearLayout
        val iv_ad: ImageView = holder.getView(R.id.iv_ad) as ImageView

        val tv_over: TextView = holder.getView(R.id.tv_over) as TextView
        tv_over.setVisibility(View.GONE)
        // is_end stays "" unless the end time is found to be past. The click listener below passes
        // this bind-time value on as an extra.
        var is_end = ""
        var imageUrl = ""
        try {
            if (!TextUtils.isEmpty(data.endtime)) {
                // When endtime is not later than the current time, the fair is marked over. Any
                // exception from the date check is swallowed, so an unparseable endtime leaves the
                // row looking open with is_end "".
                if (!DateUtils.isDateOneBigger2(data.endtime, MyTime.getTime())) {
                    tv_over.setVisibility(View.VISIBLE)
                    is_end = "1"
                }
            }
        } catch (_: Exception) {
        }

        // An empty class_id means a normal fair row, so the detail area shows and the ad image
        // hides; otherwise it is the reverse.
        if (TextUtils.isEmpty(data.class_id)) {
            ll_item2.setVisibility(View.VISIBLE)
            iv_ad.setVisibility(View.GONE)
            cl_item.setOnClickListener {
                context.startActivity(
                    Intent(context, MyJobFairActivityDetailsActivity::class.java)
                        .putExtra("id", data.id)
                        .putExtra("is_end", is_end)
                        .putExtra("title", "招聘会详情")
                )
            }
        } else {
            iv_ad.setVisibility(View.VISIBLE)
            ll_item2.setVisibility(View.GONE)

            //广告图
            var pic_url = ""
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                // A value containing "http" is used as a full URL. Anything else, such as
                // "upload/a.jpg", is treated as a path and gets Constant.url_local in front.
                pic_url = if (data.pic_url_format.contains("http")) {
                    data.pic_url_format
                } else {
                    Constant.url_local + data.pic_url_format
                }
                GlideUtils.loadImageView(context, pic_url, iv_ad)
            }
            cl_item.setOnClickListener {
                // With an empty pic_src the ad row ignores taps.
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context.startActivity(
                        Intent(context, WebViewCommonActivity::class.java)
                            .putExtra("type_id", "")
                            .putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
                }
            }
        }

        holder.setText(R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.title)) {
            holder.setText(R.id.tv_title, "" + data.title)
        }
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.endtime)) {
            // The end time is shown trimmed, behind a fixed deadline label.
            holder.setText(R.id.tv_time, "截止日期:" + data.endtime.toString().trim())
        }
        if (!TextUtils.isEmpty(data.is_themb)) {
            // This uses the same http rule as the ad image. When is_themb is empty, imageUrl stays
            // "" and Glide is still asked to load it.
            imageUrl = if (data.is_themb.contains("http")) {
                data.is_themb
            } else {
                Constant.url_local + data.is_themb
            }
        }

        // 5dp is converted to pixels and used for the first two corner radii of
        // RoundedCornersTransform, with 0 for the other two. The ic_load image serves as a
        // thumbnail while the cover loads.
        val round: Float = MyUtil.dip2px(context, 5f)
        val options: RequestOptions = RequestOptions()
            .fitCenter()
            .transform(RoundedCornersTransform(round, round, 0f, 0f))
        Glide.with(context).load(imageUrl).apply(options)
            .thumbnail(Glide.with(context).load(R.mipmap.ic_load))
            .into(iv_cover)
    }
}
