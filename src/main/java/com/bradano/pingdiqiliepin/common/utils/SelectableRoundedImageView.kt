/*
 * Draws an image view's content clipped to a rounded rectangle whose four corners all have a 4dp
 * radius, converted to pixels once at construction.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose picture is clipped to a rectangle with 4dp rounded corners.
 */
class SelectableRoundedImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * The eight values are the x and y radius of each corner; at density 3.0 each one is 12px.
     */
    private val radii = FloatArray(8) { 4f * context.resources.displayMetrics.density }
    private val path = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Saving and restoring keeps the clip from affecting anything drawn on this canvas after
        // super.onDraw.
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
