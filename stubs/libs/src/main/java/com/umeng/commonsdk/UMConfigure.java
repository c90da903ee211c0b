// Stand-in for Umeng's common SDK (com.umeng.umsdk:common): its classes carry no stack map frames
// and do not load on a Java 17 VM. Statistics go nowhere here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
