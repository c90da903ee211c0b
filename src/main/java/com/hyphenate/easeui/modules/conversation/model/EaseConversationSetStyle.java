package com.hyphenate.easeui.modules.conversation.model;

/**
 * Display options of the conversation list rows.
 */
public class EaseConversationSetStyle {
    private boolean hideUnreadDot;

    public boolean isHideUnreadDot() {
        return hideUnreadDot;
    }

    public void setHideUnreadDot(boolean hideUnreadDot) {
        this.hideUnreadDot = hideUnreadDot;
    }
}
