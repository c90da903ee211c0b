package com.hyphenate.easeui.utils;

/**
 * Stored as JSON in a conversation's ext field when a card is sent: the peer and the sender's name
 * and avatar.
 */
public class ExtFieldBean {
    private String chat_uid;
    private String head;
    private String name;

    public String getChat_uid() {
        return chat_uid;
    }

    public void setChat_uid(String chat_uid) {
        this.chat_uid = chat_uid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
