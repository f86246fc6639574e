// Stand-in for the maker's SDK (not served): a fire-and-forget GET (exposure / log urls) over Volley.
package com.polestar.core.base.net;

import android.content.Context;

import com.polestar.core.adcore.core.AdConfig;

public class NetworkRequest extends NetRequest<NetworkRequest, String> {
    NetworkRequest(NetRequest.Builder builder) { super(builder); }

    public static NetRequest.Builder newBuilder(Object owner) {
        Context context = owner instanceof Context ? (Context) owner : AdConfig.getContext();
        return new NetRequest.Builder(context, RequestQueueProvider.getRequestQueue(context)) {
            @Override
            public NetRequest build() { return new NetworkRequest(this); }
        };
    }
}
