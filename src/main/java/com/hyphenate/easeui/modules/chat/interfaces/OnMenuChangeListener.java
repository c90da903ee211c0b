package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

/**
 * Lets the screen adjust a message's long-press menu before it shows and handle its items.
 */
public interface OnMenuChangeListener {
    void onPreMenu(EasePopupWindowHelper helper, EMMessage message);

    /** @return true when the item was handled; otherwise the chat layout's default runs */
    boolean onMenuItemClick(MenuItemBean item, EMMessage message);
}
