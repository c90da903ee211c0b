/*
 * Holds one long-press menu entry: id, group, order and title, an optional resource id, and a
 * visibility flag that the popup helper toggles per message.
 */
package com.hyphenate.easeui.modules.menu;

/**
 * One item of a message's long-press menu.
 */
public class MenuItemBean {
    private final int groupId;
    private final int itemId;
    /**
     * Also the sort key when the menu is shown: lower orders come first.
     */
    private final int order;
    private final String title;
    private int resourceId;
    /**
     * Starts true, so a new item shows until hidden; resetVisible sets it back to true.
     */
    private boolean visible = true;

    public MenuItemBean(int groupId, int itemId, int order, String title) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
