/*
 * Wraps a sent request so it can be cancelled later.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已发出请求的句柄，用于取消请求
 */
public class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(JsonServerRequest request) {
        return new RequestHandle(request);
    }

    /**
     * A null handle, or a handle wrapping a null request, is ignored, so a handle that was never
     * set can still be passed here.
     */
    public static void cancel(RequestHandle handle) {
        if (handle != null && handle.request != null) {
            handle.request.cancel();
        }
    }
}
