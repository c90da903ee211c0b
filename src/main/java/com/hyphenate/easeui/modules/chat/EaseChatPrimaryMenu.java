/*
 * Inflates the chat input row and turns its widgets into calls on one Listener: send with the
 * typed text, toggle of the extend menu, and every text change. The listener is set later through
 * setListener, and each callback checks it for null, so events before that are dropped.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

/**
 * The input row of the chat: the text box, the "+" button that opens the extend menu and the
 * send button.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private final EditText editText;
    private Listener listener;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = editText.getText().toString();
            // The send is skipped when the text is empty or only whitespace, such as two spaces;
            // otherwise the text goes out untrimmed, spaces included.
            if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                listener.onSendBtnClicked(content);
            }
        });
        findViewById(R.id.btn_more).setOnClickListener(v -> {
            if (listener != null) {
                listener.onToggleExtendClicked();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports every edit, including ones made in code through the EditText returned by
                // getEditText.
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Package-private, so only classes in this package can attach the listener; a second call
     * replaces the first.
     */
    void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onSendBtnClicked(String content);

        void onToggleExtendClicked();

        void onTyping(CharSequence s, int start, int before, int count);
    }
}
