package com.hyphenate.easeui.modules.conversation.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.Date;

/**
 * Makes and fills the conversation list rows: avatar, name, last message, its time and the
 * unread count. Subclasses change how a row is filled in onBindConViewHolder.
 */
public class EaseDefaultConversationDelegate {
    protected EaseConversationSetStyle setModel;

    public EaseDefaultConversationDelegate(EaseConversationSetStyle setModel) {
        this.setModel = setModel == null ? new EaseConversationSetStyle() : setModel;
    }

    public boolean isForViewType(EaseConversationInfo item, int position) {
        return item != null && item.getInfo() instanceof EMConversation;
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_item_row_chat_history, parent, false);
        return new ViewHolder(view);
    }

    protected void onBindConViewHolder(ViewHolder holder, int position, EaseConversationInfo conversationInfo) {
        EMConversation conversation = (EMConversation) conversationInfo.getInfo();
        EaseUser user = EaseUserUtils.getUserInfo(conversation.conversationId());
        holder.name.setText(user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : conversation.conversationId());
        holder.avatar.setImageResource(R.drawable.ease_default_avatar);
        if (!setModel.isHideUnreadDot()) {
            showUnreadNum(holder, conversation.getUnreadMsgCount());
        }
        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            holder.message.setText(EaseCommonUtils.getMessageDigest(lastMessage, holder.mContext));
            holder.time.setText(EaseDateUtils.getTimestampString(holder.mContext, new Date(lastMessage.getMsgTime())));
        }
    }

    /** Shows the unread count ("99+" above 99), or hides it when there is nothing unread. */
    protected void showUnreadNum(ViewHolder holder, int unreadMsgCount) {
        if (unreadMsgCount > 0) {
            holder.unreadMsgNumber.setText(unreadMsgCount > 99 ? "99+" : String.valueOf(unreadMsgCount));
            holder.unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            holder.unreadMsgNumber.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<EaseConversationInfo> {
        public Context mContext;
        public View listIteaseLayout;
        public ImageView avatar;
        public TextView name;
        public TextView name_tip;
        public TextView message;
        public TextView time;
        public View mMsgState;
        public TextView mentioned;
        public TextView unreadMsgNumber;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            mContext = itemView.getContext();
            listIteaseLayout = findViewById(R.id.list_itease_layout);
            avatar = findViewById(R.id.avatar);
            name = findViewById(R.id.name);
            name_tip = findViewById(R.id.name_tip);
            message = findViewById(R.id.message);
            time = findViewById(R.id.time);
            mMsgState = findViewById(R.id.msg_state);
            mentioned = findViewById(R.id.mentioned);
            unreadMsgNumber = findViewById(R.id.unread_msg_number);
        }

        @Override
        public void setData(EaseConversationInfo item, int position) {
            onBindConViewHolder(this, position, item);
        }
    }
}
