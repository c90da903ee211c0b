// Stand-in for Easemob EaseCallKit's com.hyphenate.easecallkit.EaseCallKit. Voice and video calls
// need the vendor's RTC service, which is not available: a call is not started.
package com.hyphenate.easecallkit;

import android.util.Log;

import com.hyphenate.easecallkit.base.EaseCallType;

import java.util.Map;

public class EaseCallKit {
    private static final String TAG = "EaseCallKit";
    private static final EaseCallKit INSTANCE = new EaseCallKit();

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext) {
        Log.w(TAG, "audio/video calls are not available; " + type + " to " + user + " not started");
    }
}
