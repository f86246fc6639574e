/*
 * Serves WebView GET requests for cacheable file extensions outside the WebView's own loading. A
 * request must pass the http/https check and the extension check. It is then answered from a file
 * with the same URL path under webCacheFile if one exists. Otherwise it goes through an
 * OkHttpClient whose optional disk cache lives in cacheFile. In FORCE mode the cache is tried on
 * its own first, and the network is used only when that misses. A null return at any step means
 * the request is not intercepted, and the Builder supplies every setting.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * WebView 资源拦截：可缓存后缀的 GET 资源经 OkHttp 磁盘缓存取回，
 * FORCE 模式下已缓存的静态资源直接从缓存返回；webCacheFile 下已有的同路径文件优先返回。
 */
public class MyWebViewCacheInterceptor {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final OkHttpClient client;
    private final File webCacheFile;
    private final CacheType cacheType;
    private final CacheExtensionConfig cacheConfig;
    private final boolean debug;

    MyWebViewCacheInterceptor(Builder builder) {
        this.webCacheFile = builder.webCacheFile;
        this.cacheType = builder.cacheType;
        this.cacheConfig = builder.cacheConfig;
        this.debug = builder.debug;
        // minSize and count are applied as the connect and read timeouts in seconds; a zero leaves
        // OkHttp with no timeout.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(builder.minSize, TimeUnit.SECONDS)
                .readTimeout(builder.count, TimeUnit.SECONDS);
        // Without a cacheFile the client has no disk cache, so FORCE lookups always miss and every
        // fetch goes to the network.
        if (builder.cacheFile != null) {
            clientBuilder.cache(new Cache(builder.cacheFile, builder.maxSize));
        }
        this.client = clientBuilder.build();
    }

    WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Non-GET requests, whose bodies WebResourceRequest does not expose, are not intercepted.
        if (request == null || !TextUtils.equals(request.getMethod(), "GET")) {
            return null;
        }
        return load(request.getUrl().toString(), request.getRequestHeaders());
    }

    WebResourceResponse interceptRequest(String url) {
        // The url-only form sends none of the WebView's request headers.
        return load(url, null);
    }

    private WebResourceResponse load(String url, Map<String, String> headers) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        // For a url ending in /a/app.js?v=2 the query is dropped and the extension is js, which
        // cacheConfig must list as cacheable.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (cacheConfig == null || !cacheConfig.canCache(extension)) {
            return null;
        }
        // May be null for an unknown extension; toWebResponse replaces it with the server's
        // content type when the server sends one.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            File local = localFile(url);
            if (local != null && local.isFile()) {
                // A local file takes priority over both the cache and the network; its open stream
                // is handed over as the response body.
                return new WebResourceResponse(mimeType, null, new FileInputStream(local));
            }
            Request.Builder requestBuilder = new Request.Builder().url(url);
            if (headers != null) {
                // The WebView's request headers are copied onto the OkHttp request.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    requestBuilder.header(header.getKey(), header.getValue());
                }
            }
            if (cacheType == CacheType.FORCE) {
                // FORCE_CACHE answers only from the disk cache; a miss comes back as an
                // unsuccessful 504 response, not as a network call.
                Response cached = client.newCall(requestBuilder.cacheControl(CacheControl.FORCE_CACHE).build()).execute();
                if (cached.isSuccessful() && cached.body() != null) {
                    return toWebResponse(cached, mimeType);
                }
                // The miss is closed before the retry, and the cache control is reset to an empty
                // one so that the second call may use the network.
                cached.close();
                requestBuilder.cacheControl(new CacheControl.Builder().build());
            }
            // Outside FORCE mode this is the only call, and OkHttp's usual cache rules apply.
            Response response = client.newCall(requestBuilder.build()).execute();
            // A failed or bodiless response is closed so its connection is released, and null is
            // returned.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            return toWebResponse(response, mimeType);
        } catch (Exception e) {
            if (debug) {
                Log.e(TAG, url, e);
            }
            return null;
        }
    }

    /**
     * Maps the URL path onto webCacheFile; for example, the path /css/a.css becomes
     * webCacheFile/css/a.css.
     */
    private File localFile(String url) {
        if (webCacheFile == null) {
            return null;
        }
        String path = android.net.Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(webCacheFile, path);
        try {
            // Canonical paths resolve dot-dot segments, so a path that climbs out of webCacheFile
            // is rejected. The trailing separator stops a sibling folder such as /c/web2 from
            // matching the root /c/web.
            String root = webCacheFile.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(root)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    private WebResourceResponse toWebResponse(Response response, String mimeType) {
        ResponseBody body = response.body();
        InputStream stream = body.byteStream();
        String type = mimeType;
        // The server's media type overrides the guess made from the extension; for example,
        // text/css; charset=utf-8 gives text/css, and the encoding is passed as null.
        if (body.contentType() != null) {
            type = body.contentType().type() + "/" + body.contentType().subtype();
        }
        Map<String, String> responseHeaders = new HashMap<>();
        // A header sent several times collapses to one entry, because response.header returns the
        // last value for a name.
        for (String name : response.headers().names()) {
            responseHeaders.put(name, response.header(name));
        }
        // WebResourceResponse rejects an empty reason phrase, and OkHttp gives HTTP/2 responses
        // none, so OK is used instead.
        String reason = TextUtils.isEmpty(response.message()) ? "OK" : response.message();
        // The body stream stays open for the WebView to read, so the response is not closed here.
        return new WebResourceResponse(type, null, response.code(), reason, responseHeaders, stream);
    }

    /**
     * Collects the settings for one interceptor. Numbers that are not set stay zero, and cacheType
     * defaults to NORMAL.
     */
    public static class Builder {

        private final Context context;
        private File cacheFile;
        private File webCacheFile;
        private long maxSize;
        private long minSize;
        private long count;
        private CacheType cacheType = CacheType.NORMAL;
        private CacheExtensionConfig cacheConfig;
        private boolean debug;

        public Builder(Context context) {
            // Keeps the application context rather than the caller's own context.
            this.context = context.getApplicationContext();
        }

        /** OkHttp 磁盘缓存目录 */
        public Builder setCacheFile(File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        /** 预置的本地网页资源目录 */
        public Builder setWebCacheFile(File webCacheFile) {
            this.webCacheFile = webCacheFile;
            return this;
        }

        /** 磁盘缓存大小（字节） */
        public Builder setMaxSize(long maxSize) {
            // Passed straight to OkHttp's Cache, which is created only when cacheFile is set.
            this.maxSize = maxSize;
            return this;
        }

        /** 连接超时（秒） */
        public Builder setMinSize(long minSize) {
            this.minSize = minSize;
            return this;
        }

        /** 读超时（秒） */
        public Builder setCount(long count) {
            this.count = count;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setCacheConfig(CacheExtensionConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Package-private; WebViewCacheManager.setInterceptor calls it.
         */
        MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
