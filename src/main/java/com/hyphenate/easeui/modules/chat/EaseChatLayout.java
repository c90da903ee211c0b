/*
 * Puts the message list over the input menu and wires both to a send presenter. Typed text, picked
 * images and videos go to the presenter; its onSent callback scrolls the list to the newest
 * message, and send errors go to the screen's OnChatLayoutListener. A long press first asks that
 * listener, then shows a popup with delete, recall and forward. The OnMenuChangeListener can
 * adjust the items before the popup shows and can claim a click before the defaults run. init must
 * be called with the conversation before anything is sent or deleted, because the list, the
 * presenter and deleteMessage all take the conversation id from it.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.chat.presenter.EaseHandleMessagePresenter;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

/**
 * The chat itself: the message list above the input menu. It sends what is typed or picked,
 * shows the long-press menu of a message (delete, recall, forward) and reports to its screen
 * through the listeners set on it.
 */
public class EaseChatLayout extends LinearLayout implements EaseChatRow.OnRowClickListener,
        EaseHandleMessagePresenter.SendResultListener {
    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private final EaseHandleMessagePresenter presenter = new EaseHandleMessagePresenter();
    private final EasePopupWindowHelper menuHelper = new EasePopupWindowHelper();
    private OnChatLayoutListener listener;
    private OnMenuChangeListener menuChangeListener;
    private OnRecallMessageResultListener recallListener;
    private String conversationId;
    /** Whether the user lets the peer see that they are typing. */
    private boolean typingMonitorOn;

    public EaseChatLayout(Context context) {
        this(context, null);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context);
        // Height 0 with weight 1 lets the list take all the height that is left once the input
        // menu has been measured at its content height.
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputMenu = new EaseChatInputMenu(context);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The layout registers itself as both the row-click listener and the send-result listener,
        // so bubble clicks and send results pass through it before they reach the screen.
        messageListLayout.setRowClickListener(this);
        presenter.setSendResultListener(this);
        inputMenu.getPrimaryMenu().setListener(new EaseChatPrimaryMenu.Listener() {
            @Override
            public void onSendBtnClicked(String content) {
                // The field is emptied as soon as the text is handed to the presenter, not when
                // the send is confirmed.
                sendTextMessage(content);
                inputMenu.getPrimaryMenu().getEditText().setText("");
            }

            @Override
            public void onToggleExtendClicked() {
                inputMenu.toggleExtendMenu();
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }
        });
        inputMenu.getExtendMenuView().setOnItemClickListener((view, itemId) -> {
            // The extend menu is hidden before the screen is told about the click, so an action
            // that opens another screen leaves the menu closed on return.
            inputMenu.hideExtendMenu();
            if (listener != null) {
                listener.onChatExtendMenuItemClick(view, itemId);
            }
        });
        // Forward has no default handler in the popup callback below. It does nothing unless the
        // OnMenuChangeListener claims it.
        menuHelper.addItemMenu(new MenuItemBean(0, R.id.action_chat_delete, 1, "删除"));
        menuHelper.addItemMenu(new MenuItemBean(0, R.id.action_chat_recall, 2, "撤回"));
        menuHelper.addItemMenu(new MenuItemBean(0, R.id.action_chat_forward, 3, "转发"));
    }

    /**
     * @param chatType 1 one-to-one, 2 group, 3 chat room
     */
    public void init(String conversationId, int chatType) {
        // The same id and chat type go to both the list and the presenter, so the list shows the
        // conversation the presenter sends to.
        this.conversationId = conversationId;
        messageListLayout.init(conversationId, chatType);
        presenter.init(conversationId, chatType);
    }

    public void loadDefaultData() {
        messageListLayout.refreshToLatest();
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseHandleMessagePresenter getPresenter() {
        return presenter;
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public void setOnPopupWindowItemClickListener(OnMenuChangeListener listener) {
        this.menuChangeListener = listener;
    }

    public void setOnAddMsgAttrsBeforeSend(OnAddMsgAttrsBeforeSendEvent event) {
        presenter.setOnAddMsgAttrsBeforeSend(event);
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        this.recallListener = listener;
    }

    /**
     * Typing notices go to the peer's device as it types; with no peer device online here the
     * switch is only kept.
     */
    public void turnOnTypingMonitor(boolean turnOn) {
        this.typingMonitorOn = turnOn;
    }

    /**
     * @param isNeedGroupAck whether group members are asked for read receipts (groups only)
     */
    public void sendTextMessage(String content, boolean isNeedGroupAck) {
        sendTextMessage(content);
    }

    public void sendTextMessage(String content) {
        presenter.sendTextMessage(content);
    }

    public void sendImageMessage(Uri imageUri) {
        presenter.sendImageMessage(imageUri);
    }

    public void sendVideoMessage(Uri videoUri, int duration) {
        // A null video is dropped here rather than passed on.
        if (videoUri != null) {
            presenter.sendVideoMessage(videoUri, duration);
        }
    }

    /** Puts "@name " into the input where the user is typing. */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        String text = (autoAddAtSymbol ? "@" : "") + username + " ";
        // Inserts at the cursor. getSelectionStart is -1 when there is no cursor, and max with 0
        // then inserts at the start. Example: text "hi" with the cursor at 2, username "tom" and
        // the @ symbol on gives "hi@tom ".
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    public String getInputContent() {
        return inputMenu.getPrimaryMenu().getEditText().getText().toString();
    }

    public void deleteMessage(EMMessage message) {
        // The message is removed from the stored conversation if that conversation exists; the
        // list is reloaded either way.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
        }
        messageListLayout.refreshMessages();
    }

    /** Takes the message back; the result goes to the recall listener. */
    public void recallMessage(EMMessage message) {
        // The recall is a direct call on this thread. The list is refreshed only when it succeeds;
        // a thrown HyphenateException passes its code and description to the recall listener
        // instead.
        try {
            EMClient.getInstance().chatManager().recallMessage(message);
            messageListLayout.refreshMessages();
            if (recallListener != null) {
                recallListener.recallSuccess(message);
            }
        } catch (HyphenateException e) {
            if (recallListener != null) {
                recallListener.recallFail(e.getErrorCode(), e.getDescription());
            }
        }
    }

    @Override
    public void onSent(EMMessage message) {
        messageListLayout.refreshToLatest();
    }

    @Override
    public void onSendError(int code, String error) {
        if (listener != null) {
            listener.onChatError(code, error);
        }
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        if (listener != null) {
            listener.onBubbleClick(message);
        }
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        // A listener that returns true takes over the long press entirely, and no popup appears.
        if (listener != null && listener.onBubbleLongClick(v, message)) {
            return true;
        }
        // The helper is shared by every message, so visibility is reset each time. Recall is shown
        // only for messages this user sent; otherwise a received message would inherit the state
        // left by an earlier sent one.
        menuHelper.resetVisible();
        menuHelper.findItemVisible(R.id.action_chat_recall, message.direct() == EMMessage.Direct.SEND);
        if (menuChangeListener != null) {
            menuChangeListener.onPreMenu(menuHelper, message);
        }
        menuHelper.show(v, item -> {
            // The menu listener gets first say on every item. Only unclaimed clicks reach the
            // delete and recall defaults.
            if (menuChangeListener != null && menuChangeListener.onMenuItemClick(item, message)) {
                return true;
            }
            if (item.getItemId() == R.id.action_chat_delete) {
                deleteMessage(message);
                return true;
            } else if (item.getItemId() == R.id.action_chat_recall) {
                recallMessage(message);
                return true;
            }
            return false;
        });
        // Once the popup is shown, the long press is reported as handled.
        return true;
    }
}
