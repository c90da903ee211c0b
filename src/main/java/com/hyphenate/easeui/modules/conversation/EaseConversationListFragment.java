/*
 * Conversation list screen: it inflates its layout, then in onViewCreated finds the container and
 * the list, wires the list's item and long-press menu callbacks to this fragment's methods, and
 * loads the conversations. The pin, unpin and delete actions are carried out by the list layout;
 * this fragment only maps the menu ids to them. onItemClick does nothing here and, like the public
 * init steps, can be overridden.
 */
package com.hyphenate.easeui.modules.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;

/**
 * The conversation list screen. llRoot is the vertical container the list sits in, so a subclass
 * can put views above it; conversationListLayout is the list.
 */
public class EaseConversationListFragment extends EaseBaseFragment {
    public LinearLayout llRoot;
    public EaseConversationListLayout conversationListLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversations, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views first, then listeners, then data: initListener and initData both use
        // conversationListLayout, which initView sets.
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
        llRoot = requireView().findViewById(R.id.ll_root);
        conversationListLayout = requireView().findViewById(R.id.list_conversation);
    }

    public void initListener() {
        conversationListLayout.setOnItemClickListener(this::onItemClick);
        conversationListLayout.setOnPopupMenuItemClickListener(this::onMenuItemClick);
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    /** Handles the long-press menu: pin, unpin, delete. */
    public boolean onMenuItemClick(MenuItem item, int position) {
        // Looked up before the branch because every action needs the row's info; the position was
        // range-checked by the list when the menu opened.
        EaseConversationInfo info = conversationListLayout.getItem(position);
        if (item.getItemId() == R.id.action_con_make_top) {
            conversationListLayout.makeConversationTop(position, info);
            return true;
        } else if (item.getItemId() == R.id.action_con_cancel_top) {
            conversationListLayout.cancelConversationTop(position, info);
            return true;
        } else if (item.getItemId() == R.id.action_con_delete) {
            conversationListLayout.deleteConversation(position, info);
            return true;
        }
        // False for any other id, so the popup treats the click as unhandled.
        return false;
    }

    /**
     * Empty here; a subclass can override it to react to taps on a row.
     */
    public void onItemClick(View view, int position) {
    }

    /**
     * Only redraws the row; it does not reload or re-sort the data.
     */
    public void notifyItemChange(int position) {
        conversationListLayout.notifyItemChange(position);
    }

    public void notifyAllChange() {
        conversationListLayout.notifyAllChange();
    }
}
