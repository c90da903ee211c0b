/*
 * Draws text with an outline by calling TextView's own drawing twice in onDraw. The first pass
 * uses the outer colour, a 10-pixel FILL_AND_STROKE width and fake bold. The second pass uses the
 * inner colour with no stroke, so the fill lies on top of the outline. Both passes share the
 * view's TextPaint, so the order of the paint changes and the two super.onDraw calls matters.
 */
package com.bradano.pingdiqiliepin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bradano.pingdiqiliepin.R;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {

    /**
     * Colour of the second, front text pass.
     */
    int mInnerColor;

    /**
     * Colour of the first, wider outline pass.
     */
    int mOuterColor;

    // main paint,
    TextPaint m_TextPaint = getPaint();

    /**
     * Whether to draw the outline.
     */
    private boolean m_bDrawSideLine = true;

    @Override
    protected void onDraw(Canvas canvas) {
        // When false, only the final super.onDraw runs, using whatever state the paint was last
        // left in.
        if (m_bDrawSideLine) {
            // 先设置画笔的尺寸，再设置field的值为字体颜色
            // 通过setStyle设置字体形状，画笔宽度，以及margin后，通过 setTextColor设置。
            // 设置Canvas颜色，需要用反射机制，才可达到效果
            setTextColorUseReflection(mOuterColor);
            m_TextPaint.setStrokeWidth(10);  //描边宽度
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);  //描边种类
            m_TextPaint.setFakeBoldText(true); //外层text采用粗体
            m_TextPaint.setShadowLayer(5, 0, 0, Color.TRANSPARENT);//字体的阴影效果，可以忽略
            super.onDraw(canvas);

            // 两者关键的区别在这！！！！！
            setTextColorUseReflection(mInnerColor); //内层text的颜色
            // The style stays FILL_AND_STROKE, but with a width of 0 the stroke adds no thickness,
            // so the inner text has its normal glyph size.
            m_TextPaint.setStrokeWidth(0);
            m_TextPaint.setFakeBoldText(false);
            m_TextPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
        super.onDraw(canvas);
    }

    /**
     * 画笔颜色的设置
     *
     * @param textColor 画笔颜色
     */
    private void setTextColorUseReflection(int textColor) {
        Field textColorField;
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, textColor);
            // Any failure in the reflection is only logged. The paint colour below is still set.
            textColorField.setAccessible(false);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        m_TextPaint.setColor(textColor);
    }

    /**
     * The outer colour comes first in the arguments, before the inner colour.
     */
    public StrokeTextView(Context context, int outerColor, int innerColor) {
        super(context);
        mInnerColor = innerColor;
        mOuterColor = outerColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView);
        // Without attributes the inner colour defaults to white and the outer colour to the accent colour.
        mInnerColor = a.getColor(R.styleable.StrokeTextView_text_inside_color, Color.WHITE);
        mOuterColor = a.getColor(R.styleable.StrokeTextView_text_outside_color,
                getResources().getColor(R.color.colorAccent));
        a.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int outerColor, int innerColor) {
        super(context, attrs, defStyle);
        mInnerColor = innerColor;
        mOuterColor = outerColor;

    }
}
