// Stand-in for Pgyer SDK's com.pgyer.pgyersdk.PgyerSDKManager: the app's update check against the
// Pgyer distribution service, which cannot be reached here; every check reports a failure, so no
// update is ever found.
package com.pgyer.pgyersdk;

import android.os.Handler;
import android.os.Looper;

import com.pgyer.pgyersdk.callback.CheckoutVersionCallBack;

public class PgyerSDKManager {

    /** Start-up of the SDK: nothing to start here. */
    public static class Init {
        public Init setContext(android.content.Context context) {
            return this;
        }

        public void start() {
        }
    }

    public static void checkSoftwareUpdate(final CheckoutVersionCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFail("无法连接蒲公英服务，未检查更新"));
    }
}
