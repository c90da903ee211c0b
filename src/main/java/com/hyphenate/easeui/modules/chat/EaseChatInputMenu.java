/*
 * Stacks the text input row above the extend menu and owns both. The chat layout reaches them
 * through the getters and calls toggleExtendMenu when "+" is pressed. The extend menu starts
 * hidden.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;

/**
 * The bottom of the chat: the input row, and below it the extend menu, shown while "+" is on.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseChatExtendMenu extendMenu;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    /**
     * Outside code gets only the interface, which can clear and register items. The
     * package-private getExtendMenuView gives the layout the concrete view to attach its click
     * listener to.
     */
    public IChatExtendMenu getChatExtendMenu() {
        return extendMenu;
    }

    EaseChatExtendMenu getExtendMenuView() {
        return extendMenu;
    }

    void toggleExtendMenu() {
        // Any state other than VISIBLE, INVISIBLE included, switches to VISIBLE.
        extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hideExtendMenu() {
        extendMenu.setVisibility(GONE);
    }
}
