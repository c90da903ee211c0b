/*
 * Holds one shared IM helper, set up from DemoApplication.onCreate through init, which may run
 * more than once. New and recalled messages reach the chat manager's listener, which posts a
 * "message_change" event on LiveDataBus for screens to observe. Profile lookups go to the contacts
 * table of whichever user database DemoDbHelper has open. They therefore return null before a
 * login opens one and after logout closes it. Auto login is kept in two places, the DemoModel
 * preference and the SDK options, and setAutoLogin writes both.
 */
package com.bradano.pingdiqiliepin.easeim;

import android.app.Activity;
import android.content.Context;

import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper;
import com.bradano.pingdiqiliepin.easeim.common.db.dao.EmUserDao;
import com.bradano.pingdiqiliepin.easeim.common.livedatas.LiveDataBus;
import com.bradano.pingdiqiliepin.easeim.common.model.DemoModel;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseEvent;

import java.util.List;

/**
 * The app's entry to IM: starts the SDK and the IM kit, answers user profiles from the contacts
 * database, turns incoming messages into "message_change" events, and logs out.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private DemoModel demoModel;
    /**
     * Set once the message listener is registered, so a repeated init neither adds it twice nor
     * posts every event twice.
     */
    private boolean listening;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Runs before the event is posted, so the kit's helper has handled the batch by the
            // time observers react.
            EaseAtMessageHelper.get().parseMessages(messages);
            postMessageChange();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            // A recall posts the same event as a new message, so observers refresh the same way
            // for both. The read, delivery, command and change callbacks post nothing.
            postMessageChange();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Safe to call again: the SDK is started once and the listener added once. */
    public synchronized void init(Context context) {
        if (demoModel == null) {
            demoModel = new DemoModel(context);
        }
        // The SDK is initialised only when it is not already, and auto login is switched on in the
        // options for that start.
        if (!EMClient.getInstance().isSdkInited()) {
            EMOptions options = new EMOptions();
            options.setAutoLogin(true);
            EMClient.getInstance().init(context, options);
        }
        // Unlike the SDK, the kit is initialised on each call, and its user provider is pointed at
        // getUserInfo again.
        EaseIM.getInstance().init(context).setUserProvider(this::getUserInfo);
        if (!listening) {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
            listening = true;
        }
    }

    private void postMessageChange() {
        // Uses postValue because SDK listener callbacks may arrive off the main thread; LiveData
        // then sets the value on the main thread.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    /** The saved contact with this IM id, or null. */
    private EaseUser getUserInfo(String username) {
        EmUserDao dao = DemoDbHelper.getInstance(DemoApplication.getInstance()).getUserDao();
        if (dao == null) {
            return null;
        }
        List<EaseUser> users = dao.loadUserByUserId(username);
        // username is the table's primary key, so the list has at most one row and the first is
        // taken.
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Also builds the model lazily from the application, for callers that run before init.
     */
    public synchronized DemoModel getModel() {
        if (demoModel == null) {
            demoModel = new DemoModel(DemoApplication.getInstance());
        }
        return demoModel;
    }

    public EMChatManager getChatManager() {
        return EMClient.getInstance().chatManager();
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public boolean isFirstInstall() {
        return getModel().isFirstInstall();
    }

    public void setAutoLogin(boolean autoLogin) {
        getModel().setAutoLogin(autoLogin);
        EMClient.getInstance().getOptions().setAutoLogin(autoLogin);
    }

    /** Logs out of IM; on success the local session is cleared too (logoutSuccess). */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local cleanup runs before the caller's onSuccess, so the caller already sees
                // auto login off and no database open. An error leaves local state as it was.
                logoutSuccess();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /** Clears what the logged-out user left: auto login and their open database. */
    public void logoutSuccess() {
        setAutoLogin(false);
        // After this, getUserDao returns null, so profile lookups give null until
        // DemoDbHelper.initDb opens a database again.
        DemoDbHelper.getInstance(DemoApplication.getInstance()).closeDb();
    }

    /** Closes every screen and ends the process. */
    public void killApp() {
        // getActivityList returns a copy, so activities removed from the list as they are
        // destroyed do not disturb this loop.
        for (Activity activity : DemoApplication.getInstance().getActivityList()) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
