// Stand-in for the maker's SDK (not served): base of the app's controllers of one server path.
package com.polestar.core.base.net;

import android.content.Context;

public abstract class BaseNetController {
    protected final Context context;
    protected String mBaseUrl;

    public BaseNetController(Context context) {
        this.context = context;
        this.mBaseUrl = NetUrls.getBaseHost();
    }

    protected String getRequestPath() { return ""; }

    protected String getBaseUrl() { return mBaseUrl; }

    protected String getTag() { return getClass().getSimpleName(); }

    protected String buildUrl(String path) { return UrlUtils.joinUrl(getBaseUrl(), getRequestPath(), path); }

    protected NetRequest.Builder requestBuilder() { return NetRequest.builder(context); }
}
