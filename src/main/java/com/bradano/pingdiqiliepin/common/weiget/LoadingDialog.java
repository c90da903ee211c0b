/*
 * Builds a loading dialog entirely in code: a vertical box with a progress wheel above a line of
 * text, on a rounded, mostly opaque black background. The window has no title, a transparent
 * background and no dimming. setText changes only that text line, which is kept in textView.
 */
package com.bradano.pingdiqiliepin.common.weiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil;

/**
 * The loading spinner shown while a request runs: a dark rounded box with a progress wheel and a
 * line of text ("加载中..." unless set), in the middle of the screen, not cancelable by touching
 * outside it.
 */
public class LoadingDialog extends Dialog {
    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DimenUtil.dp2px(context, 20f);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        // The 110dp minimum width stops the box from shrinking to the wheel's width when the text
        // is short.
        box.setMinimumWidth(DimenUtil.dp2px(context, 110f));
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC makes the black about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(DimenUtil.dp2px(context, 10f));
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(0, DimenUtil.dp2px(context, 10f), 0, 0);
        textView.setText("加载中...");
        box.addView(textView);
        setContentView(box);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, with no default
            // dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
