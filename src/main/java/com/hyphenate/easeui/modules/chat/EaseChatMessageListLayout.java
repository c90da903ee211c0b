/*
 * Shows one conversation's messages in a vertical RecyclerView backed by an EaseMessageAdapter.
 * init stores the conversation id and chat type, and getConversation turns them into a
 * chat-manager conversation. refreshMessages and refreshToLatest read that conversation, mark it
 * read and hand its messages to the adapter, so init must run before either refresh.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * The scrolling list of one conversation's messages. Showing the messages marks them read.
 */
public class EaseChatMessageListLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final EaseMessageAdapter adapter = new EaseMessageAdapter();
    /**
     * Null until init is called; getConversation passes it to the chat manager as given.
     */
    private String conversationId;
    private int chatType = EaseCommonUtils.CHATTYPE_SINGLE;

    public EaseChatMessageListLayout(Context context) {
        this(context, null);
    }

    public EaseChatMessageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
    }

    public void setRowClickListener(EaseChatRow.OnRowClickListener listener) {
        adapter.setRowClickListener(listener);
    }

    /** The conversation, created when it does not exist yet; null while nobody is logged in. */
    public EMConversation getConversation() {
        // Group and chat-room types map to their own conversation types; any other value,
        // including the single default, maps to Chat.
        EMConversation.EMConversationType type = chatType == EaseCommonUtils.CHATTYPE_GROUP
                ? EMConversation.EMConversationType.GroupChat
                : chatType == EaseCommonUtils.CHATTYPE_CHATROOM
                ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        return EMClient.getInstance().chatManager().getConversation(conversationId, type, true);
    }

    /** Reloads the messages where the list stands. */
    public void refreshMessages() {
        EMConversation conversation = getConversation();
        if (conversation == null) {
            // With no conversation the adapter gets null, which it turns into an empty list, so
            // the rows clear instead of keeping the previous messages.
            adapter.setData(null);
            return;
        }
        // Marked read before loading, so the rows bound next already see the messages as read.
        conversation.markAllMessagesAsRead();
        adapter.setData(conversation.getAllMessages());
    }

    /** Reloads the messages and scrolls to the newest. */
    public void refreshToLatest() {
        refreshMessages();
        // Guarded because an empty list has no last position; with 5 messages the list scrolls to
        // position 4.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Only the group type counts; a chat room returns false.
     */
    public boolean isGroupChat() {
        return chatType == EaseCommonUtils.CHATTYPE_GROUP;
    }
}
