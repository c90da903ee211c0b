/*
 * Builds a dialog around a caller-supplied view, stretched to the width of the default display and
 * placed by the given gravity. Both constructors run the same setup, but only the five-argument
 * one sets window animations.
 */
package com.hyphenate.easeui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hyphenate.easeui.R;

public class MainListItemDialog extends Dialog {
    public MainListItemDialog(Context context, View view, boolean bCancelable,
                              int gravity, int anim) {
        super(context, R.style.dialog);

        setContentView(view);
        // Keeps the keyboard hidden when the dialog opens and lets the window resize when the
        // keyboard does appear, so input fields in the view are not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This controls only touches outside the window. Cancelling with the back key stays at the
        // Dialog default.
        setCanceledOnTouchOutside(bCancelable);

        Window w = getWindow();
        w.setGravity(gravity);
        w.setWindowAnimations(anim);

        // set the parent view's layout params
        ViewGroup.LayoutParams vlp = view.getLayoutParams();
        // A view with no layout params yet gets full width and wrapped height, so the width
        // assignment below has an object to write into.
        if (vlp == null) {
            vlp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // set the dialog layout params
        WindowManager wm = w.getWindowManager();
        Display d = wm.getDefaultDisplay();
        vlp.width = d.getWidth();
        view.setLayoutParams(vlp);

    }

    public MainListItemDialog(Context context, View view, boolean bCancelable,
                              int gravity) {
        super(context, R.style.dialog);

        setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setCanceledOnTouchOutside(bCancelable);

        Window w = getWindow();
        w.setGravity(gravity);
        // set the parent view's layout params
        ViewGroup.LayoutParams vlp = view.getLayoutParams();
        if (vlp == null) {
            vlp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // set the dialog layout params
        WindowManager wm = w.getWindowManager();
        Display d = wm.getDefaultDisplay();
        vlp.width = d.getWidth();
        view.setLayoutParams(vlp);
    }

}
