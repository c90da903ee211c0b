/*
 * A dialog built on DemoDialogFragment whose body is a multi-line text box, shown with the
 * AppCompat light no-action-bar theme. Its Builder copies the title, confirm text and colour, hint
 * and a save listener onto a new instance, and always shows cancel. Confirm is overridden so that
 * the listener receives the typed text instead of the base confirm callback.
 */
package com.bradano.pingdiqiliepin.easeim.section.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;

/**
 * A full-screen dialog with a title, a text box and a confirm button that hands over the text.
 */
public class FullEditDialogFragment extends DemoDialogFragment {
    private String hint;
    private OnSaveClickListener saveClickListener;
    /**
     * Created in initContent, which the base onViewCreated calls, so it is set before any confirm
     * tap reaches onConfirmClick.
     */
    private EditText editText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Override
    protected void initContent(FrameLayout content) {
        editText = new EditText(content.getContext());
        editText.setHint(hint);
        // The box is at least five lines tall even when empty.
        editText.setMinLines(5);
        content.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onConfirmClick(View view) {
        // Dismisses before handing over the text; empty input is passed as an empty string, not
        // null.
        dismiss();
        if (saveClickListener != null) {
            saveClickListener.onSaveClick(view, editText.getText().toString());
        }
    }

    public interface OnSaveClickListener {
        void onSaveClick(View view, String content);
    }

    public static class Builder {
        private final BaseActivity context;
        private String title;
        private String confirmText;
        private int confirmColor;
        private String hint;
        private OnSaveClickListener listener;

        public Builder(BaseActivity context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setOnConfirmClickListener(int confirmText, OnSaveClickListener listener) {
            this.confirmText = context.getString(confirmText);
            this.listener = listener;
            return this;
        }

        /** @param color a colour resource for the confirm button's text */
        public Builder setConfirmColor(int color) {
            this.confirmColor = color;
            return this;
        }

        public Builder setHint(int hint) {
            this.hint = context.getString(hint);
            return this;
        }

        public FullEditDialogFragment show() {
            FullEditDialogFragment fragment = new FullEditDialogFragment();
            fragment.title = title;
            fragment.confirmText = confirmText;
            fragment.confirmColor = confirmColor;
            // Cancel is always shown, and this Builder has no setter to hide it.
            fragment.showCancel = true;
            fragment.hint = hint;
            fragment.saveClickListener = listener;
            fragment.show(context.getSupportFragmentManager(), null);
            return fragment;
        }
    }
}
