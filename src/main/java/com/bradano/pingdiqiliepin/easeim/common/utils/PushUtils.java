/*
 * Static, app-wide mutable state: an in-call flag and an int type.
 */
package com.bradano.pingdiqiliepin.easeim.common.utils;

public class PushUtils {
    //这个是APP是否在通话中的判断
    public static boolean isRtcCall = false;

    public static int type;

}
