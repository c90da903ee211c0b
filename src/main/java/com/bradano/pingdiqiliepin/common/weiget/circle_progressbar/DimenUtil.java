package com.bradano.pingdiqiliepin.common.weiget.circle_progressbar;

import android.content.Context;

/**
 * dp and sp to pixel conversion, rounded to the nearest pixel.
 */
public class DimenUtil {
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
