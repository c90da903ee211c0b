/*
 * Builds text, image and video messages for the conversation set by init and sends each through
 * sendMessage. sendMessage stamps the chat type, the "name" attribute and the screen's own
 * attributes in that order, attaches a status callback, hands the message to the chat manager and
 * then tells the SendResultListener it was sent. A failure reported later arrives through
 * onSendError.
 */
package com.hyphenate.easeui.modules.chat.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.hyphenate.easeui.utils.EaseCommonUtils;

/**
 * Builds and sends the messages of one conversation. Every message gets the chat type, the
 * sender's display name (when set) in its "name" attribute, then the screen's own attributes.
 */
public class EaseHandleMessagePresenter {
    /**
     * Used as the receiver of each new message, so init must run before any send.
     */
    private String conversationId;
    private int chatType = EaseCommonUtils.CHATTYPE_SINGLE;
    private String chat_name;
    private OnAddMsgAttrsBeforeSendEvent addMsgAttrsBeforeSend;
    private SendResultListener sendResultListener;

    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
    }

    /** The name the user is shown under in the messages sent from here. */
    public void setChat_name(String chat_name) {
        this.chat_name = chat_name;
    }

    public String getChat_name() {
        return chat_name;
    }

    public void setOnAddMsgAttrsBeforeSend(OnAddMsgAttrsBeforeSendEvent addMsgAttrsBeforeSend) {
        this.addMsgAttrsBeforeSend = addMsgAttrsBeforeSend;
    }

    public void setSendResultListener(SendResultListener sendResultListener) {
        this.sendResultListener = sendResultListener;
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, conversationId));
    }

    public void sendImageMessage(Uri imageUri) {
        sendMessage(EMMessage.createImageSendMessage(imageUri, false, conversationId));
    }

    public void sendVideoMessage(Uri videoUri, int duration) {
        sendMessage(EMMessage.createVideoSendMessage(videoUri, "", duration, conversationId));
    }

    public void sendMessage(EMMessage message) {
        // The single type, which is the default, makes no setChatType call.
        if (chatType == EaseCommonUtils.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseCommonUtils.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // Skipped when the name is null or empty, so no empty "name" attribute is written.
        if (!TextUtils.isEmpty(chat_name)) {
            message.setAttribute("name", chat_name);
        }
        // Runs last, so the hook sees the chat type and name attribute already set.
        if (addMsgAttrsBeforeSend != null) {
            addMsgAttrsBeforeSend.addMsgAttrsBeforeSend(message);
        }
        // Attached before the message is handed over, so a failure the send reports reaches this
        // callback; success and progress are ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                if (sendResultListener != null) {
                    sendResultListener.onSendError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Called right after the hand-off, before the outcome is known, so onSent does not mean
        // delivered; an error may still follow through onSendError.
        if (sendResultListener != null) {
            sendResultListener.onSent(message);
        }
    }

    public interface SendResultListener {
        void onSent(EMMessage message);

        void onSendError(int code, String error);
    }
}
