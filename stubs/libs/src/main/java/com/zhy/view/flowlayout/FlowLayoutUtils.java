// Stand-in for FlowLayoutUtils of the project's extended copy of hongyangAndroid's FlowLayout:
// shares one list of tags between two TagFlowLayout2s, the first keeping the tags that fit on
// its first line, the second showing the rest.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;

public class FlowLayoutUtils {

    /**
     * fl already has its adapter for the whole list. Once it has been laid out on one line, the
     * tags that did not fit go to fl2, drawn like fl's first tag; fl2 is shown only when it has
     * some.
     */
    public static void setAdapter2(final Context context, final ArrayList<String> list,
                                   final TagFlowLayout2 fl, final TagFlowLayout2 fl2) {
        if (list == null) {
            return;
        }
        fl.setSingleLine(true);
        fl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int shown = fl.getFirstLineCount();
                if (shown == 0 || shown >= list.size()) {
                    fl2.setVisibility(View.GONE);
                    return;
                }
                final View sample = fl.getChildAt(0);
                fl2.setAdapter(new TagAdapter2<String>(new ArrayList<>(list.subList(shown, list.size()))) {
                    @Override
                    public View getView(FlowLayout2 parent, int position, String s) {
                        return tagLike(context, sample, s);
                    }
                });
                fl2.setVisibility(View.VISIBLE);
            }
        });
    }

    private static View tagLike(Context context, View sample, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        if (sample instanceof TextView) {
            TextView src = (TextView) sample;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, src.getTextSize());
            tv.setTextColor(src.getTextColors());
            tv.setGravity(src.getGravity());
            tv.setPadding(src.getPaddingLeft(), src.getPaddingTop(), src.getPaddingRight(), src.getPaddingBottom());
            Drawable background = src.getBackground();
            if (background != null && background.getConstantState() != null) {
                tv.setBackground(background.getConstantState().newDrawable().mutate());
            }
            if (src.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) src.getLayoutParams()));
            }
        }
        return tv;
    }
}
