/*
 * Feeds a banner with image strings: each page hands its string to Glide, shows a local
 * placeholder drawable as a thumbnail until the real image loads, and draws the result into the
 * holder's image view.
 */
package com.bradano.pingdiqiliepin.user.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class UserCertDetails2BannerAdapter : BannerImageAdapter<String?> {

    constructor(datas: ArrayList<String?>) : super(datas)

    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        Glide.with(holder!!.itemView)
            .load(data)
            .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
            .into(holder.imageView)
    }
}
