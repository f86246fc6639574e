/*
 * Process-wide holder for the current interceptor; both forms of interceptRequest return null
 * until setInterceptor has run.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * 全局的 WebView 资源缓存入口，未设置拦截器时不拦截
 */
public class WebViewCacheManager {

    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    private volatile MyWebViewCacheInterceptor interceptor;

    private WebViewCacheManager() {
    }

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void setInterceptor(MyWebViewCacheInterceptor.Builder builder) {
        // A new interceptor replaces the old one, and the volatile field makes the swap visible to
        // other threads.
        interceptor = builder.build();
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Read into a local once, so a concurrent swap cannot make the null check and the call use
        // different objects.
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request);
    }

    public WebResourceResponse interceptRequest(String url) {
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url);
    }
}
