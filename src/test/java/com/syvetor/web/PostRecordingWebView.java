/*
 * Extends Robolectric's WebView shadow so that postUrl stores its URL and body and counts calls
 * instead of running; the web tests read these through of(). Each WebView has its own shadow, so
 * the count starts at zero for each view.
 */
package com.syvetor.web;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** Test shadow: Robolectric's WebView shadow with postUrl recorded as well (it records loadUrl only). */
@Implements(WebView.class)
public class PostRecordingWebView extends ShadowWebView {

    public String lastPostUrl;
    public byte[] lastPostData;
    public int posts;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPostUrl = url;
        lastPostData = postData;
        posts++;
    }

    public static PostRecordingWebView of(WebView webView) {
        return Shadow.extract(webView);
    }
}
