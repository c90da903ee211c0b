// Stand-in for TagFlowLayout1 of the project's extended copy of hongyangAndroid's FlowLayout: a
// FlowLayout1 (first line only, with line / changeItemX) filled from a TagAdapter1.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout1 extends FlowLayout1 {
    private TagAdapter1 mTagAdapter;

    public TagFlowLayout1(Context context) {
        this(context, null);
    }

    public TagFlowLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter1 adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(TagFlowLayout2.withMargins(adapter.getView(this, i, adapter.getItem(i))));
        }
    }

    public TagAdapter1 getAdapter() {
        return mTagAdapter;
    }
}
