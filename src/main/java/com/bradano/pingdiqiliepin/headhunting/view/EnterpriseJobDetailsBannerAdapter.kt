/*
 * Banner adapter that loads each image URL with Glide into the holder's image view. While the full
 * image loads, the R.mipmap.ic_load drawable shows as a thumbnail, and corners are rounded with a
 * radius of 1 pixel.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import java.util.ArrayList

/**
 * The list is handed straight to BannerImageAdapter, which owns it.
 */
class EnterpriseJobDetailsBannerAdapter internal constructor(list: ArrayList<String>) : BannerImageAdapter<String?>(list as List<String?>) {


    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        Glide.with(holder!!.itemView)
                .load(data)
                .thumbnail(
                        Glide.with(holder.itemView)
                                .load(R.mipmap.ic_load)
                )
                .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
                .into(holder.imageView)
    }
}
