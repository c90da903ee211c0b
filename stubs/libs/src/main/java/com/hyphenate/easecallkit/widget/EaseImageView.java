// Stand-in for Easemob EaseCallKit's com.hyphenate.easecallkit.widget.EaseImageView (an avatar
// image view); shown as a plain ImageView.
package com.hyphenate.easecallkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
