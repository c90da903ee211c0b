package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.EditText
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image getter for Html.fromHtml: each <img> gets an empty placeholder at once, filled when Glide
 * has loaded the picture (scaled down to the text view's width), and the text view is then laid
 * out again.
 */
class URLImageParser(private val textView: TextView, private val context: Context?) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = UrlDrawable()
        val ctx = context ?: return holder
        Glide.with(ctx).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val drawable = BitmapDrawable(ctx.resources, resource)
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                var width = resource.width
                var height = resource.height
                if (maxWidth in 1 until width) {
                    height = height * maxWidth / width
                    width = maxWidth
                }
                drawable.setBounds(0, 0, width, height)
                holder.drawable = drawable
                holder.setBounds(0, 0, width, height)
                refresh()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }

    /** Re-sets the text so the spans are measured with the loaded size; an edit keeps its cursor. */
    private fun refresh() {
        val selection = if (textView is EditText) textView.selectionStart else -1
        textView.text = textView.text
        if (textView is EditText && selection >= 0 && selection <= textView.text.length) {
            textView.setSelection(selection)
        }
    }

    @Suppress("DEPRECATION")
    private class UrlDrawable : BitmapDrawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }
}
