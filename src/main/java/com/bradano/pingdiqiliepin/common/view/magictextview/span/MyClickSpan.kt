/*
 * Clickable text span that passes taps to an optional listener and draws with a transparent
 * background and no underline; with a null listener a tap does nothing.
 */
package com.bradano.pingdiqiliepin.common.view.magictextview.span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

class MyClickSpan(private val context: Context, private val clickListener: OnAllSpanClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener?.onClick(widget)
    }

    interface OnAllSpanClickListener {
        fun onClick(widget: View)
    }

    /**
     * Does not call super, so ClickableSpan's link colouring is skipped and the text keeps the
     * paint's current colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = ContextCompat.getColor(context, android.R.color.transparent)
        ds.isUnderlineText = false
    }
}
