// Stand-in for Umeng Share (com.umeng.socialize, not served): share settings.
package com.umeng.socialize;

public class UMShareConfig {
    /** The stand-in asks for no user info, so the setting is not kept. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
