// Stand-in for the maker's ad SDK (not served): the app key and the result callback handed to the SDK.
package com.polestar.core.adcore.core;

import unnamed.ResultCallback;

public class AdSettings {
    private final String appKey;
    private final ResultCallback callback;

    public AdSettings(String appKey, ResultCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
    }

    public String getAppKey() { return appKey; }

    /** The callback the app set (null when none). */
    public ResultCallback getCallback() { return callback; }
}
