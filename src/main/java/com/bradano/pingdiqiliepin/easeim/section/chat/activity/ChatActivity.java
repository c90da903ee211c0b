package com.bradano.pingdiqiliepin.easeim.section.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.fragment.ChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;

/**
 * The chat screen: a title with the peer's name over ChatFragment.
 */
public class ChatActivity extends BaseActivity {
    private static final String EXTRA_CHAT_HEAD = EaseChatFragment.EXTRA_CHAT_HEAD;

    /**
     * @param conversationId the peer's IM id (or the group's)
     * @param jsonData       JSON of the job, résumé or certificate the chat is about, or ""
     * @param jsonType       what jsonData is and which actions the chat offers, see EaseChatFragment
     * @param chatName       the peer's name, shown as the title
     * @param chatHead       the peer's avatar url
     * @param chatType       1 one-to-one, 2 group, 3 chat room
     */
    public static void actionStart(Context context, String conversationId, String jsonData, String jsonType,
                                   String chatName, String chatHead, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EaseChatFragment.EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra(EaseChatFragment.EXTRA_JSON_DATA, jsonData);
        intent.putExtra(EaseChatFragment.EXTRA_JSON_TYPE, jsonType);
        intent.putExtra(EaseChatFragment.EXTRA_CHAT_NAME, chatName);
        intent.putExtra(EXTRA_CHAT_HEAD, chatHead);
        intent.putExtra(EaseChatFragment.EXTRA_CHAT_TYPE, chatType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_im_fragment);
        String conversationId = getIntent().getStringExtra(EaseChatFragment.EXTRA_CONVERSATION_ID);
        String chatName = getIntent().getStringExtra(EaseChatFragment.EXTRA_CHAT_NAME);
        ((TextView) findViewById(R.id.tv_im_title)).setText(TextUtils.isEmpty(chatName) ? conversationId : chatName);
        findViewById(R.id.tv_im_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_im_fragment, fragment).commit();
        }
    }
}
