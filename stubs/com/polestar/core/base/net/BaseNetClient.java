// Stand-in for the maker's SDK (not served): base of the app's JSON clients of one service.
package com.polestar.core.base.net;

import android.content.Context;

public abstract class BaseNetClient {
    protected final Context context;

    public BaseNetClient(Context context) { this.context = context; }

    protected abstract String getServiceName();

    protected NetRequest.Builder requestBuilder() { return NetRequest.builder(context); }

    protected String buildUrl(String host, String path) { return NetUtils.buildUrl(host, getServiceName(), path); }
}
