package com.bradano.pingdiqiliepin.common.utils

import android.view.ViewGroup
import android.widget.ImageView

import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner adapter whose pages are full-size ImageViews showing the whole picture (fit center, for
 * the job-fair posters); subclasses load data into holder.imageView in onBindView.
 */
abstract class BannerImageAdapter2<T>(datas: List<T>?) : BannerAdapter<T, BannerImageHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
        val imageView = ImageView(parent.context)
        // ViewPager2 requires pages that match the parent.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return BannerImageHolder(imageView)
    }
}
