/*
 * Network client for event requests, built on BaseNetClient. getServiceName supplies a constant
 * name to the base class. postJson builds one request through requestBuilder with the given JSON
 * body and listeners, using method code 1, which is Volley's POST. AdEventReporter creates it with
 * the application context and calls sendRequest.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.BaseNetClient;

import org.json.JSONObject;

/**
 * 事件上报网络请求
 */
public class EventHttpClient extends BaseNetClient {
    private final String constantValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so it is created from this package. AdEventReporter passes the application
     * context.
     */
    protected EventHttpClient(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    protected void postJson(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL comes from buildUrl with two constants. Success and failure go to the caller's
        // listeners, and request() sends what build() produced.
        this.requestBuilder()
                .url(this.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 空实现，不发出请求
     */
    protected void sendRequest(int type, String first, String second, String third, String fourth, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
