/*
 * Pins a copy of the last tagged descendant that has scrolled past a line stickTop pixels below
 * the visible top. onLayout rebuilds the list of tagged views, and onScrollChanged and setStickTop
 * pick the current one. dispatchDraw paints that view again at the pinned line, over the normal
 * content. dispatchTouchEvent shifts touches that start on the pinned copy to the view's real
 * position.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.core.widget.NestedScrollView

/**
 * Scroll view whose descendants tagged "sticky" (android:tag containing "sticky") stay pinned
 * stickTop pixels below its top once scrolled past it; the pinned copy also takes the touches.
 */
class StickyScrollViewList @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var stickTop = 0
    private val stickyViews = ArrayList<View>()
    private var currentSticky: View? = null
    private var redirecting = false

    /** Distance in pixels from the top of this view where sticky views are pinned. */
    fun setStickTop(top: Int) {
        stickTop = top
        updateSticky()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        stickyViews.clear()
        if (childCount > 0) collect(getChildAt(0))
        updateSticky()
    }

    private fun collect(view: View) {
        val tag = view.tag
        // A tagged view's own subtree is not searched, so tagged views nested inside it are never
        // pinned.
        if (tag is String && tag.contains(STICKY_TAG)) {
            stickyViews.add(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateSticky()
    }

    private fun updateSticky() {
        var found: View? = null
        for (v in stickyViews) {
            // Among visible tagged views whose top has passed the pin line, this picks the one
            // lowest in the content. For example, with tops at 100 and 400, scrollY 450 and
            // stickTop 0, both qualify and 400 wins.
            if (v.visibility == View.VISIBLE && topInContent(v) < scrollY + stickTop &&
                    (found == null || topInContent(v) > topInContent(found))) {
                found = v
            }
        }
        currentSticky = found
        invalidate()
    }

    private fun topInContent(view: View): Int {
        var top = view.top
        var parent: ViewParent? = view.parent
        // Adds up offsets until this scroll view is reached, giving a position in the scrolled
        // content rather than on screen.
        while (parent is View && parent !== this) {
            top += parent.top
            parent = (parent as View).parent
        }
        return top
    }

    private fun leftInContent(view: View): Int {
        var left = view.left
        var parent: ViewParent? = view.parent
        while (parent is View && parent !== this) {
            left += parent.left
            parent = (parent as View).parent
        }
        return left
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val v = currentSticky ?: return
        val save = canvas.save()
        // The canvas is in content coordinates, so drawing at scrollY + stickTop puts the copy
        // stickTop pixels below the visible top.
        canvas.translate(leftInContent(v).toFloat(), (scrollY + stickTop).toFloat())
        canvas.clipRect(0, 0, v.width, v.height)
        v.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val v = currentSticky
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // The choice is made only on ACTION_DOWN and holds for the whole gesture until UP or
            // CANCEL. ev.y is relative to the view's visible top, so it is compared with stickTop
            // directly.
            redirecting = v != null && ev.y >= stickTop && ev.y < stickTop + v.height
        }
        if (redirecting && v != null) {
            // Move the touch from the pinned copy to where the view really is.
            val dy = (topInContent(v) - scrollY - stickTop).toFloat()
            ev.offsetLocation(0f, dy)
            val handled = super.dispatchTouchEvent(ev)
            ev.offsetLocation(0f, -dy)
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) redirecting = false
            return handled
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val STICKY_TAG = "sticky"
    }
}
