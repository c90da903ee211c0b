package com.hyphenate.easeui.modules.menu;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The long-press menu of a chat message: its items, which ones are visible for the message at
 * hand, and showing them next to the message.
 */
public class EasePopupWindowHelper {
    private final List<MenuItemBean> items = new ArrayList<>();

    public void addItemMenu(MenuItemBean item) {
        items.add(item);
    }

    public MenuItemBean findItem(int itemId) {
        for (MenuItemBean item : items) {
            if (item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }

    public void findItemVisible(int itemId, boolean visible) {
        MenuItemBean item = findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /** Makes every item visible again before the next message's menu is prepared. */
    public void resetVisible() {
        for (MenuItemBean item : items) {
            item.setVisible(true);
        }
    }

    /** Shows the visible items in order under the anchor; nothing when none is visible. */
    public void show(View anchor, OnPopupMenuItemClickListener listener) {
        List<MenuItemBean> visible = new ArrayList<>();
        for (MenuItemBean item : items) {
            if (item.isVisible()) {
                visible.add(item);
            }
        }
        if (visible.isEmpty()) {
            return;
        }
        Collections.sort(visible, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        for (MenuItemBean item : visible) {
            popupMenu.getMenu().add(Menu.NONE, item.getItemId(), item.getOrder(), item.getTitle());
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            MenuItemBean item = findItem(menuItem.getItemId());
            return item != null && listener != null && listener.onMenuItemClick(item);
        });
        popupMenu.show();
    }

    public interface OnPopupMenuItemClickListener {
        boolean onMenuItemClick(MenuItemBean item);
    }
}
