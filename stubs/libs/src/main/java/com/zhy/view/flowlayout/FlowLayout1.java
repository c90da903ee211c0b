// Stand-in for FlowLayout1 of the project's extended copy of hongyangAndroid's FlowLayout: a flow
// layout that shows only its first line and records how many lines its children need (line) and
// how many of them fit on the first line when they need more (changeItemX, 0 otherwise).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout1 extends FlowLayout {

    public FlowLayout1(Context context) {
        this(context, null);
    }

    public FlowLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxLines = 1;
    }

    public int getLine() {
        return lineCount;
    }

    public void setLine(int line) {
        this.lineCount = line;
    }

    public int getChangeItemX() {
        return firstLineCount;
    }

    public void setChangeItemX(int changeItemX) {
        this.firstLineCount = changeItemX;
    }
}
