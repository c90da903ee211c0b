/*
 * Draws grid dividers for a RecyclerView that uses a GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves dividerSize below every item and splits the
 * horizontal gap between neighbouring columns. onDraw paints a line under each visible child and
 * another along its right edge, into that reserved space. The span count is read from the layout
 * manager on every call.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 使用主要注意两点：
 * 1、不需要在设置Adapter中的布局的margin（间隔线的大小）可以根据需求灵活设置。
 * 2、通过设置背景的颜色确定间隔线的颜色。
 */
public class NormalVerGLRVDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerSize;//间隔线大小

    /**
     * 构造器
     *
     * @param context
     * @param dividerSize
     * @param dividerResource
     */
    public NormalVerGLRVDecoration(Context context, int dividerSize, int dividerResource) {
        this.dividerSize = dividerSize;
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
    public NormalVerGLRVDecoration(int dividerSize, Drawable drawable) {
        this.dividerSize = dividerSize;
        divider = drawable;
    }

    /**
     * 绘制间隔线
     *
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * 水平间隔线
     *
     * @param c
     * @param parent
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            //获取view对应的LayoutParams
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Widening the bottom line by dividerSize on both sides carries it into the column
            // gaps beside the item.
            int left = child.getLeft() - params.leftMargin - dividerSize;//需要向左偏移dividerSize
            int right = child.getRight() + params.rightMargin + dividerSize;//需要向右偏移dividerSize
            int top = child.getBottom() + params.bottomMargin;//只需要显示底下一条间隔线
            int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

    /**
     * 垂直间隔线
     *
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;//不需要额外向上偏移
            // Extending the bottom by dividerSize carries the vertical line through the horizontal
            // gap below, which fills the corner where the lines cross.
            int bottom = child.getBottom() + params.bottomMargin + dividerSize;//需要向下偏移dividerSize
            int left = child.getRight() + params.rightMargin;//从item右边缘开始
            int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 设置item偏移量
     *
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemCount = parent.getAdapter().getItemCount();
        int gridRow = itemCount / getSpanCount(parent);
        // Columns come from the adapter position alone, so the split matches the layout only when
        // every item occupies one span.
        int position = parent.getChildAdapterPosition(view) + 1;//注意这里从1开始

        int left, right;

        // Each item's left plus right offsets add up to dividerSize*(spanCount-1)/spanCount, and
        // each gap between columns gets exactly dividerSize from its two sides. With spanCount 3
        // and dividerSize 30, columns 1, 2 and 3 get (left, right) of (0, 20), (10, 10) and (20,
        // 0), so both gaps are 20+10 = 30.
        if ((position - 1) % getSpanCount(parent) == 0) {//第0列
            left = 0;//第0列左侧不需要减小间隔线大小
            // The cast truncates. With dividerSize 10 and spanCount 3, 6.67 becomes 6 and the
            // middle column's sides become 3, so the gaps come out at 9.
            right = (int) (dividerSize * ((double) (getSpanCount(parent) - 1) / (double) getSpanCount(parent)));//第0列右侧需要减小间隔线
        } else if ((position % getSpanCount(parent)) == 0) {
            right = 0;//最后一列右侧不需要减小间隔线大小
            left = (int) (dividerSize * ((double) (getSpanCount(parent) - 1) / (double) getSpanCount(parent)));//最后一列左侧需要减小间隔线
        } else {
            // Here column is the 1-based column number, between 2 and spanCount-1.
            int column = position % getSpanCount(parent);
            right = (int) (dividerSize * ((double) (getSpanCount(parent) - column) / (double) getSpanCount(parent)));
            left = (int) (dividerSize * ((double) (column - 1) / (double) getSpanCount(parent)));
            //中间列left逐渐增大，right逐渐减小
        }
        // Every item, including those in the last row, gets dividerSize of bottom space.
        outRect.set(left, 0, right, dividerSize);

    }

    /**
     * Reads the span count from either grid layout manager and returns -1 for any other manager.
     * With -1, every item falls into the first-column branch of getItemOffsets.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

}
