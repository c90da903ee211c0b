// Stand-in for princekin-f's EasyFloat (com.lzf.easyfloat.EasyFloat), its in-activity float only:
// the float's layout is laid over the activity's content at the given gravity and offset, and
// can be hidden and shown again for that activity.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.Map;
import java.util.WeakHashMap;

public class EasyFloat {
    /**
     * Keyed by activity alone, so each activity holds one float; EasyFloat itself tells floats
     * apart by tag.
     */
    private static final Map<Activity, View> FLOATS = new WeakHashMap<>();
    private static boolean isDebug;

    public static void init(Application application, boolean debug) {
        isDebug = debug;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void hide(Activity activity) {
        View view = FLOATS.get(activity);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(Activity activity) {
        View view = FLOATS.get(activity);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static class Builder {
        private final Activity activity;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** Adds the float to the activity, once: a second show for the same activity does nothing. */
        public void show() {
            if (FLOATS.containsKey(activity)) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            int g = gravity;
            if ((g & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                g |= Gravity.TOP;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, g);
            // The offset only translates the view and nothing here handles touch, so the float
            // cannot be dragged, while EasyFloat lets it be dragged by default.
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            content.addView(view, params);
            FLOATS.put(activity, view);
        }
    }
}
