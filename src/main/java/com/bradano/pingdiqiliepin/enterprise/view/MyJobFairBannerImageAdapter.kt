/*
 * Binds each banner item into the holder's ImageView with Glide, using the item's string as the
 * image source. The ic_load mipmap shows as a thumbnail until the image arrives, and the image
 * gets 1-pixel rounded corners.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.BannerImageAdapter2
import com.youth.banner.holder.BannerImageHolder

class MyJobFairBannerImageAdapter(list: ArrayList<String>) :
    BannerImageAdapter2<String>(list) {
    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        // The holder is forced non-null, so a null holder throws here.
        Glide.with(holder!!.itemView)
            .load(data)
            .thumbnail(Glide.with(holder.itemView)
                .load(R.mipmap.ic_load))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
            .into(holder.imageView)
    }
}
