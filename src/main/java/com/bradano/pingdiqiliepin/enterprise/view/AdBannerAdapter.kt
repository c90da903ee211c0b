/*
 * Banner adapter over a list of image URL strings; each page loads its URL with Glide into the
 * holder's image view.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * BountyUserJobDetailsActivity的轮播图adapter
 */
class AdBannerAdapter(
	list: ArrayList<String>
) : BannerImageAdapter<String>(
	list
) {
	/**
	 * ic_load is drawn as a thumbnail until the URL loads, and RoundedCorners(1) rounds the
	 * corners with a one-pixel radius. A null holder throws.
	 */
	override fun onBindView(
		holder: BannerImageHolder?,
		data: String?,
		position: Int,
		size: Int
	) {
		//图片加载自己实现
		Glide.with(holder!!.itemView)
			.load(data)
			.thumbnail(
				Glide.with(holder.itemView)
					.load(R.mipmap.ic_load)
			)
			.apply(RequestOptions.bitmapTransform(RoundedCorners(1)))// 设置圆角
			.into(holder.imageView)
	}
}
