package com.hyphenate.easeui.modules.chat.interfaces;

/**
 * The grid of extra actions under the chat input (picture, camera, video, ...).
 */
public interface IChatExtendMenu {
    /** Removes every item. */
    void clear();

    /** Adds an item with its label, icon and the id reported when it is clicked. */
    void registerMenuItem(int nameRes, int drawableRes, int itemId);
}
