/*
 * Draws a filled, anti-aliased triangle of a fixed size in one of four directions. The colour,
 * size and direction come from XML attributes. onMeasure always reports that size, and onDraw
 * builds a closed three-point path that fits inside it.
 */
package com.bradano.pingdiqiliepin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bradano.pingdiqiliepin.R;

public class SanJiaoView extends View {

    private Paint mPaint = new Paint();
    private int color = Color.BLACK;

    /**
     * Sizes are in pixels. The one-argument constructor keeps 50 by 50, black and pointing up.
     */
    private int width = 50;
    private int height = 50;

    private final int TOP = 0;
    private final int BOTTOM = 1;
    private final int RIGHT = 2;
    private final int LEFT = 3;

    //0:△ 1:▽ 2:▷ 3:◁
    private int direction = TOP;

    public SanJiaoView(Context context) {
        super(context);
    }

    public SanJiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SanJiaoView,
                0, 0);

        color = a.getColor(R.styleable.SanJiaoView_sjvColor, color);
        //注意 获取方式是Dimension
        width = (int) a.getDimension(R.styleable.SanJiaoView_sjvWidth, width);
        height = (int) a.getDimension(R.styleable.SanJiaoView_sjvHeight, height);
        direction = a.getInt(R.styleable.SanJiaoView_sjvDirection, direction);
        a.recycle();
    }

    /**
     * 绘制尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the parent measured, so match_parent or wrap_content in the layout
        // has no effect on the size.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        // The integers come from the sjvDirection attribute. Any value outside 0 to 3 leaves the
        // path empty and nothing is drawn.
        switch (direction) {
            case TOP: {
                path.moveTo(0, height);//此点为多边形的起点
                path.lineTo(width, height);
                // Integer halving: with a width of 51 the apex sits at x = 25.
                path.lineTo(width / 2, 0);
                break;
            }
            case BOTTOM: {
                path.moveTo(0, 0);
                // With 50 by 50 the points are (0,0), (25,50) and (50,0).
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                break;
            }
            case LEFT: {
                // The point is at the left-edge middle and the base runs along the right edge, so
                // the triangle points left.
                path.moveTo(0, height / 2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            }
            case RIGHT: {
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height / 2);
                break;
            }
            default:
                break;
        }
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, mPaint);
    }
}
