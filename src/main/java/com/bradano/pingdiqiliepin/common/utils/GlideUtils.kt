package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bradano.pingdiqiliepin.R

/**
 *
 * 描述：Glide的加载工具类
 */

object GlideUtils {
    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     */
    fun loadImageView(mContext: Context, path: String, mImageView: ImageView) {
        // Any exception while building or starting the request is dropped, so a call with a
        // destroyed Activity does nothing instead of crashing.
        try {
            val options = RequestOptions()
            // Each builder call changes this same RequestOptions instance, so the returned value
            // can be ignored.
            options.placeholder(R.mipmap.ic_app_logo)
                .error(R.mipmap.ic_app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // Glide.with ties the request to the lifecycle of the given context when it is an
            // Activity or Fragment, and stops loading when that ends.
            Glide.with(mContext).load(path)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {

        }

    }
    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     */
    fun loadImageView(mContext: Context, path: String, mImageView: ImageView,resource:Int) {
        try {
            val options = RequestOptions()
            // The same resource id serves as both the loading image and the failure image.
            options.placeholder(resource)
                .error(resource)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(mContext).load(path)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {

        }

    }
    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     */
    fun loadImageViewQr(mContext: Context, path: String, mImageView: ImageView) {
        try {
            val options = RequestOptions()
            // Unlike the other loaders, this one shows different images while loading and on
            // failure.
            options.placeholder(R.mipmap.ic_def2)
                .error(R.mipmap.ic_check_2_3)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(mContext).load(path)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {

        }

    }
    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     */
    fun loadImageViewLogo(mContext: Context, path: String, mImageView: ImageView) {
        try {
            val options = RequestOptions()
            options.placeholder(R.mipmap.ic_app_logo)
                .error(R.mipmap.ic_app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(mContext).load(path)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {

        }

    }
    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     */
    fun loadImageViewDefault(mContext: Context, path: String, mImageView: ImageView) {
        try {
            val options = RequestOptions()
            options.placeholder(R.mipmap.ic_app_logo)
                .error(R.mipmap.ic_app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(mContext).load(path)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {

        }

    }

    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     */
    fun loadGifImageView(mContext: Context, path: String, mImageView: ImageView) {
        try {
            val options = RequestOptions()
            options.placeholder(R.mipmap.ic_tr_icon)
                .error(R.mipmap.ic_tr_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // asGif() must come before load(); a path that does not decode as a GIF ends in the
            // error image. The no-transition setting only turns off the fade-in, not GIF playback.
            Glide.with(mContext).asGif().load(path)
                    .apply(options)
                    .transition(GenericTransitionOptions.withNoTransition())
                    .into(mImageView)
        } catch (e: Exception) {
        }
    }
    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     */
    fun loadImageView2(mContext: Context, path: String, mImageView: ImageView) {
        try {
            val options = RequestOptions()
            // With no placeholder or error image set, the view is cleared while loading and stays
            // empty if the load fails.
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(mContext).load(path)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {
        }
    }

    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param path          路径
     * @param mImageView    ImageView视图
     * @param cacheEnabled  缓存
     */
    fun loadImageView(mContext: Context, path: String, mImageView: ImageView, cacheEnabled: Boolean) {
        try {
            val options = RequestOptions()
            if (cacheEnabled) {
                options.placeholder(R.mipmap.ic_tr_icon)
                        .error(R.mipmap.ic_tr_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
            } else {
                // The later diskCacheStrategy(NONE) replaces the earlier ALL. Together with
                // skipMemoryCache, the image is fetched again from the path on every call.
                options.placeholder(R.mipmap.ic_tr_icon)
                        .error(R.mipmap.ic_tr_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            Glide.with(mContext).load(path)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {
        }
    }
    /**
     * 加载图片
     *
     * @param mContext      上下文
     * @param resource      资源文件
     * @param mImageView    ImageView视图
     */
    fun loadImageView(mContext: Context, resource: Int, mImageView: ImageView) {
        try {
            val options = RequestOptions()
            options
                .placeholder(R.mipmap.ic_tr_icon)
                .error(R.mipmap.ic_tr_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // Loads a local resource id rather than a path, so the path-based overloads are not
            // used here.
            Glide.with(mContext).load(resource)
                .apply(options)
                .dontAnimate()
                .into(mImageView)
        } catch (e: Exception) {
        }
    }
}
