/*
 * Loads each banner image URL with Glide, showing the ic_load image as a thumbnail until it
 * arrives, and rounds the corners.
 */
package com.bradano.pingdiqiliepin.user.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class UserJobDetailsBannerImageAdapter( list: ArrayList<String>) : BannerImageAdapter<String>(list) {
    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        // RoundedCorners takes its radius in pixels, so 1 gives barely rounded corners; the holder
        // is asserted non-null.
        Glide.with(holder!!.itemView)
            .load(data)
            .thumbnail(
                Glide.with(holder.itemView)
                    .load(
                        R.mipmap.ic_load
                    )
            )
            .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
            .into(holder.imageView)
    }
}
