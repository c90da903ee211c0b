/*
 * A base dialog fragment whose title, confirm text and colour, cancel visibility and confirm
 * listener are copied onto a new instance by Builder.show just before it is shown. onViewCreated
 * binds these to a shared layout and calls initContent, the hook subclasses use to put their own
 * views into the body. getFragment is the matching hook in the builder for choosing the subclass.
 * A confirm tap goes through onConfirmClick, which subclasses override to hand over other data.
 */
package com.bradano.pingdiqiliepin.easeim.section.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;

/**
 * A dialog with a title, an optional body (subclasses fill it in initContent), and cancel /
 * confirm buttons. Built and shown through Builder.
 */
public class DemoDialogFragment extends DialogFragment {
    /**
     * These are plain fields set by a builder, not fragment arguments.
     */
    protected String title;
    protected String confirmText;
    /**
     * A colour resource id; 0 keeps the layout's colour.
     */
    protected int confirmColor;
    protected boolean showCancel;
    protected OnConfirmClickListener confirmClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.demo_fragment_dialog_base, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        // A null or empty title collapses the title row, as in the list dialog, whose builder sets
        // no title.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Runs after the title is bound and before the buttons, so a subclass that overrides
        // onViewCreated and calls super first already has its body in place.
        initContent(view.findViewById(R.id.fl_dialog_content));
        Button cancel = view.findViewById(R.id.btn_dialog_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = view.findViewById(R.id.btn_dialog_confirm);
        // Null or empty text keeps the layout's default label.
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        if (confirmColor != 0) {
            confirm.setTextColor(ContextCompat.getColor(requireContext(), confirmColor));
        }
        // Goes through the overridable method rather than calling the listener directly, so
        // subclasses can change what a confirm tap reports.
        confirm.setOnClickListener(this::onConfirmClick);
    }

    /** Fills the body between the title and the buttons; empty here. */
    protected void initContent(FrameLayout content) {
    }

    protected void onConfirmClick(View view) {
        // Dismisses first and then notifies, so the listener runs while the dialog is already
        // closing.
        dismiss();
        if (confirmClickListener != null) {
            confirmClickListener.onConfirmClick(view);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    public static class Builder {
        protected final BaseActivity context;
        private String title;
        private String confirmText;
        private int confirmColor;
        private boolean showCancel;
        private OnConfirmClickListener listener;

        public Builder(BaseActivity context) {
            this.context = context;
        }

        /**
         * Resolves the string resource at once through the builder's activity.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** @param color a colour resource for the confirm button's text */
        public Builder setConfirmColor(int color) {
            this.confirmColor = color;
            return this;
        }

        public Builder setOnConfirmClickListener(int confirmText, OnConfirmClickListener listener) {
            return setOnConfirmClickListener(context.getString(confirmText), listener);
        }

        public Builder setOnConfirmClickListener(String confirmText, OnConfirmClickListener listener) {
            this.confirmText = confirmText;
            this.listener = listener;
            return this;
        }

        public Builder showCancelButton(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        /** The dialog this builder shows; subclasses' builders return their own kind. */
        protected DemoDialogFragment getFragment() {
            return new DemoDialogFragment();
        }

        /**
         * Creates the dialog through getFragment, so a subclass builder gets its own type with the
         * same settings. The dialog is then shown on the activity's support fragment manager with
         * no tag.
         */
        public DemoDialogFragment show() {
            DemoDialogFragment fragment = getFragment();
            fragment.title = title;
            fragment.confirmText = confirmText;
            fragment.confirmColor = confirmColor;
            fragment.showCancel = showCancel;
            fragment.confirmClickListener = listener;
            fragment.show(context.getSupportFragmentManager(), null);
            return fragment;
        }
    }
}
