/*
 * Binds banner image URLs into banner image holders by loading them with Glide.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * banner图片适配器
 */
class HomeBannerImageAdapter(list: ArrayList<String?>?) : BannerImageAdapter<String?>(list) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: String?,
        position: Int,
        size: Int
    ) {
        // Until the URL loads, the ic_load mipmap is shown as a thumbnail. Every image is drawn
        // with rounded corners of 30 pixels.
        Glide.with(holder!!.itemView)
            .load(data)
            .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .into(holder.imageView)
    }
}
