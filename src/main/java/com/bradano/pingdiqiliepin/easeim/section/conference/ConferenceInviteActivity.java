package com.bradano.pingdiqiliepin.easeim.section.conference;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;

/**
 * Inviting a group (extra "group_id") to a multi-party call. Calls need the call service, which
 * is not available in this build, so the screen says so.
 */
public class ConferenceInviteActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_im_list);
        ((TextView) findViewById(R.id.tv_im_title)).setText("多人音视频");
        findViewById(R.id.tv_im_back).setOnClickListener(v -> finish());
        TextView empty = findViewById(R.id.tv_im_empty);
        empty.setText("多人音视频通话暂不可用");
        empty.setVisibility(View.VISIBLE);
    }
}
