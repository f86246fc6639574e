/*
 * Configures dsbridge DWebView instances, tracks them in a static list of weak references, and
 * offers helpers for URL routing, JSON posting, script evaluation, URL matching and teardown.
 * setupWebView applies the settings and calls registerWebView, so every view it finishes setting
 * up can later be reached by setBlockNetworkImage. Both of those methods walk the shared list
 * under the WebViewHelper.class lock and drop entries whose view has been collected.
 * openExternalUrl and isSpecialScheme decide whether a URL stays in the WebView. postJson wraps
 * data in an envelope, posts it and also reports the post to the Sensors Data helper.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Created lazily by registerWebView and touched only under the class lock; weak references
     * keep the list from holding views alive.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 设置WebView配置
     */
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        // A null view is neither configured nor registered.
        if (webView == null) {
            return;
        }

        // This static switch affects every WebView in the process, not just this one, and exists
        // from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        // Returning here skips registration, so a view without settings is never reached by
        // setBlockNetworkImage.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);//支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setAppCacheEnabled(true);//启动缓存
        settings.setDomStorageEnabled(true);//设置适应Html5的一些方法，开启 DOM storage API 功能
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setAllowContentAccess(true);//支持访问ContentProvider, 默认true
        settings.setAllowFileAccessFromFileURLs(false);//file协议页面中的JS不可读取其他本地文件
        settings.setAllowUniversalAccessFromFileURLs(false);//file协议页面中的JS不可跨域访问其他url的资源
        settings.setLoadsImagesAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认使用缓存

        settings.setSupportMultipleWindows(false);//多窗口

        settings.setDatabaseEnabled(true);
        // getDir creates the app-private directory if needed; its name is decoded at run time.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);

        // Registration happens before mixed-content mode, interface removal and tracking are set
        // up.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Has an effect only below API 17.
        removeJavascriptInterfaces(webView);

        AnalyticsHelper.enableWebViewTracking(webView);

        // The user agent is read here, before any change in this method, and handed to
        // DeviceUtils.setChannel.
        String originUserAgent = settings.getUserAgentString();
        DeviceUtils.setChannel(originUserAgent);

        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 注册WebView
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        //清除之前失效的WebView引用，并将本次的WebView缓存
        synchronized (WebViewHelper.class) {
            // The list is created on the first registration.
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<DWebView>> toRemove = new ArrayList<>();
            // Collects null or cleared references. If the same view is already present, the method
            // returns at once and leaves the list unchanged.
            for (WeakReference<DWebView> cachedWebView : webViews) {
                if (cachedWebView == null) {
                    toRemove.add(cachedWebView);
                } else if (cachedWebView.get() == null) {
                    toRemove.add(cachedWebView);
                } else if (cachedWebView.get() == webView) {
                    return;
                }
            }
            // Removal waits until after the loop, since removing inside the for-each would throw
            // ConcurrentModificationException. Example: list [A, cleared, B] and register C gives
            // [A, B, C].
            webViews.removeAll(toRemove);
            webViews.add(new WeakReference<>(webView));
            return;
        }
    }

    /**
     * 设置是否阻止加载网络图片
     */
    public static void setBlockNetworkImage(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            // Nothing has been registered yet, so there is nothing to update.
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> toRemove = new ArrayList<>();
            // Applies the flag to each live registered view and prunes dead entries. Views
            // registered afterwards keep their own setting.
            for (WeakReference<DWebView> cachedWebView : webViews) {
                if (cachedWebView == null) {
                    toRemove.add(cachedWebView);
                    continue;
                }
                DWebView webView = cachedWebView.get();
                if (webView == null) {
                    toRemove.add(cachedWebView);
                    continue;
                }
                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(blockNetworkImage);
                }
            }
            webViews.removeAll(toRemove);
        }
    }

    /**
     * API 17以下移除指定的JS接口
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        // Below API 17 this removes three interface names decoded at run time; on newer versions
        // it does nothing.
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 跳转到外部应用
     * @return true 已自行处理 false 交给WebView处理
     */
    public static boolean openExternalUrl(Context context, String url) {
        // url must be non-null, since startsWith is called before any null check. URLs that begin
        // with either decoded prefix return false and stay in the WebView.
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Special schemes are consumed: true is returned and no activity is launched.
            if (isSpecialScheme(url)) {
                return true;
            }

            try {
                // Any failure to start the Intent, such as no matching activity, is ignored, and
                // true is still returned.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {

            }

            return true;
        }
        // Let the WebView handle url
        return false;
    }

    /**
     * Returns true for null or for a URL starting with any of four decoded prefixes.
     */
    private static boolean isSpecialScheme(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    public static void postJson(WebView webView, String url, JSONObject data) {

        // Envelope: two keys set to 0, and the caller's data under a third key.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON text is sent as the UTF-8 body of a POST to url.
        byte[] postData = json.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        //通知神策统计
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * 释放WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {

            // On API 15 and above the view is detached from its parent first, so it is no longer
            // in the hierarchy when destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            // Call this last: the view must not be used after destroy.
            webView.destroy();
        }
    }

    /**
     * 执行JavaScript方法，空脚本忽略，异常只打印
     */
    public static void evaluateJsSafely(BaseWebView webView, String js) {
        try {
            // Null views and null, empty or whitespace-only scripts are skipped. Exceptions are
            // printed, not thrown.
            if (webView != null && js != null && !TextUtils.isEmpty(js.trim())) {
                webView.evaluateJavascript(js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断地址是否包含指定关键字
     * @param url 当前Url
     */
    public static boolean isBlockedUrl(final String url) {
        // True when url contains either decoded substring; null gives false.
        return url != null
            && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
            || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
