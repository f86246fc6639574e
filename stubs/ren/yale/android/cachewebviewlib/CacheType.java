// Stand-in for CacheWebView (ren.yale.android:cachewebviewlib, not served): how the WebView resource cache treats cached files.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    /** follow the HTTP cache headers */
    NORMAL,
    /** static resources are answered from the cache without asking the server */
    FORCE
}
