// Stand-in for the maker's SDK (not served): a Volley request whose answer is text.
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class StringNetRequest extends NetRequest<StringNetRequest, String> {
    StringNetRequest(NetRequest.Builder builder) { super(builder); }

    public static NetRequest.Builder newBuilder(Context context) {
        return new NetRequest.Builder(context, RequestQueueProvider.getRequestQueue(context)) {
            @Override
            public NetRequest build() { return new StringNetRequest(this); }
        };
    }

    @Override
    protected Request<?> buildRequest(String url, JSONObject params) {
        int m = method < 0 ? (params != null ? Request.Method.POST : Request.Method.GET) : method;
        return new TextRequest(m, url, params, successListener, errorListener);
    }
}
