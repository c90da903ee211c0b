package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Search-result text: keeps a keyword visible in a one-line view and colours it.
 */
public class EaseEditTextUtils {
    private static final String ELLIPSIS = "...";
    private static final int KEYWORD_COLOR = Color.parseColor("#4169E1");

    /**
     * When the keyword would fall past the view's width, the text before it is cut and replaced by
     * "...", so the keyword is in view. Without a width, keyword or match the text is returned
     * as is.
     */
    public static String ellipsizeString(TextView textView, String content, String keyword, int width) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyword) || width <= 0) {
            return content;
        }
        int index = content.indexOf(keyword);
        if (index < 0) {
            return content;
        }
        TextPaint paint = textView.getPaint();
        int end = index + keyword.length();
        if (paint.measureText(content, 0, end) <= width) {
            return content;
        }
        int start = index;
        // Take back characters before the keyword while they still fit with the ellipsis.
        while (start > 0 && paint.measureText(ELLIPSIS + content.substring(start - 1, end)) <= width) {
            start--;
        }
        return ELLIPSIS + content.substring(start);
    }

    /** The text with every occurrence of the keyword coloured; null when it does not occur. */
    public static SpannableStringBuilder highLightKeyword(Context context, String content, String keyword) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyword) || !content.contains(keyword)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int index = content.indexOf(keyword);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(keyword, index + keyword.length());
        }
        return builder;
    }
}
