// Stand-in for TagFlowLayout2 of the project's extended copy of hongyangAndroid's FlowLayout: a
// FlowLayout2 filled from a TagAdapter2.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout2 extends FlowLayout2 {
    private TagAdapter2 mTagAdapter;

    public TagFlowLayout2(Context context) {
        this(context, null);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter2 adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tag views are added straight to the layout with no checkable wrapper or click
            // handling, so this stub keeps no selection state, unlike hongyangAndroid's
            // TagFlowLayout, which wraps each tag in a TagView.
            addView(withMargins(adapter.getView(this, i, adapter.getItem(i))));
        }
    }

    public TagAdapter2 getAdapter() {
        return mTagAdapter;
    }

    /** A tag built without layout params gets the library's default 5dp margins. */
    static View withMargins(View tagView) {
        if (tagView.getLayoutParams() == null) {
            MarginLayoutParams lp = new MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    tagView.getResources().getDisplayMetrics());
            lp.setMargins(margin, margin, margin, margin);
            tagView.setLayoutParams(lp);
        }
        return tagView;
    }
}
