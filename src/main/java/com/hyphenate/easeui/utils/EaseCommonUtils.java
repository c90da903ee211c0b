package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Small helpers about conversations and messages.
 */
public class EaseCommonUtils {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * 1 for a one-to-one chat, 2 for a group, 3 for a chat room: the chat type numbers the chat
     * screen takes.
     */
    public static int getChatType(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            return CHATTYPE_GROUP;
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            return CHATTYPE_CHATROOM;
        }
        return CHATTYPE_SINGLE;
    }

    /**
     * The one-line summary of a message shown in lists: the text itself, or a label for the
     * other kinds.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                String text = ((EMTextMessageBody) message.getBody()).getMessage();
                return text == null ? "" : text;
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }
}
