// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): keeps the offline-push settings in
// memory instead of on the vendor's server. Disabling offline push for some hours is the SDK's
// "do not disturb".
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {
    private final EMPushConfigs configs = new EMPushConfigs();

    public synchronized EMPushConfigs getPushConfigs() {
        return configs;
    }

    public synchronized EMPushConfigs getPushConfigsFromServer() throws HyphenateException {
        checkLoggedIn();
        return configs;
    }

    public synchronized void enableOfflinePush() throws HyphenateException {
        checkLoggedIn();
        configs.set(false, -1, -1);
    }

    public synchronized void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
        checkLoggedIn();
        configs.set(true, startHour, endHour);
    }

    private void checkLoggedIn() throws HyphenateException {
        if (!EMClient.getInstance().isLoggedIn()) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
    }
}
