// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): chat rooms live on the vendor's
// server, which this in-process replacement does not have, so no room is known.
package com.hyphenate.chat;

public class EMChatRoomManager {
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
