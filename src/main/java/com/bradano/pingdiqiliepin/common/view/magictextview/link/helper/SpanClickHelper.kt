/*
 * Tracks one pressed span across a touch gesture, keeping it in pressedSpan between events.
 * ACTION_DOWN hit-tests for a span and selects its text range. MOVE off the span and CANCEL
 * release it, and UP releases it, then clicks it. release clears the pressed state and the
 * selection, then redraws.
 */
package com.bradano.pingdiqiliepin.common.view.magictextview.link.helper

import android.text.Selection
import android.text.Spannable
import android.view.MotionEvent
import android.widget.TextView

import com.bradano.pingdiqiliepin.common.view.magictextview.link.interfaces.IPressedSpan

/**
 * Touch handling of IPressedSpan links: the span under the finger on ACTION_DOWN is pressed, a
 * move off it releases it, and lifting the finger on it clicks it. Touches that start outside
 * every span are not consumed.
 */
class SpanClickHelper {
    private var pressedSpan: IPressedSpan? = null

    fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = spanAt(widget, buffer, event)
                val span = pressedSpan ?: return false
                span.setPressed(true)
                Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
                widget.invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val span = pressedSpan ?: return false
                // Moving off the span releases it and nulls pressedSpan, so a later UP returns
                // false without clicking; the move itself still returns true.
                if (spanAt(widget, buffer, event) !== span) {
                    release(widget, buffer)
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan ?: return false
                // release runs first, so pressedSpan is already null and the selection removed
                // when the click handler runs.
                release(widget, buffer)
                span.onClick(widget)
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                if (pressedSpan == null) return false
                release(widget, buffer)
                return true
            }
        }
        return false
    }

    private fun release(widget: TextView, buffer: Spannable) {
        pressedSpan?.setPressed(false)
        pressedSpan = null
        Selection.removeSelection(buffer)
        widget.invalidate()
    }

    private fun spanAt(widget: TextView, buffer: Spannable, event: MotionEvent): IPressedSpan? {
        val layout = widget.layout ?: return null
        // Converts view coordinates to layout coordinates by removing the total padding, which
        // includes compound drawables, and adding the scroll offset.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        // getOffsetForHorizontal snaps to the nearest character, so without this bound a touch in
        // the empty space after a short line would hit its last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        // Where spans overlap at this offset, only the first one returned is used.
        return buffer.getSpans(off, off, IPressedSpan::class.java).firstOrNull()
    }
}
