package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembers the groups that hold an unread message mentioning the current user. A message
 * mentions users through its "em_at_list" attribute: a JSON array of user ids, or "ALL".
 */
public class EaseAtMessageHelper {
    public static final String KEY_AT_LIST = "em_at_list";
    public static final String AT_ALL = "ALL";
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();
    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }

    /**
     * Called with newly received messages; group messages naming the current user (or all) mark
     * their group.
     */
    public synchronized void parseMessages(List<EMMessage> messages) {
        String me = EMClient.getInstance().getCurrentUser();
        if (messages == null || me == null) {
            return;
        }
        for (EMMessage message : messages) {
            if (message.getChatType() != EMMessage.ChatType.GroupChat) {
                continue;
            }
            String atList = message.getStringAttribute(KEY_AT_LIST, null);
            if (atList == null) {
                continue;
            }
            if (AT_ALL.equalsIgnoreCase(atList)) {
                atMeGroups.add(message.getTo());
                continue;
            }
            try {
                JSONArray users = new JSONArray(atList);
                for (int i = 0; i < users.length(); i++) {
                    if (me.equals(users.getString(i))) {
                        atMeGroups.add(message.getTo());
                        break;
                    }
                }
            } catch (JSONException ignored) {
            }
        }
    }
}
