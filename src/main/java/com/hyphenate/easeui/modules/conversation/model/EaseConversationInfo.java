package com.hyphenate.easeui.modules.conversation.model;

/**
 * One row of the conversation list: the conversation (an EMConversation) with whether it is
 * pinned on top and the time it is sorted by.
 */
public class EaseConversationInfo {
    private Object info;
    private boolean isTop;
    private long timestamp;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
