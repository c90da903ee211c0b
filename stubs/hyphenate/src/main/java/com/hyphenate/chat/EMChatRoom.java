// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): a chat room. The in-process
// replacement has no chat room service, so EMChatRoomManager never hands one out.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;
    private final String name;

    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
