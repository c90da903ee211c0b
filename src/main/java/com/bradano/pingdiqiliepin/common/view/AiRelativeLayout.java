package com.bradano.pingdiqiliepin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of the rich-text WebView in a list row (id ai_layout). The adapters keep it hidden
 * and show it once the page has finished loading, so rows never show a half-rendered page.
 */
public class AiRelativeLayout extends RelativeLayout {

    public AiRelativeLayout(Context context) {
        super(context);
    }

    public AiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AiRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
