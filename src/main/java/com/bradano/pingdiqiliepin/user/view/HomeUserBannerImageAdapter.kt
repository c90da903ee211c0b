/*
 * Banner adapter that loads each image URL into its holder's image view with rounded corners,
 * showing the ic_load drawable as a thumbnail until the full image arrives.
 */
package com.bradano.pingdiqiliepin.user.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

        class HomeUserBannerImageAdapter(data: ArrayList<String>?) :
        BannerImageAdapter<String>(data) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: String,
                position: Int,
                size: Int
            ) {
                // RoundedCorners(30) uses a 30-pixel radius; bitmapTransform makes this the
                // image's only transformation.
                Glide.with(holder.itemView)
                    .load(data)
                    .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                    .into((holder.imageView))
            }
        }
