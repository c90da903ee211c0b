package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/**
 * Called for every message the chat layout sends, so the screen can add ext attributes.
 */
public interface OnAddMsgAttrsBeforeSendEvent {
    void addMsgAttrsBeforeSend(EMMessage message);
}
