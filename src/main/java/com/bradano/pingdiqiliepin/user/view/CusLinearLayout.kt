package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Plain LinearLayout. Its companion converts dp to pixels, which UserFilterEditActivity uses to
 * size each filter grid to its rows after layout.
 */
class CusLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * dp to pixels with the screen density, rounded to the nearest pixel.
         */
        @JvmStatic
        fun dp2px(dp: Int): Int {
            return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
    }
}
