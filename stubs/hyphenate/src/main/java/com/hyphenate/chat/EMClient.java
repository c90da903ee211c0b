// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): accounts, the logged-in user and
// conversations live in this process's memory; one-to-one messages pass through the relay of the
// stand-in server (EMChatManager), so phones started against one server chat with each other.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    /** Registered accounts: user name to password. */
    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMPushManager pushManager = new EMPushManager();
    private Context context;
    private EMOptions options = new EMOptions();
    private boolean sdkInited;
    private String currentUser;
    private String lastUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        if (options != null) {
            this.options = options;
        }
        sdkInited = true;
    }

    public synchronized boolean isSdkInited() {
        return sdkInited;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "Invalid username");
        }
        if (TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "Invalid password");
        }
        synchronized (this) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
            }
            accounts.put(username, password);
        }
    }

    /**
     * Answers on the caller's thread. The error texts are the SDK's, which callers match.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (!sdkInited) {
                code = EMError.GENERAL_ERROR;
                error = "SDK is not initialized";
            } else if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "User is already login";
            } else if (TextUtils.isEmpty(username)) {
                code = EMError.INVALID_USER_NAME;
                error = "Invalid username";
            } else if (!accounts.containsKey(username)) {
                code = EMError.USER_NOT_FOUND;
                error = "User dosn't exist";
            } else if (!TextUtils.equals(accounts.get(username), password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                error = "invalid password";
            } else {
                currentUser = username;
                lastUser = username;
            }
        }
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        }
        if (error == null) {
            chatManager.fetch();
            chatManager.keepPolling();
        }
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedIn() {
        return currentUser != null;
    }

    /** True when a user is logged in now or was in this process and auto login is on. */
    public synchronized boolean isLoggedInBefore() {
        return currentUser != null || (options.getAutoLogin() && lastUser != null);
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * Ends every session of the account. Here only this process can hold one, so when the account
     * is the logged-in one it is logged out.
     */
    public void kickAllDevices(String username, String password) throws HyphenateException {
        synchronized (this) {
            if (!accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, "User dosn't exist");
            }
            if (!TextUtils.equals(accounts.get(username), password)) {
                throw new HyphenateException(EMError.USER_AUTHENTICATION_FAILED, "invalid password");
            }
            if (TextUtils.equals(username, currentUser)) {
                currentUser = null;
            }
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
