// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): one chat message with its body,
// its ext attributes and its delivery state, as kept by EMChatManager and relayed as JSON.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One message of the in-process chat replacement. The create...SendMessage factories stamp a
 * random UUID as id and the current EMClient user as sender. toJson flattens the body and ext
 * attributes for the relay, and received rebuilds the recipient's unread RECEIVE copy from that
 * JSON. Attributes sit in one insertion-ordered map that ext() returns itself, so writes through
 * it change the message.
 */
public class EMMessage {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private String msgId = UUID.randomUUID().toString();
    private final Type type;
    private EMMessageBody body;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    private boolean unread;
    private int groupAckCount;
    private final Map<String, Object> ext = new LinkedHashMap<>();
    private EMCallBack messageStatusCallBack;

    private EMMessage(Type type) {
        this.type = type;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type);
        message.body = body;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * sendOriginalImage is ignored here, and the body keeps only the uri. The SDK instead records
     * the flag on the image body to decide whether the full-size picture is sent.
     */
    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String username) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(imageUri), username);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String username) {
        return createSendMessage(Type.VIDEO, new EMVideoMessageBody(videoUri, thumbPath, timeLength), username);
    }

    /** The message as the stand-in server's relay carries it (plain JSON). */
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (body instanceof EMTextMessageBody) {
            json.put("text", ((EMTextMessageBody) body).getMessage());
        } else if (body instanceof EMImageMessageBody) {
            json.put("uri", String.valueOf(((EMImageMessageBody) body).getLocalUri()));
        } else if (body instanceof EMVideoMessageBody) {
            EMVideoMessageBody video = (EMVideoMessageBody) body;
            json.put("uri", String.valueOf(video.getLocalUri())).put("thumb", video.getLocalThumb()).put("length", video.getDuration());
        }
        return new JSONObject().put("id", msgId).put("type", type.name()).put("from", from).put("to", to)
                .put("time", msgTime).put("body", json).put("ext", new JSONObject(ext));
    }

    /** The copy of a relayed message that lands in the recipient's conversation: same id, body and ext, unread. */
    static EMMessage received(JSONObject json) throws JSONException {
        EMMessage message = new EMMessage(Type.valueOf(json.getString("type")));
        JSONObject body = json.getJSONObject("body");
        if (message.type == Type.TXT) {
            message.body = new EMTextMessageBody(body.getString("text"));
        } else if (message.type == Type.IMAGE) {
            message.body = new EMImageMessageBody(Uri.parse(body.getString("uri")));
        } else if (message.type == Type.VIDEO) {
            message.body = new EMVideoMessageBody(Uri.parse(body.getString("uri")), body.optString("thumb", null), body.optInt("length"));
        }
        message.msgId = json.getString("id");
        message.from = json.getString("from");
        message.to = json.getString("to");
        message.msgTime = json.getLong("time");
        message.direct = Direct.RECEIVE;
        message.status = Status.SUCCESS;
        message.unread = true;
        JSONObject ext = json.getJSONObject("ext");
        for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.ext.put(key, ext.get(key));
        }
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Always 0 in this stub, because nothing in the class sets this private field. In the SDK it
     * counts group read receipts.
     */
    public int groupAckCount() {
        return groupAckCount;
    }

    /** The peer for a one-to-one chat, the group or room id otherwise. */
    public String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) {
            return from;
        }
        return to;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallBack = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallBack;
    }

    public void setAttribute(String attribute, String value) {
        ext.put(attribute, value);
    }

    public void setAttribute(String attribute, int value) {
        ext.put(attribute, value);
    }

    public void setAttribute(String attribute, long value) {
        ext.put(attribute, value);
    }

    public void setAttribute(String attribute, boolean value) {
        ext.put(attribute, value);
    }

    public void setAttribute(String attribute, JSONObject value) {
        ext.put(attribute, value);
    }

    public Map<String, Object> ext() {
        return ext;
    }

    /**
     * @throws HyphenateException when the message has no such attribute, as the SDK does
     */
    public String getStringAttribute(String attribute) throws HyphenateException {
        Object value = ext.get(attribute);
        if (value == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + attribute + " not found");
        }
        return value.toString();
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = ext.get(attribute);
        return value == null ? defaultValue : value.toString();
    }

    public int getIntAttribute(String attribute, int defaultValue) {
        Object value = ext.get(attribute);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }

    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object value = ext.get(attribute);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
