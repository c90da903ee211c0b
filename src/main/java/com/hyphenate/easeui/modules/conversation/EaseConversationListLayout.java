/*
 * Lists the chat manager's conversations in a RecyclerView and keeps them sorted. loadDefaultData
 * turns each conversation that has a last message, skipping system ones, into an
 * EaseConversationInfo, and setData sorts a copy before handing it to the adapter. Pinning is kept
 * in the conversation's ext field, so pin, unpin and delete change the SDK conversation and then
 * rebuild the shown list. A long press builds a popup whose clicks go to the
 * OnPopupMenuItemClickListener, which decides whether to call those methods.
 */
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list of the logged-in user's conversations that hold messages: pinned ones first, then by
 * the time of the last message, newest first. A long press offers pin, unpin and delete.
 * A conversation is pinned while its ext field is not empty.
 */
public class EaseConversationListLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final EaseConversationListAdapter listAdapter;
    private OnItemClickListener itemClickListener;
    private OnPopupMenuItemClickListener menuItemClickListener;

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listAdapter = new EaseConversationListAdapter(new EaseConversationSetStyle());
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(listAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listAdapter.setOnItemClickListener((view, position) -> {
            // Taps whose position is outside the current data are dropped, so the listener only
            // gets valid indexes.
            if (itemClickListener != null && position >= 0 && position < listAdapter.getData().size()) {
                itemClickListener.onItemClick(view, position);
            }
        });
        listAdapter.setOnItemLongClickListener(this::showItemMenu);
    }

    public EaseConversationListAdapter getListAdapter() {
        return listAdapter;
    }

    public EaseConversationInfo getItem(int position) {
        return listAdapter.getItem(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPopupMenuItemClickListener(OnPopupMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Reads the conversations again from the chat manager. */
    public void loadDefaultData() {
        List<EaseConversationInfo> infos = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            // Conversations with no message, and those EaseSystemMsgManager marks as system ones,
            // are left out.
            if (last == null || EaseSystemMsgManager.getInstance().isSystemConversation(conversation)) {
                continue;
            }
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            // Any non-empty ext field counts as pinned, whatever its content; the sort key is the
            // last message's time, not when it was pinned.
            info.setTop(!TextUtils.isEmpty(conversation.getExtField()));
            info.setTimestamp(last.getMsgTime());
            infos.add(info);
        }
        setData(infos);
    }

    public void setData(List<EaseConversationInfo> data) {
        // Sorts a copy, so passing the adapter's own list back in, as the pin methods do, is fine.
        // Example: A pinned at 100, B unpinned at 300 and C pinned at 200 give C, A, B, pinned
        // first and then newest first within each group.
        List<EaseConversationInfo> sorted = new ArrayList<>(data);
        Collections.sort(sorted, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getTimestamp(), a.getTimestamp());
        });
        listAdapter.setData(sorted);
    }

    public void makeConversationTop(int position, EaseConversationInfo info) {
        ((EMConversation) info.getInfo()).setExtField(String.valueOf(System.currentTimeMillis()));
        info.setTop(true);
        // Re-sorts the rows already shown instead of reloading from the chat manager, so the row
        // moves into the pinned group at once.
        setData(listAdapter.getData());
    }

    public void cancelConversationTop(int position, EaseConversationInfo info) {
        ((EMConversation) info.getInfo()).setExtField("");
        info.setTop(false);
        setData(listAdapter.getData());
    }

    public void deleteConversation(int position, EaseConversationInfo info) {
        EMConversation conversation = (EMConversation) info.getInfo();
        // The true flag asks the chat manager to remove the conversation's messages as well.
        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
        List<EaseConversationInfo> data = new ArrayList<>(listAdapter.getData());
        // Removed as that object from a copy; the other rows keep their order, so no re-sort is
        // needed.
        data.remove(info);
        listAdapter.setData(data);
    }

    public void notifyItemChange(int position) {
        // Redraws just that row without re-sorting.
        listAdapter.notifyItemChanged(position);
    }

    public void notifyAllChange() {
        listAdapter.notifyDataSetChanged();
    }

    private boolean showItemMenu(View view, int position) {
        // Returns false for positions outside the data, so no menu opens for a row that is not
        // there.
        if (position < 0 || position >= listAdapter.getData().size()) {
            return false;
        }
        EaseConversationInfo info = getItem(position);
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        Menu menu = popupMenu.getMenu();
        // Only one of pin or unpin is offered, matching the row's current state; delete is always
        // added after it.
        if (info.isTop()) {
            menu.add(Menu.NONE, R.id.action_con_cancel_top, 0, "取消置顶");
        } else {
            menu.add(Menu.NONE, R.id.action_con_make_top, 0, "置顶");
        }
        menu.add(Menu.NONE, R.id.action_con_delete, 1, "删除会话");
        // With no listener the click counts as unhandled; the listener receives the position
        // captured when the menu opened.
        popupMenu.setOnMenuItemClickListener(item -> menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(item, position));
        popupMenu.show();
        // True consumes the long press.
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnPopupMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item, int position);
    }
}
