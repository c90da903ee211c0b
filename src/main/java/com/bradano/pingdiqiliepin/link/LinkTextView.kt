/*
 * A TextView that sends touches to the shared span-click movement method only when the press began
 * on an IPressedSpan. Otherwise it gives them to normal TextView handling. On ACTION_DOWN it
 * hit-tests the touch point against the text layout and stores the span it finds. The later events
 * of the same gesture then follow that stored decision.
 */
package com.bradano.pingdiqiliepin.link

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bradano.pingdiqiliepin.common.view.magictextview.link.interfaces.IPressedSpan
import com.bradano.pingdiqiliepin.link.helper.MyLinkMovementMethod

class LinkTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Assigned only on ACTION_DOWN, so move and up events keep the routing chosen at press time;
     * null means the gesture goes to the default handler.
     */
    private var mPressedSpan: IPressedSpan? = null

    init {
        isFocusable = false
        isLongClickable = false
        movementMethod = MyLinkMovementMethod.instance
        // A zero colour means no highlight is drawn over text that is tapped or selected.
        highlightColor = 0
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        val sp = text
        val spanText = Spannable.Factory.getInstance().newSpannable(sp)
        if (event.action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(this, spanText, event)
        }
        return if (mPressedSpan != null) {
            // The cast requires the view's text to be set as a Spannable; the span lookup below
            // uses a Spannable built from the text instead.
            MyLinkMovementMethod.instance.onTouchEvent(this, text as Spannable, event)
        } else {
            super.onTouchEvent(event)
        }
    }

    private fun getPressedSpan(textView: TextView, spanText: Spannable, event: MotionEvent): IPressedSpan? {
        var x = event.x.toInt()
        var y = event.y.toInt()
        // Turns view coordinates into layout coordinates by removing padding and adding scroll,
        // e.g. x=120 with totalPaddingLeft 20 and scrollX 0 gives 100.
        x -= textView.totalPaddingLeft
        y -= textView.totalPaddingTop
        x += textView.scrollX
        y += textView.scrollY
        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        val xF: Float = x.toFloat()
        try {
            var off = layout.getOffsetForHorizontal(line, xF)
            // A touch left or right of the line's drawn text gets offset -1, so it does not match
            // the span of the nearest character on a short line.
            if (xF < layout.getLineLeft(line) || xF > layout.getLineRight(line)) off = -1
            val spans = spanText.getSpans(off, off, IPressedSpan::class.java)
            return if (spans.isNotEmpty()) {
                spans[0]
            } else null
        } catch (ie: IndexOutOfBoundsException) {
            // An out-of-range offset from the layout or the span lookup is logged and treated as
            // no span pressed.
            Log.d(this.toString(), "getPressedSpan", ie)
        }

        return null
    }

}
