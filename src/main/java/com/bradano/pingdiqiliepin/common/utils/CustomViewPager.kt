/*
 * A ViewPager whose swiping can be turned off. When canScroll is false, onTouchEvent and
 * onInterceptTouchEvent return false, so the pager neither drags pages nor takes touch streams
 * from its children.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    private var canScroll = true


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setCanScroll(enabled: Boolean) {
        this.canScroll = enabled
    }



    /**
     * Returning false blocks only swipes; setCurrentItem can still change pages from code.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (canScroll) super.onTouchEvent(ev) else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (canScroll) super.onInterceptTouchEvent(event) else false
    }


    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return if (canScroll) {
            super.dispatchTouchEvent(event)
        } else {
            super.dispatchTouchEvent(event)
        }
    }

}
