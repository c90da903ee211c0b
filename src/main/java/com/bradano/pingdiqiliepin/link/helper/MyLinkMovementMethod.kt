/*
 * A LinkMovementMethod that hands every touch event to one SpanClickHelper. A single instance is
 * created lazily and reused by every LinkTextView.
 */
package com.bradano.pingdiqiliepin.link.helper

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import com.bradano.pingdiqiliepin.common.view.magictextview.link.helper.SpanClickHelper

class MyLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return sHelper.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private var sInstance: MyLinkMovementMethod? = null
        /**
         * One helper serves every MyLinkMovementMethod, so any state it keeps during a gesture is
         * shared by all widgets that use it.
         */
        private val sHelper = SpanClickHelper()

        val instance: MyLinkMovementMethod
            get() {
                // Created on first access and returned unchanged on every later access.
                if (sInstance == null) {
                    sInstance = MyLinkMovementMethod()
                }
                return sInstance ?: throw NullPointerException("null cannot be cast to non-null type com.bradano.pingdiqiliepin.link.helper.MyLinkMovementMethod")
            }
    }
}
