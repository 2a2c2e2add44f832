/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): platform
 * keys; nothing here talks to a platform, so the keys are not used. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
