/*
 * Binds each job fair entry to a row of item_my_job_fair_enterprise and picks one of two looks by
 * whether class_id is empty. An entry without class_id shows the info block. Tapping it posts a
 * "zph_id" event carrying the entry and closes the host screen. An entry with class_id shows an ad
 * image instead, and tapping it opens pic_src in WebViewCommonActivity. Both kinds then fill the
 * title, the end time and a rounded thumbnail. BaseRvAdapter calls convert for each bound position
 * and takes the row layout from getLayoutId.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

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

class MyJobFairEnterpriseJoinAdapter(context: Context, mDatas: MutableList<MZphCListBean.DataBean.ListBean>)
    : BaseRvAdapter<MZphCListBean.DataBean.ListBean>(context, mDatas) {

    override fun convert(holder: ViewHolder, data: MZphCListBean.DataBean.ListBean, position: Int) {
        var iv: ImageView = holder.getView(R.id.iv) as ImageView
        var clItem: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        var clItem2: LinearLayout = holder.getView(R.id.ll_item2) as LinearLayout
        var iv2: ImageView = holder.getView(R.id.iv_ad) as ImageView
        //banner 为空
        if (TextUtils.isEmpty(data.class_id)) {
            clItem2.visibility = View.VISIBLE
            iv2.visibility = View.GONE
            // The cast means the adapter must be built with an Activity context. The listener is
            // set again on every bind, so a recycled row never keeps the other branch's action.
            clItem.setOnClickListener {
                EventBusUtil.sendEvent(Event("zph_id",data))
                (context as Activity).finish()
            }
        } else {
            iv2.visibility = View.VISIBLE
            clItem2.visibility = View.GONE
            // A value containing "http" is used unchanged, and anything else gets
            // Constant.url_local in front, so "img/a.png" becomes Constant.url_local +
            // "img/a.png". When pic_url_format is empty, no load is requested here.
            var picUrl: String = ""
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                picUrl = if (!TextUtils.isEmpty(data?.pic_url_format)) {
                    if (data.pic_url_format.contains("http")) {
                        data.pic_url_format
                    } else {
                        Constant.url_local + data?.pic_url_format
                    }
                } else {
                    ""
                }
                GlideUtils.loadImageView(context!!, picUrl, iv2)
            }
            clItem.setOnClickListener {
                // When pic_src is empty, a tap on the row does nothing.
                if(!TextUtils.isEmpty(data.pic_src)){
                    context.startActivity(Intent(context, WebViewCommonActivity::class.java)
                        .putExtra("type_id","")
                        .putExtra("url",data.pic_src)
                        .putExtra("title",""))
                }

            }
        }
        var name: String
        name = ""
        // Each text view is cleared before it is set. Rows are recycled, so an entry with no title
        // or endtime would otherwise show the previous entry's text.
        holder.setText(R.id.tv_name,name)
        if(!TextUtils.isEmpty(data.title)){
            name = data.title
            holder.setText(R.id.tv_name,""+name)
        }
        var time: String
        time = ""
        holder.setText(R.id.tv_cost,time)
        if(!TextUtils.isEmpty(data.endtime)){
            time = data.endtime
            // The end time is trimmed and shown after a deadline label.
            holder.setText(R.id.tv_cost,"截止日期:${time.toString().trim()}")
        }
        // The thumbnail URL follows the same "http" check and Constant.url_local prefix as the ad
        // image.
        var url_is_themb: String = ""
        if (!TextUtils.isEmpty(data.is_themb)) {
            url_is_themb = if (data.is_themb.contains("http")) {
                data.is_themb
            } else {
                Constant.url_local + data?.is_themb
            }
        }
        // This converts 5dp to pixels, which fills the first two arguments of
        // RoundedCornersTransform; the other two are zero.
        val dp2px = MyUtil.dip2px(context, 5f)
        val option = RequestOptions().fitCenter()
            .transform(
                RoundedCornersTransform(
                dp2px, dp2px, 0f, 0f,
            )
        )
        // The ic_load resource is shown as the thumbnail request until the real image arrives.
        Glide.with(context).load(url_is_themb)
            .apply(option)
            .thumbnail(Glide.with(context).load(R.mipmap.ic_load))
            .into(iv)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_job_fair_enterprise
    }
}
