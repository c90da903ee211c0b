/*
 * Shows each string of the list as one banner page by loading it with Glide into the page's
 * ImageView, with rounded corners of radius 1 pixel.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class CompanyBannerAdapter(list: ArrayList<String>) : BannerImageAdapter<String?>(list as List<String?>) {
    /**
     * Glide is started from the holder's itemView, so the load follows that view's lifecycle. The
     * holder must not be null, or the !! throws. The local ic_load request runs as a thumbnail
     * until the main image arrives.
     */
    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
        //图片加载自己实现
        Glide.with(holder!!.itemView)
                .load(data)
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
                .into(holder.imageView)
    }
}
