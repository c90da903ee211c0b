/*
 * Draws a divider drawable between the items of a RecyclerView that uses a LinearLayoutManager:
 * below each item in vertical lists, and to the right of each item in horizontal ones.
 * getItemOffsets reserves dividerSize pixels after every item except the last. onDraw then paints
 * the drawable into that gap, with bounds taken from each visible child. Other layout managers get
 * neither space nor lines.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe : RecyclerView线性布局公用间隔线
 */
public class NormalLLRVDecoration extends RecyclerView.ItemDecoration {
    /**
     * The one drawable is reused for every line by resetting its bounds before each draw.
     */
    private Drawable divider;
    /**
     * Thickness in pixels, used both for the reserved gap and for the drawn bounds.
     */
    private int dividerSize;//间隔线大小

    /**
     * 构造器
     *
     * @param context
     * @param dividerSize
     * @param dividerResource
     */
    public NormalLLRVDecoration(Context context, int dividerSize, int dividerResource) {
        this.dividerSize = dividerSize;
        // The theme-aware getDrawable overload exists only from API 21, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT < 21) {
            divider = context.getResources().getDrawable(dividerResource);
        } else {
            divider = context.getResources().getDrawable(dividerResource, context.getTheme());
        }
    }

    /**
     * 构造器
     *
     * @param dividerSize
     * @param drawable
     */
    public NormalLLRVDecoration(int dividerSize, Drawable drawable) {
        this.dividerSize = dividerSize;
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        /** 纵向滑动 */
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawHorizontalLine(c, parent, state);
            } else {
                drawVerticalLine(c, parent, state);
            }
        }

    }

    /**
     * 横向滑动填充间隔线
     *
     * @param canvas
     * @param parent
     * @param state
     */
    private void drawVerticalLine(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Each vertical line spans the parent's height inside its padding. For a child whose right
        // edge is 200, with rightMargin 4 and dividerSize 2, the line covers x from 204 to 206.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * 纵向滑动填充间隔线
     *
     * @param canvas
     * @param parent
     * @param state
     */
    private void drawHorizontalLine(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Each horizontal line spans the parent's width inside its padding and starts just below
        // the child's bottom margin.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /** 最后一个不填充 */
        int size = parent.getAdapter().getItemCount();
        // The adapter position is shifted to be 1-based so it can be compared with the item count.
        // With 5 items, the last sits at position 4, becomes 5, and gets no offset. onDraw still
        // draws after every visible child.
        int position = parent.getChildAdapterPosition(view) + 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (position == size) {
            return;
        }
        /** 纵向滑动 */
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, dividerSize);
            } else {
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }

}
