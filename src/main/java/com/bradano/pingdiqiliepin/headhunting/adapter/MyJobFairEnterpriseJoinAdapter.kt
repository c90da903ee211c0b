/*
 * Binds job-fair entries for a selection screen, using the same layout and image handling as
 * MyJobFairEnterpriseAdapter. Tapping a regular card, one with an empty class_id, posts a "zph_id"
 * EventBus event carrying the chosen bean and then finishes the hosting activity. Advertisement
 * rows open WebViewCommonActivity at pic_src. No end-time check runs here, so no ended marker is
 * set and no "is_end" extra is passed. Title, deadline and cover image are bound the same way as
 * in the other adapter, with each field cleared first because holders are reused.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.RoundedCornersTransform
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity

class MyJobFairEnterpriseJoinAdapter(context: Context, mDatas: List<MZphCListBean.DataBean.ListBean>) :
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
        // An empty class_id marks a selectable fair card; a non-empty one turns the row into an ad
        // image.
        if (TextUtils.isEmpty(data.class_id)) {
            llItem2.visibility = View.VISIBLE
            ivAd.visibility = View.GONE
            // The event is posted before finish so the chosen bean is sent before the picker
            // closes; the cast requires the adapter to be built with an Activity context,
            // otherwise it throws ClassCastException.
            clItem.setOnClickListener {
                EventBusUtil.sendEvent(Event("zph_id", data))
                (context as Activity).finish()
            }
        } else {
            ivAd.visibility = View.VISIBLE
            llItem2.visibility = View.GONE
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                val site =
                    if (!TextUtils.isEmpty(data.pic_url_format)) {
                        // Values containing "http" are used directly; others get
                        // Constant.url_local prepended.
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
            // Ad taps open the web page only when pic_src is non-empty.
            clItem.setOnClickListener {
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context.startActivity(
                        Intent(context, WebViewCommonActivity::class.java).putExtra("type_id", "")
                            .putExtra("url", data.pic_src!!).putExtra("title", "")
                    )
                }
            }
        }
        // Title and deadline are reset before optional fill, so null or empty data clears the
        // recycled text.
        holder.setText(R.id.tv_title, "")//标题
        if (!TextUtils.isEmpty(data.title)) {
            holder.setText(R.id.tv_title, "" + data.title)//标题
        }
        holder.setText(R.id.tv_end_time, "")//时间
        if (!TextUtils.isEmpty(data.endtime)) {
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
        // The 5dp radius in pixels fills the first two RoundedCornersTransform arguments, and the
        // last two are zero.
        val r = MyUtil.dip2px(context, 5F)
        var options1 =
            RequestOptions().fitCenter().transform(RoundedCornersTransform(r, r, 0F, 0F))
        // A placeholder thumbnail from ic_load shows until the cover image arrives.
        Glide.with(context)
            .load(site).apply(options1)
            .thumbnail(Glide.with(context).load(R.mipmap.ic_load))
            .into(ivImage)
    }
}
