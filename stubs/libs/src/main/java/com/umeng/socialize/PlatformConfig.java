// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig: keeps the platform keys the app
// registers; nothing here talks to WeChat or QQ.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String qqAppId;
    private static String wxFileProvider;
    private static String qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
