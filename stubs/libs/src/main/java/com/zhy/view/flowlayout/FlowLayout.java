// Stand-in for hongyangAndroid's FlowLayout (com.zhy.view.flowlayout.FlowLayout): a ViewGroup
// that lays its children out left to right and wraps them into lines. The layout attribute
// tag_gravity (left / center / right) aligns each line, as in the library. The numbered
// variants of this project's copy show only their first line (see maxLines).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private static final int LEFT = -1;
    private static final int CENTER = 0;
    private static final int RIGHT = 1;

    private int mGravity = LEFT;
    /** Lines shown; 0 shows all. Children past the last shown line get no space. */
    int maxLines;
    /** Lines the children need at the last layout. */
    int lineCount;
    /** Children on the first line at the last layout. */
    int firstLineCount;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only a tag_gravity written on the view's own XML tag is found here, since the
                // attribute is matched by name; the library reads it through its styleable
                // attributes, so a value from a style also takes effect there.
                if ("tag_gravity".equals(attrs.getAttributeName(i))) {
                    mGravity = attrs.getAttributeIntValue(i, LEFT);
                }
            }
        }
    }

    /** Splits the visible children into lines that fit the given content width. */
    private List<List<View>> splitLines(int available) {
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth() + horizontalMargins(child);
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            line.add(child);
            lineWidth += childWidth;
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int available = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();
        List<List<View>> lines = splitLines(available);
        int width = 0;
        int height = 0;
        for (int l = 0; l < lines.size() && (maxLines == 0 || l < maxLines); l++) {
            width = Math.max(width, lineWidth(lines.get(l)));
            height += lineHeight(lines.get(l));
        }
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<List<View>> lines = splitLines(available);
        lineCount = lines.size();
        firstLineCount = lineCount >= 2 ? lines.get(0).size() : 0;

        int top = getPaddingTop();
        for (int n = 0; n < lines.size(); n++) {
            List<View> line = lines.get(n);
            // Unlike the library, which lays out every line, children past maxLines are laid out
            // as an empty box at the origin, so they stay attached but take no space.
            if (maxLines != 0 && n >= maxLines) {
                for (View child : line) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            int left;
            // Gravity is used as read here; the library also mirrors the alignment and the order
            // of a line's children under a right-to-left locale.
            switch (mGravity) {
                case CENTER:
                    left = getPaddingLeft() + (available - lineWidth(line)) / 2;
                    break;
                case RIGHT:
                    left = getPaddingLeft() + available - lineWidth(line);
                    break;
                default:
                    left = getPaddingLeft();
                    break;
            }
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight(line);
        }
    }

    private static int horizontalMargins(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    private static int lineWidth(List<View> line) {
        int width = 0;
        for (View child : line) {
            width += child.getMeasuredWidth() + horizontalMargins(child);
        }
        return width;
    }

    private static int lineHeight(List<View> line) {
        int height = 0;
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return height;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
