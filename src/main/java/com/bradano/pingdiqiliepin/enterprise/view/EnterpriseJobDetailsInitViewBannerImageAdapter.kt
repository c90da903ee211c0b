/*
 * Banner adapter over nullable image URL strings. It loads each page with Glide and shows ic_load
 * as a thumbnail until the URL resolves.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.util.ArrayList

class EnterpriseJobDetailsInitViewBannerImageAdapter(mDatas: List<String?>)
    :BannerImageAdapter<String?>(mDatas){

    /**
     * RoundedCorners(1) rounds the corners by one pixel. A null data string is passed to Glide as
     * it is, and a null holder throws NullPointerException.
     */
    override fun onBindView(
        holder: BannerImageHolder?,
        data: String?,
        position: Int,
        size: Int
    ) {
        // 图片载入
        Glide.with(holder!!.itemView)
            .load(data)
            .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
            .into(holder.imageView)
    }
}
