package com.bradano.pingdiqiliepin.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

/**
 * Renders views to bitmaps for the share posters.
 */
object ImageUtils {
    /**
     * The view drawn on a white bitmap of its size. A view not laid out yet (width 0) is first
     * measured at its natural size and laid out.
     */
    @JvmStatic
    fun createBitmapFromView(view: View): Bitmap {
        if (view.width <= 0 || view.height <= 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
