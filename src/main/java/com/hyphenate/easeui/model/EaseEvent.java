package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * A change notice passed between screens through LiveDataBus: the key it was posted under and
 * the kind of data that changed.
 */
public class EaseEvent implements Serializable {
    public String event;
    public TYPE type;
    public String message;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }

    public boolean isGroupChange() {
        return type == TYPE.GROUP;
    }

    public boolean isGroupLeave() {
        return type == TYPE.GROUP_LEAVE;
    }

    public boolean isChatRoomLeave() {
        return type == TYPE.CHAT_ROOM_LEAVE;
    }

    public boolean isContactChange() {
        return type == TYPE.CONTACT;
    }

    public boolean isNotifyChange() {
        return type == TYPE.NOTIFY;
    }

    public enum TYPE {
        GROUP, GROUP_LEAVE, CONTACT, MESSAGE, CHAT_ROOM, CHAT_ROOM_LEAVE, NOTIFY
    }
}
