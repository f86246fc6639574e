// Stand-in for the maker's SDK (not served): a Volley request whose answer is text.
package com.polestar.core.base.net;

import android.content.Context;

public class StringNetRequest extends NetRequest<StringNetRequest, String> {
    StringNetRequest(NetRequest.Builder builder) { super(builder); }

    public static NetRequest.Builder newBuilder(Context context) {
        return new NetRequest.Builder(context, RequestQueueProvider.getRequestQueue(context)) {
            @Override
            public NetRequest build() { return new StringNetRequest(this); }
        };
    }
}
