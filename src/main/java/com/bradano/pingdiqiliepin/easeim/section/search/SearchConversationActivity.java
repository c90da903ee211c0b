/*
 * Each change in the search box runs a fresh scan over every message the chat manager holds,
 * matching against the text digest the UI shows for a message. The hits and the keyword go to
 * SearchMessageAdapter. Tapping a hit looks up the peer's nickname and avatar by conversation id
 * and opens ChatActivity with the chat type taken from the message.
 */
package com.bradano.pingdiqiliepin.easeim.section.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity;
import com.bradano.pingdiqiliepin.easeim.section.search.adapter.SearchMessageAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.HXBean;
import com.hyphenate.easeui.utils.PushHXBeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the messages of all conversations for the typed words; tapping a result opens its
 * chat.
 */
public class SearchConversationActivity extends BaseActivity {
    /**
     * Created with the activity, so onCreate can configure it and the click handler and search
     * share the same instance.
     */
    private final SearchMessageAdapter adapter = new SearchMessageAdapter();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SearchConversationActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_search_conversation);
        ((TextView) findViewById(R.id.tv_im_title)).setText("搜索");
        findViewById(R.id.tv_im_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_im_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The no-data layout the adapter uses; a blank box gives it an empty list.
        adapter.setEmptyLayoutId(R.layout.ease_layout_default_no_data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> openChat(adapter.getItem(position)));
        EditText input = findViewById(R.id.et_im_search);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so typing only spaces counts as empty and clears the
                // results.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        List<EMMessage> found = new ArrayList<>();
        // A blank keyword skips the scan and leaves found empty.
        if (!TextUtils.isEmpty(keyword)) {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                for (EMMessage message : conversation.getAllMessages()) {
                    // contains is case-sensitive, so "Hi" does not match "hi".
                    if (EaseCommonUtils.getMessageDigest(message, this).contains(keyword)) {
                        found.add(message);
                    }
                }
            }
        }
        // The keyword is passed before the data, and even when blank, so the adapter holds the
        // keyword that produced the list it receives.
        adapter.setKeyword(keyword);
        adapter.setData(found);
    }

    private void openChat(EMMessage message) {
        String conversationId = message.conversationId();
        // Nickname and avatar for the conversation id come from PushHXBeanUtils.
        HXBean peer = new PushHXBeanUtils().getHXBean(this, conversationId);
        // Maps the message's chat type: GroupChat goes to group, ChatRoom goes to chat room, and
        // any other type goes to single.
        int chatType = message.getChatType() == EMMessage.ChatType.GroupChat ? EaseCommonUtils.CHATTYPE_GROUP
                : message.getChatType() == EMMessage.ChatType.ChatRoom ? EaseCommonUtils.CHATTYPE_CHATROOM
                : EaseCommonUtils.CHATTYPE_SINGLE;
        ChatActivity.actionStart(this, conversationId, "", "", peer.getNick_name(), peer.getAvatar(), chatType);
    }
}
