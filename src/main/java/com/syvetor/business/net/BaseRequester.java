/*
 * Base for request classes, holding a context and a Volley queue that RequestQueueProvider builds
 * when the object is constructed.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 请求基类：持有 context 和请求队列，子类给出自己服务的路径
 */
public abstract class BaseRequester {

    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseRequester(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueProvider.createDefaultQueue(context);
    }

    /**
     * 服务路径
     */
    protected String getEndpoint() {
        return "";
    }

    /**
     * getHost falls back to getBaseUrl, which falls back to getEndpoint, so a subclass that
     * overrides only getEndpoint sets all three.
     */
    protected String getBaseUrl() {
        return getEndpoint();
    }

    protected String getHost() {
        return getBaseUrl();
    }

    protected String getAccountToken() {
        return RequestParamBuilder.getAccountToken();
    }
}
