/*
 * Converts sp and dp values to whole pixels, and tests single chars for falling outside the
 * allowed character ranges.
 */
package com.bradano.pingdiqiliepin.common.view.magictextview.utils

import android.content.Context

object PublicMethod {
    /**
     * 格式化单位
     *
     *
     * 将sp值转换为px值，保证文字大小不变
     *
     */
    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity

        // Adding 0.5 before truncating rounds to the nearest pixel: 14 sp at scale 2.75 gives 38.5
        // + 0.5 = 39 px.
        return (spValue * fontScale + 0.5f).toInt()
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 不属于常规字符范围的视为表情字符
     */
    fun isEmojiCharacter(codePoint: Char): Boolean {
        // Each UTF-16 half of a surrogate pair (0xD800..0xDFFF) falls outside every range, so both
        // halves of an emoji return true.
        return !((codePoint == 0x0.toChar() || codePoint == 0x9.toChar() ||
                codePoint == 0xA.toChar() || codePoint == 0xD.toChar()) ||
                codePoint.code in 0x20..0xD7FF ||
                codePoint.code in 0xE000..0xFFFD ||
                codePoint.code in 0x10000..0x10FFFF)
    }

}
