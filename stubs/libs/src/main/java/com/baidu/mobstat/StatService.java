// Stand-in for Baidu Mobile Statistics' com.baidu.mobstat.StatService. The served mtj-sdk 4.0.7.6
// has no init(Context, String, String), which the app calls, and its reports go to Baidu's
// servers; this keeps the calls and records nothing.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

public class StatService {
    private static boolean debugOn;

    public static void init(Context context, String appKey, String channel) {
    }

    public static void setDebugOn(boolean debug) {
        debugOn = debug;
    }

    public static void start(Context context) {
    }

    public static synchronized void onResume(Activity activity) {
    }

    public static synchronized void onPause(Activity activity) {
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
    }
}
