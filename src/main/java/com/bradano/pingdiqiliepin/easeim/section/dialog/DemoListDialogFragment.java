/*
 * A bottom sheet built on DemoDialogFragment that lists strings and reports the index of the
 * tapped one. It reuses the base layout: initContent puts a ListView in the body, onViewCreated
 * then hides confirm and forces cancel visible, and onStart pins the window to the bottom at full
 * width. Its own Builder copies the data, cancel colour, animation style and item listener onto a
 * new instance. No title is set, so the base class hides the title row.
 */
package com.bradano.pingdiqiliepin.easeim.section.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;

/**
 * A choice list at the bottom of the screen with a cancel button; tapping an item reports its
 * position and closes the list.
 */
public class DemoListDialogFragment extends DemoDialogFragment {
    /**
     * The rows, indexed by the position passed to the item listener.
     */
    private String[] data;
    private int cancelColor;
    private int windowAnimations;
    private OnDialogItemClickListener itemClickListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This has to come first: super sets the cancel button from showCancel, which this class
        // never sets and so is false, and the lines below override it.
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_dialog_confirm).setVisibility(View.GONE);
        Button cancel = view.findViewById(R.id.btn_dialog_cancel);
        cancel.setVisibility(View.VISIBLE);
        if (cancelColor != 0) {
            cancel.setTextColor(ContextCompat.getColor(requireContext(), cancelColor));
        }
    }

    /**
     * The dialog window is only ready once the dialog starts, so gravity and size are set here
     * rather than in onViewCreated.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A value of 0 keeps the dialog's default animation.
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
        }
    }

    @Override
    protected void initContent(FrameLayout content) {
        ListView listView = new ListView(content.getContext());
        listView.setAdapter(new ArrayAdapter<>(content.getContext(), android.R.layout.simple_list_item_1, data));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Closes before reporting, in the same way as the base confirm button.
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.OnItemClick(view, position);
            }
        });
        content.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface OnDialogItemClickListener {
        void OnItemClick(View view, int position);
    }

    public static class Builder {
        private final BaseActivity context;
        /**
         * Defaults to an empty array, so the adapter gets a list even when setData is never
         * called.
         */
        private String[] data = new String[0];
        private int cancelColor;
        private int windowAnimations;
        private OnDialogItemClickListener listener;

        public Builder(BaseActivity context) {
            this.context = context;
        }

        public Builder setData(String[] data) {
            this.data = data;
            return this;
        }

        /** @param color a colour resource for the cancel button's text */
        public Builder setCancelColorRes(int color) {
            this.cancelColor = color;
            return this;
        }

        /** @param style the animation style of the dialog window */
        public Builder setWindowAnimations(int style) {
            this.windowAnimations = style;
            return this;
        }

        public Builder setOnItemClickListener(OnDialogItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds the instance directly and copies only these fields; title, confirm text and
         * showCancel keep their defaults.
         */
        public DemoListDialogFragment show() {
            DemoListDialogFragment fragment = new DemoListDialogFragment();
            fragment.data = data;
            fragment.cancelColor = cancelColor;
            fragment.windowAnimations = windowAnimations;
            fragment.itemClickListener = listener;
            fragment.show(context.getSupportFragmentManager(), null);
            return fragment;
        }
    }
}
