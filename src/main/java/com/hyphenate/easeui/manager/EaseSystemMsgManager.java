package com.hyphenate.easeui.manager;

import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;

/**
 * System notices (friend requests, group invitations) are kept in one local conversation with a
 * fixed id; this tells that conversation apart from real chats.
 */
public class EaseSystemMsgManager {
    public static final String DEFAULT_SYSTEM_MESSAGE_ID = "em_system";
    private static final EaseSystemMsgManager instance = new EaseSystemMsgManager();

    public static EaseSystemMsgManager getInstance() {
        return instance;
    }

    public boolean isSystemConversation(EMConversation conversation) {
        return conversation != null && conversation.getType() == EMConversation.EMConversationType.Chat
                && TextUtils.equals(conversation.conversationId(), DEFAULT_SYSTEM_MESSAGE_ID);
    }
}
