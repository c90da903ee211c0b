/*
 * Binds chat messages found by a search into list rows, showing a name, a timestamp, a failed-send
 * marker and a message digest with the search keyword highlighted. The keyword is shared state set
 * through setKeyword and read each time a row's text is filled in. Highlighting runs after layout,
 * because ellipsizing needs the text view's measured width.
 */
package com.bradano.pingdiqiliepin.easeim.section.search.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.pingdiqiliepin.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.widget.EaseImageView;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseEditTextUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.Date;

public class SearchMessageAdapter extends EaseBaseRecyclerViewAdapter<EMMessage> {

    /**
     * Read inside the posted task in setData, so a row uses whatever keyword is set when that task
     * runs, not when the row was bound.
     */
    private String keyword;

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                .demo_item_row_chat_history, parent, false));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private class MessageViewHolder extends ViewHolder<EMMessage> {
        private EaseImageView avatar;
        private TextView name;
        private TextView message;
        private TextView time;
        private TextView mentioned;
        private ImageView msg_state;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            avatar = findViewById(R.id.avatar);
            name = findViewById(R.id.name);
            time = findViewById(R.id.time);
            msg_state = findViewById(R.id.msg_state);
            mentioned = findViewById(R.id.mentioned);
            message = findViewById(R.id.message);
        }

        @Override
        public void setData(EMMessage item, int position) {
            EMMessage.ChatType chatType = item.getChatType();
            time.setText(EaseDateUtils.getTimestampString(mContext, new Date(item.getMsgTime())));
            // Group chats and chat rooms show the sender; one-to-one rows choose between sender
            // and recipient by message direction.
            if (chatType == EMMessage.ChatType.GroupChat || chatType == EMMessage.ChatType.ChatRoom) {
                name.setText(item.getFrom());
            } else {
                if (item.direct() == EMMessage.Direct.SEND) {
                    name.setText(item.getFrom());
                } else {
                    name.setText(item.getTo());
                }
            }
            // The else branch matters because view holders are recycled: without it a row reused
            // from a failed message would keep showing the marker.
            if (item.direct() == EMMessage.Direct.SEND && item.status() == EMMessage.Status.FAIL) {
                msg_state.setVisibility(View.VISIBLE);
            } else {
                msg_state.setVisibility(View.GONE);
            }
            String msg = EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(item, mContext)).toString();
            // Posted to the view so getWidth returns the laid-out width; during binding the view
            // may not be measured yet and could report zero.
            message.post(() -> {
                String ellipsizeString = EaseEditTextUtils.ellipsizeString(message, msg, keyword, message.getWidth());
                SpannableStringBuilder span = EaseEditTextUtils.highLightKeyword(mContext, ellipsizeString, keyword);
                // If highlighting yields no span, the full unellipsized digest is shown instead.
                if (span != null) {
                    message.setText(span);
                } else {
                    message.setText(msg);
                }
            });
        }
    }
}
