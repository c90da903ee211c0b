/*
 * Looks up the message to forward by the id in the intent and fills a list with the one-to-one
 * conversations. A tap builds a new outgoing message of the same kind for the chosen peer. Only
 * text, image and video messages are copied; other kinds get a toast and nothing is sent. The
 * screen closes after any tap.
 */
package com.bradano.pingdiqiliepin.easeim.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.utils.PushHXBeanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Forwards a message: lists the user's one-to-one conversations and sends a copy of the message
 * (content and attributes) to the one picked.
 */
public class ForwardMessageActivity extends BaseActivity {
    private static final String EXTRA_MSG_ID = "forward_msg_id";
    /**
     * Conversation ids in the same order as the names in the list, so a tapped position is also
     * the index of its target.
     */
    private final List<String> targets = new ArrayList<>();

    public static void actionStart(Context context, String forwardMsgId) {
        context.startActivity(new Intent(context, ForwardMessageActivity.class).putExtra(EXTRA_MSG_ID, forwardMsgId));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_im_list);
        ((TextView) findViewById(R.id.tv_im_title)).setText("转发给");
        findViewById(R.id.tv_im_back).setOnClickListener(v -> finish());
        // Null when no message has this id; a tap then just closes the screen.
        EMMessage message = EMClient.getInstance().chatManager().getMessage(getIntent().getStringExtra(EXTRA_MSG_ID));
        List<String> names = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Group and chat room conversations are skipped, for both lists alike.
            if (conversation.getType() != EMConversation.EMConversationType.Chat) {
                continue;
            }
            targets.add(conversation.conversationId());
            String name = new PushHXBeanUtils().getHXBean(this, conversation.conversationId()).getNick_name();
            // Falls back to the conversation id when no nickname is found.
            names.add(TextUtils.isEmpty(name) ? conversation.conversationId() : name);
        }
        ListView listView = findViewById(R.id.lv_im_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        findViewById(R.id.tv_im_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (message != null && (message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.IMAGE
                    || message.getType() == EMMessage.Type.VIDEO)) {
                forward(message, targets.get(position));
                Toast.makeText(this, "已转发", Toast.LENGTH_SHORT).show();
            } else if (message != null) {
                Toast.makeText(this, "暂不支持转发该类型消息", Toast.LENGTH_SHORT).show();
            }
            finish();
        });
    }

    /**
     * Builds a new send message instead of resending the original, since the copy needs the new
     * recipient. Media are taken from the original's local file paths.
     */
    private void forward(EMMessage message, String to) {
        EMMessage copy;
        switch (message.getType()) {
            case TXT:
                copy = EMMessage.createTxtSendMessage(((EMTextMessageBody) message.getBody()).getMessage(), to);
                break;
            case IMAGE:
                // The false argument is the SDK's send-original-image option.
                copy = EMMessage.createImageSendMessage(((EMImageMessageBody) message.getBody()).getLocalUri(), false, to);
                break;
            case VIDEO:
                EMVideoMessageBody video = (EMVideoMessageBody) message.getBody();
                copy = EMMessage.createVideoSendMessage(video.getLocalUri(), video.getLocalThumb(), video.getDuration(), to);
                break;
            default:
                // Other kinds send nothing; the click handler already keeps them out.
                return;
        }
        // Copies every extension attribute onto the new message, so custom data carried in ext
        // travels with the forward.
        for (Map.Entry<String, Object> attribute : message.ext().entrySet()) {
            copy.ext().put(attribute.getKey(), attribute.getValue());
        }
        // Sent without a callback, so the toast shown at the tap does not wait for the send to
        // finish.
        EMClient.getInstance().chatManager().sendMessage(copy);
    }
}
