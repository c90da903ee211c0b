package com.hyphenate.easeui.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.EaseIM;

/**
 * The kit's own preferences: the unsent text (draft) of each conversation.
 */
public class EasePreferenceManager {
    private static final String PREFERENCE_NAME = "EM_SP_AT_MESSAGE";
    private static final String KEY_UN_SEND_MSG = "un_send_msg_";
    private static EasePreferenceManager instance;
    private final SharedPreferences preferences;

    private EasePreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs EaseIM.init to have run; before that there is no context to open the preferences.
     */
    public static synchronized EasePreferenceManager getInstance() {
        if (instance == null) {
            instance = new EasePreferenceManager(EaseIM.getInstance().getContext());
        }
        return instance;
    }

    public void saveUnSendMsgInfo(String conversationId, String content) {
        preferences.edit().putString(KEY_UN_SEND_MSG + conversationId, content).apply();
    }

    public String getUnSendMsgInfo(String conversationId) {
        return preferences.getString(KEY_UN_SEND_MSG + conversationId, "");
    }
}
