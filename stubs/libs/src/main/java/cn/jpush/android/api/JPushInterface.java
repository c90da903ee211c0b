// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the Android JPush SDK is not on Maven
// Central). Push needs Jiguang's service, which is not available: nothing is registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    /** The alias is not registered anywhere, as no push service is reachable. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
