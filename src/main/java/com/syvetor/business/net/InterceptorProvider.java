/*
 * Lazily creates one process-wide ChuckInterceptor and returns that same instance on every call.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import okhttp3.Interceptor;

/**
 * 调试模式下给请求队列加的抓包拦截器（Chuck）
 */
public class InterceptorProvider {

    private static volatile InterceptorProvider instance;

    private final Interceptor interceptor;

    private InterceptorProvider(Context context) {
        interceptor = new ChuckInterceptor(context);
    }

    /**
     * Only the context from the first call is used; later contexts are ignored once the instance
     * exists.
     */
    public static InterceptorProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (InterceptorProvider.class) {
                if (instance == null) {
                    instance = new InterceptorProvider(context);
                }
            }
        }
        return instance;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
