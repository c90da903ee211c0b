/*
 * Feeds a conversation's messages to a RecyclerView, one EaseChatRow per message. getItemViewType
 * packs the message kind and direction into one number, onCreateViewHolder unpacks it to pick the
 * row class and side, and onBindViewHolder gives each row its message, the one before it and the
 * click listener.
 */
package com.hyphenate.easeui.modules.chat;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowDigest;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a conversation, oldest first: text messages (and the job/certificate cards sent as
 * text) as EaseChatRowText, other kinds as a one-line summary.
 */
public class EaseMessageAdapter extends RecyclerView.Adapter<EaseMessageAdapter.RowHolder> {
    private static final int TYPE_TEXT = 0;
    /**
     * Kinds are even so the low bit stays free for the direction; the four view types are 0
     * received text, 1 sent text, 2 received other, 3 sent other.
     */
    private static final int TYPE_OTHER = 2;
    private List<EMMessage> messages = new ArrayList<>();
    private EaseChatRow.OnRowClickListener rowClickListener;

    public void setData(List<EMMessage> messages) {
        // The given list itself is kept, not copied; null becomes an empty list so getItemCount
        // and binding never see null.
        this.messages = messages == null ? new ArrayList<>() : messages;
        notifyDataSetChanged();
    }

    public void setRowClickListener(EaseChatRow.OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = messages.get(position);
        int kind = message.getType() == EMMessage.Type.TXT ? TYPE_TEXT : TYPE_OTHER;
        return kind + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unpacks getItemViewType: for 3, isSender is true and 3 - 1 = 2 is not TYPE_TEXT, so a
        // sent EaseChatRowDigest is built.
        boolean isSender = viewType % 2 == 1;
        EaseChatRow row = viewType - (isSender ? 1 : 0) == TYPE_TEXT
                ? new EaseChatRowText(parent.getContext(), isSender)
                : new EaseChatRowDigest(parent.getContext(), isSender);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // The first row gets null as its previous message.
        EMMessage previous = position > 0 ? messages.get(position - 1) : null;
        ((EaseChatRow) holder.itemView).setUpView(messages.get(position), position, previous, rowClickListener);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(EaseChatRow row) {
            super(row);
        }
    }
}
