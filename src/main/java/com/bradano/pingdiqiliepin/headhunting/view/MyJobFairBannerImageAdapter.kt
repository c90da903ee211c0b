/*
 * Binds each banner slot's URL string through Glide into the holder's image view, showing the
 * ic_load placeholder as a thumbnail while loading and rounding corners with radius 1.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.BannerImageAdapter2
import com.youth.banner.holder.BannerImageHolder

class MyJobFairBannerImageAdapter(items: ArrayList<String>) :
    BannerImageAdapter2<String>(items) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: String?,
        position: Int,
        size: Int
    ) {

        //图片加载自己实现
        Glide.with(holder!!.itemView)
            .load(data)
            .thumbnail(
                //加载中先显示占位图
                Glide.with(holder.itemView).load(R.mipmap.ic_load)
            )
            .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
            .into(holder.imageView)
    }
}
