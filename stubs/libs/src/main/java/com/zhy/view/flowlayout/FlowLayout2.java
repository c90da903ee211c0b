// Stand-in for FlowLayout2 of the project's extended copy of hongyangAndroid's FlowLayout: a flow
// layout that FlowLayoutUtils.setAdapter2 can hold to its first line, handing the tags that do
// not fit to a companion layout.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout2 extends FlowLayout {

    public FlowLayout2(Context context) {
        this(context, null);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void setSingleLine(boolean singleLine) {
        maxLines = singleLine ? 1 : 0;
        requestLayout();
    }

    /** Children on the first line when they need more than one line, 0 otherwise. */
    int getFirstLineCount() {
        return firstLineCount;
    }
}
