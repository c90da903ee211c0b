package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

/**
 * What the chat layout reports to its screen: taps on messages and avatars, extend-menu items,
 * typing in the input, and errors.
 */
public interface OnChatLayoutListener {
    /** @return true when the tap was handled */
    boolean onBubbleClick(EMMessage message);

    /** @return true when the long press was handled and no menu should show */
    boolean onBubbleLongClick(View v, EMMessage message);

    void onUserAvatarClick(String username);

    void onChatExtendMenuItemClick(View view, int itemId);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void onChatError(int code, String errorMsg);

    void onOtherTyping(String action);
}
