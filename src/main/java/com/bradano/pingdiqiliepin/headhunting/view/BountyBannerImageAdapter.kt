/*
 * Loads each banner image URL into the holder's image view with Glide, showing the local ic_load
 * image as a thumbnail while it loads and rounding the corners by 1 px.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class BountyBannerImageAdapter(list: ArrayList<String?>?) :
    BannerImageAdapter<String?>(list) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: String?,
        position: Int,
        size: Int
    ) {
        // Binding the requests to the item view ties them to that view's lifecycle.
        Glide.with(holder!!.itemView)

            .load(data)
            .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
            .into(holder.imageView)

    }
}
