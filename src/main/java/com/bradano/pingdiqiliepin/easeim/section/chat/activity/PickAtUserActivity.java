/*
 * Shows the members of a group, minus the signed-in user, and returns the tapped member's user
 * name to the fragment that started it through actionStartForResult. The group comes from the IM
 * client's group manager, looked up by the id carried in the starting intent.
 */
package com.bradano.pingdiqiliepin.easeim.section.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the group member to mention with "@"; the result carries "username".
 */
public class PickAtUserActivity extends BaseActivity {
    private static final String EXTRA_GROUP_ID = "groupId";

    /**
     * Starts the picker from a fragment, so the result goes to that fragment's onActivityResult
     * under requestCode.
     */
    public static void actionStartForResult(Fragment fragment, String groupId, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), PickAtUserActivity.class).putExtra(EXTRA_GROUP_ID, groupId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_im_list);
        ((TextView) findViewById(R.id.tv_im_title)).setText("选择提醒的人");
        findViewById(R.id.tv_im_back).setOnClickListener(v -> finish());
        List<String> members = new ArrayList<>();
        // If the manager returns no group for this id, the result is null and the list stays
        // empty.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(getIntent().getStringExtra(EXTRA_GROUP_ID));
        if (group != null) {
            for (String member : group.getMembers()) {
                // TextUtils.equals compares without throwing on null, so the signed-in user is
                // dropped from the list by name.
                if (!TextUtils.equals(member, EMClient.getInstance().getCurrentUser())) {
                    members.add(member);
                }
            }
        }
        // Only the visibility changes here; the empty text is whatever the layout holds.
        findViewById(R.id.tv_im_empty).setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
        ListView listView = findViewById(R.id.lv_im_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, members));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // members is the list the adapter shows, so position maps straight to the chosen user
            // name.
            setResult(Activity.RESULT_OK, new Intent().putExtra("username", members.get(position)));
            finish();
        });
    }
}
