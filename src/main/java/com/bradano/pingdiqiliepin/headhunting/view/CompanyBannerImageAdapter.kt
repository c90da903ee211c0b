/*
 * Loads each string in the banner's list into that page's image view with Glide, so the strings
 * must be something Glide can load, such as a URL or a path.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import java.util.ArrayList

class CompanyBannerImageAdapter(mList: ArrayList<String>) : BannerImageAdapter<String>(mList) {

    /**
     * holder is force-unwrapped, so a null holder throws. The ic_load mipmap acts as a thumbnail
     * that shows until data arrives, and the result is drawn with a one-pixel rounded-corner
     * transform.
     */
    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        Glide.with(holder!!.itemView).load(data)
            .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
            .into(holder.imageView)
    }
}
