// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): the chat manager of the in-process
// IM replacement. Each account has its own conversations in memory; sending stores the message
// in the sender's conversation and an unread copy in the recipient's, which that account reads
// when it logs in. Only one account is logged in at a time, so no message arrives live: like the
// SDK's offline messages, the copies reach the listeners when the recipient logs in.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** The SDK lets a sender recall a message for two minutes. */
    private static final long RECALL_TIME_LIMIT = 2 * 60 * 1000;

    private final EMClient client;
    /** Account name to that account's conversations, keyed by conversation id. */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Account name to the messages it received while logged out, not yet told to listeners. */
    private final Map<String, List<EMMessage>> offline = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private Map<String, EMConversation> store(String user) {
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    private Map<String, EMConversation> currentStore() {
        String user = client.getCurrentUser();
        return user == null ? new LinkedHashMap<>() : store(user);
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    private static EMConversation conversationIn(Map<String, EMConversation> store, String id,
                                                 EMConversation.EMConversationType type) {
        EMConversation conversation = store.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            store.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Fails with USER_NOT_LOGIN when nobody is logged in or the message has no recipient.
     */
    public void sendMessage(EMMessage message) {
        int errorCode = 0;
        synchronized (this) {
            String user = client.getCurrentUser();
            if (user == null) {
                errorCode = EMError.USER_NOT_LOGIN;
            } else if (TextUtils.isEmpty(message.getTo())) {
                errorCode = EMError.MESSAGE_INVALID;
            } else {
                if (message.getFrom() == null) {
                    message.setFrom(user);
                }
                message.setStatus(EMMessage.Status.SUCCESS);
                EMConversation.EMConversationType type = typeOf(message.getChatType());
                conversationIn(store(user), message.getTo(), type).appendMessage(message);
                // Only one-to-one messages reach another account; groups and rooms have no
                // members in this replacement.
                if (message.getChatType() == EMMessage.ChatType.Chat && !message.getTo().equals(user)) {
                    EMMessage copy = message.copyForReceiver();
                    conversationIn(store(message.getTo()), user, type).appendMessage(copy);
                    List<EMMessage> waiting = offline.get(message.getTo());
                    if (waiting == null) {
                        waiting = new ArrayList<>();
                        offline.put(message.getTo(), waiting);
                    }
                    waiting.add(copy);
                }
            }
            if (errorCode != 0) {
                message.setStatus(EMMessage.Status.FAIL);
            }
        }
        if (message.getMessageStatusCallback() != null) {
            if (errorCode == 0) {
                message.getMessageStatusCallback().onSuccess();
            } else {
                message.getMessageStatusCallback().onError(errorCode,
                        errorCode == EMError.USER_NOT_LOGIN ? "User is not logged in" : "Invalid message");
            }
        }
    }

    /** Called by EMClient after a login: hands the messages that came while offline to the listeners. */
    void deliverOffline(String user) {
        List<EMMessage> waiting;
        synchronized (this) {
            waiting = offline.remove(user);
        }
        if (waiting != null && !waiting.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(new ArrayList<>(waiting));
            }
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return currentStore().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = currentStore().get(id);
        if (conversation == null && createIfNotExists && client.getCurrentUser() != null) {
            conversation = conversationIn(currentStore(), id,
                    type == null ? EMConversation.EMConversationType.Chat : type);
        }
        return conversation;
    }

    /** A snapshot of the logged-in user's conversations, keyed by conversation id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(currentStore());
    }

    /** Conversations are in memory already. */
    public void loadAllConversations() {
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : currentStore().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : currentStore().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return currentStore().remove(id) != null;
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : currentStore().values()) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Takes a sent message back from both sides' conversations. Like the SDK it refuses after two
     * minutes.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        synchronized (this) {
            String user = client.getCurrentUser();
            if (user == null) {
                throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            if (message == null || message.direct() != EMMessage.Direct.SEND) {
                throw new HyphenateException(EMError.MESSAGE_INVALID, "Invalid message");
            }
            if (System.currentTimeMillis() - message.getMsgTime() > RECALL_TIME_LIMIT) {
                throw new HyphenateException(EMError.MESSAGE_RECALL_TIME_LIMIT, "The message is beyond the recall time limit");
            }
            EMConversation own = store(user).get(message.conversationId());
            if (own != null) {
                own.removeMessage(message.getMsgId());
            }
            if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null) {
                EMConversation peer = store(message.getTo()).get(user);
                if (peer != null) {
                    peer.removeMessage(message.getMsgId());
                }
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
