/*
 * Loads each banner entry's image URL into its slide with Glide, showing the app's loading mipmap
 * as a thumbnail until the real image arrives and rounding the corners with a 1-pixel radius.
 */
package com.bradano.pingdiqiliepin.user.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class CompanyBannerImageAdapter(companyBannerList: ArrayList<String>) : BannerImageAdapter<String>(companyBannerList) {
    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        Glide.with(holder!!.itemView).load(data).thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load)).apply(RequestOptions.bitmapTransform(RoundedCorners(1))).into(holder.imageView)
    }
}
