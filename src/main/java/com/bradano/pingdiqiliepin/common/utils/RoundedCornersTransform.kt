/*
 * Clips a bitmap to a rectangle whose four corners each have their own radius, for use in Glide.
 * transform paints the source through a shader onto a pooled bitmap of the same size.
 * updateDiskCacheKey, equals and hashCode all depend on the same four floats, so transforms with
 * equal radii share cached results and different radii never do.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that rounds each corner by its own radius in pixels (left-top, right-top,
 * right-bottom, left-bottom); 0 keeps a corner square.
 */
class RoundedCornersTransform(
        private val leftTop: Float,
        private val rightTop: Float,
        private val rightBottom: Float,
        private val leftBottom: Float
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The result keeps the source's size and ignores outWidth and outHeight. ARGB_8888 with
        // setHasAlpha(true) keeps an alpha channel, which the cut-off corners need in order to be
        // see-through.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val path = Path()
        // The array holds x and y radius pairs clockwise from the top-left corner. Each corner
        // uses one value for both axes, so its curve is a quarter circle; for example, leftTop 8
        // gives an 8px arc at the top-left.
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
                floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom),
                Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        // 16 bytes hold four 4-byte floats, in the same order that equals compares them.
        messageDigest.update(ByteBuffer.allocate(16)
                .putFloat(leftTop).putFloat(rightTop).putFloat(rightBottom).putFloat(leftBottom).array())
    }

    override fun equals(other: Any?): Boolean =
            other is RoundedCornersTransform && other.leftTop == leftTop && other.rightTop == rightTop &&
                    other.rightBottom == rightBottom && other.leftBottom == leftBottom

    override fun hashCode(): Int =
            ID.hashCode() + 31 * (leftTop.hashCode() + 31 * (rightTop.hashCode() + 31 * (rightBottom.hashCode() + 31 * leftBottom.hashCode())))

    companion object {
        private const val ID = "com.bradano.pingdiqiliepin.common.utils.RoundedCornersTransform"
    }
}
