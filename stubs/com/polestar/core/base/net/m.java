// Stand-in for the maker's SDK (not served): the JSON request in its shrunk names (a/b: send).
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class m extends NetRequest<m, JSONObject> {
    m(NetRequest.Builder builder) { super(builder); }

    /** A builder with the shrunk setters. */
    public static Builder a(Context context) { return new Builder(context); }

    public void a() { request(); }

    public void b() { request(); }

    public static class Builder extends NetRequest.Builder {
        Builder(Context context) { super(context, RequestQueueProvider.getRequestQueue(context)); }

        public Builder a(String url) { url(url); return this; }
        public Builder a(JSONObject json) { json(json); return this; }
        public Builder a(Response.Listener<JSONObject> l) { success(l); return this; }
        public Builder a(Response.ErrorListener l) { fail(l); return this; }
        public Builder a(int method) { method(method); return this; }
        public m a() { return new m(this); }

        @Override
        public NetRequest build() { return a(); }
    }
}
