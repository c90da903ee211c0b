/*
 * Adapter of the conversation list whose rows are all built by one EaseConversationDelegate, made
 * once from the style options; getViewHolder ignores the view type and always asks that delegate.
 */
package com.hyphenate.easeui.modules.conversation;

import android.view.ViewGroup;

import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.modules.conversation.delegate.EaseConversationDelegate;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;

/**
 * The conversation list's adapter; its rows are made and filled by EaseConversationDelegate.
 */
public class EaseConversationListAdapter extends EaseBaseRecyclerViewAdapter<EaseConversationInfo> {
    /**
     * Shared by every row, so the style given at construction applies to the whole list.
     */
    private final EaseConversationDelegate delegate;

    public EaseConversationListAdapter(EaseConversationSetStyle setModel) {
        delegate = new EaseConversationDelegate(setModel);
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(parent);
    }
}
