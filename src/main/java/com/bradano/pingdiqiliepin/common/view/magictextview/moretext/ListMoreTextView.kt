/*
 * Shortens the text after measuring. onMeasure checks the laid-out line count and, above
 * MAX_LINES, replaces the text with a cut copy plus a coloured suffix, then measures again.
 * fullText keeps the caller's text, and shortening marks the internal setText call so that call
 * does not overwrite fullText.
 */
package com.bradano.pingdiqiliepin.common.view.magictextview.moretext

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Text of a list row (post, comment) cut to its first MAX_LINES lines; longer text ends in
 * "...全文" and the whole text is on the detail screen the row opens.
 */
class ListMoreTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var fullText: CharSequence? = null
    private var shortening = false
    private var shortened = false

    init {
        // The super constructor has already set the XML text, before fullText existed.
        fullText = text
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!shortening) {
            fullText = text
            shortened = false
        }
        super.setText(text, type)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val full = fullText ?: return
        val layout = layout ?: return
        // shortened stops the cut from being computed again on later measures, until a setText
        // with new text resets it.
        if (shortening || shortened || layout.lineCount <= MAX_LINES) return
        // Takes the end offset of the fourth line and steps back five characters to make room for
        // the ellipsis and suffix; for example, a line end of 80 gives a cut of 75.
        var cut = layout.getLineEnd(MAX_LINES - 1) - MORE.length - ELLIPSIS.length
        cut = cut.coerceIn(0, full.length)
        // Trailing whitespace, including a newline that ends the line, is dropped so the ellipsis
        // follows visible text.
        while (cut > 0 && Character.isWhitespace(full[cut - 1])) cut--
        val more = SpannableString(MORE)
        more.setSpan(ForegroundColorSpan(MORE_COLOR), 0, MORE.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val shortText = SpannableStringBuilder(full.subSequence(0, cut)).append(ELLIPSIS).append(more)
        shortening = true
        try {
            super.setText(shortText, BufferType.SPANNABLE)
            shortened = true
        } finally {
            shortening = false
        }
        // Measured again so the view's height matches the shortened text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val MAX_LINES = 4
        private const val ELLIPSIS = "..."
        private const val MORE = "全文"
        private val MORE_COLOR = Color.parseColor("#3F7BFF")
    }
}
