// Stand-in for the maker's SDK (not served): a request wrapper over Volley. The builder takes the url,
// a JSON body, the method and the listeners; request() sends it on the app's queue. A success listener
// may take the answer as text or as a JSONObject; it gets the form it takes.
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class NetRequest<S extends NetRequest, T> {
    protected final RequestQueue requestQueue;
    protected int method;
    protected String baseUrl;
    protected String url;
    protected JSONObject params;
    protected Response.Listener successListener;
    protected Response.ErrorListener errorListener;
    protected RetryPolicy retryPolicy;
    protected int retryCount;

    protected NetRequest(Builder builder) {
        this.requestQueue = builder.requestQueue;
        // as Volley would: a request of no set method goes as a POST when it has a body, else as a GET
        this.method = builder.method >= 0 ? builder.method : builder.params != null ? Request.Method.POST : Request.Method.GET;
        this.url = builder.url;
        this.baseUrl = builder.url;
        this.params = builder.params;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
        this.retryCount = builder.retryCount;
    }

    public static Builder builder(Context context) { return new Builder(context, RequestQueueProvider.getRequestQueue(context)); }

    public static Builder requestBuilder(Context context) { return builder(context); }

    /** The Volley request for text (with the JSON body when one is given); the protobuf request makes its own. */
    protected Request<?> buildRequest(String url, JSONObject params) {
        return new TextRequest(method, url, params, successListener, errorListener);
    }

    public void request() {
        Request<?> r = buildRequest(url, params);
        if (r == null) return;
        if (retryCount > 0) r.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryCount, 1f));
        requestQueue.add(r);
    }

    public void execute() { request(); }

    public void send() { request(); }

    /** Hands the answer to a listener in the form it takes (text, else JSON). */
    @SuppressWarnings("unchecked")
    protected static void deliver(Response.Listener listener, String text) {
        if (listener == null) return;
        try {
            listener.onResponse(text);
        } catch (ClassCastException e) {
            JSONObject json;
            try {
                json = new JSONObject(text == null || text.isEmpty() ? "{}" : text);
            } catch (Exception parse) {
                json = new JSONObject();
            }
            listener.onResponse(json);
        }
    }

    /** A Volley request for text, with the JSON body when one is given. */
    protected static class TextRequest extends Request<String> {
        private final JSONObject body;
        private final Response.Listener listener;

        TextRequest(int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.body = body;
            this.listener = listener;
        }

        @Override
        public String getBodyContentType() { return "application/json; charset=utf-8"; }

        @Override
        public byte[] getBody() {
            return body == null || getMethod() == Method.GET ? null : body.toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            String text;
            try {
                text = new String(response.data, charset);
            } catch (Exception e) {
                text = new String(response.data, StandardCharsets.UTF_8);
            }
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) { deliver(listener, response); }
    }

    /** The plain request a builder makes: its answer as text or JSON. */
    static class JsonNetRequest extends NetRequest<JsonNetRequest, Object> {
        JsonNetRequest(Builder builder) { super(builder); }
    }

    public static class Builder {
        protected final RequestQueue requestQueue;
        protected String url;
        protected JSONObject params;
        protected int method = -1;
        protected Response.Listener successListener;
        protected Response.ErrorListener errorListener;
        protected int retryCount;

        public Builder(Context context, RequestQueue requestQueue) {
            this.requestQueue = requestQueue;
        }

        public Builder url(String url) { this.url = url; return this; }
        public Builder setUrl(String url) { return url(url); }
        public Builder json(JSONObject json) { this.params = json; return this; }
        public Builder setRequestData(JSONObject json) { return json(json); }
        public Builder method(int method) { this.method = method; return this; }
        public Builder setMethod(int method) { return method(method); }
        public Builder success(Response.Listener<?> l) { this.successListener = l; return this; }
        public Builder listener(Response.Listener<?> l) { return success(l); }
        public Builder onSuccess(Response.Listener<?> l) { return success(l); }
        public Builder successListener(Response.Listener<?> l) { return success(l); }
        public Builder setSuccessListener(Response.Listener<?> l) { return success(l); }
        public Builder fail(Response.ErrorListener l) { this.errorListener = l; return this; }
        public Builder errorListener(Response.ErrorListener l) { return fail(l); }
        public Builder onFail(Response.ErrorListener l) { return fail(l); }
        public Builder setFailListener(Response.ErrorListener l) { return fail(l); }
        public Builder setErrorListener(Response.ErrorListener l) { return fail(l); }
        public Builder setRetryCount(int count) { this.retryCount = count; return this; }

        public NetRequest build() { return new JsonNetRequest(this); }
    }
}
