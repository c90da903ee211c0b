/*
 * Builds a dialog with the R.style.dialog theme whose content view is stretched to the full
 * display width. Each constructor sets the content, hides the soft keyboard on open and resizes
 * for it, sets outside-touch cancelling and places the window by gravity. The five-argument
 * constructor also applies a window animation style.
 */
package com.bradano.pingdiqiliepin.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradano.pingdiqiliepin.R;

public class MainListItemDialog extends Dialog {

    /** 创建一个宽度充满屏幕的dialog
     * @param context        context
     * @param layoutView     layoutView
     * @param isCancel       isCancel
     * @param gravity        gravity
     * @param menuAnimStyle  menuAnimStyle
     */
    public MainListItemDialog(Context context, View layoutView, boolean isCancel, int gravity, int menuAnimStyle) {
        super(context, R.style.dialog);
        // The content is set before the window is configured, and the width is applied afterwards
        // on the same view.
        this.setContentView(layoutView);
        // 设置软键盘是否弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setCanceledOnTouchOutside(isCancel);
        final Window window = this.getWindow();
        window.setGravity(gravity);

        // 设置显示动画
        window.setWindowAnimations(menuAnimStyle);
        // 以下这两句是为了保证按钮可以水平满屏
        ViewGroup.LayoutParams params = layoutView.getLayoutParams();
        // A view that has not been added to a parent has no LayoutParams, so a full-width,
        // wrap-height set is created here.
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 设置窗口宽度为充满全屏
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutView.setLayoutParams(params);
    }


    /**
     * Same as the other constructor but without a window animation. Here b controls whether a
     * touch outside the dialog cancels it.
     */
    public MainListItemDialog(Context context, View layout, boolean b, int gravity) {
        super(context, R.style.dialog);
        this.setContentView(layout);
        // 设置软键盘是否弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setCanceledOnTouchOutside(b);
        final Window window = this.getWindow();
        window.setGravity(gravity);
        // 以下这两句是为了保证按钮可以水平满屏
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置窗口宽度为充满全屏
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        layout.setLayoutParams(params);

    }

}
