// Stand-in for the maker's SDK (not served): base of the app's net controllers in shrunk names:
// e_() the service name, b(path) its url, d() a request builder.
package com.polestar.core.base.net;

import android.content.Context;

public abstract class b {
    protected final Context b;

    public b(Context context) { this.b = context; }

    protected abstract String e_();

    protected String b(String path) { return UrlUtils.joinUrl(NetUrls.getBaseHost(), e_(), path); }

    protected m.Builder d() { return m.a(b); }
}
