/*
 * Binds banner pages to image URLs. Each page's string is loaded by Glide into the holder's
 * ImageView, with the ic_load mipmap shown as a thumbnail until the image arrives. The image is
 * clipped to rounded corners with a radius of 30 pixels.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The cast widens the element type to String? to match the nullable type argument given to the
 * base adapter.
 */
class HomeEnterpriseBannerImageAdapter(list: ArrayList<String>) :
    BannerImageAdapter<String?>(list as List<String?>) {

    override fun onBindView(
        holder: BannerImageHolder?,
        data: String?,
        position: Int,
        size: Int
    ) {

        // Rounded-corner banner image with a loading thumbnail
        Glide.with(holder!!.itemView)
            .load(data)
            .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .into(holder.imageView)
    }
}
