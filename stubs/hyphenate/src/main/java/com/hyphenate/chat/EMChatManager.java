// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): the chat manager of the IM
// replacement. Each account has its own conversations in memory; sending stores the message in
// the sender's conversation and posts it to the relay of the stand-in server (stubs/server, at the
// address of the system property pdql.server). The recipient's phone fetches what the relay holds
// for it when it logs in and then every second on the main looper while logged in, puts it into
// its conversations unread and tells the listeners, as the SDK's connection does.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** The SDK lets a sender recall a message for two minutes. */
    private static final long RECALL_TIME_LIMIT = 2 * 60 * 1000;
    private static final long POLL_INTERVAL = 1000;

    private final EMClient client;
    /** Account name to that account's conversations, keyed by conversation id. */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable poll = () -> {
        fetch();
        keepPolling();
    };
    private Handler handler;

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
     * Fails with USER_NOT_LOGIN when nobody is logged in, MESSAGE_INVALID when the message has no
     * recipient, SERVER_NOT_REACHABLE when the relay does not take it.
     */
    public void sendMessage(EMMessage message) {
        int errorCode = 0;
        boolean relayed = false;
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
                conversationIn(store(user), message.getTo(), typeOf(message.getChatType())).appendMessage(message);
                // Only one-to-one messages reach another account; groups and rooms have no
                // members in this replacement.
                relayed = message.getChatType() == EMMessage.ChatType.Chat && !message.getTo().equals(user);
            }
        }
        if (relayed) {
            try {
                relayed = relay("im/send", message.toJson()) != null;
            } catch (JSONException e) {
                relayed = false;
            }
            if (!relayed) {
                errorCode = EMError.SERVER_NOT_REACHABLE;
            }
        }
        message.setStatus(errorCode == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        if (message.getMessageStatusCallback() != null) {
            if (errorCode == 0) {
                message.getMessageStatusCallback().onSuccess();
            } else {
                message.getMessageStatusCallback().onError(errorCode, errorCode == EMError.USER_NOT_LOGIN
                        ? "User is not logged in" : errorCode == EMError.MESSAGE_INVALID ? "Invalid message" : "Server not reachable");
            }
        }
    }

    /**
     * Takes what the relay holds for the logged-in user into its conversations (a recall takes
     * the message out again) and tells the listeners. EMClient calls it after a login.
     */
    void fetch() {
        String user = client.getCurrentUser();
        String answer = user == null ? null : relay("im/fetch?user=" + URLEncoder.encode(user, StandardCharsets.UTF_8), null);
        List<EMMessage> received = new ArrayList<>();
        List<EMMessage> recalled = new ArrayList<>();
        try {
            JSONArray messages = new JSONArray(answer == null ? "[]" : answer);
            synchronized (this) {
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject json = messages.getJSONObject(i);
                    if (json.has("recall")) {
                        EMConversation conversation = store(user).get(json.getString("from"));
                        EMMessage gone = conversation == null ? null : conversation.getMessage(json.getString("recall"), false);
                        if (gone != null) {
                            conversation.removeMessage(gone.getMsgId());
                            recalled.add(gone);
                        }
                    } else {
                        EMMessage message = EMMessage.received(json);
                        conversationIn(store(user), message.getFrom(), EMConversation.EMConversationType.Chat).appendMessage(message);
                        received.add(message);
                    }
                }
            }
        } catch (JSONException e) {
            // an answer the relay did not write: nothing more arrived
        }
        for (EMMessageListener listener : listeners) {
            if (!received.isEmpty()) {
                listener.onMessageReceived(new ArrayList<>(received));
            }
            if (!recalled.isEmpty()) {
                listener.onMessageRecalled(new ArrayList<>(recalled));
            }
        }
    }

    /**
     * Asks the relay again in a second on the main looper while a user is logged in; the login,
     * the conversation list and the chat start it.
     */
    synchronized void keepPolling() {
        if (client.getCurrentUser() == null) {
            return;
        }
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_INTERVAL);
    }

    /** One call to the relay of the stand-in server: a POST of the message, else a GET; null when it fails. */
    private static String relay(String path, JSONObject message) {
        String server = System.getProperty("pdql.server");
        if (TextUtils.isEmpty(server)) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            if (message != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(message.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return connection.getResponseCode() == 200 ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : null;
            }
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return currentStore().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        keepPolling();
        EMConversation conversation = currentStore().get(id);
        if (conversation == null && createIfNotExists && client.getCurrentUser() != null) {
            conversation = conversationIn(currentStore(), id,
                    type == null ? EMConversation.EMConversationType.Chat : type);
        }
        return conversation;
    }

    /** A snapshot of the logged-in user's conversations, keyed by conversation id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        keepPolling();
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
     * Takes a sent message back from the sender's conversation and, through the relay, from the
     * recipient's. Like the SDK it refuses after two minutes.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String user;
        synchronized (this) {
            user = client.getCurrentUser();
            if (user == null) {
                throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            if (message == null || message.direct() != EMMessage.Direct.SEND) {
                throw new HyphenateException(EMError.MESSAGE_INVALID, "Invalid message");
            }
            if (System.currentTimeMillis() - message.getMsgTime() > RECALL_TIME_LIMIT) {
                throw new HyphenateException(EMError.MESSAGE_RECALL_TIME_LIMIT, "The message is beyond the recall time limit");
            }
        }
        if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null && !message.getTo().equals(user)
                && relay("im/send", new JSONObject(Map.of("from", user, "to", message.getTo(), "recall", message.getMsgId()))) == null) {
            throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, "Server not reachable");
        }
        synchronized (this) {
            EMConversation own = store(user).get(message.conversationId());
            if (own != null) {
                own.removeMessage(message.getMsgId());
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
