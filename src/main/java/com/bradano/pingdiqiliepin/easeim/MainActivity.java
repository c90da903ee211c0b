/*
 * Shows the conversation list under the shared IM title bar layout, with a back button that closes
 * the screen.
 */
package com.bradano.pingdiqiliepin.easeim;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;
import com.bradano.pingdiqiliepin.easeim.section.conversation.ConversationListFragment;

/**
 * The IM home: the user's conversations.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_im_fragment);
        ((TextView) findViewById(R.id.tv_im_title)).setText("消息");
        findViewById(R.id.tv_im_back).setOnClickListener(v -> finish());
        // On recreation the fragment manager restores the list fragment itself, so adding it only
        // on a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_im_fragment, new ConversationListFragment()).commit();
        }
    }
}
