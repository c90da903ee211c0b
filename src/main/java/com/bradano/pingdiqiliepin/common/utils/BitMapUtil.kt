package com.bradano.pingdiqiliepin.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream

/**
 * Bitmap shrinking for share thumbnails.
 */
object BitMapUtil {
    private const val MAX_BYTES = 32 * 1024

    /**
     * The image re-encoded as JPEG with falling quality until it is under 32 KB (the share
     * thumbnail limit), or at the lowest quality tried.
     */
    @JvmStatic
    fun ImageCompress(image: Bitmap): Bitmap {
        val out = ByteArrayOutputStream()
        var quality = 100
        image.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset()
            quality -= 10
            image.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
