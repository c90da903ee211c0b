package com.bradano.pingdiqiliepin.easeim.common.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper;
import com.bradano.pingdiqiliepin.easeim.common.db.dao.EmUserDao;
import com.bradano.pingdiqiliepin.easeim.common.db.entity.EmUserEntity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EasePreferenceManager;

/**
 * The IM settings and data of the app: preferences (auto login, typing notices, offline push),
 * conversation drafts and the contacts saved in the user's database.
 */
public class DemoModel {
    private static final String PREFS = "em_demo_model";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_SHOW_MSG_TYPING = "show_msg_typing";
    private static final String KEY_USE_FCM = "use_fcm";
    private static final String KEY_FIRST_INSTALL = "first_install";
    private final Context context;
    private final SharedPreferences prefs;

    public DemoModel(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    /** Whether the peer sees "typing..." while the user types; off unless turned on. */
    public boolean isShowMsgTyping() {
        return prefs.getBoolean(KEY_SHOW_MSG_TYPING, false);
    }

    public void setUseFCM(boolean useFCM) {
        prefs.edit().putBoolean(KEY_USE_FCM, useFCM).apply();
    }

    /** True until the first IM login on this install. */
    public boolean isFirstInstall() {
        return prefs.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void makeNotFirstInstall() {
        prefs.edit().putBoolean(KEY_FIRST_INSTALL, false).apply();
    }

    /** Keeps the text typed but not sent in a conversation, shown again when it is reopened. */
    public void saveUnSendMsg(String conversationId, String content) {
        EasePreferenceManager.getInstance().saveUnSendMsgInfo(conversationId, content);
    }

    public String getUnSendMsg(String conversationId) {
        return EasePreferenceManager.getInstance().getUnSendMsgInfo(conversationId);
    }

    /** Stores (or replaces) the user in the contacts table; false while no database is open. */
    public boolean saveContact(EaseUser user) {
        EmUserDao dao = DemoDbHelper.getInstance(context).getUserDao();
        if (dao == null || user == null) {
            return false;
        }
        dao.insert(EmUserEntity.parseParent(user));
        return true;
    }
}
