// Stand-in for Umeng Share (com.umeng.socialize, not served): the app keys of each platform. The stand-in hands
// the content to the platform's app, which takes no keys, so none are kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    /** The stand-in shares no files through WeChat's provider. */
    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
