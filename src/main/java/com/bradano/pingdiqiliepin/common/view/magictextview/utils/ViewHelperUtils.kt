/*
 * Swaps a view's background while keeping its padding.
 */
package com.bradano.pingdiqiliepin.common.view.magictextview.utils

import android.graphics.drawable.Drawable
import android.view.View

object ViewHelperUtils {
    /**
     * Compat
     *
     * @param view
     * @param drawable
     */
    @JvmStatic
    fun setBackgroundKeepingPadding(view: View, drawable: Drawable?) {
        // Padding is saved first because assigning a background can replace it with the drawable's
        // own padding; a null drawable removes the background.
        val paddings = intArrayOf(view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom)
        view.background = drawable
        view.setPadding(paddings[0], paddings[1], paddings[2], paddings[3])
    }
}
