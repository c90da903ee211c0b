package com.bradano.pingdiqiliepin.common.view.magictextview.link.interfaces

import android.view.View

/**
 * A span of a LinkTextView that reacts to touch: it is drawn pressed while the finger is on it and
 * gets onClick when the finger is lifted there.
 */
interface IPressedSpan {
    fun setPressed(isSelected: Boolean)

    fun onClick(widget: View)
}
